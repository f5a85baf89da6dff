/*
 * Fetches today's events for one vehicle, identified by the IMEI extra, and lists them. The
 * request's ApiRepository reports only an Integer status. The events themselves are read back from
 * the daily-events JSON in UserLocalStore once the reply is in. A failed status shows the last API
 * message, a missing or empty list shows a toast, and otherwise EventsAdapter fills the list. The
 * data is loaded once, in onCreate.
 */
package com.cyvatec.carminevts;

import android.content.ContentValues;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.DailyEvents;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Lists today's events of the vehicle given by the "imei" and "vehicleName" extras.
 */
public class TodaysEventsActivity extends AppCompatActivity {
    private static final String TAG = "TodaysEventsActivity";
    private RecyclerView mRecyclerView;
    private View mProgressView;
    private UserLocalStore userLocalStore;
    private String imei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todays_events);
        // The vehicle name extra becomes the screen title.
        setTitle(getIntent().getStringExtra("vehicleName"));
        // The IMEI is the only request parameter. If the extra is absent, null goes into the query
        // values.
        imei = getIntent().getStringExtra("imei");
        userLocalStore = new UserLocalStore(this);
        mProgressView = findViewById(R.id.api_progress);
        mRecyclerView = findViewById(R.id.daily_events_card_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadDailyEventsJSON();
    }

    private void loadDailyEventsJSON() {
        // Without a network the method returns before clearing the store or showing progress,
        // leaving the list empty.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet available!", Toast.LENGTH_LONG).show();
            return;
        }
        // An empty reply leaves the stored events as they were, so they are cleared first.
        userLocalStore.saveJsonStringDailyEvents("");
        mProgressView.setVisibility(View.VISIBLE);
        ContentValues contentValues = new ContentValues();
        contentValues.put("imei", imei);
        // Utils.getQuery turns the ContentValues into a query string, so the URL ends with
        // "?imei=" followed by the IMEI value.
        String url = Constants.BASE_URL + Constants.GET_DAILY_EVENTS_API + "?" + Utils.getQuery(contentValues);
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<Integer>(userLocalStore, url, TAG, new CallBack<Integer>() {
            @Override
            public void done(Integer status) {
                // The status is logged on the callback's thread, before the switch to the UI
                // thread.
                Log.d(TAG, "GET_DAILY_EVENTS_API status: " + status);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressView.setVisibility(View.GONE);
                        // The stored JSON is parsed before the status check. The null check below
                        // covers a store left empty by the clearing above.
                        List<DailyEvents> events = new Gson().fromJson(userLocalStore.getJsonStringDailyEvents(), new TypeToken<List<DailyEvents>>() {
                        }.getType());
                        // A failed status wins over the list check, so nothing is listed on
                        // failure even if events were parsed.
                        if (status != Constants.API_SUCCESS) {
                            Toast.makeText(getApplicationContext(), userLocalStore.getLastApiMessage(), Toast.LENGTH_LONG).show();
                        } else if (events == null || events.isEmpty()) {
                            Toast.makeText(getApplicationContext(), "No events found for today!", Toast.LENGTH_LONG).show();
                        } else {
                            // An adapter is set only when there are events. Otherwise the
                            // RecyclerView stays without one.
                            mRecyclerView.setAdapter(new EventsAdapter(events));
                        }
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        NetworkRequest.get(url, new MyUrlRequestCallback(onFinishRequest), userLocalStore);
    }

    /** One todays_event_card_item per event. */
    static class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.ViewHolder> {
        private final List<DailyEvents> events;

        EventsAdapter(List<DailyEvents> events) {
            this.events = events;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.todays_event_card_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            DailyEvents event = events.get(position);
            // Each row shows the event name and its value joined with " : ".
            holder.tv_data_value.setText(event.getEventName() + " : " + event.getDataValue());
            holder.tv_report_date.setText(event.getReportDate());
            holder.tv_address.setText(event.getAddress());
        }

        @Override
        public int getItemCount() {
            return events.size();
        }

        /**
         * The three text views are looked up once per inflated row.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_data_value, tv_report_date, tv_address;

            ViewHolder(View view) {
                super(view);
                tv_data_value = view.findViewById(R.id.tv_data_value);
                tv_report_date = view.findViewById(R.id.tv_report_date);
                tv_address = view.findViewById(R.id.tv_address);
            }
        }
    }
}
