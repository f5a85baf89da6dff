/*
 * Lists one card per vehicle for a single day, sending the same value as startdate and enddate.
 * loadGroupReportJSON sends the GET; when it finishes, the response's data string is parsed as a
 * JSON array on the UI thread and handed to the nested GroupReportAdapter, which reads each row's
 * fields by key as it binds. The date field starts empty, and the report-date menu item sets it
 * through a picker and reloads.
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

import com.cyvatec.carminevts.models.ApiResponse;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Calendar;
import java.util.Locale;

/**
 * Every vehicle's summary of one day (engine on and off times). The first load sends an empty
 * date (today); the menu picks another day.
 */
public class GroupReportActivity extends AppCompatActivity {
    private static final String TAG = "GroupReportActivity";
    private RecyclerView mRecyclerView;
    private View mProgressView;
    private UserLocalStore userLocalStore;
    /**
     * Empty on first load, otherwise yyyy-MM-dd from the picker, used as both ends of the range.
     */
    String date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_report);
        setTitle(R.string.group_report);
        userLocalStore = new UserLocalStore(this);
        mProgressView = findViewById(R.id.api_progress);
        // No download is offered for the group report.
        findViewById(R.id.ll_group_download).setVisibility(View.GONE);
        mRecyclerView = findViewById(R.id.group_report_card_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadGroupReportJSON();
    }

    private void loadGroupReportJSON() {
        // Offline, the previous list stays and nothing is requested.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet available!", Toast.LENGTH_LONG).show();
            return;
        }
        mProgressView.setVisibility(View.VISIBLE);
        ContentValues contentValues = new ContentValues();
        // Start and end are the same day, so the report covers exactly one date.
        contentValues.put("startdate", date);
        contentValues.put("enddate", date);
        String url = Constants.BASE_URL + Constants.GET_GROUP_REPORT_EVENTS_API + "?" + Utils.getQuery(contentValues);
        // done gets the status, message and raw data string; the rows arrive as JSON text that
        // this method parses itself.
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<ApiResponse<String>>(userLocalStore, url, TAG, new CallBack<ApiResponse<String>>() {
            @Override
            public void done(ApiResponse<String> response) {
                Log.d(TAG, "GET_GROUP_REPORT_EVENTS_API status: " + response.getStatus());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressView.setVisibility(View.GONE);
                        // Starts as an empty array, so a failed status, empty data or unparseable
                        // JSON all end in an empty list rather than a stale adapter.
                        JSONArray rows = new JSONArray();
                        try {
                            // Empty data is skipped because new JSONArray("") throws.
                            if (response.getStatus() == Constants.API_SUCCESS && !response.getData().isEmpty()) {
                                rows = new JSONArray(response.getData());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mRecyclerView.setAdapter(new GroupReportAdapter(rows));
                        // A failed status shows the server's message; only a successful but empty
                        // result shows the no-data toast, so at most one toast appears.
                        if (response.getStatus() != Constants.API_SUCCESS) {
                            Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                        } else if (rows.length() == 0) {
                            Toast.makeText(getApplicationContext(), "No Report Data found!", Toast.LENGTH_LONG).show();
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
            Calendar cal = Calendar.getInstance();
            // The picker opens on today's date each time.
            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based, hence + 1; the reload then uses this one date for
                    // both ends.
                    date = String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                    loadGroupReportJSON();
                }
            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /** One group_report_event_card_item per vehicle. */
    static class GroupReportAdapter extends RecyclerView.Adapter<GroupReportAdapter.ViewHolder> {
        /**
         * Fixed for this adapter; a new date builds a new adapter instead of changing this one.
         */
        private final JSONArray rows;

        GroupReportAdapter(JSONArray rows) {
            this.rows = rows;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.group_report_event_card_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // optString returns "" for a missing key, so an absent field shows as empty text, or
            // as the bare label on the engine lines.
            holder.tv_vehicleName.setText(rows.optJSONObject(position).optString("vehicleName"));
            holder.tv_report_date.setText(rows.optJSONObject(position).optString("reportDate"));
            holder.tv_engine_on.setText("Engine On : " + rows.optJSONObject(position).optString(Constants.ENGINE_ON));
            holder.tv_engine_off.setText("Engine Off : " + rows.optJSONObject(position).optString(Constants.ENGINE_OFF));
        }

        @Override
        public int getItemCount() {
            return rows.length();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_vehicleName, tv_report_date, tv_engine_on, tv_engine_off;

            ViewHolder(View view) {
                super(view);
                tv_vehicleName = view.findViewById(R.id.tv_vehicleName);
                tv_report_date = view.findViewById(R.id.tv_report_date);
                tv_engine_on = view.findViewById(R.id.tv_engine_on);
                tv_engine_off = view.findViewById(R.id.tv_engine_off);
            }
        }
    }
}
