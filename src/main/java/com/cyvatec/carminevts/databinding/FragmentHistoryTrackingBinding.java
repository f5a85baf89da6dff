/*
 * Inflates or wraps the fragment_history_tracking layout and exposes each identified child view as
 * a typed, final field. Both inflate overloads lead into bind, which looks up every id beneath the
 * root in a fixed order. It calls the private constructor only once all lookups have found their
 * views, and otherwise throws naming the first id not found. Callers therefore get either a fully
 * populated binding or an exception, never a partial one, and reach the top view through getRoot.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds only references to views of one inflated hierarchy and no other state; the fields are
 * final and never updated, so re-inflating the layout needs a new binding from inflate or bind.
 */
public final class FragmentHistoryTrackingBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed through getRoot with its concrete
   * RelativeLayout type; bind casts the view it is given to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public views below follow the same order as the constructor parameters and the lookups in
   * bind; each is non-null because bind constructs the binding only after every lookup has found
   * its view.
   */
  @NonNull
  public final TextView d1Status;

  /**
   * One of two Spinners, with pointsFilter; the binding only holds them, so adapters and selection
   * listeners are set by whatever code uses it.
   */
  @NonNull
  public final Spinner eventReportDays;

  @NonNull
  public final FloatingActionButton fabCreateGeofence;

  @NonNull
  public final TextView fabCreateGeofenceTv;

  @NonNull
  public final FloatingActionButton fabDeleteGeofence;

  @NonNull
  public final TextView fabDeleteGeofenceTv;

  @NonNull
  public final FloatingActionButton fabEditGeofence;

  @NonNull
  public final TextView fabEditGeofenceTv;

  @NonNull
  public final FloatingActionButton fabForward;

  @NonNull
  public final FloatingActionButton fabMain;

  @NonNull
  public final FloatingActionButton fabMarkers;

  @NonNull
  public final TextView fabMarkersTv;

  @NonNull
  public final FloatingActionButton fabPlay;

  @NonNull
  public final ImageButton generateReportButton;

  @NonNull
  public final TextView histDateTime;

  @NonNull
  public final TextView histIgnition;

  @NonNull
  public final TextView histOdometer;

  @NonNull
  public final LinearLayout historyLl1;

  @NonNull
  public final TableLayout historyLl2;

  @NonNull
  public final LinearLayout llBottomSheet;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final LinearLayout llFabAddMarkers;

  @NonNull
  public final LinearLayout llFabCreateGeofence;

  @NonNull
  public final LinearLayout llFabDeleteGeofence;

  @NonNull
  public final LinearLayout llFabEditGeofence;

  @NonNull
  public final LinearLayout llFabLayout;

  /**
   * Only the reference is held here; this class makes no lifecycle calls on the MapView, so the
   * code using it must drive them.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView odometerDistance;

  @NonNull
  public final Spinner pointsFilter;

  @NonNull
  public final ProgressBar progressBarCyclic;

  @NonNull
  public final FloatingActionButton replayStartBtn;

  @NonNull
  public final Button routeMapBtn;

  @NonNull
  public final TextView status;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView todaysOdo;

  @NonNull
  public final TextView tripDistance;

  @NonNull
  public final TextView tvReplaySpeed;

  @NonNull
  public final TextView vehicleName;

  /**
   * Private so that bind is the only path to an instance, which is what makes the non-null fields
   * hold; arguments are stored unchecked because bind has already rejected every null lookup.
   */
  private FragmentHistoryTrackingBinding(@NonNull RelativeLayout rootView, @NonNull TextView d1Status,
      @NonNull Spinner eventReportDays, @NonNull FloatingActionButton fabCreateGeofence,
      @NonNull TextView fabCreateGeofenceTv, @NonNull FloatingActionButton fabDeleteGeofence,
      @NonNull TextView fabDeleteGeofenceTv, @NonNull FloatingActionButton fabEditGeofence,
      @NonNull TextView fabEditGeofenceTv, @NonNull FloatingActionButton fabForward,
      @NonNull FloatingActionButton fabMain, @NonNull FloatingActionButton fabMarkers,
      @NonNull TextView fabMarkersTv, @NonNull FloatingActionButton fabPlay,
      @NonNull ImageButton generateReportButton, @NonNull TextView histDateTime,
      @NonNull TextView histIgnition, @NonNull TextView histOdometer,
      @NonNull LinearLayout historyLl1, @NonNull TableLayout historyLl2,
      @NonNull LinearLayout llBottomSheet, @NonNull LinearLayout llDistance,
      @NonNull LinearLayout llFabAddMarkers, @NonNull LinearLayout llFabCreateGeofence,
      @NonNull LinearLayout llFabDeleteGeofence, @NonNull LinearLayout llFabEditGeofence,
      @NonNull LinearLayout llFabLayout, @NonNull MapView mapView,
      @NonNull TextView odometerDistance, @NonNull Spinner pointsFilter,
      @NonNull ProgressBar progressBarCyclic, @NonNull FloatingActionButton replayStartBtn,
      @NonNull Button routeMapBtn, @NonNull TextView status, @NonNull TableRow tableRow1,
      @NonNull TableRow tableRow2, @NonNull TableRow tableRow3, @NonNull TableRow tableRow4,
      @NonNull TextView timestamp, @NonNull TextView todaysOdo, @NonNull TextView tripDistance,
      @NonNull TextView tvReplaySpeed, @NonNull TextView vehicleName) {
    // Plain assignments in declaration order; adding a view means adding a field, a parameter
    // here, an assignment and a lookup in bind, keeping the same order in all four.
    this.rootView = rootView;
    this.d1Status = d1Status;
    this.eventReportDays = eventReportDays;
    this.fabCreateGeofence = fabCreateGeofence;
    this.fabCreateGeofenceTv = fabCreateGeofenceTv;
    this.fabDeleteGeofence = fabDeleteGeofence;
    this.fabDeleteGeofenceTv = fabDeleteGeofenceTv;
    this.fabEditGeofence = fabEditGeofence;
    this.fabEditGeofenceTv = fabEditGeofenceTv;
    this.fabForward = fabForward;
    this.fabMain = fabMain;
    this.fabMarkers = fabMarkers;
    this.fabMarkersTv = fabMarkersTv;
    this.fabPlay = fabPlay;
    this.generateReportButton = generateReportButton;
    this.histDateTime = histDateTime;
    this.histIgnition = histIgnition;
    this.histOdometer = histOdometer;
    this.historyLl1 = historyLl1;
    this.historyLl2 = historyLl2;
    this.llBottomSheet = llBottomSheet;
    this.llDistance = llDistance;
    this.llFabAddMarkers = llFabAddMarkers;
    this.llFabCreateGeofence = llFabCreateGeofence;
    this.llFabDeleteGeofence = llFabDeleteGeofence;
    this.llFabEditGeofence = llFabEditGeofence;
    this.llFabLayout = llFabLayout;
    this.mapView = mapView;
    this.odometerDistance = odometerDistance;
    this.pointsFilter = pointsFilter;
    this.progressBarCyclic = progressBarCyclic;
    this.replayStartBtn = replayStartBtn;
    this.routeMapBtn = routeMapBtn;
    this.status = status;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.timestamp = timestamp;
    this.todaysOdo = todaysOdo;
    this.tripDistance = tripDistance;
    this.tvReplaySpeed = tvReplaySpeed;
    this.vehicleName = vehicleName;
  }

  /**
   * Satisfies ViewBinding with a covariant RelativeLayout return, so callers need no cast; it is
   * the same view that was passed to bind or created by inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container and nothing is attached; the three-argument form is needed when a parent is
   * known.
   */
  @NonNull
  public static FragmentHistoryTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds; parent may be null only when
   * attachToParent is false, because addView is called on it otherwise.
   */
  @NonNull
  public static FragmentHistoryTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than parent, which
    // bind needs; parent is still used to create layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_history_tracking, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the returned view as the layout root; with
      // attachToParent true and a null parent this call throws a NullPointerException.
      parent.addView(root);
    }
    // Binding behaves the same whether the root was just attached or not, as every lookup only
    // searches beneath root.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. For example, if the layout lacked
   * mapView, the lookups from d1_status through ll_fab_layout succeed, the mapView lookup returns
   * null, and the exception names that id without examining later ones. A root that is not a
   * RelativeLayout fails with ClassCastException instead.
   */
  @NonNull
  public static FragmentHistoryTrackingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // The labeled block lets every failed check jump to the single error path below with id still
    // holding the failing resource id; a successful run returns from inside the block and never
    // reaches that path.
    missingId: {
      // id is reassigned before each lookup so that it names the view being searched at the moment
      // a break happens.
      id = R.id.d1_status;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when rootView is not a ViewGroup; the assignment's type adds a
      // cast, so a view with this id but another class throws ClassCastException rather than
      // yielding null.
      TextView d1Status = ViewBindings.findChildViewById(rootView, id);
      if (d1Status == null) {
        break missingId;
      }

      id = R.id.eventReportDays;
      Spinner eventReportDays = ViewBindings.findChildViewById(rootView, id);
      if (eventReportDays == null) {
        break missingId;
      }

      // For create, delete and edit geofence, the button, its TextView and its LinearLayout
      // container are looked up separately, and all three must exist for the binding to succeed.
      id = R.id.fab_create_geofence;
      FloatingActionButton fabCreateGeofence = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateGeofence == null) {
        break missingId;
      }

      id = R.id.fab_create_geofence_tv;
      TextView fabCreateGeofenceTv = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateGeofenceTv == null) {
        break missingId;
      }

      id = R.id.fab_delete_geofence;
      FloatingActionButton fabDeleteGeofence = ViewBindings.findChildViewById(rootView, id);
      if (fabDeleteGeofence == null) {
        break missingId;
      }

      id = R.id.fab_delete_geofence_tv;
      TextView fabDeleteGeofenceTv = ViewBindings.findChildViewById(rootView, id);
      if (fabDeleteGeofenceTv == null) {
        break missingId;
      }

      id = R.id.fab_edit_geofence;
      FloatingActionButton fabEditGeofence = ViewBindings.findChildViewById(rootView, id);
      if (fabEditGeofence == null) {
        break missingId;
      }

      id = R.id.fab_edit_geofence_tv;
      TextView fabEditGeofenceTv = ViewBindings.findChildViewById(rootView, id);
      if (fabEditGeofenceTv == null) {
        break missingId;
      }

      id = R.id.fab_forward;
      FloatingActionButton fabForward = ViewBindings.findChildViewById(rootView, id);
      if (fabForward == null) {
        break missingId;
      }

      id = R.id.fab_main;
      FloatingActionButton fabMain = ViewBindings.findChildViewById(rootView, id);
      if (fabMain == null) {
        break missingId;
      }

      id = R.id.fab_markers;
      FloatingActionButton fabMarkers = ViewBindings.findChildViewById(rootView, id);
      if (fabMarkers == null) {
        break missingId;
      }

      id = R.id.fab_markers_tv;
      TextView fabMarkersTv = ViewBindings.findChildViewById(rootView, id);
      if (fabMarkersTv == null) {
        break missingId;
      }

      id = R.id.fab_play;
      FloatingActionButton fabPlay = ViewBindings.findChildViewById(rootView, id);
      if (fabPlay == null) {
        break missingId;
      }

      id = R.id.generateReportButton;
      ImageButton generateReportButton = ViewBindings.findChildViewById(rootView, id);
      if (generateReportButton == null) {
        break missingId;
      }

      id = R.id.histDateTime;
      TextView histDateTime = ViewBindings.findChildViewById(rootView, id);
      if (histDateTime == null) {
        break missingId;
      }

      id = R.id.histIgnition;
      TextView histIgnition = ViewBindings.findChildViewById(rootView, id);
      if (histIgnition == null) {
        break missingId;
      }

      id = R.id.histOdometer;
      TextView histOdometer = ViewBindings.findChildViewById(rootView, id);
      if (histOdometer == null) {
        break missingId;
      }

      id = R.id.history_ll1;
      LinearLayout historyLl1 = ViewBindings.findChildViewById(rootView, id);
      if (historyLl1 == null) {
        break missingId;
      }

      // This id must be a TableLayout or a subclass in the layout; any other view class under this
      // id fails the implicit cast on this assignment.
      id = R.id.history_ll2;
      TableLayout historyLl2 = ViewBindings.findChildViewById(rootView, id);
      if (historyLl2 == null) {
        break missingId;
      }

      id = R.id.ll_bottom_sheet;
      LinearLayout llBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSheet == null) {
        break missingId;
      }

      id = R.id.ll_distance;
      LinearLayout llDistance = ViewBindings.findChildViewById(rootView, id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.ll_fab_add_markers;
      LinearLayout llFabAddMarkers = ViewBindings.findChildViewById(rootView, id);
      if (llFabAddMarkers == null) {
        break missingId;
      }

      id = R.id.ll_fab_create_geofence;
      LinearLayout llFabCreateGeofence = ViewBindings.findChildViewById(rootView, id);
      if (llFabCreateGeofence == null) {
        break missingId;
      }

      id = R.id.ll_fab_delete_geofence;
      LinearLayout llFabDeleteGeofence = ViewBindings.findChildViewById(rootView, id);
      if (llFabDeleteGeofence == null) {
        break missingId;
      }

      id = R.id.ll_fab_edit_geofence;
      LinearLayout llFabEditGeofence = ViewBindings.findChildViewById(rootView, id);
      if (llFabEditGeofence == null) {
        break missingId;
      }

      id = R.id.ll_fab_layout;
      LinearLayout llFabLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFabLayout == null) {
        break missingId;
      }

      // The MapView is matched by id like every other view; nothing about the map is checked or
      // initialised during binding.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.odometerDistance;
      TextView odometerDistance = ViewBindings.findChildViewById(rootView, id);
      if (odometerDistance == null) {
        break missingId;
      }

      id = R.id.pointsFilter;
      Spinner pointsFilter = ViewBindings.findChildViewById(rootView, id);
      if (pointsFilter == null) {
        break missingId;
      }

      id = R.id.progressBar_cyclic;
      ProgressBar progressBarCyclic = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCyclic == null) {
        break missingId;
      }

      id = R.id.replayStartBtn;
      FloatingActionButton replayStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (replayStartBtn == null) {
        break missingId;
      }

      // Typed as Button, so any Button subclass satisfies the cast, while an ImageButton would
      // not, since ImageButton does not extend Button.
      id = R.id.routeMapBtn;
      Button routeMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (routeMapBtn == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The four table rows are bound individually; their position inside the table comes from the
      // layout and is not checked here.
      id = R.id.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tableRow2;
      TableRow tableRow2 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow2 == null) {
        break missingId;
      }

      id = R.id.tableRow3;
      TableRow tableRow3 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow3 == null) {
        break missingId;
      }

      id = R.id.tableRow4;
      TableRow tableRow4 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow4 == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.todaysOdo;
      TextView todaysOdo = ViewBindings.findChildViewById(rootView, id);
      if (todaysOdo == null) {
        break missingId;
      }

      id = R.id.tripDistance;
      TextView tripDistance = ViewBindings.findChildViewById(rootView, id);
      if (tripDistance == null) {
        break missingId;
      }

      id = R.id.tvReplaySpeed;
      TextView tvReplaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvReplaySpeed == null) {
        break missingId;
      }

      // Last required lookup; getting past this check means every local is non-null and the
      // constructor can be called.
      id = R.id.vehicleName;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      // The root is cast only here, after all child lookups, so a root of the wrong ViewGroup
      // class is reported as ClassCastException only when every child was found; a root that is
      // not a ViewGroup makes the first lookup return null and is reported as a missing id.
      return new FragmentHistoryTrackingBinding((RelativeLayout) rootView, d1Status,
          eventReportDays, fabCreateGeofence, fabCreateGeofenceTv, fabDeleteGeofence,
          fabDeleteGeofenceTv, fabEditGeofence, fabEditGeofenceTv, fabForward, fabMain,
          fabMarkers, fabMarkersTv, fabPlay, generateReportButton, histDateTime, histIgnition,
          histOdometer, historyLl1, historyLl2, llBottomSheet, llDistance, llFabAddMarkers,
          llFabCreateGeofence, llFabDeleteGeofence, llFabEditGeofence, llFabLayout, mapView,
          odometerDistance, pointsFilter, progressBarCyclic, replayStartBtn, routeMapBtn, status,
          tableRow1, tableRow2, tableRow3, tableRow4, timestamp, todaysOdo, tripDistance,
          tvReplaySpeed, vehicleName);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form so the
    // message identifies the view; it throws Resources.NotFoundException instead if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never hold a binding with absent views;
    // NullPointerException is unchecked, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
