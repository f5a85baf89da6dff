/*
 * Fetches one vehicle's events for a single day and shows them as cards. onCreate reads the imei
 * extra and loads with the date field still empty. Picking a day in the menu's date picker stores
 * it as yyyy-MM-dd in that field and loads again. Each load clears the stored events and sends a
 * GET with the imei and the date as both start and end. When the request ends, the stored JSON is
 * parsed with Gson into a new ReportAdapter on the UI thread.
 */
package com.cyvatec.carminevts;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.DailyEvents;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Lists the events of one day for the vehicle given by the "imei" and "vehicleName" extras. The
 * first load sends an empty date (today); the menu picks another day.
 */
public class DailyReportActivity extends AppCompatActivity {
    private static final String TAG = "DailyReportActivity";
    private RecyclerView mRecyclerView;
    private View mProgressView;
    private UserLocalStore userLocalStore;
    private String imei;
    /**
     * Empty until a day is picked; each load sends it as it stands.
     */
    String date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_report);
        setTitle(getIntent().getStringExtra("vehicleName"));
        imei = getIntent().getStringExtra("imei");
        userLocalStore = new UserLocalStore(this);
        mProgressView = findViewById(R.id.api_progress);
        mRecyclerView = findViewById(R.id.daily_report_card_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadDailyReportEventsJSON();
    }

    private void loadDailyReportEventsJSON() {
        // Without a network the request is skipped and the last list stays.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet available!", Toast.LENGTH_LONG).show();
            return;
        }
        // The key is shared with the other reports, so it is cleared before each request.
        userLocalStore.saveJsonStringDailyReportEvents("");
        mProgressView.setVisibility(View.VISIBLE);
        ContentValues contentValues = new ContentValues();
        contentValues.put("imei", imei);
        // The same value for start and end limits the report to one day.
        contentValues.put("startdate", date);
        contentValues.put("enddate", date);
        String url = Constants.BASE_URL + Constants.GET_DAILY_REPORT_EVENTS_API + "?" + Utils.getQuery(contentValues);
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<Integer>(userLocalStore, url, TAG, new CallBack<Integer>() {
            @Override
            public void done(Integer status) {
                Log.d(TAG, "GET_DAILY_REPORT_EVENTS_API status: " + status);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressView.setVisibility(View.GONE);
                        // Gson returns null for an empty string, which is what the cleared store
                        // holds if the request did not replace it.
                        List<DailyEvents> events = new Gson().fromJson(userLocalStore.getJsonStringDailyReportEvents(), new TypeToken<List<DailyEvents>>() {
                        }.getType());
                        if (events == null) {
                            events = new ArrayList<>();
                        }
                        // The list is replaced even when empty, so a day without events shows none.
                        mRecyclerView.setAdapter(new ReportAdapter(events));
                        // A failed status still shows whatever list was parsed, then the server's
                        // message.
                        if (status != Constants.API_SUCCESS) {
                            Toast.makeText(getApplicationContext(), userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                        } else if (events.isEmpty()) {
                            Toast.makeText(getApplicationContext(), "No Daily Events found!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        NetworkRequest.get(url, new MyUrlRequestCallback(onFinishRequest), userLocalStore);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.report_date_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_report_date) {
            // The picker opens on today's date each time, not on the last day chosen.
            Calendar cal = Calendar.getInstance();
            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear counts from 0, hence the +1; month 0 and day 7 become "01" and
                    // "07", padded to two digits, and Locale.US keeps the digits ASCII.
                    date = String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                    // Reloads with the date field just set.
                    loadDailyReportEventsJSON();
                }
            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /** One daily_report_event_card_item per event. */
    static class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {
        /**
         * Held as given; each load swaps in a new adapter instead of changing this list.
         */
        private final List<DailyEvents> events;

        ReportAdapter(List<DailyEvents> events) {
            this.events = events;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_report_event_card_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            DailyEvents event = events.get(position);
            holder.reportTag.setText(event.getEventName());
            holder.tv_data_value.setText(event.getDataValue());
            holder.tv_report_date.setText(event.getReportDate());
        }

        @Override
        public int getItemCount() {
            return events.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView reportTag, tv_data_value, tv_report_date;

            ViewHolder(View view) {
                super(view);
                reportTag = view.findViewById(R.id.reportTag);
                tv_data_value = view.findViewById(R.id.tv_data_value);
                tv_report_date = view.findViewById(R.id.tv_report_date);
            }
        }
    }
}
