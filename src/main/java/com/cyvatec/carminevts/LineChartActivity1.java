/*
 * Plots the day's fuel readings for the vehicle whose IMEI comes in the intent. loadTodaysFuel
 * requests the readings for the device's current date, and the returned RefillData list becomes
 * line entries whose x is the list index. Both the x-axis formatter and the tap marker turn an x
 * back into a reading time through pointTime, which guards against indices outside mFuelPoints and
 * null times. mFuelPoints is replaced before the entries are built, so labels and points come from
 * the same list.
 */
package com.cyvatec.carminevts;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvatec.carminevts.models.ApiResponse;
import com.cyvatec.carminevts.models.RefillData;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Today's fuel levels of one vehicle (by IMEI) as a line over time; tapping the line shows the
 * level and time of the nearest point.
 */
public class LineChartActivity1 extends AppCompatActivity {
    private static final String TAG = "LineChartActivity1";

    private LineChart mChart;
    /**
     * Empty until the first response, so formatter or marker calls before then get empty text from
     * pointTime.
     */
    private List<RefillData> mFuelPoints = new ArrayList<>();
    UserLocalStore userLocalStore = null;
    private String imei = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linechart_time);
        setTitle(getIntent().getStringExtra("vehicleName"));
        imei = getIntent().getStringExtra("imei");
        userLocalStore = new UserLocalStore(this);

        mChart = findViewById(R.id.chart1);
        mChart.getAxisLeft().setValueFormatter(new MyAxisValueFormatter());
        // Entries are placed at their index in the list; the x labels are their times of day.
        mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String datetime = pointTime((int) value);
                // Keeps only what follows the first space, so a datetime of the form "<date>
                // 14:05:00" is labelled "14:05:00"; a value without a space is shown whole.
                return datetime.contains(" ") ? datetime.substring(datetime.indexOf(' ') + 1) : datetime;
            }
        });
        mChart.setMarker(new FuelMarkerView(this, R.layout.custom_marker_view));

        loadTodaysFuel();
    }

    private String pointTime(int index) {
        // Guards both the index and a null datetime, so callers may pass any float-derived x and
        // still get a string.
        if (index < 0 || index >= mFuelPoints.size() || mFuelPoints.get(index).getDatetime() == null) {
            return "";
        }
        return mFuelPoints.get(index).getDatetime();
    }

    private void loadTodaysFuel() {
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet available!", Toast.LENGTH_LONG).show();
            return;
        }

        ContentValues request = new ContentValues();
        request.put("imei", imei);
        // The current date on the device clock in the default time zone, as yyyy-MM-dd with US
        // digits.
        request.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        String url = Constants.BASE_URL + Constants.GET_TODAYS_FUEL_API + "?" + Utils.getQuery(request);

        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<ApiResponse<List<RefillData>>>(
                userLocalStore,
                url,
                TAG,
                new CallBack<ApiResponse<List<RefillData>>>() {
                    @Override
                    public void done(final ApiResponse<List<RefillData>> returnedObject) {
                        Log.d(TAG, "GET_TODAYS_FUEL_API points:" + returnedObject.getData().size());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The handler leaves the status at API_FAILED even on success, so
                                // the list decides.
                                mFuelPoints = returnedObject.getData();
                                // An empty list stops before setData, so whatever the chart showed
                                // before stays as it was.
                                if (mFuelPoints.size() == 0) {
                                    Toast.makeText(getApplicationContext(), "No fuel data found for today!", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                ArrayList<Entry> entries = new ArrayList<>();
                                for (int i = 0; i < mFuelPoints.size(); i++) {
                                    // x is the list index, so pointTime(x) finds the same reading;
                                    // y is its fuel level as a float.
                                    entries.add(new Entry(i, (float) mFuelPoints.get(i).getFuel()));
                                }
                                LineDataSet dataSet = new LineDataSet(entries, "Fuel");
                                dataSet.setColor(getResources().getColor(R.color.colorPrimary));
                                mChart.setData(new LineData(dataSet));
                                mChart.invalidate();
                            }
                        });
                    }
                }).createNetworkRequestCallbackActions();

        NetworkRequest.get(url, new MyUrlRequestCallback(onFinishRequest), userLocalStore);
    }

    /** The tapped point's fuel level and time, in custom_marker_view. */
    private class FuelMarkerView extends MarkerView {
        private final TextView tvContent, tvDateContent;

        FuelMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
            tvContent = findViewById(R.id.tvContent);
            tvDateContent = findViewById(R.id.tvDateContent);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The marker reuses the left-axis formatter for the level, passing a null axis, and
            // pointTime for the time.
            tvContent.setText(new MyAxisValueFormatter().getFormattedValue(e.getY(), null));
            tvDateContent.setText(pointTime((int) e.getX()));
            // The super call comes after the texts are set, because MarkerView measures and lays
            // out its view there.
            super.refreshContent(e, highlight);
        }
    }
}
