/*
 * Loads and displays the maintenance items for one vehicle and lets the user enable or disable
 * each one. onViewCreated picks the vehicle from the fragment arguments or, failing that, from the
 * first device saved in UserLocalStore, then sets up the RecyclerView and calls
 * loadVehicleMaintenanceItemJSON. That method clears the cached item JSON and sends a GET. Its
 * callback reads the cache back on the UI thread and builds a MaintenanceAlertsAdapter with this
 * fragment as the listener. Switch toggles come back through getOnclickItem, which posts the new
 * state, and the options menu opens either a date picker that reloads the list or the edit screen
 * in add mode.
 */
package com.cyvatec.carminevts;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.ApiResponse;
import com.cyvatec.carminevts.models.Device;
import com.cyvatec.carminevts.models.VehicleMaintenanceItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MaintenanceAlertsFragment extends Fragment implements View.OnKeyListener, onClickItem {
    private static final String TAG = "Maintenance";
    private MaintenanceAlertsAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Holds the list parsed on the last load; the adapter shares this same object, and
     * getOnclickItem reads item ids from it.
     */
    private ArrayList<VehicleMaintenanceItem> mMaintenanceItemList;
    private ArrayList<VehicleMaintenanceItem> mDailyEventUpdatedList = new ArrayList<>();
    private MaintenanceActivity mainActivity;
    UserLocalStore userLocalStore = null;
    private View mProgressView;
    private ProgressBar progressBar;
    private AlertDialog alertDialog;
    private ImageView imView;
    private static final String subTitle="Maintenance items";
    /**
     * Empty until onViewCreated sets it from the arguments or from the default device; it is
     * appended to the list URL and sent with every enable request.
     */
    private String imei = "";
    long featuresAllowed;
    String vehicleName;
    /**
     * Filled by the date pickers; on a date reload both become empty strings if neither was
     * picked.
     */
    String startdate=null, enddate=null;
    boolean set_start_date=false,  set_end_date=false;
    String reportType = "tripreport";

    Device device = null;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Objects.requireNonNull(getActivity()).setTitle("Maintenance Alerts");
        setHasOptionsMenu(true);

        // The cast needs a MaintenanceActivity host; mainActivity then supplies the action bar,
        // the context for toasts and the shared progress bar.
        mainActivity = (MaintenanceActivity) getActivity();
        ActionBar mActionBar = mainActivity.getSupportActionBar();
        if (mActionBar != null){
            mActionBar.setSubtitle("");
            updateSubTitle(subTitle);
        }
        userLocalStore = new UserLocalStore(mainActivity);
        // The progress bar is looked up in the activity layout, not in the fragment view, so it is
        // shared with the activity.
        progressBar = mainActivity.findViewById(R.id.progressBar);

        final String vehicleDeviceStr = userLocalStore.getJsonStringDevices();
        Gson gson = new Gson();
        // A missing device store yields null here.
        final ArrayList<Device> listDevice = gson.fromJson(vehicleDeviceStr, new TypeToken<List<Device>>(){}.getType());

        Bundle args = getArguments();
        // Arguments take priority over the stored devices: when the caller passed any, the imei,
        // name and feature flags come from them and the title shows the vehicle name.
        if (args != null  && args.size() > 0) {
            imei = args.getString("imei", null);
            vehicleName = args.getString("vehicleName", null);
            featuresAllowed = args.getLong("featuresAllowed", 0);
            if (vehicleName != null)
                getActivity().setTitle(vehicleName);
        }
        else {
            // Without a stored device, imei stays empty and the list is asked for without one.
            if (listDevice != null && listDevice.size() > 0)
                device = listDevice.get(0);
            if (device != null){
                getActivity().setTitle(device.getVehicleName());
                imei = device.getImei();
                vehicleName = device.getVehicleName();
                featuresAllowed = device.getFeaturesAllowed();
                Log.d(TAG, "Using default vehicle(0)=" + device.getVehicleName());
            }
        }
        // Views must be set up before the load, because its callback writes to mRecyclerView and
        // imView.
        initViews(view);
        loadVehicleMaintenanceItemJSON();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_maintenance_listview, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates with the activity's menu inflater instead of the one passed in;
        // onOptionsItemSelected handles the date and add items.
        mainActivity.getMenuInflater().inflate(R.menu.maintenance_alerts_menu, menu);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // A retained instance survives configuration changes, keeping imei and the loaded list in
        // its fields.
        setRetainInstance(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.action_start_end_dates:
                showStartDatePicker();
                return true;

            // Add mode opens the same edit fragment as a card's edit link, but with no item
            // object, isAdd true, an empty name, featuresAllowed 1 and the current imei.
            case R.id.action_add_maintenance:
                MaintenanceEditAlertFragment fragment = new MaintenanceEditAlertFragment();
                Bundle args = new Bundle();
                args.putString("imei", imei);
                args.putString("vehicleName", "");
                args.putLong("featuresAllowed", 1);
                args.putSerializable("Object", null);
                args.putBoolean("isAdd", true);

                fragment.setArguments(args);

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content_frame, fragment);
                transaction.addToBackStack("");
                transaction.commit();
                // After the add transaction the method still returns the superclass result, while
                // the date item returns true directly.
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews(View v){
        mRecyclerView = v.findViewById(R.id.recyclerview);
        imView = v.findViewById(R.id.imgEmptyFolder);
        // A fixed size lets RecyclerView skip re-measuring itself when items change.
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(v.getContext());
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Every keystroke reruns the adapter filter; returning false from submit leaves submit
     * handling to the SearchView, and both suggestion handlers return true so suggestion events
     * are consumed.
     */
    private void search(SearchView searchView){
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d(TAG, "Search option text: " + newText);
                mAdapter.getFilter().filter(newText);
                return true;
            }

        });

        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionClick(int position) {
                return true;
            }

            @Override
            public boolean onSuggestionSelect(int position) {
                return true;
            }
        });
    }

    private void loadVehicleMaintenanceItemJSON()
    {
        // The cache is emptied first, so a request that stores nothing cannot leave an earlier
        // list to be read in the callback; Gson parses the empty string to null, which takes the
        // empty-state branch.
        userLocalStore.saveJsonStringVehicleMaintenanceItem("");

        updateSubTitle(subTitle);

        progressBar.setVisibility(View.VISIBLE);

        String REQUEST_GET_URL = "https://vts.example/app_api/api/auth/maintenance_item_list";
        // With an empty imei the request ends in imei= with no value.
        REQUEST_GET_URL += "?imei="+imei;

        // The callback posts all of its view work with runOnUiThread, so it may arrive on a
        // network thread.
        ApiRepository<Integer> apirepo = new ApiRepository<Integer>(userLocalStore,
                REQUEST_GET_URL, TAG, new CallBack<Integer>(){
            @Override
            public void done(final Integer hitStatus) {
                Log.d(TAG,"GET_MAINTENANCE_ITEM_LIST_API HitStatus:"+hitStatus);
                // Nothing to show once the user has left the screen.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        final String eventListStr = userLocalStore.getJsonStringVehicleMaintenanceItem();

                        // The item list is read from UserLocalStore, not from the callback
                        // argument, which only carries a status that is logged.
                        mMaintenanceItemList = gson.fromJson(eventListStr, new TypeToken<List<VehicleMaintenanceItem>>(){}.getType());
                        // A null or empty result detaches the adapter and shows the empty-folder
                        // image; otherwise a fresh adapter replaces any earlier one, so any
                        // previous search filter is dropped.
                        if (mMaintenanceItemList == null || mMaintenanceItemList.size()==0) {
                            imView.setVisibility(View.VISIBLE);
                            Toast.makeText(mainActivity, "No Maintenance Items found!", Toast.LENGTH_LONG).show();
                            mRecyclerView.setAdapter(null);
                        }
                        else
                        {
                            imView.setVisibility(View.GONE);
                            mAdapter = new MaintenanceAlertsAdapter(mainActivity, mMaintenanceItemList, MaintenanceAlertsFragment.this);
                            mRecyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });

        // The repository turns the CallBack into the finish actions that MyUrlRequestCallback
        // invokes when NetworkRequest completes the GET.
        MyUrlRequestCallback.OnFinishRequest apiCallback = apirepo.createNetworkRequestCallbackActions();
        MyUrlRequestCallback responseCallback = new MyUrlRequestCallback(apiCallback);
        NetworkRequest.get(REQUEST_GET_URL, responseCallback, userLocalStore);
    }


    /* reloading data into mRecyclerView */
    private void generateVehicleMaintenanceItemForDate()
    {
        userLocalStore.saveJsonStringVehicleMaintenanceItem("");

        // Both null means no date was ever picked, so both become empty strings; if only one was
        // set, neither is touched.
        if (startdate==null && enddate==null) {
            startdate = "";
            enddate = "";
        }
        // Without a network the method returns before clearing the daily report cache or showing
        // progress, but after the item cache above has been emptied.
        if (!Utils.isNetworkAvailable(mainActivity)){
            Toast.makeText(mainActivity, "No internet available!", Toast.LENGTH_LONG).show();
            return;
        }

        userLocalStore.saveJsonStringDailyReportEvents("");

        progressBar.setVisibility(View.VISIBLE);
        loadVehicleMaintenanceItemJSON();
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP handles each press once; a null name with
        // POP_BACK_STACK_INCLUSIVE pops every back stack entry, not just the top one.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        }
        return false;
    }


    public void showStartDatePicker()
    {
        // The dialog opens on today's date from the device calendar.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(mainActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int yearOfPicker, int monthOfYear, int dayOfMonth) {
                // DatePicker months start at 0, so index 2 becomes 3 and is written as -03; days
                // below 10 get the same leading zero, giving a year-month-day string.
                monthOfYear = monthOfYear+1;
                String dateStr = "";
                if (yearOfPicker<10)
                    dateStr += ("0"+yearOfPicker);
                else
                    dateStr += ""+yearOfPicker;

                if (monthOfYear<10)
                    dateStr += ("-0"+monthOfYear);
                else
                    dateStr += ("-"+monthOfYear);

                if (dayOfMonth<10)
                    dateStr += ("-0"+dayOfMonth);
                else
                    dateStr += ("-"+dayOfMonth);

                startdate = dateStr;
                set_start_date = true;
                // Picking a start date reloads the list straight away.
                generateVehicleMaintenanceItemForDate();
            }
        }, year, month, day);
        datePickerDialog.setTitle("Vehicle Event Date");
        datePickerDialog.show();
    }

    public void showEndDatePicker()
    {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(mainActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int yearOfPicker, int monthOfYear, int dayOfMonth) {
                monthOfYear = monthOfYear+1;
                String dateStr = "";
                if (yearOfPicker<10)
                    dateStr += ("0"+yearOfPicker);
                else
                    dateStr += ""+yearOfPicker;

                if (monthOfYear<10)
                    dateStr += ("-0"+monthOfYear);
                else
                    dateStr += ("-"+monthOfYear);

                if (dayOfMonth<10)
                    dateStr += ("-0"+dayOfMonth);
                else
                    dateStr += ("-"+dayOfMonth);

                // Only the field and its flag are set; nothing is reloaded until a start date is
                // picked.
                enddate = dateStr;
                set_end_date = true;
            }
        }, year, month, day);
        datePickerDialog.setTitle("End Date");
        datePickerDialog.show();
    }

    public void updateSubTitle(String newSubTitle) {
        // Does nothing when the activity has no action bar.
        ActionBar mActionBar = mainActivity.getSupportActionBar();
        if (mActionBar != null)
            mActionBar.setSubtitle(newSubTitle);
    }

    @Override
    public void getOnclickItem(int pos, boolean isChecked)
    {
        // Without a network the toggle is not sent and no progress is shown.
        if (!Utils.isNetworkAvailable(mainActivity)){
            Toast.makeText(mainActivity, "No internet available!", Toast.LENGTH_LONG).show();
            return;
        }

        // Checked maps to 0 and unchecked to 1, the reverse of how the adapter sets the switch
        // from an item's enabled value of 1.
        String enabled = "1";
        if (isChecked)
            enabled = "0";

        progressBar.setVisibility(View.VISIBLE);

        // The id is read from mMaintenanceItemList at pos and sent as a string along with imei and
        // enabled.
        String id = String.valueOf( mMaintenanceItemList.get(pos).getId());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imei", imei);
            jsonObject.put("enabled", enabled);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://vts.example/app_api/api/auth/maintenance_item_enable";
        final ApiRepository<ApiResponse<String>> apirepo = new ApiRepository<ApiResponse<String>>(userLocalStore,
                url, TAG, new CallBack<ApiResponse<String>>(){
            @Override
            public void done(final ApiResponse<String> apiResponse) {
                Log.d(TAG,"POST_START_STOP_API HitStatus:"+apiResponse.getStatus());
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the server's message is shown briefly; otherwise the stored
                        // last API message is shown and then cleared, so it is not shown again on
                        // a later failure.
                        if (apiResponse.getStatus() == Constants.API_SUCCESS) {
                            Toast.makeText(getActivity(), apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(getContext(), userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                            userLocalStore.setLastApiMessage("");
                        }
                        // The progress bar is hidden on both outcomes.
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

        MyUrlRequestCallback.OnFinishRequest apiCallback = apirepo.createNetworkRequestCallbackActions();
        MyUrlRequestCallback responseCallback = new MyUrlRequestCallback(apiCallback);
        // The body is the JSON text built above, posted through the same callback chain as the
        // list load.
        NetworkRequest.post(url, jsonObject.toString(), responseCallback, userLocalStore);

    }
}
