/*
 * Shows a vehicle's recorded route on a Google map and can replay it by moving a vehicle icon from
 * one route marker to the next. A time window comes from a preset spinner or from chained date and
 * time pickers; getMapHistory or the end time picker fetches the events into mEventHistoryList,
 * and drawEventsOnMap turns them into a polyline and into markerArrayList. The replay Animator,
 * the marker filter spinner, the show and hide buttons and the info window adapter all read that
 * shared list by index, so it has to be rebuilt before any of them run. Geofences are loaded,
 * created, edited and deleted through server calls, and mGeofenceList draws each one as it is
 * added. Network callbacks post back with runOnUiThread before they touch views, and most drawing
 * code needs mMap, which is only set once the map's async callback has run.
 */
package com.cyvatec.carminevts;

import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cyvatec.carminevts.models.ApiResponse;
import com.cyvatec.carminevts.models.Device;
import com.cyvatec.carminevts.models.EventHistory;
import com.cyvatec.carminevts.models.EventStatus;
import com.cyvatec.carminevts.models.Geofence;
import com.cyvatec.carminevts.models.MapHistoryPlayerStatus;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Route history, live position and geofences all share one map and a set of overlay lists. Each
 * feature changes those lists in place, so clearing or redrawing for one feature also affects the
 * others.
 */
public class HistoryTrackingFragment extends Fragment implements OnMapReadyCallback, View.OnKeyListener {

    private static final String TAG = "HistoryTrackingFragment";
    /**
     * Adding a geofence here also draws it: a marker and a circle go onto mMap and into
     * mGeofenceMarkerList and mGeofenceCirclesList. Index i in all three lists therefore stands
     * for the same geofence, and the marker click handler depends on that to find a geofence from
     * its marker. mMap must already be set when add is called.
     */
    public ArrayList<Geofence> mGeofenceList = new ArrayList<Geofence>() {
        @Override
        public boolean add(Geofence geofence) {
            // ArrayList.add always returns true, so every added geofence gets drawn.
            boolean flag = super.add(geofence);
            Log.d(TAG, "Adding Marker : "+flag+" ID: "+geofence.getId());
            if (flag == true) {
                LatLng coordinates = new LatLng(geofence.getLat(), geofence.getLng());
                // The title prefix "Name : " is how onMarkerClick tells a geofence marker from a
                // route marker, so it must not change without changing that check too.
                Marker m = mMap.addMarker(new MarkerOptions().position(coordinates));
                m.setTitle("Name : "+geofence.getName());
                String textContent = "Lat : "+geofence.getLat()  ;
                textContent+="\nLng : "+geofence.getLng();
                textContent+="\nRadius : "+geofence.getRadiusMeters()+" Meters";
                m.setSnippet(textContent);
                mGeofenceMarkerList.add(m);
                // The circle radius is the geofence's radius in meters. The fill uses alpha 70 of
                // 255 so the map stays visible under it.
                Circle c1 = mMap.addCircle(new CircleOptions()
                        .center(coordinates)
                        .radius(geofence.getRadiusMeters())
                        .strokeColor(Color.RED)
                        .strokeWidth(3.0f)
                        .fillColor(Color.argb(70, 150, 50, 50)));
                // The circle is added straight after its marker, which keeps the marker and circle
                // lists the same length and in the same order.
                mGeofenceCirclesList.add(c1);
            }
            return flag;
        }

        @Override
        public boolean removeAll(Collection<?> c) {
            // Every drawn marker and circle is removed whatever collection is passed in, walking
            // both overlay lists by one shared index. The loop assumes the two lists have the same
            // length.
            for (int i = 0; i < mGeofenceMarkerList.size(); i++) {
                Log.d(TAG, "Removing Markers : "+mGeofenceList.size());
                mGeofenceMarkerList.get(i).remove();
                mGeofenceCirclesList.get(i).remove();
            }
            // Calling removeAll on a list with itself as the argument empties that list.
            mGeofenceMarkerList.removeAll(mGeofenceMarkerList);
            mGeofenceCirclesList.removeAll(mGeofenceCirclesList);
            Log.d(TAG, "mGeofenceList remove all boolean");
            Log.d(TAG, "mGeofenceList size"+mGeofenceList.size());
            Log.d(TAG, "mGeofenceMarkerList size"+mGeofenceMarkerList.size());
            Log.d(TAG, "mGeofenceCirclesList size"+mGeofenceCirclesList.size());
            // The geofence data is removed only after its overlays are gone. geofenceAllApiCall
            // passes the list itself, which empties it.
            return super.removeAll(c);
        }

        @Override
        public boolean remove(Object o) {
            Log.d(TAG, "mGeofenceList remove called boolean");
            System.out.println(TAG+" mGeofenceList remove called");
            return super.remove(o);
        }
    };
    /**
     * replayStartBtn reads this status to choose its action: STOPPED starts a replay and any other
     * value stops it. playerPlay and playerStop are the only places that change it.
     */
    private MapHistoryPlayerStatus mapHistoryPlayerStatus = MapHistoryPlayerStatus.STOPPED;
    /**
     * One Animator serves every replay. Its leg index and leg positions are reset each time a
     * replay starts.
     */
    private final Animator animator = new Animator();
    /**
     * Request code passed to the Play services error dialog in checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    MapView mMapView;
    private MapView mapView;
    /**
     * Set in the getMapAsync callback in onCreateView, and also by onMapReady. Drawing, geofence
     * and replay code assume it has been set.
     */
    private GoogleMap mMap;
    FloatingActionButton fab_main, fab_play, fab_forward, fab_markers, fab_create_geofence, fab_edit_geofence, fab_delete_geofence;
    LinearLayout ll_fab_layout, ll_fab_create_geofence, ll_fab_edit_geofence, ll_fab_delete_geofence;
    private Context mContext;
    TextView tvAddress, tvStatus, tvTimestamp, tvOdometerDistance, tvTripDistance, tvTodaysOdo, tvD1_status, tvVehicleName, tvReplaySpeed, fab_markers_tv;
    LinearLayout history_ll1, history_ll2, ll_distance;
    TextView histVehicleName, histDateTime, histIgnition, histOdometer;
    Spinner pointsFilterSpinner;
    private ProgressBar progressBar, api_progress;
    private EditText etGeofenceDialogAddress;
    private EditText etGeofenceTag;
    ImageButton generateReportButton;
    Spinner eventReportDays;
    Button routeMapBtn;
    FloatingActionButton replayStartBtn;
    /**
     * Zoom used when centring the camera on a live vehicle position.
     */
    private static float DEFAULT_ZOOM_LEVEL = 15.f;
    long featuresAllowed;
    private Polyline polyline;
    private Polyline polyLine1;
    /**
     * Vertex list of the replay trail. updatePolyLine fetches it from polyLine1 again on every
     * animation frame.
     */
    private List<LatLng> points1;  // all vertices of live polyline
    private Marker selectedMarker;
    /**
     * Static, so whether the FAB menu is open carries over to every instance of this fragment, not
     * only the current one.
     */
    private static boolean isFabOpen = false;
    /**
     * Also static. It records whether the intermediate route markers are currently shown by the
     * markers button.
     */
    private static boolean isShowMarkers = false;
    private static int parkCount = 0;
    /**
     * Every route marker in event order, starting with the start marker. The replay animates
     * between neighbouring entries, and hideMarkers and showMarkers leave index 0 and the last
     * index alone.
     */
    private ArrayList<Marker> markerArrayList;
    // markers of the moving, idle and stopped positions
    private ArrayList<Marker> movingMarkerArrayList, idleMarkerArrayList, stoppageMarkerArrayList = new ArrayList<>();
    // array of markers to show parking postn
    private ArrayList<Marker> parkingArrayList;
    /**
     * drawEventsOnMap replaces this with a new empty list. The parking markers it creates go into
     * parkingArrayList.
     */
    private ArrayList<Marker> parkList;  // array of markers to show parking postn
    /**
     * Coordinates of every history event, in order. The replay buttons treat a non-null list
     * together with a drawn polyline as proof that a route is loaded.
     */
    private ArrayList<LatLng> points;  // all points of the history route
    Device device = null;
    String vehicleName = "", imei;
    UserLocalStore userLocalStore = null;
    String reportType = "todaysOdo";
    boolean isChangeVehicle = false;
    /**
     * The start and end strings use the form yyyy-MM-dd HH:mm. dateStr holds whichever date was
     * picked last and is shared by both pickers, so each time picker joins its time to the date
     * chosen just before it.
     */
    String timeStr = "", start_date_time = "", end_date_time = "", dateStr = "";
    /**
     * During replay currEvent follows the current leg. updateLiveVehicleData uses its speed to
     * choose a green or red icon.
     */
    EventHistory currEvent = null, lastEvent = null;
    private Marker mMarker, marker, trackingMarker;
    /**
     * Window lengths in hours, looked up by the position of the eventReportDays spinner, so that
     * spinner must list the same number of choices in the same order. For example, position 4
     * gives 8 hours. getStartDateTime handles 24 and 48 in its own way.
     */
    int[] eventReportDaysArray = {1, 2, 3, 4, 8, 24, 48, 72, 96, 120, 144, 168};
    /**
     * Kept so the overspeed handling in Animator.run can refer to the bounce it started before.
     */
    private Runnable bounceRunnable;  // to reschedule the runnable
    /**
     * The marker index that MyCancelableCallback moves the camera towards. It goes up by one each
     * time a camera animation finishes.
     */
    private int currentPt;   // stores the current position on the polyline
    /**
     * A new instance is created each time a replay starts, because initializePolyLine adds the
     * start vertex to it and uses it to build polyLine1.
     */
    private PolylineOptions rectOptions;  //stores the route coords
    int height = 100;
    int width = 100;
    /**
     * Adds up each event's distance during replay. It is shown divided by 1000 and is set back to
     * 0 whenever a replay stops.
     */
    double tripRunningDist = 0.0;
    private ArrayList<Device> mDeviceList = null;
    /**
     * Events from the last successful history fetch. Route marker tags hold the loop index into
     * this list, which is how the info window finds an event's address.
     */
    private ArrayList<EventHistory> mEventHistoryList;
    private MapHistoryActivity mainActivity;
    /**
     * Menu taps move this through NORMAL, SATELLITE, TERRAIN, HYBRID and back to NORMAL, saving
     * each choice to userLocalStore.
     */
    private int lastMapType = GoogleMap.MAP_TYPE_NORMAL;
    private Menu optionsMenu;
    private boolean isMarkerRotating = false, isReplayOn = false, isPaused = false, isFromTripSummary;
    /**
     * Set back to 0 at the start of each history fetch.
     */
    private int idx = 0;
    private LatLng geoFenceLatLng = null;  // Store the geofence coordinates
    private Geofence crtGeoFenceEdit = null;  // Store the current geofence once selected on the map
    /**
     * Changed only by the switch in the create dialog and never reset here, so the last choice is
     * carried into the next create or edit request.
     */
    private boolean enableAlert = false;  // Store if geofence alerts are enabled
    /**
     * Set from the thumb when the create/edit dialog opens and when the user lets go of the radius
     * seekbar. createGeofence sends this field as the radius.
     */
    private int progressRadius = 50;   // Store the geofence radius from the seekbar
    private ArrayList<Circle> mGeofenceCirclesList = new ArrayList<>();
    private ArrayList<Marker> mGeofenceMarkerList = new ArrayList<>();
    /**
     * Animation durations are divided by this value, so 2 halves each leg's time and 8 cuts it to
     * an eighth.
     */
    private int replaySpeed = 1;
    /**
     * fab_forward moves this through 2, 3, 4 and then wraps to 0, so the next tap gives 1. The
     * value picks the 2X, 4X, 8X or 1X speed.
     */
    private int speedCounter = 1;
    /**
     * Timestamp of the previous event in the drawEventsOnMap loop, used to detect parking gaps. 0
     * means there is no previous event yet.
     */
    private long prevEventTime = 0;  // to identify parking time interval
    /**
     * Runs replay frames and overspeed bounces. Animator.stop removes pending replay frames from
     * this handler.
     */
    private final Handler mHandler = new Handler();
    private Handler bounceHandler = new Handler();
    /**
     * Addresses for parking markers, keyed by the marker tag as a string. The info window reads it
     * for markers whose snippet is "Park".
     */
    private HashMap<String, String> parkAddress = new HashMap<>();  // list of address for parking positions
    /**
     * Moves the camera along markerArrayList. Each finished animation advances currentPt and
     * animates to the next marker over 3000 ms, facing the direction of travel. It stops once
     * currentPt passes the last marker.
     */
    private final GoogleMap.CancelableCallback MyCancelableCallback = new GoogleMap.CancelableCallback() {

        @Override
        public void onFinish() {
            currentPt++;
            if (currentPt < markerArrayList.size()) {
                // The bearing is measured from the current camera target to the next marker, so
                // the camera turns towards where the route goes next.
                float bearing = bearingBetweenLatLngs(mMap.getCameraPosition().target, markerArrayList.get(currentPt).getPosition());
                LatLng point = markerArrayList.get(currentPt).getPosition();
                // Tilt is 90 for every marker except the last, where the view goes back to flat
                // (tilt 0).
                CameraPosition position = new CameraPosition.Builder().target(point).tilt((currentPt < markerArrayList.size() - 1) ? 90 : 0).bearing(bearing).zoom(mMap.getCameraPosition().zoom).build();
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 3000, MyCancelableCallback);
                System.out.println("Animate to: " + markerArrayList.get(currentPt).getPosition() + "\nBearing: " + bearing);
                markerArrayList.get(currentPt).showInfoWindow();
            }
        }

        @Override
        public void onCancel() {
            System.out.println("onCancelled called");
        }
    };

    /**
     * Runs after onCreateView, so all views are already bound. It loads the stored device list,
     * picks the vehicle from the arguments or else from the first stored device, and then checks
     * Play services.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        setHasOptionsMenu(true);
        this.mainActivity = (MapHistoryActivity) getActivity();
        // clearSubTitle clears the ActionBar subtitle.
        clearSubTitle();

        String response = "";

        userLocalStore = new UserLocalStore(mainActivity);
        // The stored device list as JSON. Gson can give null for missing data, so mDeviceList may
        // be null, which the fallback branch below checks.
        response = userLocalStore.getJsonStringDevices();
        //Parsing the Json Array containing details of all devices
        mDeviceList = new Gson().fromJson(response, new TypeToken<List<Device>>() {
        }.getType());

        Bundle intentExtras = getArguments();

        // Arguments take priority over the stored list. Missing keys give a null imei and
        // vehicleName and 0 for featuresAllowed.
        if (intentExtras != null && intentExtras.size() > 0) {
            this.imei = intentExtras.getString("imei", null);
            this.vehicleName = intentExtras.getString("vehicleName", null);
            this.featuresAllowed = intentExtras.getLong("featuresAllowed", 0);
            if (vehicleName != null) {
                getActivity().setTitle(vehicleName);
                updateSubTitle(vehicleName);
            }
            // When opened from a trip summary the window is only stored here. The map callback
            // fetches it once the map is ready, because drawing needs mMap.
            boolean fromTripSummary = intentExtras.getBoolean("fromTripSummary", false);
            if (fromTripSummary) {
                this.isFromTripSummary = intentExtras.getBoolean("fromTripSummary", false);
                start_date_time = intentExtras.getString("startTime", null);
                end_date_time = intentExtras.getString("endTime", null);
            }
        } else {
            // With no arguments, the first stored device is used. If the list is empty, imei stays
            // null.
            if (mDeviceList != null && mDeviceList.size() > 0) {
                device = mDeviceList.get(0);
            }
            if (device != null) {
                getActivity().setTitle(device.getVehicleName());
                updateSubTitle(device.getVehicleName());
                this.imei = device.getImei();
                this.vehicleName = device.getVehicleName();
                this.featuresAllowed = device.getFeaturesAllowed();
            }
        }

        // The result is not used here. If the error cannot be resolved by the user,
        // checkPlayServices closes the activity.
        checkPlayServices();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @SuppressLint("PotentialBehaviorOverride")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view, wires all listeners and starts the map. The map itself is only
        // available later, in the getMapAsync callback.
        View view = inflater.inflate(R.layout.fragment_history_tracking, container, false);
        setHasOptionsMenu(true);

        this.mMapView = view.findViewById(R.id.mapView);
        fab_main = view.findViewById(R.id.fab_main);
        tvReplaySpeed = view.findViewById(R.id.tvReplaySpeed);
        fab_play = view.findViewById(R.id.fab_play);
        fab_forward = view.findViewById(R.id.fab_forward);
        fab_markers = view.findViewById(R.id.fab_markers);
        fab_markers_tv = view.findViewById(R.id.fab_markers_tv);
        pointsFilterSpinner = view.findViewById(R.id.pointsFilter);
        // The filter spinner stays hidden until the markers button shows the route points.
        pointsFilterSpinner.setVisibility(View.GONE);
        fab_create_geofence = view.findViewById(R.id.fab_create_geofence);
        fab_edit_geofence = view.findViewById(R.id.fab_edit_geofence);
        fab_delete_geofence = view.findViewById(R.id.fab_delete_geofence);
        ll_fab_layout = view.findViewById(R.id.ll_fab_layout);
        ll_fab_create_geofence = view.findViewById(R.id.ll_fab_create_geofence);
        ll_fab_edit_geofence = view.findViewById(R.id.ll_fab_edit_geofence);
        ll_fab_delete_geofence = view.findViewById(R.id.ll_fab_delete_geofence);
        // All geofence action rows and the FAB menu start hidden. The hide helpers only change
        // anything if a row is currently visible.
        hideCreateGeofence();
        hideEditGeofence();
        CloseFabMenu();
        pointsFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 shows all intermediate markers. Positions 1, 2 and 3 first hide them
                // all and then show only the moving, idle or stoppage markers. The start marker
                // and the last marker in the list are never hidden by hideMarkers.
                switch (position) {
                    case 1:
                        hideMarkers(true);
                        for (Marker marker : movingMarkerArrayList) {
                            marker.setVisible(true);
                        }
                        break;
                    case 2:
                        hideMarkers(true);
                        for (Marker marker : idleMarkerArrayList) {
                            marker.setVisible(true);
                        }
                        break;
                    case 3:
                        hideMarkers(true);
                        for (Marker marker : stoppageMarkerArrayList) {
                            marker.setVisible(true);
                        }
                        break;
                    default:
                        showMarkers();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Opens or closes the FAB menu according to the static isFabOpen flag.
        fab_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFabOpen) {
                    ShowFabMenu();
                } else {
                    CloseFabMenu();
                }
            }
        });

        // Create a new geofence at the selected marker position
        fab_create_geofence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // geoFenceLatLng is the position of the route marker tapped last. Its create row
                // is only visible while that value is set.
                generateCreateGeofenceDialog(view, geoFenceLatLng, null);
            }
        });

        fab_edit_geofence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // crtGeoFenceEdit is set when a geofence marker is tapped, and the edit and delete
                // rows are only visible after that happens.
                generateCreateGeofenceDialog(view, new LatLng(crtGeoFenceEdit.getLat(), crtGeoFenceEdit.getLng()), crtGeoFenceEdit);
            }
        });

        fab_delete_geofence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                generateDeleteGeofenceDialog(view, new LatLng(crtGeoFenceEdit.getLat(), crtGeoFenceEdit.getLng()), crtGeoFenceEdit);
            }
        });

        // Toggles replay. It needs at least two events, a ready map and a drawn route. Starting
        // keeps the screen on and creates a new rectOptions before startAnimation, which adds the
        // first vertex to it.
        fab_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mEventHistoryList == null || mEventHistoryList.size()<=1){
                    Toast.makeText(mainActivity, "No locations found for relay!", Toast.LENGTH_SHORT).show();
                }else {
                    if (mMap != null) {
                        if (points != null && polyline != null) {
                            if (!isReplayOn) {
                                playerPlay();
                                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                rectOptions = new PolylineOptions();
                                // startAnimation does nothing unless markerArrayList holds more
                                // than two markers.
                                animator.startAnimation(true);
                                isReplayOn = true;
                            } else {
                                // Stopping removes the replay trail. Animator.stopAnimation then
                                // removes the tracking marker and cancels pending frames.
                                if (polyLine1 != null)
                                    polyLine1.remove();
                                playerStop();
                                Toast.makeText(getActivity(), "Stopping replay!", Toast.LENGTH_SHORT).show();
                                animator.stopAnimation();
                            }
                        } else
                            Toast.makeText(getActivity(), "Select vehicle and date.", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });

        // Cycles the speed. Starting from speedCounter 1, taps give 2X, 4X and 8X; the 8X tap sets
        // the counter to 0, so the next tap gives 1 and 1X. The new speed applies from the next
        // duration the Animator computes.
        fab_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increase the replay speed 2X, 4X and 8X
                speedCounter++;
                if(speedCounter == 2){
                    Toast.makeText(mainActivity, "Replay 2X", Toast.LENGTH_SHORT).show();
                    replaySpeed = 2;
                    tvReplaySpeed.setText(replaySpeed+"X");
                }else if(speedCounter ==3){
                    Toast.makeText(mainActivity, "Replay 4X", Toast.LENGTH_SHORT).show();
                    replaySpeed = 4;
                    tvReplaySpeed.setText(replaySpeed+"X");
                }else if(speedCounter ==4){
                    Toast.makeText(mainActivity, "Replay 8X", Toast.LENGTH_SHORT).show();
                    replaySpeed = 8;
                    speedCounter = 0;
                    tvReplaySpeed.setText(replaySpeed+"X");
                }else{
                    replaySpeed = 1;
                    tvReplaySpeed.setText(replaySpeed+"X");
                    Toast.makeText(mainActivity, "Replay 1X", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Shows or hides the intermediate route markers. Showing also shows the filter spinner and
        // sets it back to "all". Hiding also hides the create-geofence row, because a hidden
        // marker cannot be the one chosen.
        fab_markers.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                if (!isShowMarkers) {
                    isShowMarkers = true;
                    fab_markers_tv.setText(R.string.hidePoints);
                    fab_markers.setImageResource(R.drawable.ic_baseline_location_off_24);
                    hideMarkers(false);
                    if (markerArrayList != null && markerArrayList.size() > 0) {
                        pointsFilterSpinner.setVisibility(View.VISIBLE);
                        pointsFilterSpinner.setSelection(0, true);
                    }
                } else {
                    hideCreateGeofence();
                    fab_markers.setImageResource(R.drawable.ic_baseline_location_on_24);
                    fab_markers_tv.setText(R.string.showPoints);
                    isShowMarkers = false;
                    hideMarkers(true);
                    if (markerArrayList != null && markerArrayList.size() > 0) {
                        pointsFilterSpinner.setVisibility(View.GONE);
                    }
                }
            }
        });

        progressBar = view.findViewById(R.id.progressBar_cyclic);
        progressBar.setVisibility(View.GONE);
        tvAddress = view.findViewById(R.id.address);
        tvStatus = view.findViewById(R.id.status);
        tvTimestamp = view.findViewById(R.id.timestamp);

        tvD1_status = view.findViewById(R.id.d1_status);
        tvVehicleName = view.findViewById(R.id.vehicleName);
        tvD1_status.setVisibility(View.GONE);
        tvTodaysOdo = view.findViewById(R.id.todaysOdo);
        history_ll1 = view.findViewById(R.id.history_ll1);
        history_ll2 = view.findViewById(R.id.history_ll2);
        ll_distance = view.findViewById(R.id.ll_distance);
        tvTripDistance = view.findViewById(R.id.tripDistance);
        tvOdometerDistance = view.findViewById(R.id.odometerDistance);
        histVehicleName = view.findViewById(R.id.histVehicleName);
        histDateTime = view.findViewById(R.id.histDateTime);
        histIgnition = view.findViewById(R.id.histIgnition);
        histOdometer = view.findViewById(R.id.histOdometer);

        routeMapBtn = view.findViewById(R.id.routeMapBtn);
        // Starts the picker chain: start date, start time, end date, end time. The end time picker
        // then fetches the history.
        routeMapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStartDatePicker();
            }
        });

        // Does the same as fab_play, but chooses by mapHistoryPlayerStatus. It does not check how
        // many events were loaded.
        replayStartBtn = view.findViewById(R.id.replayStartBtn);
        replayStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mapHistoryPlayerStatus == MapHistoryPlayerStatus.STOPPED) {
                    if (mMap != null) {
                        if (points != null && polyline != null) {
                            if (!isReplayOn) {
                                playerPlay();
                                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                rectOptions = new PolylineOptions();
                                animator.startAnimation(true);
                                isReplayOn = true;
                            } else {
                                Toast.makeText(getActivity(), "Replay is running!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else
                            Toast.makeText(getActivity(), "Select vehicle and date.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (polyLine1 != null)
                        polyLine1.remove();
                    playerStop();
                    animator.stopAnimation();
                    Toast.makeText(mainActivity, "Replay Stopped", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // MapView needs the fragment's lifecycle calls passed on to it. This is onCreate;
        // onResume, onPause, onDestroy and onLowMemory below do the rest.
        mMapView.onCreate(savedInstanceState);

        // Initialize the maps SDK
        try {
            // Initializes the Maps SDK before the map is requested. A failure is only printed.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This anonymous callback, not the fragment's own onMapReady, is what getMapAsync calls
        // here. It sets mMap and wires the map listeners.
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull GoogleMap googleMap) {
                mMap = googleMap;

                mMap.getUiSettings().setZoomControlsEnabled(false);
                mMap.setBuildingsEnabled(false);
                // Route marker titles contain line breaks, so the custom adapter lays the title
                // out in its own TextView to show them.
                mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
                Log.d(TAG, "Google Map Initialized");
                // Tapping empty map hides the geofence action rows, and the hide helpers clear the
                // chosen position and chosen geofence.
                mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        hideCreateGeofence();
                        hideEditGeofence();
                    }
                });

                // Geofence markers are recognised by their title prefix and looked up through the
                // aligned lists. Any other marker offers to create a geofence at its position.
                // Returning false keeps the default behaviour of opening the info window and
                // centring the camera.
                mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        if(marker.getTitle().startsWith("Name : ")){
                            ShowFabMenu();
                            hideCreateGeofence();
                            Log.d(TAG, "mGeofenceList: "+mGeofenceList.size()+" mGeofenceMarkerList:"+mGeofenceMarkerList.size()+" mGeofenceCirclesList:"+mGeofenceCirclesList.size());
                            int indexMarker = mGeofenceMarkerList.indexOf(marker);
                            crtGeoFenceEdit = mGeofenceList.get(indexMarker);
                            ll_fab_edit_geofence.setVisibility(View.VISIBLE);
                            ll_fab_delete_geofence.setVisibility(View.VISIBLE);
                        }else{
                            hideEditGeofence();
                            geoFenceLatLng = marker.getPosition();
                            ll_fab_create_geofence.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                });

                mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                    }
                });

                // Trip summary times carry seconds. Cutting at the last colon turns 10:15:30 into
                // 10:15, the form the history query uses. Clearing the flag makes this fetch run
                // only once.
                if (isFromTripSummary) {
                    // Drop the seconds part of the start and end timestamps
                    start_date_time = start_date_time.substring(0, start_date_time.lastIndexOf(':'));
                    end_date_time = end_date_time.substring(0, end_date_time.lastIndexOf(':'));
                    getMapHistory(imei, start_date_time, end_date_time);
                    isFromTripSummary = false;
                }
            }
        });

        // Fetches a preset window that ends now. The spinner's item id is used as the index into
        // eventReportDaysArray, so index 3 means 4 hours back.
        generateReportButton = view.findViewById(R.id.generateReportButton);
        eventReportDays = view.findViewById(R.id.eventReportDays);
        generateReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectedHours = eventReportDaysArray[(int) eventReportDays.getSelectedItemId()];
                // Set the bottom view with start and end time
                history_ll2.setVisibility(View.VISIBLE);
                ll_distance.setVisibility(View.VISIBLE);
                history_ll1.setVisibility(View.GONE);

                fab_main.setVisibility(View.VISIBLE);

                // The bottom panels switch to history view before this check, so they change even
                // when the fetch is refused during replay.
                if (isReplayOn) {
                    Toast.makeText(HistoryTrackingFragment.this.mainActivity, "Replay is running!", Toast.LENGTH_SHORT).show();
                    return;
                }

                marker = null;
                progressBar.setVisibility(View.VISIBLE);
                clearHistoryDisplay();
                end_date_time = getCurrentDateTime();
                start_date_time = getStartDateTime(selectedHours);

                getMapHistory(imei, start_date_time, end_date_time);
            }
        });

        return view;
    }

    /**
     * Shows the stop icon and marks the player as playing. replayStartBtn reads that status to
     * decide to stop on its next tap.
     */
    public void playerPlay(){
        replayStartBtn.setImageDrawable(mContext.getDrawable(R.drawable.ic_stop_black_24dp));
        mapHistoryPlayerStatus = MapHistoryPlayerStatus.PLAYING;
    }

    /**
     * Shows the play icon and marks the player as stopped. Fetches, stopAnimation and
     * Animator.stop all call this.
     */
    public void playerStop(){
        replayStartBtn.setImageDrawable(mContext.getDrawable(R.drawable.ic_play_arrow_black_24dp));
        mapHistoryPlayerStatus = MapHistoryPlayerStatus.STOPPED;
    }

    /**
     * geoFenceLatLng is cleared only when the create row was visible. The create button can only
     * be tapped while that row is shown.
     */
    public void hideCreateGeofence(){
        if(ll_fab_create_geofence.getVisibility() == View.VISIBLE) {
            ll_fab_create_geofence.setVisibility(View.GONE);
            geoFenceLatLng = null;
        }
    }

    /**
     * Hides the edit and delete rows together and clears crtGeoFenceEdit. Their buttons read that
     * field, so they can only be tapped while it is set.
     */
    public void hideEditGeofence(){
        if(ll_fab_edit_geofence.getVisibility() == View.VISIBLE) {
            ll_fab_edit_geofence.setVisibility(View.GONE);
            ll_fab_delete_geofence.setVisibility(View.GONE);
            crtGeoFenceEdit = null;
        }
    }

    /**
     * Uses the create dialog layout as a read-only delete confirmation. Every field is filled from
     * the geofence and disabled, and the main button is relabelled Delete. The dialog is as wide
     * as the screen.
     */
    public void generateDeleteGeofenceDialog(View view, LatLng latLng, Geofence editGeofence){
        Context mContext = view.getContext();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        //Create the dialog
        final Dialog mDialog = new Dialog(mContext);
        // Removing the features of Normal Dialogs
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.create_geofence_dialog);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.getWindow().setLayout( width , ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvTitle = mDialog.findViewById(R.id.tvTitle);
        tvTitle.setText("Delete Geofence");
        TextView tvLat = mDialog.findViewById(R.id.tvLat);
        TextView tvLng = mDialog.findViewById(R.id.tvLng);
        TextView tvRadius = mDialog.findViewById(R.id.tvRadius);
        tvLat.setText("Lat " + String.valueOf(latLng.latitude));
        tvLng.setText("Lng " + String.valueOf(latLng.longitude));

        etGeofenceDialogAddress = mDialog.findViewById(R.id.address);
        etGeofenceTag = mDialog.findViewById(R.id.geoTag);
        api_progress = mDialog.findViewById(R.id.geofence_api_progress);
        // api_progress is a field, so each new dialog replaces it. showProgress always acts on the
        // bar of the dialog opened last.
        api_progress.setProgress(progressRadius);
        tvRadius.setText(getString(R.string.radius, progressRadius));
        Switch switchEnableAlerts = mDialog.findViewById(R.id.switchEnableAlerts);
        switchEnableAlerts.setEnabled(false);

        AppCompatButton createGeofenceBtn = mDialog.findViewById(R.id.createGeofenceBtn);

        SeekBar seekBarRadius = mDialog.findViewById(R.id.seekBarRadius);
        // The radius seekbar runs from 0 to 300. It starts at 100 and is then set to the
        // geofence's own radius.
        seekBarRadius.setMax(300);  // Radius seekbar
        seekBarRadius.setProgress(100);
        if(editGeofence != null){
            createGeofenceBtn.setText("Delete");
            etGeofenceDialogAddress.setText(editGeofence.getName());
            etGeofenceDialogAddress.setEnabled(false);
            etGeofenceTag.setText(editGeofence.getGeo_tag());
            etGeofenceTag.setEnabled(false);
            seekBarRadius.setProgress(editGeofence.getRadiusMeters());
            seekBarRadius.setEnabled(false);
            tvRadius.setText(getString(R.string.radius, editGeofence.getRadiusMeters()));
        }

        // Show the dialog on screen
        mDialog.show();
        // Click listener on the delete button
        createGeofenceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(editGeofence != null){
                    deleteGeofenceApiCall(view, mDialog, true, editGeofence);
                }else{
                    Toast.makeText(view.getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Click listener on the cancel button
        AppCompatButton cancelBtn = mDialog.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Opens the create dialog. With a non-null geofence it becomes an edit dialog: the title and
     * button change and the name, tag and radius are filled in.
     */
    public void generateCreateGeofenceDialog(View view, LatLng latLng, Geofence editGeofence){
        Context mContext = view.getContext();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        //Create the dialog
        final Dialog mDialog = new Dialog(mContext);
        // Removing the features of Normal Dialogs
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.create_geofence_dialog);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.getWindow().setLayout( width , ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvTitle = mDialog.findViewById(R.id.tvTitle);
        tvTitle.setText("Create New Geofence");
        TextView tvLat = mDialog.findViewById(R.id.tvLat);
        TextView tvLng = mDialog.findViewById(R.id.tvLng);
        TextView tvRadius = mDialog.findViewById(R.id.tvRadius);
        tvLat.setText("Lat " + String.valueOf(latLng.latitude));
        tvLng.setText("Lng " + String.valueOf(latLng.longitude));

        etGeofenceDialogAddress = mDialog.findViewById(R.id.address);
        etGeofenceTag = mDialog.findViewById(R.id.geoTag);
        api_progress = mDialog.findViewById(R.id.geofence_api_progress);
        api_progress.setProgress(progressRadius);
        tvRadius.setText(getString(R.string.radius, progressRadius));
        Switch switchEnableAlerts = mDialog.findViewById(R.id.switchEnableAlerts);
        AppCompatButton createGeofenceBtn = mDialog.findViewById(R.id.createGeofenceBtn);
        // The switch writes straight to the enableAlert field, which createGeofence sends and
        // which keeps its value after the dialog closes.
        if(switchEnableAlerts !=null){
            switchEnableAlerts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    enableAlert = b;
                }
            });
        }

        SeekBar seekBarRadius = mDialog.findViewById(R.id.seekBarRadius);
        seekBarRadius.setMax(300);  // Radius seekbar

        // progressRadius starts from the thumb (100) or the geofence's own radius, and then
        // changes in onStopTrackingTouch.
        seekBarRadius.setProgress(100);
        if(editGeofence != null){
            createGeofenceBtn.setText("Save");
            tvTitle.setText("Edit Geofence");
            etGeofenceDialogAddress.setText(editGeofence.getName());
            etGeofenceTag.setText(editGeofence.getGeo_tag());
            seekBarRadius.setProgress(editGeofence.getRadiusMeters());
            tvRadius.setText(getString(R.string.radius, editGeofence.getRadiusMeters()));
        }
        progressRadius = editGeofence != null ? editGeofence.getRadiusMeters() : seekBarRadius.getProgress();
        tvRadius.setText(getString(R.string.radius, progressRadius));

        // The label follows the thumb as it moves, while the stored radius changes only when the
        // user lets go.
        seekBarRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvRadius.setText(getString(R.string.radius, i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressRadius = seekBar.getProgress();
            }
        });

        // Show the dialog on screen
        mDialog.show();
        // Click listener on the create button
        createGeofenceBtn.setOnClickListener(new View.OnClickListener() {
            // Passes whether this is an edit, which decides the endpoint, the payload keys and
            // where the coordinates come from in createGeofence.
            @Override
            public void onClick(View view) {
                if(editGeofence != null)
                    createGeofence(view, mDialog, true);
                else
                    createGeofence(view, mDialog, false);
            }
        });

        // Click listener on the cancel button
        AppCompatButton cancelBtn = mDialog.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Checks the network first, then requires a non-empty name. It builds a JSON body with every
     * value as a string and posts it to the create or save endpoint. An edit uses
     * crtGeoFenceEdit's id and coordinates; a new geofence uses geoFenceLatLng.
     */
    public void createGeofence(View view, Dialog mDialog, boolean editGeofence){
        if (!Utils.isNetworkAvailable(view.getContext())) {
            Toast.makeText(view.getContext(), "No internet available!", Toast.LENGTH_LONG).show();
            return;
        }
        String apiUrl;
        double lat, lng;
        String address = etGeofenceDialogAddress.getText().toString().trim();
        String geoTag = etGeofenceTag.getText().toString().trim();
        if(address.equals("")){
            etGeofenceDialogAddress.setError("Address is required!");
            etGeofenceDialogAddress.requestFocus();
            return;
        }
        int geofenceId = -1;
        if(editGeofence){
            geofenceId = crtGeoFenceEdit.getId();
            lat = crtGeoFenceEdit.getLat();
            lng = crtGeoFenceEdit.getLng();
            apiUrl = "https://tracker-api.example/app_api/api/auth/map/saveGeofence";
        }else{
            lat = geoFenceLatLng.latitude;
            lng = geoFenceLatLng.longitude;
            apiUrl = "https://tracker-api.example/app_api/api/auth/map/createGeofence";
        }
        JSONObject obj = new JSONObject();
        try {
            // An empty tag falls back to the name, so the geotag field always has a value once the
            // name check has passed.
            if(geoTag ==null || geoTag.trim().isEmpty()){
                obj.put("geotag", address);
            }else{
                obj.put("geotag", geoTag);
            }
            // An edit sends "name" and "geofence_id"; a new geofence sends "geofencename" instead.
            if(editGeofence){
                obj.put("name", address);
                obj.put("geofence_id", String.valueOf(geofenceId));
            }else{
                obj.put("geofencename", address);
            }
            obj.put("enable_geo_alerts", String.valueOf(enableAlert));
            obj.put("radius", String.valueOf(progressRadius));
            obj.put("lat", String.valueOf(lat));
            obj.put("lng", String.valueOf(lng));
            obj.put("geo_imei", "");
        }catch (JSONException je){
            je.printStackTrace();
        }

        // ApiRepository turns the reply into an ApiResponse and calls done, and the view work is
        // then posted to the UI thread. On success, geofenceAllApiCall clears and redraws every
        // geofence so the map matches the server.
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<ApiResponse<String>>(userLocalStore, apiUrl, TAG, new CallBack<ApiResponse<String>>() {
            @Override
            public void done(ApiResponse<String> returnedObject) {
                final ApiResponse<String> apiResponse = returnedObject;
                Log.d(TAG, "HitStatus:" + apiResponse.getStatus());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgress(false);
                        if (Constants.API_SUCCESS == apiResponse.getStatus()) {
                            Toast.makeText(view.getContext(), apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            geofenceAllApiCall();  // Calling all geofence API again
                            mDialog.dismiss();
                        } else {
                            Toast.makeText(view.getContext(), "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        MyUrlRequestCallback urlRequestCallback = new MyUrlRequestCallback(onFinishRequest);
        NetworkRequest.post(apiUrl, obj.toString(), urlRequestCallback, userLocalStore);
    }

    /**
     * Posts the geofence id as a string to the delete endpoint. When editGeofence is false the id
     * stays -1. On success it closes the dialog and reloads every geofence.
     */
    public void deleteGeofenceApiCall(View view, Dialog dialog, boolean editGeofence, Geofence geofence){
        if (!Utils.isNetworkAvailable(view.getContext())) {
            Toast.makeText(view.getContext(), "No internet available!", Toast.LENGTH_LONG).show();
            return;
        }
        ServerRequests serverRequests = new ServerRequests(view.getContext());
        int geofenceId = -1;
        if(editGeofence){
            geofenceId = crtGeoFenceEdit.getId();
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("id", String.valueOf(geofenceId));
        }catch (JSONException je){
            je.printStackTrace();
        }
        String apiUrl = "https://tracker-api.example/app_api/api/auth/map/geofence/delete";
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<ApiResponse<String>>(userLocalStore, apiUrl, TAG, new CallBack<ApiResponse<String>>() {
            @Override
            public void done(ApiResponse<String> returnedObject) {
                final ApiResponse<String> apiResponse = returnedObject;
                Log.d(TAG, apiUrl+" HitStatus:" + apiResponse.getStatus());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Constants.API_SUCCESS == apiResponse.getStatus()) {
                            showProgress(false);
                            Toast.makeText(view.getContext(), apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            dialog.dismiss(); // Dismissing the delete dialog
                            geofenceAllApiCall();  // Calling all geofence API again
                        } else {
                            showProgress(false);
                            Toast.makeText(view.getContext(), "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        MyUrlRequestCallback urlRequestCallback = new MyUrlRequestCallback(onFinishRequest);
        NetworkRequest.post(apiUrl, obj.toString(), urlRequestCallback, userLocalStore);
    }
    /**
     * Fades api_progress in or out with the platform's short animation time. Visibility is set
     * both before and after the fade, so the end state is right even if the animation is skipped.
     */
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            api_progress.setVisibility(show ? View.VISIBLE : View.GONE);
            api_progress.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    api_progress.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            api_progress.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Switches the bottom area to the live box and fetches the vehicle's latest position. It
     * places a vehicle icon centred on that point and moves the camera there at
     * DEFAULT_ZOOM_LEVEL. The icon is green only when the replay's current event had a speed above
     * 0.
     */
    private void updateLiveVehicleData(String imei) {
        history_ll1.setVisibility(View.VISIBLE);
        history_ll2.setVisibility(View.GONE);
        ll_distance.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        String apiUrl = "https://tracker-api.example/app_api/api/auth/live?imei="+imei+"&lastTimestamp=0";
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<Device>(userLocalStore, apiUrl, TAG, new CallBack<Device>() {
            @Override
            public void done(Device returnedObject) {
                final Device device = returnedObject;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        LatLng latLng = new LatLng(device.getLat(), device.getLng());
                        Bitmap bitmap = null;
                        if(currEvent != null && currEvent.getSpeed()>0){
                            bitmap = getLiveTrackingIcon("green");
                        }else{
                            bitmap = getLiveTrackingIcon("red");
                        }
                        final MarkerOptions liveTrackingMarker = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                .position(latLng).title(device.getVehicleName())
                                .anchor(0.5f, 0.5f);
                        marker = mMap.addMarker(liveTrackingMarker);

                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM_LEVEL);
                        mMap.moveCamera(cameraUpdate);
                        // Setting the current Markers Data to the Device box
                        setMarkerDetails(device);

                    }
                });
            }
        }).createNetworkRequestCallbackActions();

        MyUrlRequestCallback urlRequestCallback = new MyUrlRequestCallback(onFinishRequest);
        NetworkRequest.get(apiUrl, urlRequestCallback, userLocalStore);
    }

    /**
     * Finds a drawable by resource name in the app's package and scales it to the given size
     * without filtering.
     */
    public Bitmap resizeMapIcons(String iconName, int width, int height) {
        Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(iconName, "drawable", mainActivity.getPackageName()));
        return Bitmap.createScaledBitmap(imageBitmap, width, height, false);
    }

    /**
     * Makes every marker visible except the first and the last. With two markers or fewer there is
     * nothing in between, so nothing changes.
     */
    private void showMarkers() {
        if (markerArrayList != null) {
            if (markerArrayList.size() > 2) {
                for (int i = 1; i < markerArrayList.size() - 1; i++) {
                    markerArrayList.get(i).setVisible(true);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the resume on to the MapView.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the pause on to the MapView.
        mMapView.onPause();
    }

    /**
     * Besides passing the call to the MapView, this stops the Animator, which removes the tracking
     * marker and trail and cancels pending frames on mHandler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if(animator != null){
            animator.stop();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Passes low-memory calls on to the MapView.
        mMapView.onLowMemory();
    }

    /**
     * Applies the map type, turns on buildings and indoor maps and caps zoom at 17. It runs only
     * if the fragment itself is registered as the map callback.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setMapToolbarEnabled(true);
        mMap.setMapType(lastMapType);
        mMap.setBuildingsEnabled(true);
        mMap.setIndoorEnabled(true);
        mMap.setBuildingsEnabled(true);
        mMap.setMaxZoomPreference(17);
        Log.d(TAG, "In onMapReady()");
    }

    /**
     * Fetches history for an imei and window. It switches the bottom panel to history, refuses
     * while a replay runs, and removes the previous points, route markers and parking markers
     * before building the query.
     */
    private void getMapHistory(String imei, String start, String end) {
        String apiUrl;
        history_ll2.setVisibility(View.VISIBLE);
        ll_distance.setVisibility(View.VISIBLE);
        history_ll1.setVisibility(View.GONE);

        fab_main.show();
        if (isReplayOn) {
            Toast.makeText(mainActivity, "Replay is running!", Toast.LENGTH_SHORT).show();
            return;
        }

        marker = null;
        idx = 0;

        progressBar.setVisibility(View.VISIBLE);
        clearHistoryDisplay();

        if (mMap != null) {
            // drawEventsOnMap later replaces this list with a new one. Clearing it here empties
            // the list the replay buttons look at while the fetch is running.
            if (this.points != null) {
                this.points.clear();   // removes existing all points
            }
            if (markerArrayList != null) {
                int length = markerArrayList.size();
                for (int i = 0; i < length; i++) {
                    markerArrayList.get(i).remove();    // removes existing individual markers of points
                }
                markerArrayList.clear();
            }
            if (parkingArrayList != null) {
                int length = parkingArrayList.size();
                for (int i = 0; i < length; i++) {
                    parkingArrayList.get(i).remove();    // removes existing individual markers
                }
                parkingArrayList.clear();
            }
            if(parkList!=null){
                for(int i=0;i<parkList.size();i++){
                    parkList.get(i).remove();
                }
                parkList.clear();
            }
            if (this.points1 != null) {
                this.points1.clear();   // removes existing all points
            }
            if (null != animator && isReplayOn) {
                animator.stopAnimation();
            }
            rectOptions = null;
        }

        // ContentValues serves as a map of query parameters for Utils.getQuery. The interval
        // parameter is sent as "0".
        ContentValues definedContentValues = new ContentValues();
        definedContentValues.put("imei", imei);
        definedContentValues.put("startdate", start);
        definedContentValues.put("interval", "0");
        definedContentValues.put("enddate", end);
        apiUrl = "https://tracker-api.example/app_api/api/auth/map?" + Utils.getQuery(definedContentValues);

        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<ApiResponse<String>>(userLocalStore, apiUrl, TAG, new CallBack<ApiResponse<String>>() {
            @Override
            public void done(ApiResponse<String> returnedObject) {
                final ApiResponse<String> apiResponse = returnedObject;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // On success the events are parsed. An empty result only shows a toast;
                        // otherwise the route is drawn, its intermediate markers are hidden and
                        // the player is reset. API_FAILED shows the server's message, and any
                        // other status only hides the progress bar.
                        if (apiResponse.getStatus() == Constants.API_SUCCESS) {
                            if (mEventHistoryList != null)
                                mEventHistoryList.clear();
                            String response = "";
                            response = apiResponse.getData();
                            //Parsing the Json Array of history events
                            mEventHistoryList = new Gson().fromJson(response, new TypeToken<List<EventHistory>>() {
                            }.getType());
                            if (mEventHistoryList == null || mEventHistoryList.size() == 0) {
                                Toast.makeText(mainActivity, "No events found for " + vehicleName, Toast.LENGTH_LONG).show();
                            } else {
                                try {
                                    // drawEventsOnMap declares ParseException for its date
                                    // parsing. That is the only exception this call site catches.
                                    drawEventsOnMap(mEventHistoryList);
                                    hideMarkers(true);
                                    playerStop();
                                } catch (ParseException e) {
                                    Log.d("2. History parse error", e.toString());
                                    e.printStackTrace();
                                    Toast.makeText(mainActivity, "Error in showing locations", Toast.LENGTH_SHORT).show();
                                }

                            }
                        } else if (apiResponse.getStatus() == Constants.API_FAILED) {
                            Toast.makeText(mainActivity, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        MyUrlRequestCallback urlRequestCallback = new MyUrlRequestCallback(onFinishRequest);
        NetworkRequest.get(apiUrl, urlRequestCallback, userLocalStore);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Inflates with the activity's inflater rather than the one passed in.
        mainActivity.getMenuInflater().inflate(R.menu.map_history_menu, menu);
        this.optionsMenu = menu;
        final MenuItem item_toggle_geofences = menu.findItem(R.id.show_geofences);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Moves to the next map type in the cycle and saves it. The final else sends any
        // unexpected type back to NORMAL.
        if (id == R.id.action_map_type) {
            if (mMap != null) {
                if (lastMapType == GoogleMap.MAP_TYPE_NORMAL) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    lastMapType = GoogleMap.MAP_TYPE_SATELLITE;
                    if (userLocalStore != null) {
                        userLocalStore.setLastMapType(lastMapType);
                        Log.d(TAG, "Satellite Set Last map type:" + lastMapType);
                    }
                } else if (lastMapType == GoogleMap.MAP_TYPE_SATELLITE) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    lastMapType = GoogleMap.MAP_TYPE_TERRAIN;
                    if (userLocalStore != null) {
                        userLocalStore.setLastMapType(lastMapType);
                        Log.d(TAG, "terrain Set Last map type:" + lastMapType);
                    }
                } else if (lastMapType == GoogleMap.MAP_TYPE_TERRAIN) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    lastMapType = GoogleMap.MAP_TYPE_HYBRID;
                    if (userLocalStore != null) {
                        userLocalStore.setLastMapType(lastMapType);
                        Log.d(TAG, "hybrid Set Last map type:" + lastMapType);
                    }
                } else if (lastMapType == GoogleMap.MAP_TYPE_HYBRID) {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    lastMapType = GoogleMap.MAP_TYPE_NORMAL;
                    if (userLocalStore != null) {
                        userLocalStore.setLastMapType(lastMapType);
                        Log.d(TAG, "normal Set Last map type:" + lastMapType);
                    }
                } else {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    lastMapType = GoogleMap.MAP_TYPE_NORMAL;
                    if (userLocalStore != null) {
                        userLocalStore.setLastMapType(lastMapType);
                        Log.d(TAG, "Default Normal Set Last map type:" + lastMapType);
                    }
                }
            }
        }

        // Fills the search box's dropdown with every stored vehicle name. mDeviceList must not be
        // null here.
        if (id == R.id.livetrack_action_search) {
            SearchView searchView = (SearchView) item.getActionView();
            final SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
            searchAutoComplete.setBackgroundColor(getResources().getColor(R.color.colorPrimary)); // set your desired background color
            searchAutoComplete.setTextColor(Color.GREEN);
            // set the drop down background color
            searchAutoComplete.setDropDownBackgroundResource(android.R.color.white);
            final String[] rawArray = new String[mDeviceList.size()];
            for (int i = 0; i < mDeviceList.size(); i++) {
                rawArray[i] = mDeviceList.get(i).getVehicleName();
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(mainActivity, android.R.layout.simple_dropdown_item_1line, rawArray);
            searchAutoComplete.setAdapter(adapter);
            searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    String selection = (String) adapterView.getItemAtPosition(i);
                    int pos = i;
                    searchAutoComplete.setText("" + selection);
                    // Maps the chosen name back to its index in mDeviceList with a
                    // case-insensitive match, because the dropdown position can differ from the
                    // list index once the user types a filter. With duplicate names the first
                    // match wins.
                    for (int j = 0; j < rawArray.length; j++) {
                        if (rawArray[j].equalsIgnoreCase(selection)) {
                            pos = j;
                            break;
                        }
                    }

                    Device device = mDeviceList.get(pos);
                    imei = device.getImei();
                    vehicleName = device.getVehicleName();
                    featuresAllowed = device.getFeaturesAllowed();
                    isChangeVehicle = true;
                    mainActivity.setTitle(vehicleName);
                    updateSubTitle(vehicleName);
                    item.collapseActionView();
                    // Clear any old marker on the map, geofences included, so show_geofences loads them again;
                    // the old vehicle's replay stops and its route is dropped, so play needs a new history
                    mGeofenceList.removeAll(mGeofenceList);
                    if (isReplayOn) animator.stopAnimation();
                    if (mEventHistoryList != null) mEventHistoryList.clear();
                    if (markerArrayList != null) markerArrayList.clear();
                    mMap.clear();
                    // Update the view with latest data by calling the live api
                    marker = null;
                    updateLiveVehicleData(imei);
                }
            });
            searchAutoComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDeviceList.size() > 0) {
                        searchAutoComplete.showDropDown();
                    }
                }
            });
            return true;
        }

        if (id == R.id.action_start_end_dates) {
            // Opens the date-then-time chain and switches the bottom area to the history panel.
            showStartDatePicker();
            // Set the bottom view with start and end time
            history_ll1.setVisibility(View.GONE);
            ll_distance.setVisibility(View.VISIBLE);
            history_ll2.setVisibility(View.VISIBLE);

        }
        // Flips the menu check. If no geofences are loaded it fetches them, which draws them
        // visible. Otherwise it sets the visibility of every marker and circle, but only when all
        // three geofence lists have the same length.
        if (id == R.id.show_geofences) {
            ll_fab_edit_geofence.setVisibility(View.GONE);
            ll_fab_delete_geofence.setVisibility(View.GONE);
            boolean currentState = !item.isChecked();
            if(mGeofenceList.size() == 0){
                geofenceAllApiCall();
            }else{
                if(mGeofenceList.size() == mGeofenceMarkerList.size() && mGeofenceList.size() == mGeofenceCirclesList.size()){
                    for (int i = 0; i < mGeofenceMarkerList.size(); i++) {
                        mGeofenceMarkerList.get(i).setVisible(currentState);
                        mGeofenceCirclesList.get(i).setVisible(currentState);
                    }
                }else{
                    Log.d(TAG, "Geofence Markers and Circle are out of sync: "+mGeofenceList.size()+" "+mGeofenceMarkerList.size()+" "+mGeofenceCirclesList.size());
                }
            }
            item.setChecked(currentState);
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Clears every geofence and its overlays, then fetches them again and adds each one, which
     * draws it. The camera is fitted to all of them only when there is more than one, so a single
     * geofence leaves the camera where it was.
     */
    public void geofenceAllApiCall(){
        mGeofenceList.removeAll(mGeofenceList);
        String apiUrl = "https://tracker-api.example/app_api/api/auth/map/geofence";
        MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<ApiResponse<String>>(userLocalStore, apiUrl, TAG, new CallBack<ApiResponse<String>>() {
            @Override
            public void done(ApiResponse<String> returnedObject) {
                final ApiResponse<String> apiResponse = returnedObject;
                Log.d(TAG, apiUrl+" HitStatus:" + apiResponse.getStatus());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "loadGeoAlertsJSON HitStatus:" + apiResponse.getData());
                        String response = apiResponse.getData();
                        ArrayList<Geofence> geofenceArrayList;
                        //Parsing the Json Array containing details of all geofences
                        geofenceArrayList = new Gson().fromJson(response, new TypeToken<List<Geofence>>() {
                        }.getType());
                        // A failed reply, or one without data, carries empty data, which parses to null
                        if (geofenceArrayList == null) geofenceArrayList = new ArrayList<>();
                        Log.d(TAG, "Total GEOFENCES FOUND: "+geofenceArrayList.size());
                        if (!geofenceArrayList.isEmpty()) {
                            //Adding the geofences to the map and then zooming in to show all of them
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            for (int i = 0; i < geofenceArrayList.size(); i++) {
                                mGeofenceList.add(geofenceArrayList.get(i));
                                builder.include(new LatLng(geofenceArrayList.get(i).getLat(), geofenceArrayList.get(i).getLng()));
                            }
                            LatLngBounds bounds = builder.build();
                            if (mGeofenceList.size() > 1) {
                                DisplayMetrics display = getResources().getDisplayMetrics();
                                int height = display.heightPixels;
                                int width = display.widthPixels;
                                Utils.navigateToBounds(bounds, mMap, height, width);
                            }
                        } else if (Constants.API_SUCCESS != apiResponse.getStatus()) {
                            Toast.makeText(mainActivity, apiResponse.getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mainActivity, "No Geofence found", Toast.LENGTH_LONG).show();
                        }
                        hideEditGeofence();
                        hideCreateGeofence();
                    }
                });
            }
        }).createNetworkRequestCallbackActions();
        MyUrlRequestCallback urlRequestCallback = new MyUrlRequestCallback(onFinishRequest);
        NetworkRequest.get(apiUrl, urlRequestCallback, userLocalStore);
    }
    /**
     * Submitting the query returns false, which keeps the SearchView's default submit behaviour.
     * Returning true from text changes marks them as handled.
     */
    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return true;
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // Keeps this fragment object alive across configuration changes. Fields such as
        // mEventHistoryList and the Animator survive while the views are rebuilt.
        setRetainInstance(true);
    }

    /**
     * Returns true when Play services is available. A problem the user can fix shows the Play
     * services dialog; any other problem shows an alert and closes the host activity.
     */
    private boolean checkPlayServices() {
        // Check if play services is available
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(mainActivity);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(mainActivity, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                AlertDialog.Builder dialog = new AlertDialog.Builder(mainActivity);
                dialog.setTitle(getResources().getString(R.string.title_play_service_message));
                dialog.setCancelable(true);
                dialog.setMessage(getResources().getString(R.string.play_service_message));
                dialog.setPositiveButton(getResources().getString(R.string.ok_button), null);
                dialog.show();
                mainActivity.finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Back is handled on key up by popping the whole back stack, and the event is consumed. Key
     * down and other keys return false so they pass through.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Log.i(TAG, "keyCode: " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                Log.i(TAG, "onKey Back in Livetrack!!!");
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the live box from a device. An acc_status of 1 shows "Running" with the speed in
     * green; any other value shows "Ignition Off" in red. Digital input D1 text is shown only when
     * its name and both on/off flags are set.
     */
    public void setMarkerDetails(Device dvc) {
        tvTimestamp.setText(dvc.getTimestamp());
        tvTodaysOdo.setText(dvc.getTodaysODO() + " Kms");
        tvVehicleName.setText(dvc.getVehicleName());
        if (dvc.getAcc_status() == 1) {
            String speed = dvc.getSpeed() + " Km/h";
            tvStatus.setText("Running, " + speed);
            tvStatus.setTextColor(getResources().getColor(R.color.green));
        } else {
            String status = "Ignition Off" + "";
            tvStatus.setText(status);
            tvStatus.setTextColor(getResources().getColor(R.color.primary_red));
        }

        if ((dvc.getD1_name() != null && !dvc.getD1_name().isEmpty()) && (!dvc.getD1_0_on_or_off().isEmpty() && !dvc.getD1_1_on_or_off().isEmpty())) {
            tvD1_status.setVisibility(View.VISIBLE);

            // The "of" rules are checked first, then the "on" rules, and an "on" match replaces
            // the text. For example, D1 status 1 with the state-1 flag "on" shows the state-1
            // description.
            if (dvc.getD1_status() == 0 && dvc.getD1_0_on_or_off().equalsIgnoreCase("of"))
                tvD1_status.setText(dvc.getD1_0_description());
            else if (dvc.getD1_status() == 1 && dvc.getD1_1_on_or_off().equalsIgnoreCase("of"))
                tvD1_status.setText(dvc.getD1_1_description());

            if (dvc.getD1_status() == 1 && dvc.getD1_1_on_or_off().equalsIgnoreCase("on"))
                tvD1_status.setText(dvc.getD1_1_description());
            else if (dvc.getD1_status() == 0 && dvc.getD1_0_on_or_off().equalsIgnoreCase("on"))
                tvD1_status.setText(dvc.getD1_0_description());
        }
    }

    // Clears the subtitle of the ActionBar
    public void clearSubTitle() {
        // Sets the subtitle to an empty string, so a subtitle left by another screen is not shown.
        ActionBar actionBar = mainActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle("");
        }
    }

    /**
     * Has an empty body, so calls to it change nothing.
     */
    public void updateSubTitle(String title) {

    }

    // START TIME PICKER
    public void showStartTimePicker() {

        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        TimePickerDialog timePickerDialog;
        // The picker opens at 00:00 in 12-hour mode. Hour and minute are zero-padded, so 9 and 5
        // become "09:05". That time is joined to the start date in dateStr before the end date
        // picker opens.
        timePickerDialog = new TimePickerDialog(mainActivity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                if (hourOfDay < 10)
                    timeStr = "0" + hourOfDay;
                else
                    timeStr = "" + hourOfDay;

                if (minute < 10)
                    timeStr = timeStr + ":0" + minute;
                else
                    timeStr = timeStr + ":" + minute;
                start_date_time = dateStr + " " + timeStr;

                showEndDatePicker();   // Calling End Date Picker dialog on bottom
            }
        }, 0, 0, false);

        timePickerDialog.show();
    }

    // END TIME PICKER
    public void showEndTimePicker() {
        // Completes the picker chain. The picker opens at 23:59. The end string is built from the
        // end date, and the same history request as getMapHistory is sent from here.
        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        TimePickerDialog timePickerDialog;
        timePickerDialog = new TimePickerDialog(mainActivity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                if (hourOfDay < 10)
                    timeStr = "0" + hourOfDay;
                else
                    timeStr = "" + hourOfDay;

                if (minute < 10)
                    timeStr = timeStr + ":0" + minute;
                else
                    timeStr = timeStr + ":" + minute;

                end_date_time = dateStr + " " + timeStr;
                // Set the bottom view with start and end time
                history_ll2.setVisibility(View.VISIBLE);
                ll_distance.setVisibility(View.VISIBLE);
                history_ll1.setVisibility(View.GONE);

                // The bottom panels have already switched by this point, so a refused fetch during
                // replay still shows the history panel.
                if (isReplayOn) {
                    Toast.makeText(mainActivity, "Replay is running!", Toast.LENGTH_SHORT).show();
                    return;
                }

                marker = null;
                idx = 0;

                progressBar.setVisibility(View.VISIBLE);
                clearHistoryDisplay();
                Log.d(TAG, "imei=" + imei + ", start=" + start_date_time + ", end=" + end_date_time);
                ContentValues definedContentValues = new ContentValues();
                definedContentValues.put("imei", imei);
                definedContentValues.put("startdate", start_date_time);
                definedContentValues.put("interval", "0");
                definedContentValues.put("enddate", end_date_time);
                // Same query parameters as getMapHistory. The start value was joined to the start
                // date before dateStr was replaced by the end date.
                final String apiUrl = "https://tracker-api.example/app_api/api/auth/map?" + Utils.getQuery(definedContentValues);

                MyUrlRequestCallback.OnFinishRequest onFinishRequest = new ApiRepository<ApiResponse<String>>(userLocalStore, apiUrl, TAG, new CallBack<ApiResponse<String>>() {
                    @Override
                    public void done(ApiResponse<String> returnedObject) {
                        final ApiResponse<String> apiResponse = returnedObject;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, apiUrl + " HitStatus:" + apiResponse.getStatus());
                                progressBar.setVisibility(View.GONE);
                                if (apiResponse.getStatus() == Constants.API_SUCCESS) {
                                    if (mEventHistoryList != null)
                                        mEventHistoryList.clear();
                                    String response = "";
                                    response = apiResponse.getData();
                                    //Parsing the Json Array of history events
                                    mEventHistoryList = new Gson().fromJson(response, new TypeToken<List<EventHistory>>() {
                                    }.getType());
                                    if (mEventHistoryList == null || mEventHistoryList.size() == 0) {
                                        Toast.makeText(mainActivity, "No events found", Toast.LENGTH_LONG).show();
                                    } else {
                                        Log.d(TAG, "EventMarkers : " + mEventHistoryList.size() + "");
                                        try {
                                            drawEventsOnMap(mEventHistoryList);
                                            hideMarkers(true);
                                            playerStop();
                                        } catch (Exception e) {
                                            Log.d(TAG, "1. ERROR Exception in drawEventsOnMap " + e.getMessage());
                                            Toast.makeText(mainActivity, "Error in showing locations!", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                } else if (apiResponse.getStatus() == Constants.API_FAILED) {
                                    Toast.makeText(mainActivity, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }).createNetworkRequestCallbackActions();
                MyUrlRequestCallback urlRequestCallback = new MyUrlRequestCallback(onFinishRequest);
                NetworkRequest.get(apiUrl, urlRequestCallback, userLocalStore);
            }
        }, 23, 59, false);

        timePickerDialog.show();
    }

    /**
     * Rebuilds the route from events in time order. Markers are added where the status changes:
     * each moving event, the first event of an idle or stopped run, and the start and end events.
     * Only those events become polyline vertices. The trip distance is the sum of Utils distances
     * between neighbouring events. A gap of more than 15 minutes between two events adds a hidden
     * parking marker.
     */
    private void drawEventsOnMap(ArrayList<EventHistory> eventRecords) throws ParseException {
        this.removeFromMapAndClear(this.markerArrayList);
        this.removeFromMapAndClear(this.movingMarkerArrayList);
        this.removeFromMapAndClear(this.idleMarkerArrayList);
        this.removeFromMapAndClear(this.stoppageMarkerArrayList);

        // The old route line is removed before a new one is built, so two routes are never drawn
        // together.
        if (this.polyline != null) {
            this.polyline.remove();
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        PolylineOptions polylineOptions = new PolylineOptions().width(7).color(Color.RED).geodesic(true);
        // New lists are created so replay, filter and info window lookups see only this route.
        this.markerArrayList = new ArrayList<>();  // needed to store and remove start end indv markers of points
        this.movingMarkerArrayList = new ArrayList<>();  // needed to store and remove start end indv markers of points
        this.idleMarkerArrayList = new ArrayList<>();  // needed to store and remove start end indv markers of points
        this.stoppageMarkerArrayList = new ArrayList<>();  // needed to store and remove start end indv markers of points

        this.parkingArrayList = new ArrayList<Marker>();   // needed to store and remove parking markers when clear button is clicked
        parkList = new ArrayList<Marker>();

        this.points = new ArrayList<LatLng>();

        Marker currMarker = null;
        double distance = 0;

        // prevEvent starts as the first event, so the first distance step adds 0.
        EventHistory prevEvent = eventRecords.get(0);
        EventStatus eventStatus = EventStatus.MOVING;

        BitmapDescriptor stoppedIcon, idleIcon;
        // Red dot for stopped runs, yellow for idle runs.
        stoppedIcon = BitmapDescriptorFactory.fromResource(R.drawable.pin30_red_dot);

        idleIcon = BitmapDescriptorFactory.fromResource(R.drawable.pin30_yellow);

        // drawing the stops and movement
        for (int i = 0; i < eventRecords.size(); i++) {
            EventHistory evt = eventRecords.get(i);
            // The last event always gets a marker, even in the middle of an idle or stopped run,
            // so the route ends where the data ends.
            boolean isLastRecord = (eventRecords.size() - 1 == i) ? true:false;
            LatLng coordinates = new LatLng(evt.getLat(), evt.getLng());
            this.points.add(coordinates);
            builder.include(coordinates);    //Adding all markers to the builder (for center)

            // Finding distance between two points in Km
            distance += Utils.getDistanceFromLatLng(prevEvent.getLat(), prevEvent.getLng(), evt.getLat(), evt.getLng());

            // The start marker's tag is "0". If the first event falls into none of the status
            // branches below (a moving first event is one case, since that branch needs i > 0),
            // currMarker is still this marker and the general title written at the end of the loop
            // replaces "Start Point".
            if (i == 0) {  // start point marker
                polylineOptions.add(coordinates);
                MarkerOptions marker = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.start_point)).position(coordinates).snippet("dir");
                currMarker = mMap.addMarker(marker);
                currMarker.setTag(String.valueOf(i));
                String title = "Start Point\n" + evt.getDatetime() + "\n";
                title += evt.getAcc_status() + "\n";
                title += "Speed: " + evt.getSpeed() + " Km/hr\n";
                title += "Odometer: " + evt.getOdometer() + " Km \n";
                title += "Trip Km: " + String.format("%.2f", distance) + " Km \n";
                if (currMarker != null)
                    currMarker.setTitle(title);
                markerArrayList.add(currMarker); // marker is added to the markers array
            }
            // The end icon is green when the last speed is above 0 and red otherwise. A status
            // branch may add another marker for this same event afterwards, so the end marker is
            // not always the last entry in markerArrayList.
            if(isLastRecord){
                polylineOptions.add(coordinates);
                Bitmap bitmap = null;
                if(evt.getSpeed() > 0){
                    bitmap = getLiveTrackingIcon("green");
                }else{
                    bitmap = getLiveTrackingIcon("red");
                }
                MarkerOptions marker = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(coordinates).snippet("dir");
                currMarker = mMap.addMarker(marker);
                currMarker.setTag(String.valueOf(i));
                String title = "End Point\n" + evt.getDatetime() + "\n";
                title += evt.getAcc_status() + "\n";
                title += "Speed: " + evt.getSpeed() + " Km/hr\n";
                title += "Odometer: " + evt.getOdometer() + " Km \n";
                title += "Trip Km: " + String.format("%.2f", distance) + " Km \n";

                if (currMarker != null)
                    currMarker.setTitle(title);
                markerArrayList.add(currMarker); // marker is added to the markers array
            }


            // Moving needs speed above 1 and the exact text "Ignition On" in any case. An
            // ignition-on event with a speed of exactly 1 matches neither this branch nor the idle
            // branch, so it gets no marker or vertex.
            if (i > 0 && (evt.getSpeed() > 1) && evt.getAcc_status().equalsIgnoreCase("Ignition On")) {
                polylineOptions.add(coordinates);  // mark the point on the polyline
                {
                    // Uses the event's heading index to choose one of the direction pins.
                    int resId = this.getHeadingIconResourceFile(evt.getIcon_heading_idx());
                    MarkerOptions marker = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(resId)).position(coordinates).snippet("dir");
                    currMarker = mMap.addMarker(marker);
                    currMarker.setTag(String.valueOf(i));
                    // marker with the tag number as above is added to the movingMarkers array
                    markerArrayList.add(currMarker);
                    movingMarkerArrayList.add(currMarker);

                    // Leaving a stopped run writes the stop's From, To and duration into the
                    // snippet of the last stoppage marker. From is the stop's first event (the
                    // marker's tag). For example, stopped events 3 to 6 followed by moving event 7
                    // give From at event 3 and To at event 7.
                    if (eventStatus == EventStatus.STOPPED) {   // last event was stopped
                        EventHistory prevSEvent = eventRecords.get(Integer.parseInt(stoppageMarkerArrayList.get(stoppageMarkerArrayList.size() - 1).getTag().toString()));
                        Date startDate = prevSEvent.getDateFromTimestamp();
                        Date endDate = evt.getDateFromTimestamp();
                        String title = "\nFrom : " + prevSEvent.getDatetime() + "\n";
                        title += "To : " + evt.getDatetime() + "\n";
                        String tmDiff = Utils.dateDiffToDaysHrsMinsSec(startDate, endDate);
                        title += "Stoppage Time : " + tmDiff;
                        stoppageMarkerArrayList.get(stoppageMarkerArrayList.size() - 1).setSnippet(title);
                    } // if previous event was stopped, so need to take the time difference and add marker

                    eventStatus = EventStatus.MOVING;
                }
            } else if (evt.getAcc_status().equalsIgnoreCase("Ignition On") && (evt.getSpeed() < 1)) {

                // The empty branch skips repeated idle events, so a run of idle events gets one
                // yellow marker, at its first event.
                if (eventStatus.equals(EventStatus.IDLE) && !isLastRecord) {
                } else {   // the point is plotted if the status is not IDLE or it is the last record
                    // mark the orange point only on the start of the idle stage while processing the records
                    MarkerOptions marker = new MarkerOptions().icon(idleIcon).position(coordinates).snippet("dir");
                    currMarker = mMap.addMarker(marker);
                    currMarker.setTag(String.valueOf(i));
                    // marker with the tag number as above is added to the idleMarkers array
                    markerArrayList.add(currMarker);
                    idleMarkerArrayList.add(currMarker);
                    polylineOptions.add(coordinates);
                }

                // Going from stopped to idle ends the stop in the same way as going from stopped
                // to moving.
                if (eventStatus == EventStatus.STOPPED) {   // last event was stopped
                    EventHistory prevSEvent = eventRecords.get(Integer.parseInt(stoppageMarkerArrayList.get(stoppageMarkerArrayList.size() - 1).getTag().toString()));
                    Date startDate = prevSEvent.getDateFromTimestamp();
                    Date endDate = evt.getDateFromTimestamp();
                    String title = "\nFrom : " + prevSEvent.getDatetime() + "\n";
                    title += "To : " + evt.getDatetime() + "\n";
                    String tmDiff = Utils.dateDiffToDaysHrsMinsSec(startDate, endDate);
                    title += "Stoppage Time : " + tmDiff;
                    stoppageMarkerArrayList.get(stoppageMarkerArrayList.size() - 1).setSnippet(title);
                } // if previous event was stopped, so need to take the time difference and add marker

                eventStatus = EventStatus.IDLE;  // sets the next event status

            } else if (evt.getAcc_status().equalsIgnoreCase("Ignition Off")) {

                // The empty branch skips repeated stopped events, so each stop gets one red
                // marker, at its first event. That marker's snippet later holds the stop's
                // duration.
                if (eventStatus.equals(EventStatus.STOPPED) && !isLastRecord) {
                } else {
                    // mark the red coordinate when going to stopped status
                    // this is not marked again for successive stopped events
                    MarkerOptions marker = new MarkerOptions().icon(stoppedIcon).position(coordinates).snippet("dir");
                    currMarker = mMap.addMarker(marker);
                    currMarker.setTag(String.valueOf(i));

                    // marker with the tag number as above is added to the stoppageMarkers array
                    markerArrayList.add(currMarker);
                    stoppageMarkerArrayList.add(currMarker);
                    polylineOptions.add(coordinates);
                }
                    eventStatus = EventStatus.STOPPED;
            }

            // marker information
            String title = evt.getDatetime() + "\n";
            title += i + "\n";
            title += evt.getAcc_status() + "\n";
            title += "Speed: " + evt.getSpeed() + " Km/hr\n";
            title += "Odometer: " + evt.getOdometer() + " Km \n";
            title += "Trip Km: " + String.format("%.2f", distance) + " Km";

            prevEvent = evt;
            // currMarker still points to the last marker created, so when an event adds no marker,
            // the earlier marker's title is replaced with this event's data. For example, in a
            // stopped run from event 3 to event 6, the red marker from event 3 ends up with event
            // 6's title.
            if (currMarker != null)
                currMarker.setTitle(title);

            // forming the parking
            double eventOdometer = evt.getOdometer();
            // Timestamps are treated as seconds. For example, a gap of 4500 seconds is more than
            // 900, giving hrs 1 and min 15, so the label reads "1 Hours 15 Minutes". The marker is
            // placed at the later event and starts hidden.
            long eventTime = evt.getTimestamp();
            if (this.prevEventTime != 0) {
                int diff = (int) (eventTime - this.prevEventTime);
                if (diff > 15 * 60) {  // parking time difference is more than 15 minutes
                    EventHistory h = eventRecords.get(i - 1);
                    int hrs = diff / 3600;
                    int min = (diff % 3600) / 60;
                    String parkTitle = "From " + h.getDatetime() + " To " + evt.getDatetime() + "\n Idle Time : ";
                    if (hrs > 0) {
                        parkTitle += hrs + " Hours ";
                    }
                    if (min > 0) {
                        parkTitle += min + " Minutes ";
                    }
                    MarkerOptions marker = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_red)).position(coordinates).title(parkTitle).visible(false).snippet("Park");
                    Marker parkMarker = mMap.addMarker(marker);
                    // The tag is the loop index as an Integer. The info window turns it into a
                    // string and looks it up in parkAddress.
                    parkMarker.setTag(i);
                    parkingArrayList.add(parkMarker);
                }
            }
            this.prevEventTime = eventTime;
        }

        // The line only joins the vertices added above, so runs of idle or stopped events appear
        // as one vertex each.
        this.polyline = mMap.addPolyline(polylineOptions);
        LatLngBounds bounds = builder.build();

        // Fits the camera to every event point. The builder has at least one point because both
        // callers pass a non-empty list.
        Utils.navigateToBounds(bounds, mMap, this.getResources().getDisplayMetrics().heightPixels, this.getResources().getDisplayMetrics().widthPixels);
        if (!isFabOpen) {
            ShowFabMenu();
        }
        // Reset so the next draw does not compare its first event with the last event of this one.
        this.prevEventTime = 0;
        if (eventRecords != null && eventRecords.size() > 0) {
            try {
                // Odo shows the last event's odometer; Trip shows the distance summed in the loop.
                double odo = eventRecords.get(eventRecords.size()-1).getOdometer();
                tvTripDistance.setText("Trip: "+String.format("%.2f", distance) + " Kms");
                tvOdometerDistance.setText("Odo: "+String.format("%.2f", odo) + " Kms");
                fab_main.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The show branch hides the intermediate route markers and logs the tags of every parking
     * marker except the last. The hide branch removes the markers in parkList from the map.
     */
    private void showParking(boolean visible) {
        if (visible)  // on clicking the show parking
        {
            if (parkingArrayList.size() > 1) {
                this.hideMarkers(true);
                for (int i = 0; i < parkingArrayList.size() - 1; i++) {
                    Log.d("Park Tag", "Tag = " + parkingArrayList.get(i).getTag().toString());
                }
            }

        } else {
            if (parkList.size() > 0) {
                for (int i = 0; i < parkList.size(); i++) {
                    parkList.get(i).remove();
                }
            }
        }
    }

    /**
     * Changes only the markers between the first and the last, so the start marker and the final
     * marker stay visible.
     */
    private void hideMarkers(boolean hide) {
        // hides or shows all markers except the start and end points
        if (markerArrayList != null && markerArrayList.size() > 0) {
            if (hide) {
                for (int i = 1; i < markerArrayList.size() - 1; i++) {
                    markerArrayList.get(i).setVisible(false);
                }
            } else {
                for (int i = 1; i < markerArrayList.size() - 1; i++) {
                    markerArrayList.get(i).setVisible(true);
                }

            }
        }
    }

    private void removeMarkerArray() {
        for (int i = 0; i < markerArrayList.size(); i++) {
            markerArrayList.remove(i);    // removes existing individual markers of points
        }
    }

    /**
     * Removes each marker from the map and then empties the list. A null list is ignored, which
     * matters on the first draw before any list exists.
     */
    private void removeFromMapAndClear(ArrayList<Marker> markerList) {
        if (markerList != null) {
            for (int i = 0; i < markerList.size(); i++) {
                markerList.get(i).remove();
            }
            markerList.clear();   // Once markers are cleared, the list using clear()
            // The arraylist is cleared for reuse as while adding it is added to the same list
        }
    }

    /* Navigation using camera updates **/
    public void navigateToPoint(LatLng latLng, float tilt, float bearing, float zoom, boolean animate) {
        // Sets every camera field, so nothing is kept from the current view.
        CameraPosition position = new CameraPosition.Builder().target(latLng).zoom(zoom).bearing(bearing).tilt(tilt).build();
        changeCameraPosition(position, animate);

    }

    /**
     * Navigate to the given point, animated or not.
     *
     * @param point
     */
    public void navigateToPoint(LatLng point, boolean animate) {
        // Only the target is set. Zoom, bearing and tilt take the builder's defaults instead of
        // the current camera's values.
        CameraPosition position = new CameraPosition.Builder().target(point).build();
        changeCameraPosition(position, animate);
    }

    /**
     * Animates or jumps to the position depending on the animate flag.
     */
    private void changeCameraPosition(CameraPosition position, boolean animate) {
        CameraUpdate update;
        update = CameraUpdateFactory.newCameraPosition(position);
        if (animate) {
            mMap.animateCamera(update);
        } else {
            mMap.moveCamera(update);
        }
    }

    /**
     * mMap.clear removes geofence overlays and the replay trail too, but only markerArrayList is
     * emptied.
     */
    public void clearMarkers() {
        mMap.clear();
        markerArrayList.clear();
    }

    public void removeSelectedMarker() {

        markerArrayList.remove(selectedMarker);
        selectedMarker.remove();
    }


    /**
     * Records the marker at this index of markerArrayList as selectedMarker. Nothing about the
     * marker's look changes.
     */
    private void highLightMarker(int index) {
        highLightMarker(markerArrayList.get(index));
    }

    private void highLightMarker(Marker marker) {
        selectedMarker = marker;
    }

    /**
     * Gives every route marker the default pin with hue 0, which is red.
     */
    private void resetMarkers() {
        for (Marker m : markerArrayList) { // reset all icons
            m.setIcon(BitmapDescriptorFactory.defaultMarker(0.0f));
        }
    }

    /**
     * While isMarkerRotating is set, new requests are dropped. Each frame sets the final angle,
     * and the loop runs for 1000/replaySpeed ms (250 ms at 4X), which is how long further
     * rotations are ignored.
     */
    private void rotateMarker(final Marker marker, final float toRotation) {
        if (!isMarkerRotating) {
            final Handler handler = new Handler();
            final long start = SystemClock.uptimeMillis();
            final float startRotation = marker.getRotation();
            final long duration = 1000/replaySpeed;

            final Interpolator interpolator = new LinearInterpolator();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    isMarkerRotating = true;

                    long elapsed = SystemClock.uptimeMillis() - start;
                    float t = interpolator.getInterpolation((float) elapsed / duration);

                    marker.setRotation(toRotation);
                    if (t < 1.0) {
                        // Post again 16ms later.
                        handler.postDelayed(this, 16);
                    } else {
                        isMarkerRotating = false;
                    }
                }
            });
        }
    }

    /**
     * Computes the initial great-circle bearing with PI written as 3.14159. atan2 gives -180 to
     * 180 degrees, and adding 360 then taking mod 360 maps, for example, -90 to 270.
     */
    private double bearingBetweenLocations(LatLng latLng1, LatLng latLng2) {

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
     * Shows the event time, ignition text and speed. Only positive distances are added, and the
     * total is divided by 1000, so 2500 becomes "2.50 Kms".
     */
    private void showMarkerDetails(EventHistory evt) {

        if (evt != null) {

            histDateTime.setText(evt.getDatetime());
            String eventInfo = evt.getAcc_status() + "\n" + evt.getSpeed() + " km/h";
            histIgnition.setText(eventInfo);
            if (evt.getDistance() > 0) {
                tripRunningDist += evt.getDistance();
            }
            histOdometer.setText(String.format("%.2f", tripRunningDist / 1000) + " Kms");
        }
    }

    /**
     * Clears the history panel before a new fetch. tripRunningDist is reset when a replay stops, not here.
     */
    private void clearHistoryDisplay() {
        histDateTime.setText("");
        histIgnition.setText("");
        histOdometer.setText("");
    }

    /**
     * Display the date picker
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void showStartDatePicker() {
        // Opens at today's date. DatePicker months start at 0, so 1 is added, and month and day
        // are zero-padded: month index 2 with day 7 becomes -03-07. The result goes into dateStr
        // before the start time picker opens.
        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hours = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);

        Toast.makeText(mainActivity, "Select Start Date", Toast.LENGTH_SHORT).show();
        //Date Picker for start date
        new DatePickerDialog(mainActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                int mon = month + 1;
                if (year < 10)
                    dateStr = "0" + year;
                else dateStr = "" + year;
                if (mon < 10)
                    dateStr = dateStr + "-0" + mon;
                else dateStr = dateStr + "-" + mon;
                if (dayOfMonth < 10)
                    dateStr = dateStr + "-0" + dayOfMonth;
                else dateStr = dateStr + "-" + dayOfMonth;
                showStartTimePicker();   // Calling Start Time Picker dialog on bottom
            }
        }, year, month, day).show();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void showEndDatePicker() {
        // Replaces dateStr with the end date. start_date_time already holds its own copy of the
        // start date, so nothing is lost.
        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hours = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);

        Toast.makeText(mainActivity, "Select End Date", Toast.LENGTH_SHORT).show();
        //Date Picker for end date
        new DatePickerDialog(mainActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                int mon = month + 1;
                if (year < 10)
                    dateStr = "0" + year;
                else dateStr = "" + year;
                if (mon < 10)
                    dateStr = dateStr + "-0" + mon;
                else dateStr = dateStr + "-" + mon;
                if (dayOfMonth < 10)
                    dateStr = dateStr + "-0" + dayOfMonth;
                else dateStr = dateStr + "-" + dayOfMonth;
                showEndTimePicker();   // Calling End Time Picker dialog on bottom
            }
        }, year, month, day).show();
    }

    /**
     * Today's local date as yyyy-MM-dd, with month and day zero-padded.
     */
    public String getTodaysDate() {
        String monStr = "", dtStr = "", todaysDate = "";
        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        month++;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        if (year < 10)
            todaysDate = "0" + year;
        else
            todaysDate = "" + year;
        if (month < 10)
            todaysDate = todaysDate + "-0" + month;
        else
            todaysDate = todaysDate + "-" + month;
        if (day < 10)
            todaysDate = todaysDate + "-0" + day;
        else
            todaysDate = todaysDate + "-" + day;
        return todaysDate;
    }

    /**
     * The current local time as yyyy-MM-dd HH:mm. Seconds are left out, matching the picker
     * strings and the preset windows.
     */
    public String getCurrentDateTime() {

        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hours = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);

        String currentDateTime = "";

        //setting the current date
        month = month + 1;
        if (year < 10)
            currentDateTime = "0" + year;
        else
            currentDateTime = "" + year;
        if (month < 10)
            currentDateTime = currentDateTime + "-0" + month;
        else
            currentDateTime = currentDateTime + "-" + month;
        if (day < 10)
            currentDateTime = currentDateTime + "-0" + day;
        else
            currentDateTime = currentDateTime + "-" + day;
        if (hours < 10)
            currentDateTime = currentDateTime + " 0" + hours;
        else
            currentDateTime = currentDateTime + " " + hours;
        if (min < 10)
            currentDateTime = currentDateTime + ":0" + min;
        else
            currentDateTime = currentDateTime + ":" + min;
        return currentDateTime;
    }

    /**
     * For 24 it returns today at 00:00; for 48, yesterday at 00:00; for any other value, now minus
     * that many hours. At 14:30, 8 gives 06:30 the same day, while 24 gives today's midnight, a
     * window only 14.5 hours long.
     */
    public String getStartDateTime(int noOfHours) {

        final Calendar cal = Calendar.getInstance();
        int day = 0, year = 0, month = 0, hours = 0, min = 0;
        if (noOfHours >= 24) {
            if (noOfHours == 24) { // for 1 day
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                day = cal.get(Calendar.DAY_OF_MONTH);
                hours = 00;
                min = 00;
                month = month + 1;
            } else if (noOfHours == 48) {
                cal.add(Calendar.DATE, -1);   // go back one day, starting at midnight
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                day = cal.get(Calendar.DAY_OF_MONTH);
                hours = 00;
                min = 00;
                month = month + 1;
            } else {
                cal.add(Calendar.HOUR, -noOfHours);
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                day = cal.get(Calendar.DAY_OF_MONTH);
                hours = cal.get(Calendar.HOUR_OF_DAY);
                min = cal.get(Calendar.MINUTE);
                month = month + 1;
            }
        } else {
            cal.add(Calendar.HOUR, -noOfHours);
            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH);
            day = cal.get(Calendar.DAY_OF_MONTH);
            hours = cal.get(Calendar.HOUR_OF_DAY);
            min = cal.get(Calendar.MINUTE);
            month = month + 1;
        }
        String startDate = "";

        //setting the start date
        if (year < 10)
            startDate = "0" + year;
        else
            startDate = "" + year;
        if (month < 10)
            startDate = startDate + "-0" + month;
        else
            startDate = startDate + "-" + month;
        if (day < 10)
            startDate = startDate + "-0" + day;
        else
            startDate = startDate + "-" + day;
        if (hours < 10)
            startDate = startDate + " 0" + hours;
        else
            startDate = startDate + " " + hours;
        if (min < 10)
            startDate = startDate + ":0" + min;
        else
            startDate = startDate + ":" + min;
        return startDate;
    }

    // Fab click
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void ShowFabMenu() {
        // Opens the FAB menu and makes sure the main button is visible too.
        isFabOpen = true;
        ll_fab_layout.setVisibility(View.VISIBLE);
        fab_main.setVisibility(View.VISIBLE);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void CloseFabMenu() {
        // Hides only the menu layout; the main button stays visible.
        isFabOpen = false;
        ll_fab_layout.setVisibility(View.GONE);
    }

    /**
     * A Location with an empty provider, used only for its bearing method.
     */
    private Location convertLatLngToLocation(LatLng latLng) {
        Location loc = new Location("");
        loc.setLatitude(latLng.latitude);
        loc.setLongitude(latLng.longitude);
        return loc;
    }

    /**
     * Location.bearingTo returns degrees east of true north, from -180 to 180. Marker rotation and
     * camera bearing accept that range.
     */
    private float bearingBetweenLatLngs(LatLng begin, LatLng end) {
        Location beginL = convertLatLngToLocation(begin);
        Location endL = convertLatLngToLocation(end);

        return beginL.bearingTo(endL);
    }

    /**
     * A controlled animation for the marker on the map.
     */

    public class Animator implements Runnable {
        private static final int ANIMATE_SPEEED_TURN = 4000;
        private static final int ANIMATE_SPEEED = 2700;
        private static final int BEARING_OFFSET = 20;
        private final Interpolator interpolator = new LinearInterpolator();

        /**
         * Index of the current leg: the animation runs from markerArrayList[currentIndex] to
         * [currentIndex + 1]. start holds the uptime in ms when the leg began.
         */
        int currentIndex = 0;
        /**
         * Tilt, zoom and direction used by adjustCameraPosition.
         */
        float tilt = 90;
        float zoom = (float) 15.5;
        boolean upward = true;
        long start = SystemClock.uptimeMillis();

        /**
         * Both ends of the current leg. stopAnimation sets them to null, and reset fills them in
         * again.
         */
        LatLng endLatLng = null;
        LatLng beginLatLng = null;

        boolean showPolyline = false;

        /**
         * Goes back to the first leg and restarts the clock. It needs at least two markers.
         */
        public void reset() {
            start = SystemClock.uptimeMillis();
            currentIndex = 0;
            endLatLng = getEndLatLng();
            beginLatLng = getBeginLatLng();
        }

        /**
         * Removes the tracking marker and trail, cancels replay frames queued on mHandler, clears
         * isReplayOn and shows the play icon.
         */
        public void stop() {
            if (trackingMarker != null)
                trackingMarker.remove();
            if (polyLine1 != null) {
                polyLine1.remove();
            }
            mHandler.removeCallbacks(animator);
            isReplayOn = false;
            playerStop();
        }

        /**
         * Resets the legs, remembers whether to draw a trail, starts the trail from rectOptions
         * (which must not be null), and places the tracking marker. Frames begin only once the
         * first camera move has finished.
         */
        public void initialize(boolean showPolyLine) {
            reset();
            this.showPolyline = showPolyLine;
            highLightMarker(0);
            if (showPolyLine) {
                polyLine1 = initializePolyLine();
            }
            // We first need to put the camera in the correct position for the first run (we need 2 markers for this).....
            markerPos = markerArrayList.get(0).getPosition();
            secondPos = markerArrayList.get(1).getPosition();

            setupCameraPositionForMovement(markerPos, secondPos);

        }

        /**
         * Set once per replay in initialize from the first two markers, for the first camera move.
         */
        private LatLng markerPos;
        private LatLng secondPos;

        /**
         * Picks a duration tier from the distance in meters: up to 150 gives 2800, up to 250 gives
         * 3800, up to 500 gives 4800, more gives 5800, each divided by replaySpeed with integer
         * division. For example, 200 m at 4X gives 950 ms.
         */
        private int getAnimationSpeedByDistance(LatLng start, LatLng end) {
            double startLatitude = start.latitude;
            double startLongitude = start.longitude;
            double dstLatitude = end.latitude;
            double dstLongitude = end.longitude;
            Location loc1 = new Location("");
            loc1.setLatitude(startLatitude);
            loc1.setLongitude(startLongitude);
            Location loc2 = new Location("");
            loc2.setLatitude(dstLatitude);
            loc2.setLongitude(dstLongitude);
            float distBtwPoints = loc1.distanceTo(loc2);

            if (distBtwPoints >= 0 && distBtwPoints <= 150) {
                return (2800 / replaySpeed);
            } else if (distBtwPoints > 150 && distBtwPoints <= 250) {
                return (3800 / replaySpeed);
            } else if (distBtwPoints > 250 && distBtwPoints <= 500) {
                return (4800 / replaySpeed);

            } else {
                return (5800 / replaySpeed);
            }
        }

        /**
         * Adds a flat vehicle icon rotated to the first leg's bearing and anchored at its centre.
         * It then animates the camera to the start with bearing and tilt 0 and a zoom of at least
         * 16. When that finishes, the Animator is reset and its first frame is posted.
         */
        private void setupCameraPositionForMovement(LatLng markerPos, LatLng secondPos) {

            float bearing = bearingBetweenLatLngs(markerPos, secondPos);
            Log.d(TAG, "Marker bearing = "+bearing);
            Bitmap bitmap = getLiveTrackingIcon("green");
            MarkerOptions liveMarker = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .position(markerPos).title(vehicleName)
                    .anchor(0.5f, 0.5f)
                    .rotation(bearing)
                    .flat(true);
            trackingMarker = mMap.addMarker(liveMarker);

            String markerId = trackingMarker.getId();
            trackingMarker.hideInfoWindow();  // Hides the Info window after refresh data

            // Keeps the current zoom when it is already 16 or more; otherwise zooms in to 16.
            CameraPosition cameraPosition =
                    new CameraPosition.Builder()
                            .target(markerPos)
                            .bearing(0)
                            .tilt(0)
                            .zoom(mMap.getCameraPosition().zoom >= 16 ? mMap.getCameraPosition().zoom : 16)
                            .build();

            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), getAnimationSpeedByDistance(markerPos, secondPos), new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() { // Once the Camera is in the angled position we can start the animation
                    System.out.println("finished camera");
                    // Resetting here restarts the leg clock, so the camera move does not count
                    // towards the first leg's time.
                    animator.reset();
                    Handler handler = new Handler();
                    handler.post(animator);  // this calls the run() inside this class
                }

                @Override
                public void onCancel() {
                    System.out.println("cancelling camera");
                }
            });
        }

        // create new polyline before starting the replay view
        private Polyline initializePolyLine() {
            // Adds the start position to rectOptions and uses it for the trail, drawn 7.5 pixels
            // wide.
            rectOptions.add(markerArrayList.get(0).getPosition()); // initialized the start point of the polyline
            return mMap.addPolyline(rectOptions.width(7.5f));
        }

        // add new coordinate to the existing polyline
        private void updatePolyLine(LatLng latLng) {
            // Adds the frame's position, so the trail gains about one vertex every 16 ms while a
            // replay runs.
            points1 = polyLine1.getPoints();  // gets the total vertices of live polyline
            points1.add(latLng);    // add new coordinates here
            polyLine1.setPoints(points1);  // sets the new polyline vertices

        }

        /**
         * Calls stop, then empties the trail and the history points list, sets the running
         * distance back to 0 and goes back to the first leg. The camera jumps to the current leg's
         * start if one is set.
         */
        public void stopAnimation() {
            animator.stop();
            isReplayOn = false;
            tripRunningDist = 0;
            if (polyLine1 != null) {
                polyLine1.remove();
            }
            if (points != null && points.size() > 0)
                points.clear();
            if (points1 != null && !points1.isEmpty()) {
                points1.removeAll(points1);
            }
            currentIndex = 0;
            if (beginLatLng != null)
                mMap.moveCamera(CameraUpdateFactory.newLatLng(beginLatLng));
            beginLatLng = null;
            endLatLng = null;
        }

        /**
         * With two markers or fewer this returns without starting anything.
         */
        public void startAnimation(boolean showPolyLine) {
            if (markerArrayList.size() > 2) {
                animator.initialize(showPolyLine);
            }
        }

        @Override
        public void run() {

            // t is the elapsed part of the leg; LinearInterpolator returns its input unchanged.
            // Position is begin + t(end - begin), so t = 0.25 puts the icon a quarter of the way
            // along the leg.
            long elapsed = SystemClock.uptimeMillis() - start;
            double t = interpolator.getInterpolation((float) elapsed / getAnimationSpeedByDistance(beginLatLng, endLatLng));

            double lat = t * endLatLng.latitude + (1 - t) * beginLatLng.latitude;
            double lng = t * endLatLng.longitude + (1 - t) * beginLatLng.longitude;
            LatLng newPosition = new LatLng(lat, lng);

            // Move the tracking marker to the interpolated position
            trackingMarker.setPosition(newPosition);
            marker = trackingMarker;

            if (showPolyline) {
                updatePolyLine(newPosition);
            }

            // It is not finished move yet
            if (t < 1) {
                // Post again 16ms later.
                mHandler.postDelayed(this, 16);
            } else {   // This is called only when one move() is over
                // Moves on while currentIndex < size - 2. With 5 markers the legs go 0→1, 1→2, 2→3
                // and 3→4; when leg 3 ends, currentIndex is 3, which is not below 3, so the replay
                // stops.
                if (currentIndex < markerArrayList.size() - 2) { // we do not bother with the last movement
                    currentIndex++;
                    endLatLng = getEndLatLng();
                    beginLatLng = getBeginLatLng();
                    start = SystemClock.uptimeMillis();

                    LatLng begin = getBeginLatLng();
                    LatLng end = getEndLatLng();
                    // Markers exist only for some events; each marker's tag holds its event's index.
                    int eventIndex = Integer.parseInt(markerArrayList.get(currentIndex).getTag().toString());

                    // When the leg's event has a speed of 60 or more and more than two
                    // legs remain, a toast is shown and the next marker bounces for 1500 ms.
                    if (currentIndex < markerArrayList.size() - 3 && mEventHistoryList.get(eventIndex).getSpeed() >= 60) {
                        Toast.makeText(mainActivity, "Overspeed > 60", Toast.LENGTH_SHORT).show();
                        long start2 = SystemClock.uptimeMillis();
                        bounceHandler.removeCallbacks(bounceRunnable); // resets the delay
                        int index = currentIndex + 1;
                        bounceRunnable = new BounceAnimation(
                                start2, 1500L, markerArrayList.get(index), mHandler, false);

                        mHandler.post(bounceRunnable);

                        TimerTask task = null;
                        Timer t1 = new Timer();
                        t1.schedule(task = new TimerTask() {
                            @Override
                            public void run() {
                                t1.cancel(); // ends the timer's thread
                            }
                        }, 5000);
                    }

                    // The icon turns to face along the new leg before moving.
                    float bearingL = bearingBetweenLatLngs(begin, end);


                    highLightMarker(currentIndex);

                    // The camera follows the end of the leg, flat, at the current zoom.
                    CameraPosition cameraPosition =
                            new CameraPosition.Builder()
                                    .target(end)
                                    .tilt(0)
                                    .zoom(mMap.getCameraPosition().zoom)
                                    .build();

                    rotateMarker(trackingMarker, bearingL);
                    // Shows the event of the leg's start marker.
                    if (eventIndex < mEventHistoryList.size()) {
                        currEvent = mEventHistoryList.get(eventIndex);
                        showMarkerDetails(currEvent);
                    }
                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), getAnimationSpeedByDistance(beginLatLng, endLatLng), null);

                    // The clock restarts after the camera call so timing starts here, and the next
                    // frame runs 16 ms later.
                    start = SystemClock.uptimeMillis();
                    mHandler.postDelayed(animator, 16);

                } else {  // Last position reached, stop the replay
                    // Selects the final marker (index size - 1) and stops the replay, resetting
                    // the running distance so the next replay starts at 0.
                    currentIndex++;
                    highLightMarker(currentIndex);
                    animator.stopAnimation();
                    playerStop();
                    tripRunningDist = 0;
                }
            }
        }

        private LatLng getEndLatLng() {
            // Needs currentIndex + 1 to be a valid index, which the size check in run ensures.
            return markerArrayList.get(currentIndex + 1).getPosition();
        }

        private LatLng getBeginLatLng() {
            return markerArrayList.get(currentIndex).getPosition();
        }

        /**
         * Tilt moves one degree per call between 0 and 90, turning round at each end, while zoom
         * moves 0.01 the opposite way.
         */
        private float adjustCameraPosition() {
            if (upward) {
                if (tilt < 90) {
                    tilt++;
                    zoom -= 0.01f;
                } else {
                    upward = false;
                }
            } else {
                if (tilt > 0) {
                    tilt--;
                    zoom += 0.01f;
                } else {
                    upward = true;
                }
            }
            return tilt;
        }

    }

    /**
     * getInfoWindow returns null, so the map keeps its default frame and only the contents come
     * from getInfoContents.
     */
    private class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        CustomInfoWindowAdapter() {
            View v = getActivity().getLayoutInflater().inflate(R.layout.info_window_map_history, null);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        /**
         * Builds a vertical stack of title, snippet and address line. A "dir" snippet only marks a
         * route marker, so it is not shown as text.
         */
        @Override
        public View getInfoContents(Marker marker) {
            FragmentActivity context = getActivity();

            LinearLayout info = new LinearLayout(context);
            info.setOrientation(LinearLayout.VERTICAL);

            TextView title = new TextView(context);
            title.setTextColor(Color.BLACK);
            title.setGravity(Gravity.CENTER);
            title.setTypeface(null, Typeface.BOLD);
            title.setText(marker.getTitle());

            TextView snippet = new TextView(context);
            snippet.setTextColor(Color.BLACK);
            if (!"dir".equals(marker.getSnippet()))
                snippet.setText(marker.getSnippet());

            final TextView addressLine = new TextView(context);
            addressLine.setGravity(Gravity.CENTER_HORIZONTAL);

            info.addView(title);
            info.addView(snippet);
            info.addView(addressLine);

            String address = "";
            // The tag of a route marker is its event index, so the address comes from that event.
            // A parking marker's address comes from parkAddress, keyed by its tag.
            if (marker.getSnippet() != null && marker.getSnippet().equalsIgnoreCase("dir")) {
                EventHistory evt = mEventHistoryList.get(Integer.parseInt(marker.getTag().toString()));
                address = evt.getAddress();
            } else if (marker.getSnippet() != null && marker.getSnippet().equalsIgnoreCase("park")) {
                address = parkAddress.get(marker.getTag().toString());
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 10;
            params.rightMargin = 10;
            params.bottomMargin = 10;

            // The address found above sets the third line's style: grey and normal when empty,
            // black and bold otherwise.
            addressLine.setText(address);
            if (TextUtils.isEmpty(address)) {
                addressLine.setTextColor(Color.GRAY);
                addressLine.setTypeface(null, Typeface.NORMAL);
            } else {
                addressLine.setTextColor(Color.BLACK);
                addressLine.setTypeface(null, Typeface.BOLD);
            }
            return info;
        }
    }

    /**
     * Makes a marker bounce by moving its anchor. t falls from 1 to 0 along a bounce curve, and
     * the vertical anchor is 1 + 1.2t, so at the start (anchor 2.2) the pin sits 1.2 of its own
     * height above its point and drops back down.
     */
    private static class BounceAnimation implements Runnable {

        private final long mStart;
        private final long mDuration;
        private final Marker mMarker;
        private final Handler mHandler;
        private final Interpolator mInterpolator;

        private BounceAnimation(long start, long duration, Marker marker, Handler handler, boolean toRight) {
            mStart = start;
            mDuration = duration;
            mMarker = marker;
            mHandler = handler;

            mInterpolator = new BounceInterpolator();
        }

        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - mStart;
            // Clamped at 0 so the anchor never goes below the bottom of the image. The loop ends
            // once t reaches 0.
            float t = Math.max(
                    1 - mInterpolator.getInterpolation((float) elapsed / mDuration),
                    0);
            mMarker.setAnchor(0.5f, 1.0f + 1.2f * t);

            if (t > 0.0) {
                // Post again 16ms later.
                mHandler.postDelayed(this, 16);
            }
        }
    }

    /**
     * Finds the equipment type of the current imei in mDeviceList, turns it into an icon prefix
     * and loads the mipmap ic_top_<prefix>_<colour> scaled to 150 by 150. TANKER with green gives
     * ic_top_tanker_green. With no matching device, or a device without a type, the type is empty
     * and the car icon is used.
     */
    private Bitmap getLiveTrackingIcon(String currColor){
        String eqpType = "";
        for (int i = 0; i < mDeviceList.size(); i++) {
            String imeiNo = mDeviceList.get(i).getImei();
            if (imeiNo.equals(imei)) {
                eqpType = mDeviceList.get(i).getEquipmentType();
                break;
            }
        }
        Context context = getActivity().getApplicationContext();
        Resources resources = context.getResources();

        // identifying the icon to load based on the equipment type
        String iconPrefix = getMappedIcon(eqpType == null ? "" : eqpType);
        String iconName = "ic_top_"+iconPrefix+"_"+currColor;  // change this based on the running status

        Drawable myDrawable = resources.getDrawable(resources.getIdentifier(iconName, "mipmap",getActivity().getApplicationContext().getPackageName()));
        Bitmap anImage      = ((BitmapDrawable) myDrawable).getBitmap();
        anImage = Bitmap.createScaledBitmap(anImage, 150, 150, false);
        return anImage;
    }

    /**
     * Groups equipment types that share an icon; any other type gets the car icon. eqpType must
     * not be null, since a switch on a null String throws NullPointerException.
     */
    private String getMappedIcon(String eqpType){
        switch (eqpType){
            case "BUS":
            case "SCHOOL_BUS":
            case "SCHOOL_VAN":
                return "bus";
            case "CONTAINER":
            case "TANKER":
                return "tanker";
            case "WATERTANKER":
                return "watertanker";
            case "BIKE":
                return "bike";
            case "TRACTOR":
                return "tractor";
            case "CRANE":
            case "JCB":
                return "jcb";
            case "AMBULANCE":
                return "ambulance";
            case "FIRETRUCK":
                return "firetruck";
            case "TRUCK":
                return "truck";
            default:
                return "car";
        }
    }

    /**
     * Maps heading index 0 to 7 to one of eight direction pins. Any other value gives the plain
     * green dot.
     */
    public int getHeadingIconResourceFile(int heading){
        if(heading == 0) {
            return R.drawable.pin30_green_h0;
        }
        else if(heading == 1) {
            return R.drawable.pin30_green_h1;
        }
        else if(heading == 2) {
            return R.drawable.pin30_green_h2;
        }
        else if(heading == 3) {
            return R.drawable.pin30_green_h3;
        }
        else if(heading == 4) {
            return R.drawable.pin30_green_h4;
        }
        else if(heading == 5) {
            return R.drawable.pin30_green_h5;
        }
        else if(heading == 6) {
            return R.drawable.pin30_green_h6;
        }
        else if(heading == 7) {
            return R.drawable.pin30_green_h7;
        }
        return R.drawable.pin30_green_dot;
    }
    /**
     * Maps heading index 0 to 7 to ic_marker_green_1 to ic_marker_green_8. Any other value gives
     * the red marker.
     */
    public int getHeadingIconResourceFile_old(int heading){
        if(heading == 0) {
            return R.mipmap.ic_marker_green_1;
        }
        else if(heading == 1) {
            return R.mipmap.ic_marker_green_2;
        }
        else if(heading == 2) {
            return R.mipmap.ic_marker_green_3;
        }
        else if(heading == 3) {
            return R.mipmap.ic_marker_green_4;
        }
        else if(heading == 4) {
            return R.mipmap.ic_marker_green_5;
        }
        else if(heading == 5) {
            return R.mipmap.ic_marker_green_6;
        }
        else if(heading == 6) {
            return R.mipmap.ic_marker_green_7;
        }
        else if(heading == 7) {
            return R.mipmap.ic_marker_green_8;
        }
        return R.mipmap.ic_marker_red;
    }
}
