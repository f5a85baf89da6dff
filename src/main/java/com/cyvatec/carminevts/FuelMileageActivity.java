/*
 * Shows a fuel-mileage report for one vehicle. The device imei and the title come from the
 * launching intent, and loadDailyReportEventsJSON sends a GET with the imei and start date. Its
 * callback reads the response back from the local store, parses it with Gson and binds it to the
 * RecyclerView through FuelMileageAdapter. The options menu drives reloads: picking a start date
 * leads straight into the end-date picker, whose choice reloads, and picking a vehicle from the
 * search dropdown replaces imei and reloads. The date fields and imei are shared state that each
 * reload reads.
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

import com.cyvatec.carminevts.models.ApiResponse;
import com.cyvatec.carminevts.models.Device;
import com.cyvatec.carminevts.models.FuelMileageReport;
import com.cyvatec.carminevts.models.RefillData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FuelMileageActivity extends AppCompatActivity {
    private static final String TAG = "FuelMileageReport";

    private RecyclerView mRecyclerView;
    private FuelMileageAdapter mAdapter;
    private View mProgressView;
    /**
     * Replaced on every response by the Gson result, so it can be null; the adapter is given this
     * same list object.
     */
    private ArrayList<FuelMileageReport> mDailyReportList;
    private ArrayList<FuelMileageReport> mDailyEventUpdatedList = new ArrayList<>();
    /**
     * Rebuilt from the stored devices JSON each time the search item is selected; dropdown
     * positions are mapped onto its indexes.
     */
    private ArrayList<Device> mDeviceList = null;
    UserLocalStore userLocalStore = null;

    /**
     * Target device for every request; set from the intent in onCreate and replaced when a vehicle
     * is picked from the search dropdown.
     */
    private String imei = "";

    /**
     * Both null until the first load sets them to empty strings; the date pickers overwrite them
     * with year-month-day text.
     */
    String startdate = null, enddate = null;
    boolean set_start_date = false, set_end_date = false;
    /**
     * Keeps its default unless the intent carries a reportType extra of two or more characters.
     */
    String reportType = "fuelMileage";
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuel_mileage_report);

        String vehicleName = getIntent().getStringExtra("vehicleName");
        setTitle(vehicleName);

        imei = getIntent().getStringExtra("imei");

        if (getIntent().getStringExtra("reportType") != null && getIntent().getStringExtra("reportType").length() > 1) {
            reportType = getIntent().getStringExtra("reportType");
        }

        userLocalStore = new UserLocalStore(this);

        mProgressView = findViewById(R.id.api_progress);

        // The layout manager has to be in place before the first response sets an adapter on the
        // RecyclerView.
        initViews();

        loadDailyReportEventsJSON();
    }

    private void initViews() {
        mRecyclerView = findViewById(R.id.fuel_mileage_card_recycler_view);
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Starts one report request for the current imei and start date; the result arrives later
     * through the callback, which posts its view work to the UI thread.
     */
    private void loadDailyReportEventsJSON() {
        // Only a load before any date has been picked sends an empty date; once a picker has set
        // startdate, that value is reused by every later reload.
        if (startdate == null && enddate == null) {
            startdate = "";
            enddate = "";
        }

        // With no network the spinner is never shown and whatever list is on screen stays there.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet available!", Toast.LENGTH_LONG).show();
            return;
        }

        // Clears the stored fuel-mileage JSON before the new request is made.
        userLocalStore.saveJsonStringFuelMileageReportEvents("");
        showProgress(true);

        // Utils.getQuery turns these pairs into the query string, so the request carries imei and
        // startdate under the key date.
        ContentValues request = new ContentValues();
        request.put("imei", imei);
        request.put("date", startdate);

        String url = "https://vts-api.example/app_api/api/auth/getFuelMileageReport?" + Utils.getQuery(request);

        // The repository is given the local store and the url; done receives an Integer status,
        // and all view updates inside it are wrapped in runOnUiThread.
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<Integer>(
                userLocalStore,
                url,
                TAG,
                new CallBack<Integer>() {
                    @Override
                    public void done(Integer status) {

                        Log.d(TAG, "GET_FUEL_MILEAGE_API HitStatus:" + status);

                        FuelMileageActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showProgress(false);

                                // The list is read back from the fuel-mileage JSON in the local
                                // store, not from status, which is used only for the
                                // status log line.
                                String jsonString = userLocalStore.getJsonStringFuelMileageReportEvents();

                                Gson gson = new Gson();
                                // The TypeToken keeps the generic List<FuelMileageReport> type so
                                // Gson builds report objects for each element.
                                java.lang.reflect.Type type = new TypeToken<List<FuelMileageReport>>() {}.getType();
                                mDailyReportList = gson.fromJson(jsonString, type);

                                // A null result (missing or empty JSON) and an empty list both
                                // show the same toast and empty the list.
                                if (mDailyReportList == null || mDailyReportList.size() == 0) {
                                    Toast.makeText(getApplicationContext(), "No Trip Data found for today!", Toast.LENGTH_LONG).show();
                                    mRecyclerView.setAdapter(null);
                                } else {
                                    // A fresh adapter is made per response, so a search filter
                                    // applied to the previous adapter does not carry over and the
                                    // full list shows.
                                    mAdapter = new FuelMileageAdapter(getApplicationContext(), mDailyReportList);
                                    mRecyclerView.setAdapter(mAdapter);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }).createNetworkRequestCallbackActions();

        NetworkRequest.get(url, new MyUrlRequestCallback(onFinishRequest), userLocalStore);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.trip_summary_report_menu, menu);
        // The trip-summary menu is reused here with its switch-view item hidden.
        menu.findItem(R.id.action_switch_view).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Begins the date flow; the end picker and the reload follow from the start picker's
            // callback.
            case R.id.action_start_end_dates:
                showStartDatePicker();
                break;
        }

        // This setup runs every time the search item is selected, reparsing the device list and
        // registering the dropdown listeners again.
        if (item.getItemId() == R.id.search) {
            SearchView searchView = (SearchView) item.getActionView();
            // The search field inside the appcompat SearchView is looked up by its id so it can be
            // styled and given the dropdown adapter.
            final SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
            searchAutoComplete.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            searchAutoComplete.setTextColor(Color.WHITE);
            searchAutoComplete.setDropDownBackgroundResource(android.R.color.white);

            String jsonStringDevices = userLocalStore.getJsonStringDevices();

            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<List<Device>>() {
            }.getType();
            // vehicleNames mirrors mDeviceList index for index, which the click handler relies on
            // to turn a name back into a device.
            mDeviceList = gson.fromJson(jsonStringDevices, type);

            final String vehicleNames[] = new String[mDeviceList.size()];
            for (int i = 0; i < mDeviceList.size(); i++) {
                vehicleNames[i] = mDeviceList.get(i).getVehicleName();
            }

            final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, vehicleNames);

            searchAutoComplete.setAdapter(adapter);
            searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    String selection = (String) parent.getItemAtPosition(position);
                    searchAutoComplete.setText("" + selection);

                    // Remaps the clicked position to a device index by case-insensitive name
                    // match: with duplicate names the last match wins, and with no match the
                    // dropdown position is kept.
                    for (int i = 0; i < vehicleNames.length; i++) {
                        if (selection.equalsIgnoreCase(vehicleNames[i])) {
                            position = i;
                        }
                    }

                    Device device = mDeviceList.get(position);
                    imei = device.getImei();

                    // The reload uses the new imei with the dates already chosen, so the date
                    // range carries over between vehicles.
                    loadDailyReportEventsJSON();

                    setTitle(device.getVehicleName());

                }
            });

            searchAutoComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the field opens the full dropdown before any typing, provided there
                    // is at least one device.
                    if (mDeviceList.size() > 0) {
                        searchAutoComplete.showDropDown();
                    }
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Filters the current adapter by date text as the query changes; until a response has created
     * an adapter, query changes are ignored.
     */
    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(query);
                }
                return true;
            }
        });
    }

    /**
     * Visibility is set at once and again when the alpha fade ends, so showing makes the spinner
     * visible before it fades in and hiding removes it immediately.
     */
    private void showProgress(final boolean show) {
        // From Honeycomb MR2 on, fade the progress spinner in or out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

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

    /**
     * Opens a picker preset to today; its choice sets startdate and opens the end picker, and no
     * request is sent until an end date is also chosen.
     */
    public void showStartDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months run from 0 to 11, so one is added; month index 8 and day 7
                // append -09 and -07 after the year.
                monthOfYear += 1;
                String date = "";
                // Parts below 10 get a leading zero, so month and day are always two digits.
                if (year < 10)
                    date += "0" + year;
                else
                    date += "" + year;

                if (monthOfYear < 10)
                    date += "-0" + monthOfYear;
                else
                    date += "-" + monthOfYear;

                if (dayOfMonth < 10) {
                    date += "-0" + dayOfMonth;
                } else {
                    date += "-" + dayOfMonth;
                }
                startdate = date;
                set_start_date = true;
                showEndDatePicker();
            }
        }, year, month, day);
        datePickerDialog.setTitle("Start Date");
        datePickerDialog.show();
    }

    /**
     * Formats the same way as the start picker; setting the end date triggers the reload. If this
     * picker is dismissed, startdate has already changed but no request is sent.
     */
    public void showEndDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                monthOfYear += 1;
                String date = "";
                if (year < 10)
                    date += "0" + year;
                else
                    date += "" + year;

                if (monthOfYear < 10)
                    date += "-0" + monthOfYear;
                else
                    date += "-" + monthOfYear;

                if (dayOfMonth < 10) {
                    date += "-0" + dayOfMonth;
                } else {
                    date += "-" + dayOfMonth;
                }
                enddate = date;
                set_end_date = true;
                loadDailyReportEventsJSON();
            }
        }, year, month, day);
        datePickerDialog.setTitle("End Date");
        datePickerDialog.show();
    }
}
