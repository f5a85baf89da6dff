/*
 * Shows one vehicle's stoppage report and can plot stoppages on a map. It requests the report for
 * the vehicle's imei and date range, parses the stored JSON into StoppageEvent rows, and shows
 * them in the RecyclerView. onCreate builds the list, starts the first load with empty dates, and
 * prepares a full-screen Dialog that holds the MapView. The options menu either plots every loaded
 * row on that map or runs the start picker and then the end picker, and the second choice reloads
 * the report. Plotting goes through mStoppageList, whose add and removeAll keep map markers in
 * step with its contents, so mMap must be set before anything is added.
 */
package com.cyvatec.carminevts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatec.carminevts.models.StoppageEvent;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class StoppageReportActivity extends AppCompatActivity implements OnMapReadyCallback
{
    private static final String TAG = "StoppageReportActivity";
    /**
     * Zoom used when exactly one stoppage is plotted: the camera centres on it instead of fitting
     * bounds.
     */
    private static float DEFAULT_ZOOM_LEVEL =  15;
    private RecyclerView mRecyclerView;
    private StoppageReportAdapter mAdapter;
    /**
     * mDailyReportList is the last parsed report and stays null until a load returns parsable
     * data; both the map menu item and the adapter read it.
     */
    private ArrayList<StoppageEvent> mDailyReportList, mDailyEventUpdatedList = new ArrayList<>();
    UserLocalStore userLocalStore = null;
    private View mProgressView;
    private String imei = "";
    String vehicleName = null, reportType = "stoppagereport";
    /**
     * Both are null until the first load, which turns them into empty strings; the date pickers
     * later replace them with YYYY-MM-DD text.
     */
    String startdate = null, enddate = null;
    AlertDialog alertDialog;
    boolean set_start_date = false, set_end_date = false;
    CharSequence values[] = {"Distance", "Engine On", "Engine Off"};
    private GoogleMap mMap;
    MapView mMapView;
    /**
     * Holds the markers created by mStoppageList.add, so that removeAll can take each one off the
     * map.
     */
    private ArrayList<Marker> mStoppageMarkerList  = new ArrayList<>();
    /**
     * Adding an event here places a marker for it, so add dereferences mMap and must only run
     * after the map callback has set it.
     */
    public ArrayList<StoppageEvent> mStoppageList =  new ArrayList<StoppageEvent>()
    {
        @Override
        public boolean add(StoppageEvent object)
        {
            boolean retValue = super.add(object);
            Log.d(TAG, "Adding Marker : " + retValue + " ID: " + object.getIndex() );
            if(retValue)
            {
//            every stoppage added to the list also gets a marker on the map
                LatLng latLng = new LatLng(object.getLat(), object.getLng());
                // The marker title is the event index, and the snippet carries coordinates,
                // address, times and duration; CustomInfoWindowAdapter renders both.
                Marker marker = mMap.addMarker(new MarkerOptions().position(latLng));
                marker.setTitle(object.getIndex());
                marker.setSnippet("Lat : " + object.getLat()+ "\nLng : "+ object.getLng() +"\n\nAddress :\n" + "  "+object.getStartAddress() + "\nFrom : " + object.getStartTime() +"\nTo : "+ object.getEndTime() +"\nDuration : "+object.getDuration());
                mStoppageMarkerList.add(marker);

            }
            return retValue;
        }

        @Override
        public boolean removeAll(@NonNull Collection<?> c)
        {
            // Every stored marker comes off the map whatever c contains, and the marker list is
            // emptied before the elements themselves are removed.
            for(int i=0; i<mStoppageMarkerList.size(); i++)
            {
                Log.d(TAG, "Removing Markers : " + mStoppageList.size() );
                mStoppageMarkerList.get(i).remove();
            }
            mStoppageMarkerList.removeAll(mStoppageMarkerList);
            Log.d(TAG, "mGeofenceList remove all boolean");
            Log.d(TAG, "mGeofenceList size"+mStoppageList.size());
            Log.d(TAG, "mGeofenceMarkerList size"+mStoppageMarkerList.size());
            // Called with the list itself, as the close and cancel handlers do, this empties the
            // list.
            return super.removeAll(c);
        }

        @Override
        public boolean remove(Object o)
        {
            Log.d(TAG, "mGeofenceList remove called boolean");
            System.out.println("HistoryTrackingFragment mGeofenceList remove called");
            return super.remove(o);
        }
    };
    private Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_report);
        vehicleName = getIntent().getStringExtra("vehicleName");
        setTitle(vehicleName);
        imei= getIntent().getStringExtra("imei");
        userLocalStore = new UserLocalStore(this);
        mProgressView = findViewById(R.id.api_progress);
        initViews();
        loadDailyReportEventsJSON();

        // The screen size in pixels is used to make the dialog window fill the display.
        DisplayMetrics displayMetrics = mRecyclerView.getRootView().getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.stoppage_dialog);
        TextView vehicle_name = dialog.findViewById(R.id.vehicle_menu_vehicle_name);
        vehicle_name.setText(vehicleName);
        // The layout is applied after setContentView so the map dialog covers the whole screen.
        Objects.requireNonNull(dialog.getWindow()).setLayout(screenWidth, screenHeight);
        mMapView = dialog.findViewById(R.id.mapView);
        // The MapView is hosted in a Dialog, not in the activity layout, so it gets its lifecycle
        // calls by hand. onCreate and onResume are forwarded here, onDestroy in onDestroy.
        mMapView.onCreate(dialog.onSaveInstanceState());
        mMapView.onResume();

        try
        {
            // A failure here is only printed, and getMapAsync still runs afterwards.
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        mMapView.getMapAsync(new OnMapReadyCallback()
        {
            @Override
            public void onMapReady(GoogleMap googleMap)
            {
                // Until this runs mMap is null, and generateStoppageMapDialog returns without
                // plotting or showing the dialog.
                mMap = googleMap;
                mMap.getUiSettings().setZoomControlsEnabled(false);
                mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
                mMap.setBuildingsEnabled(false);

                googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener()
                {
                    @Override
                    public void onInfoWindowClick(Marker marker)
                    {
                    }
                });
            }
        });


    }
    private void initViews()
    {
        mRecyclerView = findViewById(R.id.daily_report_card_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
    }
    private void loadDailyReportEventsJSON()
    {

        // Without a network no request is made, and the list on screen keeps its current rows.
        if(!Utils.isNetworkAvailable(this))
        {
            Toast.makeText(StoppageReportActivity.this, "No internet available!", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(StoppageReportActivity.this, "Please wait..", Toast.LENGTH_SHORT).show();

        // Only the very first load finds both dates null; they are then sent as empty parameters
        // rather than the text "null".
        if(startdate == null && enddate == null)
        {
            startdate = "";
            enddate = "";

        }

        showProgress(true);
        // The store key is shared with the other reports: a failed load must not show their rows.
        userLocalStore.saveJsonStringDailyReportEvents("");
        ContentValues contentValues = new ContentValues();
        contentValues.put("imei",  imei);
        contentValues.put("startdate",  startdate);
        contentValues.put("enddate",  enddate);
        contentValues.put("reportType",  reportType);
        // Utils.getQuery builds the query string from the four values put above.
        String url = "https://reports.example/app_api/api/auth/dailyReport?" + Utils.getQuery(contentValues);


        // All view work in this callback is posted with runOnUiThread, so it runs on the UI thread
        // whichever thread calls done.
        ApiRepository<Integer> apiRepository = new ApiRepository<>(userLocalStore, url, TAG, new CallBack<Integer>()
        {
            @Override
            public void done(Integer hitStatus)
            {

                Log.d(TAG, TAG+ " HitStatus:" + hitStatus);
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showProgress(false);
                        // The report is read back from the store; empty text makes Gson return
                        // null, which the check below treats as no data.
                        String jsonStringDailyReportEvents = userLocalStore.getJsonStringDailyReportEvents();
                        Gson gson = new Gson();
                        mDailyReportList = gson.fromJson(jsonStringDailyReportEvents, new TypeToken<List<StoppageEvent>>(){}.getType());
                        // A null or empty result removes the adapter, so rows from an earlier date
                        // range do not stay on screen.
                        if (mDailyReportList == null || mDailyReportList.size() == 0)
                        {
                            Toast.makeText(getApplicationContext(), "No Report Data found!", Toast.LENGTH_LONG).show();
                            mRecyclerView.setAdapter(null);
                        }
                        else
                        {
                            // Each successful load gets a new adapter over the freshly parsed
                            // list.
                            mAdapter = new StoppageReportAdapter(StoppageReportActivity.this, mDailyReportList);
                            mRecyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        // The repository built above supplies the actions that run when the request finishes, and
        // NetworkRequest.get starts the request.
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = apiRepository.createNetworkRequestCallbackActions();
        NetworkRequest.get(url, new MyUrlRequestCallback(onFinishRequest), userLocalStore);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.stoppage_report_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if(id == R.id.show_all_stoppages)
        {
            // The map can be opened only after a load has produced at least one row; otherwise the
            // user just sees a toast.
            if(mDailyReportList==null || mDailyReportList.size() == 0)
            {
                Toast.makeText(getApplicationContext(), "No Report Data found!", Toast.LENGTH_LONG).show();
            }else{
                generateStoppageMapDialog(mDailyReportList);

            }
        }
        // This starts the start-then-end picker chain, and the report reloads only once an end
        // date is chosen.
        if (id == R.id.action_start_end_dates)
        {
            showStartDatePicker();

        }


        return super.onOptionsItemSelected(item);
    }

    private void showProgress(final boolean show)
    {
        // On these API levels the view fades over the short animation time. Visibility is set at
        // the start so a fade-in can be seen, and set again at the end so a fade-out finishes
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
        {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else
            {
            // Older levels switch visibility at once, with no animation.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onDestroy()
    {
        // The MapView lives in the dialog and not in the activity layout, so it is destroyed here
        // by hand, after the dialog is dismissed.
        dialog.dismiss();
        mMapView.onDestroy();
        super.onDestroy();
    }


    public void showStartDatePicker()
    {
        // The picker opens on today's date.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
            {
                // DatePicker months start at zero, so January arrives as 0 and becomes 1 here.
                month = month + 1;
                String year_string;
                if (year < 10)
                {
                    year_string = "0" + year;
                }
                else
                {
                    year_string = year + "";
                }

                // This builds YYYY-MM-DD text: month 3 gives "-03" and day 5 gives "-05", while
                // values of 10 and up are appended without padding.
                String month_string = year_string;
                if (month < 10)
                {
                    month_string = year_string + "-" + "0" + month;
                } else
                {
                    month_string = year_string + "-" + month;
                }
                String day_string = month_string;
                if (dayOfMonth < 10)
                {
                    day_string = month_string + "-0" + dayOfMonth;
                } else
                {
                    day_string = month_string + "-" + dayOfMonth;
                }

                // Only the start date is stored here; nothing reloads until the end picker sets
                // enddate.
                startdate = day_string;
                set_start_date = true;
                showEndDatePicker();
            }
        }, year, month, day);
        datePickerDialog.setTitle("Start Date");
        datePickerDialog.show();

    }

    public void showEndDatePicker()
    {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
            {
                // The same zero-based month shift and padding as in the start picker apply here.
                month = month + 1;
                String year_string;
                if (year < 10)
                {
                    year_string = "0" + year;
                } else
                {
                    year_string = year + "";
                }

                String month_string = year_string;
                if (month < 10)
                {
                    month_string = year_string + "-" + "0" + month;
                }
                else
                {
                    month_string = year_string + "-" + month;
                }
                String day_string = month_string;
                if (dayOfMonth < 10)
                {
                    day_string = month_string + "-0" + dayOfMonth;
                }
                else
                {
                    day_string = month_string + "-" + dayOfMonth;
                }

                enddate = day_string;
                set_end_date = true;
                    // The report reloads with the new range. Cancelling this picker leaves
                    // startdate changed, but no load runs.
                    loadDailyReportEventsJSON();


            }
        }, year, month, day);
        datePickerDialog.setTitle("End Date");

        datePickerDialog.show();
    }

    public void generateStoppageMapDialog(ArrayList<StoppageEvent> stoppageEvents)
    {
        // Nothing can be plotted before the map callback has run.
        if (mMap == null)
        {
            return;
        }

        if(!stoppageEvents.isEmpty())
        {
            // With several stoppages, each one goes through mStoppageList.add, which places its
            // marker, and also into the bounds builder, so the camera can frame them.
            if (stoppageEvents.size() > 1)
            {

                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i = 0; i < stoppageEvents.size() - 1; i++)
                {
                        mStoppageList.add(stoppageEvents.get(i));
                        LatLng origin = new LatLng(stoppageEvents.get(i).getLat(), stoppageEvents.get(i).getLng());
                        builder.include(origin);


                }
                LatLngBounds bounds = builder.build();

                // Utils.navigateToBounds receives the screen height and width so the bounds can be
                // fitted to the display.
                Utils.navigateToBounds(bounds, mMap, getResources().getDisplayMetrics().heightPixels, getResources().getDisplayMetrics().widthPixels);

            }
            else
                {

                // A single stoppage, as sent by a row's map button, gets its marker, and the
                // camera centres on it at DEFAULT_ZOOM_LEVEL.
                for (int i = 0; i < stoppageEvents.size(); i++)
                {
                    mStoppageList.add(stoppageEvents.get(i));
                    LatLng origin = new LatLng(stoppageEvents.get(i).getLat(), stoppageEvents.get(i).getLng());

                }

                CameraUpdate cameraUpdate=CameraUpdateFactory.newLatLngZoom(new LatLng(stoppageEvents.get(0).getLat(),stoppageEvents.get(0).getLng()),DEFAULT_ZOOM_LEVEL);
                mMap.moveCamera(cameraUpdate);
            }
        }
        else {
            // Empty input only shows a toast; the dialog still opens below.
            Toast.makeText(this, "No Geofence found", Toast.LENGTH_LONG).show();
        }
        // The dialog is shown only after the markers and the camera have been set.
        dialog.show();

        // The listeners are set again on every call, and each new one replaces the previous one.
        AppCompatButton close = dialog.findViewById(R.id.vehicle_menu_close_button);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removing through mStoppageList takes its markers off the map, and mMap.clear
                // drops anything else drawn, so the next opening starts empty.
                mStoppageList.removeAll(mStoppageList);
                mMap.clear();
                dialog.dismiss();
            }
        });
        // Back or a tap outside clears them in the same way.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                mStoppageList.removeAll(mStoppageList);
                mMap.clear();
            }
        });
    }



    @Override
    public void onMapReady(GoogleMap googleMap)
    {

        // This sets up the map with the toolbar, normal tiles, buildings and indoor maps, and a
        // maximum zoom preference of 17.
        mMap = googleMap;
        mMap.getUiSettings().setMapToolbarEnabled(true);
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.setBuildingsEnabled(true);
        mMap.setIndoorEnabled(true);
        mMap.setBuildingsEnabled(true);
        mMap.setMaxZoomPreference(17);


        Log.d(TAG, "In onMapReady()");
    }


    /**
     * Supplies the contents of marker info windows. Returning null from getInfoWindow keeps the
     * default window frame around these contents.
     */
    private class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        public CustomInfoWindowAdapter() {
            View mWindow = getLayoutInflater().inflate(R.layout.info_window_map_history, null);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {

            // provide custom design for the markerInfoWindow
            LinearLayout llMarkerInfoWindow = new LinearLayout(StoppageReportActivity.this);
            llMarkerInfoWindow.setOrientation(LinearLayout.VERTICAL);

            TextView tvMarkerTitle = new TextView(StoppageReportActivity.this);
            tvMarkerTitle.setTextColor(Color.BLACK);
            tvMarkerTitle.setGravity(Gravity.CENTER);
            tvMarkerTitle.setTypeface(null, Typeface.BOLD);
            tvMarkerTitle.setText(marker.getTitle());

            TextView tvMarkerSnippet = new TextView(StoppageReportActivity.this);
            tvMarkerSnippet.setTextColor(Color.BLACK);
            // A snippet equal to "dir" is left blank, so only the title shows.
            if (!marker.getSnippet().equals("dir")) {
                tvMarkerSnippet.setText(marker.getSnippet());
            }
            // An empty third row sits below the snippet.
            TextView tvTextDummy = new TextView(StoppageReportActivity.this);
            tvTextDummy.setGravity(Gravity.CENTER_HORIZONTAL);

            llMarkerInfoWindow.addView(tvMarkerTitle);
            llMarkerInfoWindow.addView(tvMarkerSnippet);
            llMarkerInfoWindow.addView(tvTextDummy);


            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rowParams.setMargins(10,0,10,10);
            return llMarkerInfoWindow;
        }
    }








}
