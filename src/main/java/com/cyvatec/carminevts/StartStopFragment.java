/*
 * Shows one vehicle's relay state and lets the user send it an engine start or stop command. When
 * the view is created, the fragment reads the device list saved as JSON in UserLocalStore. It
 * picks a vehicle by the "imei" argument, or the first device when there are no arguments, and
 * updateRefreshData copies that device's fields into shared fields and text views. The start and
 * stop buttons, the search action and the refresh action all read or replace that shared device,
 * imei and featuresAllowed state. Network replies arrive on a callback thread and are moved to the
 * UI thread before views or toasts are touched.
 */
package com.cyvatec.carminevts;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.Device;
import com.cyvatec.carminevts.models.DeviceReport;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class StartStopFragment extends Fragment implements View.OnKeyListener {
    private static final String TAG = "StartStop";

    private RecyclerView mRecyclerView;
    private View mProgressView;
    private ArrayList<DeviceReport> mDailyReportList;
    private ArrayList<DeviceReport> mDailyEventUpdatedList = new ArrayList<>();
    private MaintenanceActivity mainActivity;

    UserLocalStore userLocalStore = null;
    /**
     * Vehicle key used in the refresh query; set from the arguments, from the first stored device,
     * or from a search selection.
     */
    private String imei = "";

    /**
     * Parsed from the stored JSON in onViewCreated; stays null when nothing usable is stored, so
     * each reader checks it first.
     */
    private ArrayList<Device> mDeviceList = null;
    Device device = null;
    private ProgressBar progressBar;
    Button startBtn;
    Button stopBtn;
    TextView tvVehicleName;
    String vehicleName;
    /**
     * Bit flags copied from the current device; checked before a start or stop and sent with the
     * command.
     */
    long featuresAllowed;
    TextView tvAddress;
    String address;
    TextView tvDeviceRelayStatus;
    String deviceRelayStatus;
    long terminalInfo;
    TextView tvTimestamp;
    String timestamp;
    String deviceType;
    String deviceModel;
    private RadioGroup radioModeGroup;
    private RadioButton radioModeButton;
    /**
     * Mode sent with the command: 1 for the GPRS radio, 2 for the SMS API radio. It stays -1 until
     * one is checked, and it keeps its last value when a later click finds neither checked.
     */
    int startStopMode = -1;

    public StartStopFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it; onViewCreated later looks its widgets up
        // through the activity.
        return inflater.inflate(R.layout.fragment_engine_start_stop, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // The cast requires the host to be a MaintenanceActivity, and it must run before
        // updateSubTitle and UserLocalStore, which both use mainActivity.
        mainActivity = (MaintenanceActivity) getActivity();
        updateSubTitle(null);
        userLocalStore = new UserLocalStore(mainActivity);
        progressBar = mainActivity.findViewById(R.id.progressBar);
        startBtn = mainActivity.findViewById(R.id.startBtn);
        stopBtn = mainActivity.findViewById(R.id.stopBtn);
        tvVehicleName = mainActivity.findViewById(R.id.vehicleName);
        tvAddress = mainActivity.findViewById(R.id.address);
        tvDeviceRelayStatus = mainActivity.findViewById(R.id.device_relaystatus);
        tvTimestamp = mainActivity.findViewById(R.id.timestamp);
        radioModeGroup = mainActivity.findViewById(R.id.radioMode);

        // Fetching from localStorage
        String jsonStringDevices = userLocalStore.getJsonStringDevices();
        // The TypeToken keeps the generic List<Device> type for Gson; a null or empty stored
        // string yields a null list.
        java.lang.reflect.Type type = new TypeToken<List<Device>>() {
        }.getType();
        mDeviceList = new Gson().fromJson(jsonStringDevices, type);

        Bundle args = getArguments();
        // A non-empty argument bundle selects the vehicle by imei, ignoring case. If nothing
        // matches, device stays null and no fields are filled.
        if (args != null && args.size() > 0) {
            imei = args.getString("imei", null);
            if (mDeviceList != null) {
                for (int index = 0; index < mDeviceList.size(); index++) {
                    if (mDeviceList.get(index).getImei().equalsIgnoreCase(imei)) {
                        device = mDeviceList.get(index);
                        break;
                    }
                }
            }
            if (device != null)
                updateRefreshData(device);
        } else {
            if (mDeviceList != null && mDeviceList.size() > 0) {
                device = mDeviceList.get(0);
            }
            if (device != null) {
                mainActivity.setTitle(device.getVehicleName());
                // Refresh queries the vehicle shown.
                imei = device.getImei();
                updateRefreshData(device);
            }

        }

        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The feature check uses featuresAllowed, which is only filled once
                // updateRefreshData has run for a device.
                if (!Utils.isFeatureEnabled(featuresAllowed, Constants.ENABLE_RELAY_START_STOP_SMS)) {
                    showMessage("Relay Start/Stop not enabled for " + vehicleName + ". " + "Please Contact Admin!");
                    return;
                }
                // If neither radio matches, the previous startStopMode is kept rather than reset.
                int radioId = radioModeGroup.getCheckedRadioButtonId();
                if (radioId == R.id.radioGPRS)
                    startStopMode = 1;
                if (radioId == R.id.radioSmsAPI)
                    startStopMode = 2;

                radioModeButton = mainActivity.findViewById(radioId);

                startStopApiCall("start");
            }
        });

        stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFeatureEnabled(featuresAllowed, Constants.ENABLE_RELAY_START_STOP_SMS)) {
                    showMessage("Relay Start/Stop not enabled for " + vehicleName + ". " + "Please Contact Admin!");
                    return;
                }
                int radioId = radioModeGroup.getCheckedRadioButtonId();
                if (radioId == R.id.radioGPRS)
                    startStopMode = 1;
                if (radioId == R.id.radioSmsAPI)
                    startStopMode = 2;

                radioModeButton = mainActivity.findViewById(radioId);

                startStopApiCall("stop");

            }
        });
        initViews(view);
    }

    /**
     * Expects device to be set; every parameter is sent as a string, so the flags and mode go out
     * as decimal text, for example "2" for the SMS mode.
     */
    private void startStopApiCall(String command) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("featuresAllowed", featuresAllowed + "");
            postParams.put("imei", device.getImei());
            postParams.put("command", command);
            postParams.put("deviceType", device.getDeviceType());
            postParams.put("deviceModel", device.getDeviceModel());
            postParams.put("mode", startStopMode + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://tracker.example/app_api/api/auth/startStop";
        ApiRepository<Integer> repository = new ApiRepository<>(userLocalStore, url, TAG, new CallBack<Integer>() {
            @Override
            public void done(Integer hitStatus) {
                Log.d(TAG, "POST_START_STOP_API HitStatus:" + hitStatus);

                // A detached fragment has no activity, so the reply is dropped rather than
                // touching views.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both outcomes show the API's last message; after a failure it is
                        // cleared, so a later toast does not show it again.
                        if (hitStatus == Constants.API_SUCCESS) {
                            Toast.makeText(mainActivity, userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mainActivity, userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                            userLocalStore.setLastApiMessage("");
                        }
                    }
                });
            }
        });
        MyUrlRequestCallback.OnFinishRequest callbackActions = repository.createNetworkRequestCallbackActions();
        MyUrlRequestCallback myUrlRequestCallback = new MyUrlRequestCallback(callbackActions);
        NetworkRequest.post(url, postParams.toString(), myUrlRequestCallback, userLocalStore);
    }

    private void showMessage(String message) {
        // A null listener on the OK button just dismisses the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    private void initViews(View view) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates through the activity's inflater, not the one passed in.
        mainActivity.getMenuInflater().inflate(R.menu.start_stop_menu, menu);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // Retaining the instance keeps these fields, including the chosen device, across
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            final MenuItem searchMenuItem = item;
            // The suggestion list is rebuilt each time the search item is selected, so it reflects
            // the current mDeviceList. With no stored device list there is nothing to offer.
            SearchView searchView = (SearchView) searchMenuItem.getActionView();
            final SearchView.SearchAutoComplete searchAutoComplete =
                    searchView.findViewById(R.id.search_src_text);
            searchAutoComplete.setHint("Search Vehicle");
            searchAutoComplete.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            searchAutoComplete.setTextColor(Color.GREEN);
            searchAutoComplete.setDropDownBackgroundResource(android.R.color.white);

            // The hint and colours are applied even when there is no list, and the event still
            // counts as handled.
            if (mDeviceList == null) return true;
            // Defining items for SearchView
            String[] arrayVehicles = new String[mDeviceList.size()];
            for (int index = 0; index < mDeviceList.size(); index++) {
                arrayVehicles[index] = mDeviceList.get(index).getVehicleName();
            }

            // Create the adapter and set it to the AutoCompleteTextView
            ArrayAdapter<String> searchAdapter = new ArrayAdapter<String>(
                    mainActivity,
                    android.R.layout.simple_dropdown_item_1line,
                    arrayVehicles);
            searchAutoComplete.setAdapter(searchAdapter);

            searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String selection = (String) parent.getItemAtPosition(position);
                    searchAutoComplete.setText("" + selection);
                    device = mDeviceList.get(position);
                    // The position refers to the filtered suggestions, so look the device up by name
                    for (Device candidate : mDeviceList) {
                        // Example: with vehicles A, B, C, typing "C" shows only C at position 0,
                        // so get(0) gives A and this loop corrects it to C. With duplicate names,
                        // the first one in the list wins.
                        if (Objects.equals(selection, candidate.getVehicleName())) {
                            device = candidate;
                            break;
                        }
                    }
                    imei = device.getImei();
                    updateRefreshData(device);
                    // Collapsing hides the search field once the vehicle has been switched.
                    searchMenuItem.collapseActionView();
                }
            });

            searchAutoComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens the full suggestion list only when there are vehicles to offer.
                    if (mDeviceList.size() > 0) {
                        searchAutoComplete.showDropDown();
                    }
                }
            });
            return true;
        } else if (id == R.id.action_refresh) {
            // The bar is hidden again in the reply handler, whether or not data came back.
            progressBar.setVisibility(View.VISIBLE);
            // A lastTimestamp of 0 is sent with the current imei; the imei is added to the URL as
            // it stands.
            String url = "https://tracker.example/app_api/api/auth/live" + "?imei=" + imei + "&lastTimestamp=0";
            ApiRepository<Device> repository = new ApiRepository<>(userLocalStore, url, TAG,
                    new CallBack<Device>() {
                        @Override
                        public void done(Device device) {

                            // This runs on the callback's thread, so views are touched on the UI
                            // thread.
                            if (getActivity() == null) return;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                            progressBar.setVisibility(View.GONE);
                            // A failed reply comes as null and keeps the vehicle shown.
                            if (device != null)
                                updateRefreshData(device);
                                }
                            });
                        }
                    });
            MyUrlRequestCallback.OnFinishRequest callbackActions = repository.createNetworkRequestCallbackActions();
            MyUrlRequestCallback myUrlRequestCallback = new MyUrlRequestCallback(callbackActions);
            NetworkRequest.get(url, myUrlRequestCallback, userLocalStore);
        }
        // After starting a refresh, the item still falls through to the superclass; the search
        // branch returns true earlier.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the device into the shared fields used by the buttons and refresh, then redraws the
     * text views and the title.
     */
    private void updateRefreshData(@NonNull Device device) {
        this.device = device;
        vehicleName = this.device.getVehicleName();
        featuresAllowed = this.device.getFeaturesAllowed();
        // A null or empty address leaves the previous value in place. For example, switching from
        // a vehicle showing an address to one without an address keeps the old text.
        if (this.device.getAddress() != null && this.device.getAddress().length() > 0)
            address = this.device.getAddress();
        terminalInfo = this.device.getTerminalInfo();
        deviceType = this.device.getDeviceType();
        timestamp = this.device.getTimestamp();
        deviceModel = this.device.getDeviceModel();

        tvVehicleName.setText(vehicleName);
        tvAddress.setText(address);
        tvTimestamp.setText(timestamp);

        String msgDisconnected;
        // The bit tested in terminalInfo picks the status text: when it is set, the relay is shown
        // as disconnected and start is the suggested action.
        if (Utils.isFeatureEnabled(terminalInfo, 16384L))
            msgDisconnected = "Relay Disconnected\n(Send Start Vehicle)";
        else
            msgDisconnected = "Relay Connected\n(Send Stop Vehicle)";

        // Only these three device types, matched ignoring case, get relay text. For example, type
        // "Concox" and model "X" gives "Concox(X)-Relay Connected" plus the stop hint; any other
        // type gets "No Relay Status".
        if (deviceType.equalsIgnoreCase("Concox")
                || deviceType.equalsIgnoreCase("advvts")
                || deviceType.equalsIgnoreCase("gpsbox"))
            tvDeviceRelayStatus.setText(deviceType + "(" + deviceModel + ")-" + msgDisconnected);
        else
            tvDeviceRelayStatus.setText(deviceType + "(" + deviceModel + ")-No Relay Status");

        mainActivity.setTitle(vehicleName);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Log.i(TAG, "keyCode: " + keyCode);
        // Acting only on ACTION_UP keeps the key-down from popping too. A null name with the
        // INCLUSIVE flag pops every back stack entry, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Log.i(TAG, "onKey Back listener is working!!!");
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        }
        return false;
    }


    //region Update Toolbar Title
    public void updateSubTitle(String subTitle) {
        // A null subtitle, as passed from onViewCreated, clears any subtitle left by another
        // screen.
        ActionBar actionBar = mainActivity.getSupportActionBar();
        if (actionBar != null)
            actionBar.setSubtitle(subTitle);
    }
    //endregion
}
