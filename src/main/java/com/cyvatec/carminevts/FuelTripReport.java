/*
 * Screen showing fuel trip report rows for one vehicle, identified by the imei extra, over a
 * chosen date range. On creation it loads with empty dates; the date menu action runs a start
 * picker and then an end picker, and reloads with the picked range. Each load sends a GET through
 * NetworkRequest. Its callback reads the JSON held in userLocalStore, parses it with Gson into a
 * TripFuelReport, and fills the RecyclerView, the totals and the PDF and Excel links. The search
 * box filters the adapter as text changes, and the two download buttons pass the saved links to
 * DownloadManager.
 */
package com.cyvatec.carminevts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.TripFuelReport;
import com.cyvatec.carminevts.models.TripList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

public class FuelTripReport extends AppCompatActivity
{

    private static final String TAG = "TripReport";

    /* Recyclerview*/
    private RecyclerView mRecyclerView;
    /**
     * Set only when a response has at least one row, and null until then, which the search
     * listener checks.
     */
    private TripFuelReportAdaptor mAdapter;

    /**
     * Rows of the latest report; each successful load builds this list anew.
     */
    private ArrayList<TripList> mDailyReportList;
    private ArrayList<TripList> mDailyEventUpdatedList = new ArrayList<TripList>();

    UserLocalStore userLocalStore = null;

    /**
     * Vehicle identifier from the launching intent, sent as the imei query value on every load.
     */
    private String imei = "";

    /**
     * Report range as year-month-day strings set by the pickers. Both are null until the first
     * load turns them into empty strings.
     */
    String startdate = null;
    String enddate = null;

    boolean set_start_date = false;
    boolean set_end_date = false;

    String reportType = "tripreport";

    //AlertDialog
    AlertDialog alertDialog;
    private View mProgressView;
    private TextView tv_totKm,tv_totAvg;
    /**
     * Reset to empty on every response and set only when the response holds rows, so until then
     * the download buttons do nothing.
     */
    private String pdfLink, excelLink;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuel_trip_report);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setTitle(getIntent().getStringExtra("vehicleName"));
        imei = getIntent().getStringExtra("imei");

        // The store must exist before the first load, because each load both clears and reads the
        // report JSON through it.
        userLocalStore = new UserLocalStore(this);
        mProgressView = findViewById(R.id.api_progress);

        initViews();
        // The first load runs with both dates empty.
        loadDailyReportEventsJSON();
    }

    private void initViews() {

        tv_totKm = findViewById(R.id.tv_totKm);
        tv_totAvg = findViewById(R.id.tv_totAvg);

        mRecyclerView = findViewById(R.id.trip_summary_report_card_recycler_view);
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(llm);

        ImageView btn_pdf = findViewById(R.id.btn_PdfDownload);
        ImageView btn_Excel = findViewById(R.id.btn_ExlDownload);

        // Each button downloads the link from the most recent report. startDownload returns
        // silently while that link is empty or not http/https.
        btn_Excel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Download link is " + excelLink);
                startDownload(excelLink, "Name is ");
            }
        });

        btn_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload(pdfLink, "Name is ");
                System.out.println("Download link is " + pdfLink);
            }
        });
    }

    /**
     * Fetches the report for imei between startdate and enddate and renders it. The steps run in
     * order: set the dates, stop with a toast when offline, clear the stored JSON, show the
     * spinner, build the GET URL, then send. The callback gets only a status and reads the
     * response body back from userLocalStore.
     */
    private void loadDailyReportEventsJSON() {

        // Only the very first load has both dates null. Once the pickers have run, both hold dates
        // and are sent unchanged.
        if (startdate == null && enddate == null) {
            startdate = "";
            enddate = "";
        }

        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet available!", Toast.LENGTH_LONG).show();
            return;
        }

        // Clearing the stored JSON first means the success branch cannot parse a previous report
        // if nothing new is stored.
        userLocalStore.saveJsonStringFuelReportEvents("");

        showProgress(true);

        // The base URL already ends with "?", so the query string that ServerRequests.getQuery
        // builds from the three values is appended directly.
        String url = "https://fleet-tracker.example/app_api/api/auth/fuelTripReport?";

        ContentValues values = new ContentValues();
        values.put("imei", imei);
        values.put("startdate", startdate);
        values.put("enddate", enddate);
        url += ServerRequests.getQuery(values);

        MyUrlRequestCallback.OnFinishRequest listener = new ApiRepository(userLocalStore, url, "TripReport", new CallBack<Integer>() {
            @Override
            public void done(final Integer status) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is hidden and the links reset before the status is checked,
                        // so a failed load also leaves the download buttons doing nothing.
                        showProgress(false);
                        pdfLink = "";
                        excelLink = "";
                        if (status == Constants.API_SUCCESS) {
                            String response = userLocalStore.getJsonStringFuelReportEvents();
                            System.out.println("String response"+response);
                            try {
                                TripFuelReport report =
                                        new Gson().fromJson(response, TripFuelReport.class);

                                mDailyReportList = new ArrayList<TripList>();
                                // Detaching the adapter first clears the rows of an earlier range,
                                // even when this response has none.
                                mRecyclerView.setAdapter(null);
                                if (report.getData() != null) {
                                    if (report.getData().size() > 0) {
                                        mDailyReportList.addAll(report.getData());
                                        mAdapter = new TripFuelReportAdaptor(FuelTripReport.this, mDailyReportList);
                                        mRecyclerView.setAdapter(mAdapter);
                                        mAdapter.notifyDataSetChanged();
                                        pdfLink = report.getTotal().getFuelTripReportPdf();
                                        excelLink = report.getTotal().getFuelTripReportExcel();
                                    } else {
                                        Toast.makeText(FuelTripReport.this, "No Record found", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(FuelTripReport.this, "No Record found", Toast.LENGTH_SHORT).show();
                                }
                                // Totals are shown whenever the report parses, including both
                                // no-record cases. Any exception while parsing or rendering is
                                // only printed.
                                tv_totAvg.setText("Fuel Consumption "+report.getTotal().getAverage());
                                tv_totKm.setText("TOTAL KMs "+report.getTotal().getTotal());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any non-success status shows this toast and leaves the previous rows
                            // on screen.
                            Toast.makeText(getApplicationContext(), "No Trip Data found for today!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        MyUrlRequestCallback callback = new MyUrlRequestCallback(listener);
        NetworkRequest.get(url, callback, userLocalStore);
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.trip_summary_report_menu, menu);
        // The menu's search item hosts a SearchView whose text filters the current adapter.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        search(searchView);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Picking dates chains two dialogs: start, then end, then a reload.
            case R.id.action_start_end_dates:
                showStartDatePicker();
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    private void search(SearchView searchView) {

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // has already happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // No adapter exists until a report with rows loads, so typing before then does
                // nothing.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }
                return true;
            }
        } );
    }

    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Applies the final visibility again once the fade ends.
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

    public void showStartDatePicker() {
        Calendar cal = Calendar.getInstance();
        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH);
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        // The dialog opens on today's date.
        DatePickerDialog dialog = new DatePickerDialog(FuelTripReport.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String date = "";
                // Each part is padded to at least two digits, and the picker's zero-based month is
                // raised by one. For example, monthOfYear 2 becomes 3 and then "03", and day 7
                // becomes "07", giving a YYYY-MM-DD string.
                String year1 = year < 10 ? "0" + year + "" : "" + year;
                monthOfYear = monthOfYear + 1;
                String month1 = monthOfYear < 10 ? "0" + monthOfYear + "" : "" + monthOfYear;
                String day1 = dayOfMonth < 10 ? "0" + dayOfMonth + "" : "" + dayOfMonth;
                date = year1 + "-" + month1 + "-" + day1;
                startdate = date;
                set_start_date = true;
                // Choosing a start date opens the end picker at once. Cancelling that picker keeps
                // the new startdate without reloading.
                showEndDatePicker();
            }
        }, mYear, mMonth, mDay);
        dialog.setTitle("Start Date");
        dialog.show();
    }

    public void showEndDatePicker() {
        Calendar cal = Calendar.getInstance();
        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH);
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(FuelTripReport.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String date = "";
                String year1 = year < 10 ? "0" + year + "" : "" + year;
                monthOfYear = monthOfYear + 1;
                String month1 = monthOfYear < 10 ? "0" + monthOfYear + "" : "" + monthOfYear;
                String day1 = dayOfMonth < 10 ? "0" + dayOfMonth + "" : "" + dayOfMonth;
                date = year1 + "-" + month1 + "-" + day1;
                enddate = date;
                set_end_date = true;
                // Only setting the end date triggers a reload, which uses both picked values.
                loadDailyReportEventsJSON();
            }
        }, mYear, mMonth, mDay);
        dialog.setTitle("End Date");
        dialog.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Enqueues the URL with DownloadManager without checking it first. DownloadManager.Request
     * throws IllegalArgumentException for URIs that are not http or https.
     */
    public void startDownload(String url) {

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDescription("This is Test File");
        downloadManager.enqueue(request);
    }

    private void startDownload(String url, String fileName) {
        // Before a report with records loads there is no link to download.
        if (!URLUtil.isNetworkUrl(url)) return;
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Downloads appear under the app's name and in the Downloads UI, with a notification shown
        // while the download runs.
        request.setTitle(getString(R.string.app_name));
        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        downloadManager.enqueue(request);
    }

}
