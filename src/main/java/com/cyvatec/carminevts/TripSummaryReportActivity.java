/*
 * Shows a trip summary for one vehicle over a date range, fetched from a report API and listed
 * through TripSummaryAdapter. onCreate reads the vehicle name, IMEI and optional report type from
 * the intent, then loads with empty dates. The menu has two ways to reload: pick a start date and
 * then an end date in two dialogs, or pick another vehicle by name in the search box, which
 * replaces imei and vehicleName first. Each load blanks the stored response, shows a spinner and
 * sends a GET request. On completion it parses the stored JSON on the UI thread into a new
 * adapter.
 */
package com.cyvatec.carminevts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.Device;
import com.cyvatec.carminevts.models.DeviceReport;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TripSummaryReportActivity extends AppCompatActivity {

    private static final String TAG = "TripReport";

    private RecyclerView mRecyclerView;
    private TripSummaryAdapter mAdapter;

    /**
     * The last parsed trips; each load replaces them.
     */
    private ArrayList<DeviceReport> mDailyReportList;
    private ArrayList<DeviceReport> mDailyEventUpdatedList = new ArrayList<>();

    private View mProgressView;

    /**
     * Devices parsed from stored JSON when search opens. The vehicle-name suggestions are built in
     * the same order, so a suggestion index is also an index here.
     */
    private ArrayList<Device> mDeviceList = null;

    UserLocalStore userLocalStore = null;

    AlertDialog alertDialog;
    private String imei = "";
    private String vehicleName = "";
    /**
     * Dates as year-month-day strings from the pickers. They stay null until the first load, which
     * turns both into empty strings.
     */
    String startdate = null, enddate = null;
    boolean set_start_date = false, set_end_date = false;
    /**
     * The default report kind. onCreate overrides it only with an intent value longer than one
     * character.
     */
    String reportType = "tripreport";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_summary_report);

        this.vehicleName = this.getIntent().getStringExtra("vehicleName");
        this.setTitle(vehicleName);
        this.imei = this.getIntent().getStringExtra("imei");
        if(getIntent().getStringExtra("reportType")!=null && getIntent().getStringExtra("reportType").length()>1)
        {
            reportType = getIntent().getStringExtra("reportType");
        }

        userLocalStore = new UserLocalStore(this);
        mProgressView = findViewById(R.id.api_progress);
        initViews();
        // initViews runs first, so the RecyclerView exists when the load callback sets its
        // adapter.
        loadDailyReportEventsJSON();
    }

    private void initViews() {
        mRecyclerView = findViewById(R.id.trip_summary_report_card_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void loadDailyReportEventsJSON() {

        // Both are blanked only when both are null, so the first load sends empty date values and
        // later loads keep the picked range.
        if(startdate == null && enddate == null)
        {
            startdate = "";
            enddate = "";
        }


        // With no network the request is skipped, and the list keeps whatever it already showed.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet available!", Toast.LENGTH_LONG).show();
            return;
        }
        // The callback reads its result back from this same store, so the old value is blanked
        // before the new request starts.
        userLocalStore.saveJsonStringDailyReportEvents("");
        showProgress(true);
        ContentValues contentValues = new ContentValues();
        contentValues.put("imei", this.imei);
        contentValues.put("startdate", this.startdate);
        contentValues.put("enddate", this.enddate);
        contentValues.put("reportType", this.reportType);

        // The four values go into the query string through Utils.getQuery.
        String uniquelyFormedURL = "https://fleetapi.example/app_api/api/auth/dailyReport?" +  Utils.getQuery(contentValues);
        // HitStatus is only logged. The result is always taken from the stored JSON.
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<>(userLocalStore, uniquelyFormedURL,
                TAG, new CallBack<Integer>() {
            @Override
            public void done(Integer HitStatus) {
                Log.d(TAG, "GET_DAILY_REPORT_EVENTS_API HitStatus:" + HitStatus);


                // The views are changed only on the main thread, because done may be called from
                // the network thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgress(false);
                        String jsonStringDailyReportEvents = userLocalStore.getJsonStringDailyReportEvents();
                        // Gson returns null for blank input, so an empty stored response falls
                        // through to the else branch below.
                        mDailyReportList = new Gson().fromJson(jsonStringDailyReportEvents, new TypeToken<List<DeviceReport>>() {
                        }.getType());


                        // A new adapter is built for each successful load, so any active search
                        // filter is dropped when the data changes. An empty result empties the list.
                        if (mDailyReportList != null && mDailyReportList.size() != 0) {

                            mAdapter = new TripSummaryAdapter(getApplicationContext(), mDailyReportList, vehicleName, imei);
                            mRecyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();

                        } else {
                            Toast.makeText(getApplicationContext(), "No Trip Data found for today!", Toast.LENGTH_LONG).show();
                            // Removing the adapter clears the rows left from an earlier load.
                            mRecyclerView.setAdapter(null);
                        }

                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        MyUrlRequestCallback myUrlRequestCallback = new MyUrlRequestCallback(onFinishRequest);

        NetworkRequest.get(uniquelyFormedURL, myUrlRequestCallback, userLocalStore);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.trip_summary_report_menu, menu);


        // The view-switch item is hidden on this screen.
        MenuItem mapOrList = menu.findItem(R.id.action_switch_view);
        mapOrList.setVisible(false);



        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
            // Picking dates starts a chain: the start picker, then the end picker, then a reload.
            if (id == R.id.action_start_end_dates){
                showStartDatePicker();
            }
        // Setup runs each time the search item is selected, so the suggestions are rebuilt from
        // the devices stored at that moment.
        if (id == R.id.search) {

            SearchView searchView = (SearchView) item.getActionView();

            final SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
            searchAutoComplete.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            searchAutoComplete.setTextColor(Color.WHITE);
            searchAutoComplete.setDropDownBackgroundResource(android.R.color.white);

            String jsonStringDevices = userLocalStore.getJsonStringDevices();
            mDeviceList = new Gson().fromJson(jsonStringDevices, new TypeToken<List<Device>>() {
            }.getType());

            // Names are copied in list order, so index i in vehicleNames is the same device as
            // index i in mDeviceList.
            final String[] vehicleNames = new String[mDeviceList.size()];

            for(int i=0;i<mDeviceList.size();i++){
                vehicleNames[i] = mDeviceList.get(i).getVehicleName();
            }

            ArrayAdapter vehicleNamesAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, vehicleNames);
            searchAutoComplete.setAdapter(vehicleNamesAdapter);
            searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final String selection = (String) parent.getItemAtPosition(position);
                    // falls back to the clicked position when no name matches
                    int pos = position;
                    searchAutoComplete.setText("" + selection);
                    // The loop does not break, so with duplicate names the last match wins; two
                    // devices both named "Truck" at indexes 1 and 4 give pos 4.
                    for (int i = 0; i < vehicleNames.length; i++) {
                        if (selection.equalsIgnoreCase(vehicleNames[i])) {
                            pos = i;
                        }
                    }
                    Device deviceData = mDeviceList.get(pos);

                    // The name changes with the IMEI, so map titles show the chosen vehicle.
                    imei = deviceData.getImei();
                    vehicleName = deviceData.getVehicleName();

                    // The reload uses the current startdate and enddate, so a picked range still
                    // applies to the new vehicle.
                    loadDailyReportEventsJSON();
                    setTitle(deviceData.getVehicleName());

                }
            });
            searchAutoComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the field opens the full list of suggestions, but only when there
                    // are devices.
                    if(mDeviceList.size()>0)
                    {
                        searchAutoComplete.showDropDown();
                    }
                }
            });
        }


        return super.onOptionsItemSelected(item);
    }

    private void showProgress(final boolean show) {
        // API 13 and later fade the spinner; older versions only toggle its visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set both before and after the fade, so the view is present while
            // fading in and gone once faded out.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    public void showStartDatePicker()
    {
        // Both pickers open on today's date.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                // DatePicker months run from 0 to 11, so one is added. For example, month index 2
                // and day 5 become the parts "-03" and "-05".
                monthOfYear = monthOfYear + 1;
                String start_date = "";
                if(year<10)
                    start_date = start_date+"0"+year;
                else
                    start_date =  start_date+ year;
                if(monthOfYear<10)
                    start_date = start_date+"-0"+monthOfYear;
                else
                    start_date = start_date+"-"+String.valueOf(monthOfYear);
                if(dayOfMonth<10)
                    start_date+="-0"+dayOfMonth;
                else
                    start_date+="-"+String.valueOf(dayOfMonth);

                // Only the start is stored here; no load happens until an end date is set.
                startdate = start_date;
                set_start_date = true;
                // Because the dialogs are chained, cancelling the start dialog changes nothing and
                // opens no end dialog. Cancelling the end dialog keeps the new start but does not
                // reload.
                showEndDatePicker();


            }

        }, year, month, day);
        datePicker.setTitle("Start Date");
        datePicker.show();
    }

    public void showEndDatePicker()
    {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                monthOfYear = monthOfYear + 1;
                String end_date = "";
                if(year<10)
                    end_date = end_date+"0"+year;
                else
                    end_date = end_date+ year;
                if(monthOfYear<10)
                    end_date = end_date+"-0"+monthOfYear;
                else
                    end_date = end_date+"-"+String.valueOf(monthOfYear);

                if(dayOfMonth<10)
                    end_date+="-0"+dayOfMonth;
                else
                    end_date+="-"+String.valueOf(dayOfMonth);
                enddate = end_date;
                set_end_date = true;
                // Setting the end date reloads trips for the current vehicle with both new dates.
                loadDailyReportEventsJSON();


            }

        }, year, month, day);
        datePicker.setTitle("End Date");
        datePicker.show();
    }

}
