/*
 * Shows the fuel sensor refills of the vehicle whose IMEI arrives in the intent, for the range
 * held in startdate and enddate. loadSensorRefillReport clears the stored report string and sends
 * a GET with imei and both dates. When the request finishes, it reads the refills back from
 * UserLocalStore as JSON and fills both the card list and the bar chart from that same list. Bar x
 * positions are list indices, which the x-axis formatter maps back to refill times, so mRefillList
 * must be replaced before the bars are built. The menu's date item chains two pickers, start then
 * end, and only the end pick triggers a reload.
 */
package com.cyvatec.carminevts;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.RefillData;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Fuel sensor refills of one vehicle (by IMEI) for a date range, as cards and as bars of litres;
 * the range is picked from the menu, and the first load asks for today.
 */
public class FuelSensorRefillActivity extends AppCompatActivity {
    private static final String TAG = "FuelSensorRefill";

    private RecyclerView mRecyclerView;
    private BarChart mBarChart;
    private View mProgressView;
    /**
     * Starts empty so the x-axis formatter can run before any data arrives; each load replaces it
     * whole and never appends.
     */
    private List<RefillData> mRefillList = new ArrayList<>();
    UserLocalStore userLocalStore = null;
    private String imei = "";
    /**
     * Sent as empty strings until the pickers fill them with yyyy-MM-dd values; a start pick whose
     * end picker is dismissed changes startdate without reloading.
     */
    String startdate = "", enddate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuel_sensor_refill_report);
        setTitle(getIntent().getStringExtra("vehicleName"));
        imei = getIntent().getStringExtra("imei");
        userLocalStore = new UserLocalStore(this);

        mProgressView = findViewById(R.id.api_progress);
        mRecyclerView = findViewById(R.id.fuel_refill_card_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mBarChart = findViewById(R.id.barChart);
        mBarChart.getAxisLeft().setValueFormatter(new MyAxisValueFormatter());
        // Bars are placed at their index in the list; each is labelled with its refill time.
        mBarChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                // The cast truncates, so a value of 2.7 is labelled from entry 2; indices outside
                // the list get an empty label.
                return index >= 0 && index < mRefillList.size() ? mRefillList.get(index).getDatetime() : "";
            }
        });

        loadSensorRefillReport();
    }

    private void loadSensorRefillReport() {
        // Offline, nothing is cleared or requested, so the previous cards and chart stay on
        // screen.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet available!", Toast.LENGTH_LONG).show();
            return;
        }

        // The handler stores the refills under the daily-report key.
        userLocalStore.saveJsonStringDailyReportEvents("");
        mProgressView.setVisibility(View.VISIBLE);

        ContentValues request = new ContentValues();
        request.put("imei", imei);
        request.put("startdate", startdate);
        request.put("enddate", enddate);
        String url = Constants.BASE_URL + Constants.GET_SENSOR_REFILL_API + "?" + Utils.getQuery(request);

        // The Integer handed to done is only logged; the refills themselves come back through
        // UserLocalStore.
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<Integer>(
                userLocalStore,
                url,
                TAG,
                new CallBack<Integer>() {
                    @Override
                    public void done(Integer status) {
                        Log.d(TAG, "GET_SENSOR_REFILL_API HitStatus:" + status);
                        // Views may only be touched on the main thread, so all result handling is
                        // posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProgressView.setVisibility(View.GONE);
                                // If nothing was written since the clear above, the string is
                                // empty and Gson returns null.
                                List<RefillData> refills = new Gson().fromJson(userLocalStore.getJsonStringDailyReportEvents(),
                                        new TypeToken<List<RefillData>>() {}.getType());
                                // null becomes an empty list, so the count check, the adapter and
                                // the chart loop all work on zero rows.
                                mRefillList = refills == null ? new ArrayList<RefillData>() : refills;
                                if (mRefillList.size() == 0) {
                                    Toast.makeText(getApplicationContext(), "No Refill found!", Toast.LENGTH_LONG).show();
                                }
                                // The adapter holds this same list reference; the next load
                                // replaces the list rather than changing it.
                                mRecyclerView.setAdapter(new FuelSensorRefillAdapter(mRefillList));

                                ArrayList<BarEntry> entries = new ArrayList<>();
                                for (int i = 0; i < mRefillList.size(); i++) {
                                    // x is the list index, matching the formatter's lookup; the
                                    // third refill sits at x = 2 and is labelled with its
                                    // datetime.
                                    entries.add(new BarEntry(i, (float) mRefillList.get(i).getRefill_ltrs()));
                                }
                                BarDataSet dataSet = new BarDataSet(entries, "Refill");
                                dataSet.setColor(getResources().getColor(R.color.colorPrimary));
                                mBarChart.setData(new BarData(dataSet));
                                mBarChart.invalidate();
                            }
                        });
                    }
                }).createNetworkRequestCallbackActions();

        NetworkRequest.get(url, new MyUrlRequestCallback(onFinishRequest), userLocalStore);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.trip_summary_report_menu, menu);
        // The shared report menu is reused with only the date-range item left visible.
        menu.findItem(R.id.action_switch_view).setVisible(false);
        menu.findItem(R.id.search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_start_end_dates) {
            showDatePicker(true);
        }
        return super.onOptionsItemSelected(item);
    }

    /** Picking the start date opens the end-date picker; picking the end date reloads. */
    private void showDatePicker(final boolean start) {
        // Both pickers open on today's date, not on the one chosen before.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, hence + 1; monthOfYear 0 with dayOfMonth 5
                // ends in "-01-05" after the four-digit year.
                String date = String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                if (start) {
                    startdate = date;
                    showDatePicker(false);
                } else {
                    enddate = date;
                    loadSensorRefillReport();
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle(start ? "Start Date" : "End Date");
        datePickerDialog.show();
    }
}
