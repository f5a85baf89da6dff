/*
 * Shows one tracked vehicle live on a Google map. It also lets the user switch vehicles, share the
 * vehicle's status, cycle map types and send an ignition start or stop SMS. A Timer, started in
 * onCreate only when a network is present, calls updateLiveVehicleData at a fixed rate. Each reply
 * is handled on the main thread, where it places or re-icons a single marker, glides it from one
 * reported point to the other and refreshes the speed, ignition and time labels. Fields such as
 * lastTimestamp, marker, lastLatLng, tmpLastLat/tmpLastLng, deviceSpeed and vehicleSpeed carry
 * state between replies, and the refresh, share and relay actions read them. Picking a vehicle in
 * search resets the marker and timestamp so the next reply starts afresh.
 */
package com.cyvatec.carminevts;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.cyvatec.NetworkBasedView;
import com.cyvatec.carminevts.models.Device;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class LiveMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    private static final String TAG = "LiveMapActivity";

    /**
     * Request code handed to the Play services error dialog in checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Set in onMapReady and null until then, so code that can run before the map is ready has to
     * check it, as the reply handler does.
     */
    private GoogleMap mMap;// Google Map
    /**
     * Zoom used when the first marker of a vehicle is placed and by the refresh action.
     */
    private static float DEFAULT_ZOOM_LEVEL = 15;

    private RelativeLayout relativeLayout;
    private View internet_off_view_layout;
    private ProgressBar progressBar;
    private long deviceFeatures;

    /**
     * Holds a GoogleMap map type constant; 1 is MAP_TYPE_NORMAL, but onCreate overwrites it from
     * the stored preference before the map exists.
     */
    private int lastMapType = 1;

    UserLocalStore userLocalStore = null;
    String imei;
    private String vehicleName;
    /**
     * Parsed from the stored JSON device list; getDevice replaces it with a fresh parse each time
     * it runs, and the search action indexes into it.
     */
    private ArrayList<Device> mDeviceList = null;
    /**
     * Latest reported lastLat/lastLng pair, where a reply places the marker; the refresh action
     * recentres on it, and null means no reply has arrived yet.
     */
    LatLng lastLatLng = null;

    /**
     * The single vehicle marker; null until the first reply, and set back to null on a vehicle
     * switch so the next reply creates and centres a new one.
     */
    private Marker marker=null;
    /**
     * Main-thread handler, created as the activity is constructed, that drives the glide animation
     * and the wait for the map.
     */
    private final Handler handler = new Handler();
    /**
     * Set while rotateMarker runs; a second rotation requested meanwhile is dropped, not queued.
     */
    private boolean isMarkerRotating = false;
    /**
     * Unix time in seconds of the newest ignition-on reply, sent back in the request URL; 0 means
     * none yet, as at start and right after switching vehicles.
     */
    private long lastTimestamp = 0;
    private double lastHeading = 0.0;

    /**
     * Coordinates for the share message, copied from replies that move lastTimestamp forward;
     * while either one is 0 the share falls back to the stored device position.
     */
    private double tmpLastLat = 0.0;
    private double tmpLastLng = 0.0;
    private float MIN_HEADING_CHANGE = 45.0f;
    private int MARKER_ROTATION_DURATION_SECONDS = 500;
    /**
     * Speed shown in the share message; only replies that advance lastTimestamp update it.
     */
    private float deviceSpeed = 0;
    private String deviceAddress;
    private Long deviceMovingTime;
    private String deviceFuelLevel;
    private String deviceStatus;
    private String deviceUpdatedOn;

    /**
     * Labels refreshed by setMarkerDetails on each non-null reply.
     */
    TextView tv_speed, tv_timestamp, tv_distance, tv_acc_status;
    /**
     * Supplies connectivity changes that switch between the map and the offline view.
     */
    private NetworkBasedView vm;

    /**
     * Holds only the latest glide Runnable from animateMarker, so onDestroy can remove it from
     * handler.
     */
    private Runnable runnable;
    private Timer timer;

    private Button shareBtn;

    BottomSheetBehavior sheetBehavior;


    /**
     * Kept in a field so the dialog's own button handlers can dismiss it.
     */
    AlertDialog alertDialog;
    /**
     * Command type handed to Utils.getSMSCommand; relayStartStopDialog resets it to "engineOff",
     * and the choice list switches it.
     */
    String reportType="todaysOdo";
    /**
     * Choice labels; the dialog's choice handler maps index 0 to "engineOff" and index 1 to
     * "engineOn".
     */
    CharSequence[] values = {"Stop Vehicle","Start Vehicle"};
    boolean sendSMS=true;
    /**
     * Speed from the latest reply, counted as 0 when the ignition is off; the relay dialog refuses
     * to send at or above Constants.RELAY_MAX_SPEED_LIMIT.
     */
    private float vehicleSpeed=0;

    /**
     * Set by a search pick so that the end of the next completed glide skips recentring the
     * camera; the glide clears it again.
     */
    boolean isChangeVehicle = false;
    /**
     * Marker bitmap size in pixels; getLiveTrackingIcon overwrites both from the equipment type
     * and keeps them for devices that have none.
     */
    int height=160;
    int width=160;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userLocalStore = new UserLocalStore(this);
        setContentView(R.layout.activity_live_track_v);
        relativeLayout = findViewById(R.id.validity);
        internet_off_view_layout = findViewById(R.id.internet_off_view);
        // The imei chooses which vehicle every poll asks for; featuresAllowed is tested later with
        // Utils.isFeatureEnabled to decide whether the relay menu item shows.
        imei = getIntent().getStringExtra("imei");
        setTitle(getIntent().getStringExtra("vehicleName"));
        deviceFeatures = getIntent().getLongExtra("featuresAllowed", 0L);

        vehicleName = getIntent().getStringExtra("vehicleName");

        lastMapType = userLocalStore.getLastMapType();

        String strJson = userLocalStore.getJsonStringDevices();
        Gson gson = new Gson();
        // Gson yields null here when nothing is stored, so mDeviceList can be null after this
        // line.
        mDeviceList = gson.fromJson(strJson, new TypeToken<List<Device>>(){}.getType());

        userLocalStore.getMovingDurationBetweenPoint();

        tv_speed = findViewById(R.id.startdate);
        tv_timestamp = findViewById(R.id.tv_report_date);
        tv_distance = findViewById(R.id.distance);
        tv_acc_status = findViewById(R.id.acc_status);
        progressBar = findViewById(R.id.progress);

        checkPlayServices();

        SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
        // The map arrives later through onMapReady, so mMap stays null meanwhile.
        mapFragment.getMapAsync(this);

        // Polling starts only if a network is present at this moment; when the activity is created
        // offline no timer runs, and only refresh or a search pick will request data.
        if(isNetworkConnectionAvailable()) {

            timer = new Timer();
            // A delay of 0 fires the first request at once on the Timer's own background thread,
            // which is why updateLiveVehicleData routes its UI work through runOnUiThread.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    updateLiveVehicleData(imei);
                }
            }, 0, Constants.LIVE_MAP_REFRESH_INTERVAL);
        } else {

            Toast.makeText(LiveMapActivity.this, "No internet connection!", Toast.LENGTH_LONG).show();
        }

        Button trafficBtn= findViewById(R.id.trafficBtn);

        trafficBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Toggles traffic; onMapReady turns it on at start.
                if(mMap.isTrafficEnabled())
                {
                    mMap.setTrafficEnabled(false);
                }else
                {
                    mMap.setTrafficEnabled(true);
                }

            }
        });

        shareBtn = findViewById(R.id.shareBtn);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String siteName;
                String googleMapUrl = getResources().getString(R.string.google_map_url);
                String sName = getResources().getString(R.string.company_site);
                String brandWebsite = userLocalStore.getLoggedInUser().brandWebsite;
                Log.d(TAG, "brandWebsite = " + brandWebsite);

                // A brand site needs more than one character to replace the default company site
                // name.
                if (brandWebsite != null  && brandWebsite.length() > 1) {
                    siteName = brandWebsite;
                } else {
                    siteName = sName;
                }
                // Status, moving time, fuel and fallback coordinates come from the stored list,
                // while speed and the preferred coordinates come from fields filled by live
                // replies.
                Device device = getDevice(imei);
                // The stored timestamp is in seconds, so it is multiplied by 1000 for Date; the
                // 1000L literal makes the product a long.
                Date date = new Date(device.getUnix_timestamp() * 1000L);
                String deviceInfo = "Welcome to " + siteName + "\n"
                        + "Details for Vehicle: " ;

                deviceInfo += getIntent().getStringExtra("vehicleName") + "\n";

                // Speed comes from deviceSpeed, which stays 0 until an ignition-on reply advances
                // lastTimestamp.
                deviceInfo += String.format("\u2022 Speed: %s  Km/hr\n", deviceSpeed);
                deviceInfo += String.format("\u2022 Status: %s\n", device.getStatus());
                deviceInfo += String.format("\u2022 Moving: %s\n",  Utils.secondsToHHMMSS(device.getTodaysMovingTimeSeconds()));
                deviceInfo += String.format("\u2022 Updated On: %s\n", new SimpleDateFormat("dd MMM yyyy HH:mm").format(date));

                if(!TextUtils.isEmpty(device.getFuel_status())) {
                    // Newlines inside the fuel text become spaces so it stays on one bullet line.
                    deviceInfo += String.format("\u2022 Fuel Level: %s\n", device.getFuel_status().replace("\n", " "));
                }

                String deviceLocationURL = "";
                // Live coordinates are used only when both are non-zero; for example, latitude 0
                // with a real longitude still falls back to the stored position.
                if(tmpLastLat != 0 && tmpLastLng != 0) {
                    deviceLocationURL = String.format("\u2022 Location URL: %s", googleMapUrl + tmpLastLat + "," + tmpLastLng);
                } else {
                    deviceLocationURL = String.format("\u2022 Location URL: %s", googleMapUrl + device.getLat() + "," + device.getLng());
                }

                deviceInfo += deviceLocationURL;

                final Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing Vehicle Location ");
                sendIntent.putExtra(Intent.EXTRA_TEXT, deviceInfo);
                // A chooser lets the user pick the app that receives the plain-text message.
                startActivity(Intent.createChooser(sendIntent,getResources().getString(R.string.share_location_title)));
            }
        });

        vm = new ViewModelProvider(this).get(NetworkBasedView.class);
        // Observed for this activity's lifecycle. Going offline hides the map, the validity area
        // and the action bar and shows the offline view; coming back online reverses all four.
        vm.getConnected().observe(LiveMapActivity.this, connected -> {
            Log.d(TAG, "connected status :" + connected);
            if (!connected) {
                internet_off_view_layout.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
                mapFragment.getView().setVisibility(View.GONE);

                getSupportActionBar().hide();

            } else {
                getSupportActionBar().show();

                internet_off_view_layout.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
                mapFragment.getView().setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Re-reads and re-parses the stored JSON on every call, so it sees the latest saved list and
     * also replaces mDeviceList. It returns the first device whose imei equals the argument, or
     * null when nothing is stored, the list is empty or nothing matches.
     */
    private Device getDevice(String imei) {
        String strJson = userLocalStore.getJsonStringDevices();
        Gson gson = new Gson();
        mDeviceList = gson.fromJson(strJson, new TypeToken<List<Device>>(){}.getType());

        if(mDeviceList == null) {
            return null;
        }

        if(mDeviceList.size() <= 0) {
            return null;
        }

        for(int i = 0; i < mDeviceList.size(); i++) {

            if(mDeviceList.get(i).getImei().equals(imei)) {
                return mDeviceList.get(i);
            }
        }

        return null;
    }


    /**
     * Gives the initial great-circle bearing from the first point to the second, in degrees
     * clockwise from north. Degrees become radians using the constant below, and atan2 of the y
     * and x terms gives an angle between -180 and 180. Adding 360 and taking the remainder folds
     * that angle into 0 to 360: due east gives 90, and due west gives -90, which becomes 270.
     */
    private double bearingBetweenLocations(LatLng latLng1,LatLng latLng2) {

        double PI = 3.14159;
        double lat1 = latLng1.latitude * PI / 180;
        double long1 = latLng1.longitude * PI / 180;
        double lat2 = latLng2.latitude * PI / 180;
        double long2 = latLng2.longitude * PI / 180;

        double dLon = (long2 - long1);

        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                * Math.cos(lat2) * Math.cos(dLon);

        double brng = Math.atan2(y, x);

        brng = Math.toDegrees(brng);
        brng = (brng + 360) % 360;

        return brng;
    }

    /**
     * Turns the marker linearly from its current rotation to toRotation over 1000 ms, re-posting
     * itself every 16 ms. For example, turning from 0 to 90 degrees, at 500 ms t is 0.5 and rot is
     * 45. It does nothing while isMarkerRotating is set.
     */
    private void rotateMarker(final Marker marker, final float toRotation) {
        if(!isMarkerRotating) {
            final Handler handler = new Handler();
            final long start = SystemClock.uptimeMillis();
            final float startRotation = marker.getRotation();
            final long duration = 1000;

            final Interpolator interpolator = new LinearInterpolator();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    isMarkerRotating = true;

                    long elapsed = SystemClock.uptimeMillis() - start;
                    float t = interpolator.getInterpolation((float) elapsed / duration);

                    float rot = t * toRotation + (1 - t) * startRotation;

                    if(-rot > 180) {
                        rot = rot / 2;
                    }

                    marker.setRotation(rot);
                    if (t < 1.0) {
                        // Post again 16ms later.
                        handler.postDelayed(this, 16);
                    } else {
                        // Clearing the flag lets the next animateMarker call rotate the marker
                        // again.
                        isMarkerRotating = false;
                    }
                }
            });
        }
    }


    /**
     * Applies the stored map type and turns on the toolbar, buildings, indoor maps and traffic,
     * with a zoom limit of 22. The map click listener does nothing, and returning false from the
     * marker listener keeps the map's default marker click behaviour.
     */
    @Override
    public void onMapReady(GoogleMap googleMap){
        mMap = googleMap;
        mMap.getUiSettings().setMapToolbarEnabled(true);
        mMap.setMapType(lastMapType);

        mMap.setBuildingsEnabled(true);

        mMap.setIndoorEnabled(true);
        mMap.setTrafficEnabled(true);
        mMap.setBuildingsEnabled(true);
        mMap.setMaxZoomPreference(22);

        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }
        });

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.live_map_menu, menu);


        Log.d(TAG, "featuresAllowed Device: " + deviceFeatures);
        // The relay item stays visible only when that feature flag is set in deviceFeatures.
        if(!Utils.isFeatureEnabled(deviceFeatures, Constants.ENABLE_RELAY_START_STOP_SMS)) {
            menu.findItem(R.id.action_relay_start_stop).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_map_type) {
            if(mMap!=null) {

                // Each press advances the map type from normal to satellite, terrain, hybrid and
                // back to normal, and saves the choice; any other stored type resets to normal.
                // For example, from terrain the next press gives hybrid. Before the map is ready a
                // press does nothing.
                if (lastMapType == GoogleMap.MAP_TYPE_NORMAL) {

                    mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    lastMapType=GoogleMap.MAP_TYPE_SATELLITE;
                    if(userLocalStore!=null){
                        userLocalStore.setLastMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        Log.d(TAG,"Satellite Set Last map type:"+lastMapType);
                    }
                }else if(lastMapType == GoogleMap.MAP_TYPE_SATELLITE)
                {
                    mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    lastMapType=GoogleMap.MAP_TYPE_TERRAIN;
                    if(userLocalStore!=null){
                        userLocalStore.setLastMapType(GoogleMap.MAP_TYPE_TERRAIN);
                        Log.d(TAG,"terrain Set Last map type:"+lastMapType);
                    }
                }else if(lastMapType == GoogleMap.MAP_TYPE_TERRAIN)
                {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    lastMapType=GoogleMap.MAP_TYPE_HYBRID;
                    if(userLocalStore!=null){
                        userLocalStore.setLastMapType(GoogleMap.MAP_TYPE_HYBRID);
                        Log.d(TAG,"hybrid Set Last map type:"+lastMapType);
                    }
                }else if(lastMapType == GoogleMap.MAP_TYPE_HYBRID)
                {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    lastMapType=GoogleMap.MAP_TYPE_NORMAL;
                    if(userLocalStore!=null){
                        userLocalStore.setLastMapType(GoogleMap.MAP_TYPE_NORMAL);
                        Log.d(TAG,"normal Set Last map type:"+lastMapType);
                    }
                } else {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    lastMapType=GoogleMap.MAP_TYPE_NORMAL;
                    if(userLocalStore!=null){
                        userLocalStore.setLastMapType(GoogleMap.MAP_TYPE_NORMAL);
                        Log.d(TAG,"Default Normal Set Last map type:"+lastMapType);
                    }
                }
            }
        }

        if (id == R.id.action_relay_start_stop) {
            relayStartStopDialog();
        }
        if(id == R.id.action_refresh) {

            // With a known position, refresh only re-centres. Otherwise it requests data; the
            // reply arrives later and centres the camera on the first fix.
            if(lastLatLng != null) {
                Log.d(TAG, "In refresh live track moving camera");
                CameraUpdate center =
                        CameraUpdateFactory.newLatLngZoom(lastLatLng, DEFAULT_ZOOM_LEVEL);
                mMap.moveCamera(center);

            } else {

                Log.d(TAG, "In refresh live track");

                if (isNetworkConnectionAvailable()) {
                    Log.d(TAG, "In refresh live track1");
                    updateLiveVehicleData(imei);

                    if (lastLatLng != null) {
                    CameraUpdate center =
                            CameraUpdateFactory.newLatLngZoom(lastLatLng, DEFAULT_ZOOM_LEVEL);
                    mMap.moveCamera(center);
                    }

                } else {

                    Toast.makeText(LiveMapActivity.this, "No internet connection!", Toast.LENGTH_LONG).show();
                }
            }
        }
        if (id == R.id.livetrack_action_search) {

            SearchView searchView = (SearchView) item.getActionView();
            SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
            searchAutoComplete.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            searchAutoComplete.setTextColor(Color.WHITE);
            searchAutoComplete.setDropDownBackgroundResource(android.R.color.white);

            // One entry per stored device, in list order, so an index into data is also an index
            // into mDeviceList.
            String[] data = new String[mDeviceList.size()];

            for(int i = 0; i < mDeviceList.size(); i++) {
                data[i] = mDeviceList.get(i).getVehicleName();
            }

            ArrayAdapter<String> vehicleNameAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, data);
            searchAutoComplete.setAdapter(vehicleNameAdapter);
            searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    String selectedName = (String) parent.getItemAtPosition(pos);
                    searchAutoComplete.setText(""+ selectedName);

                    // The dropdown filters as the user types, so pos is a position in the filtered
                    // list; looking the name up in data turns it into a list index. With duplicate
                    // names, the last case-insensitive match wins.
                    for(int i=0;i<data.length;i++) {
                        if(selectedName.equalsIgnoreCase(data[i]))
                        {
                            pos=i;
                        }
                    }

                    Device device = mDeviceList.get(pos);

                    imei = device.getImei();
                    vehicleName = device.getVehicleName();
                    deviceFeatures = device.getFeaturesAllowed();
                    System.out.println("Name of the vehicale is "+vehicleName);
                    isChangeVehicle = true;
                    setTitle(vehicleName);
                    item.collapseActionView();

                    // Clearing the map and nulling the marker sends the next reply down the
                    // first-reply path, which creates a marker and centres the camera on the new
                    // vehicle.
                    mMap.clear();
                    marker = null;
                    tmpLastLat = device.getLat();
                    tmpLastLng = device.getLng();
                    lastHeading = device.getHeading();
                    // With lastTimestamp at 0, the next URL and the first-reply check both start
                    // over for the new vehicle.
                    lastTimestamp = 0;

                    // Fetches immediately instead of waiting for the next timer tick; the timer's
                    // task reads the imei field on each run, so later polls follow the new vehicle
                    // too.
                    updateLiveVehicleData(imei);
                }
            });

            searchAutoComplete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Tapping the search box opens the full name list whenever there are devices.
                    if(mDeviceList.size() > 0) {
                        searchAutoComplete.showDropDown();
                    }
                }
            });

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for SMS permission with request code 3 on Android 6 and later, then shows a dialog
     * whose choice sets reportType. OK sends the matching command for the current vehicle; with no
     * choice made, the default "engineOff" is sent.
     */
    public void relayStartStopDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS},3);
        }

        reportType="engineOff";

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Vehicle Start/Stop from "+userLocalStore.getLoggedInUser().getMobile());
        alertDialogBuilder.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                alertDialog.dismiss();

                sendSMS=true;


                if(sendSMS){

                    String simNumber = Utils.getDeviceSimPhoneNumber(userLocalStore, imei);
                    // The SIM number and the command text are both looked up from stored data for
                    // the current imei.
                    String message = Utils.getSMSCommand(userLocalStore, imei, reportType);

                    // Check if vehicles are moving
                    if(vehicleSpeed < Constants.RELAY_MAX_SPEED_LIMIT) {
                        sendSMS(simNumber, message);

                    } else {
                        Toast.makeText(getApplicationContext(),"Vehicle speed is more than 10 km/h.",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(),"You clicked on Cancel", Toast.LENGTH_SHORT).show();
                alertDialog.dismiss();
            }

        });

        // Passing -1 leaves no item checked when the dialog opens.
        alertDialogBuilder.setSingleChoiceItems(values, -1, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                switch(which){
                    case 0:
                        reportType="engineOff";
                        break;

                    case 1:
                        reportType="engineOn";

                        break;
                    default:
                        break;
                }

            }
        });

        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * No active network counts as offline; otherwise the result is whether that network is
     * connected.
     */
    private boolean isNetworkConnectionAvailable(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) return false;
        return info.isConnected();
    }

    /**
     * Returns true only when Play services report success. A user-resolvable error shows Play
     * services' own dialog; any other error shows a plain message and finishes the activity.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }else{
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.title_play_service_message));
                builder.setCancelable(true);
                builder.setMessage(getResources().getString(R.string.play_service_message));
                builder.setPositiveButton(getResources().getString(R.string.ok_button),null);
                builder.show();
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume starting live track again");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further polls, and removing the stored Runnable stops the
        // latest glide from posting itself again.
        if (timer != null) {
            timer.cancel();
        }

        if(handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Replaces the marker at the reported lastLat/lastLng with a green car icon when the vehicle
     * is moving with the ignition on, and a red one otherwise. It then recentres there and fills
     * the labels. A zoom below 4 is raised to 14; otherwise the current zoom is kept.
     */
    public void updateLatestMarkerDetails(Device device) {

        LatLng new_prev = new LatLng(device.getLat(), device.getLng());
        LatLng latLng = new LatLng(device.getLastLat(), device.getLastLng());

        MarkerOptions markerOptions;


        if (device.getSpeed() > 0 && device.getAcc_status() == 1) {
            markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_top_car_green)).position(latLng);
        } else {
            markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_top_car_red)).position(latLng);
        }

        if(marker!=null)
        {
            marker.remove();
        }

        marker = mMap.addMarker(markerOptions);

        if(mMap.getCameraPosition().zoom < 4) {
            CameraUpdate center =
                    CameraUpdateFactory.newLatLngZoom(latLng, 14);
            mMap.moveCamera(center);
            Log.d(TAG, "Using zoom: " + 14.0f);

        } else {
            CameraUpdate center =
                    CameraUpdateFactory.newLatLngZoom(latLng, mMap.getCameraPosition().zoom);
            mMap.moveCamera(center);
            Log.d(TAG, "Using camera zoom: " + mMap.getCameraPosition().zoom);
        }

        String movedDistance =  "Last moved " + device.getDistance() + " meters";
        String accStatus = "";
        if (device.getAcc_status() == 1) {
            accStatus = "Ignition ON";
            tv_distance.setText(movedDistance);
        } else {
            accStatus = "Ignition OFF";
            // With the ignition off, the reported speed is overwritten with 0 on the device object
            // before it is displayed and stored in vehicleSpeed.
            device.setSpeed(0);
            tv_distance.setText("");
        }

        String speed = device.getSpeed() + " Km/h";

        vehicleSpeed = device.getSpeed();

        tv_speed.setText(speed);
        tv_acc_status.setText(accStatus);

        String lastCheckInTime = Utils.lastCheckInTime(device.getUnix_timestamp(), 0L);
        tv_timestamp.setText(lastCheckInTime);

    }

    /**
     * Fills the time, speed, ignition and today's distance labels from one reply and stores the
     * speed that the relay check reads. With the ignition off, the speed is zeroed on the device
     * object, the speed label reads "Vehicle is Idle", and the distance label is made INVISIBLE,
     * which keeps its layout space.
     */
    public void setMarkerDetails(final Device device) {

        String movedDistance =  "Last moved " + device.getDistance() + " meters";

        String deviceDateTime = Utils.lastCheckInTime(device.getUnix_timestamp(), 0L);
        tv_timestamp.setText(deviceDateTime);


        if (device.getAcc_status() == 1 && device.getWaiting_count()==1) {
            String accStatus = "Ignition ON, Today " + device.getTodaysODO() +" kms";
            tv_distance.setText(movedDistance);
            String speed = String.valueOf(device.getSpeed()) + " Km/h";
            tv_speed.setText(speed);
            tv_acc_status.setText(accStatus);
            vehicleSpeed = device.getSpeed();
        } else if (device.getAcc_status() == 1){
            String accStatus = "Ignition ON, Today " + device.getTodaysODO() + " kms";
            tv_distance.setVisibility(View.VISIBLE);
            tv_distance.setText(movedDistance);
            String speed = String.valueOf(device.getSpeed()) + " Km/h";
            tv_speed.setText(speed);
            tv_acc_status.setText(accStatus);
            vehicleSpeed = device.getSpeed();
        } else {
            String accStatus = "Ignition OFF, Today " + device.getTodaysODO() + " kms";
            device.setSpeed(0);
            device.getSpeed();

            tv_speed.setText("Vehicle is Idle");
            tv_distance.setVisibility(View.INVISIBLE);
            tv_acc_status.setText(accStatus);
            vehicleSpeed = device.getSpeed();
        }
    }

    /**
     * Rejects numbers shorter than 10 characters, so a 9-character number only shows "Invalid
     * Mobile number". Otherwise it opens an sms: link with the message prefilled, and the user's
     * messaging app sends it.
     */
    void sendSMS(String simNumber, String message){
        Log.d(TAG, "Sending ["+message+"], to "+simNumber );
        if(simNumber.length()<10){
            Toast.makeText(getApplicationContext(),"Invalid Mobile number",Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(getApplicationContext(),"Choose SMS application",Toast.LENGTH_LONG).show();

            Intent smsIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("sms:" + simNumber));
            smsIntent.putExtra("sms_body",message);
            startActivity(smsIntent);
        }
    }

    /**
     * Requests the live record for imei, sending lastTimestamp, and handles the reply on the main
     * thread. It runs from the Timer thread, from the refresh action or from a search pick, so
     * every UI change goes through runOnUiThread.
     */
    private void updateLiveVehicleData(final String imei) {

        // For example, lastTimestamp 0 sends "lastTimestamp=0", as on the first poll and right
        // after a vehicle switch.
        final String url = "https://tracking.example/app_api/api/auth/live?imei=" + imei + "&lastTimestamp=" + lastTimestamp;

        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<Device>(userLocalStore, url, TAG, new CallBack<Device>() {

            @Override
            public void done(final Device device) {

                // Map and view calls are posted to the main thread, whatever thread done runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The progress bar hides for any reply, including a null one that is
                        // otherwise ignored.
                        progressBar.setVisibility(View.GONE);

                        if(device == null) {
                            return;
                        }
                        // The first poll can answer before onMapReady: the reply waits for the map.
                        if(mMap == null) {
                            // Re-posts this same Runnable every 16 ms and stops retrying once the
                            // activity is destroyed.
                            if(!isDestroyed()) handler.postDelayed(this, 16);
                            return;
                        }

                        // The marker starts at lastLat/lastLng and glides toward lat/lng;
                        // lastLatLng keeps that start point for the refresh action.
                        LatLng prevLatLng = new LatLng(device.getLat(), device.getLng());
                      lastLatLng = new LatLng(device.getLastLat(), device.getLastLng());

                      Bitmap bitmap = getLiveTrackingIcon(device);

                      // First reply for this vehicle: the marker is created and the camera
                      // centred, with the anchor at the icon's centre so that rotation turns it in
                      // place.
                      if(marker == null) {
                            MarkerOptions markerOptions = new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                    .position(lastLatLng)
                                    .title(device.getVehicleName())
                                    .anchor(0.5f, 0.5f);

                          marker = mMap.addMarker(markerOptions);

                              CameraUpdate center =
                                      CameraUpdateFactory.newLatLngZoom(lastLatLng, DEFAULT_ZOOM_LEVEL);
                              mMap.moveCamera(center);


                          // On this first reply, ignition on with either no timestamp yet or a
                          // newer one records the timestamp, share coordinates and speed and
                          // enables sharing; the glide then also turns the marker toward its
                          // target.
                          if(device.getAcc_status() == 1
                                  && (lastTimestamp == 0 || device.getUnix_timestamp() > lastTimestamp)) {

                                  lastTimestamp = device.getUnix_timestamp();
                                  tmpLastLat = device.getLat();
                                  tmpLastLng = device.getLng();
                                  deviceSpeed = device.getSpeed();
                                  shareBtn.setEnabled(true);

                                  marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                                  animateMarker(marker, prevLatLng, false, bitmap);


                          } else {
                                  // Setting the flag here blocks rotateMarker, so the glide below
                                  // keeps the server heading applied next. The flag is cleared
                                  // after, so later rotations run.
                                  isMarkerRotating = true;
                                  marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                                  animateMarker(marker, prevLatLng, false, bitmap);
                                  marker.setRotation(device.getHeading());
                                  isMarkerRotating = false;
                          }

                      } else {
                          // Later replies advance the timestamp and share data by the same rule.
                          if(device.getAcc_status() == 1 && device.getUnix_timestamp() > lastTimestamp) {
                              lastTimestamp = device.getUnix_timestamp();
                              tmpLastLat = device.getLat();
                              tmpLastLng = device.getLng();
                              deviceSpeed = device.getSpeed();
                              shareBtn.setEnabled(true);
                          }
                          // Every later reply refreshes the icon and starts a new glide, whether
                          // or not the timestamp advanced.
                          marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                          animateMarker(marker, prevLatLng, false, bitmap);
                      }

                      // Labels are refreshed for every non-null reply once the map exists.
                      setMarkerDetails(device);

                    }
                });

            }
        }).createNetworkRequestCallbackActions();

        final MyUrlRequestCallback urlRequestCallback = new MyUrlRequestCallback(onFinishRequest);

        // When offline at call time, no request is made and only a toast shows; the timer keeps
        // calling, so each tick while offline shows another toast.
        if (isNetworkConnectionAvailable()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                }
            });

            NetworkRequest.get(url, urlRequestCallback, userLocalStore);

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(LiveMapActivity.this, "No internet connection!", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Turns the marker toward toPosition, then moves it there along a straight line in latitude
     * and longitude over 30 s, one step every 16 ms on handler. At the end it shows the marker
     * with smallMarker and, unless a vehicle switch is pending, recentres at the current zoom;
     * hideMarker true hides it instead.
     */
    private void animateMarker(final Marker marker, final LatLng toPosition,
                               final boolean hideMarker, final Bitmap smallMarker) {

        final long startTime = SystemClock.uptimeMillis();
        Projection proj = mMap.getProjection();
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        // Round-tripping through screen pixels gives the start point as the map currently draws
        // it.
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 30000;

         final PolylineOptions polylineOptions = new PolylineOptions().width(5).color(Color.BLACK).geodesic(true);

        final Interpolator interpolator = new LinearInterpolator();

        double bearing =  bearingBetweenLocations(marker.getPosition(), toPosition);
        rotateMarker(marker, (float)bearing);

        polylineOptions.add(startLatLng);

        runnable = new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - startTime;
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                // For example, with start latitude 10.0 and target 10.2, after 15 s t is 0.5, so
                // the marker sits at latitude 10.1.
                double lng = t * toPosition.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                marker.setFlat(true);

                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    if (hideMarker) {
                        marker.setVisible(false);
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(smallMarker));

                    } else {
                        marker.setVisible(true);
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(smallMarker));
                        // The first glide after a search pick leaves the camera where the
                        // first-reply path put it, and clears the flag.
                        if(!isChangeVehicle) {
                            CameraUpdate center =
                                    CameraUpdateFactory.newLatLngZoom(marker.getPosition(), mMap.getCameraPosition().zoom);
                            mMap.moveCamera(center);
                        } else {
                            isChangeVehicle = false;
                        }


                    }
                }
            }
        };

        handler.post(runnable);
    }

    /**
     * Builds the marker bitmap from the device equipment type, expected as "name|width|height",
     * where name is a mipmap resource. Width and height are stored in fields, so a device without
     * a type reuses the last parsed size, or 160 by 160 at first, with the car icon (green with
     * ignition on).
     */
    private Bitmap getLiveTrackingIcon(Device data) {
        String icon = data.getEquipmentType();

        Log.d(TAG,"LiveTracking Device = " + data);
        Log.d(TAG,"LiveTracking ICON = " + icon);
        // Fewer than three parts throws ArrayIndexOutOfBoundsException, and a non-numeric size
        // throws NumberFormatException. For example, "name|120|90" gives icon "name", width 120
        // and height 90.
        if (icon!=null) {

            // Format: "<icon name>|<width>|<height>"
            String[] parts = icon.split(Pattern.quote("|"));
            icon = parts[0];
            width = Integer.parseInt(parts[1]);
            height = Integer.parseInt(parts[2]);
        } else {
            icon = data.getAcc_status() == 1 ? "ic_top_car_green" : "ic_top_car_red";
        }

        Log.d(TAG,"LiveTracking ICON = " + data.getEquipmentType() + ", icon=" + icon + ", width=" + width + ", height=" + height);
        Resources resource = getApplicationContext().getResources();
        // getIdentifier finds the mipmap by name at run time and returns 0 when none exists, which
        // makes getDrawable throw Resources.NotFoundException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource.getDrawable(resource.getIdentifier(icon, "mipmap", getApplicationContext().getPackageName()));
        Bitmap bitmap = bitmapDrawable.getBitmap();

        // Passing false scales the bitmap to width by height without bilinear filtering.
        return Bitmap.createScaledBitmap(bitmap, width, height, false);
    }


}
