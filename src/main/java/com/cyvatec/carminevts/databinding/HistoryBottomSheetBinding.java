/*
 * Binds the history_bottom_sheet layout to typed view references, so callers reach its text views,
 * buttons, progress bar, table rows and nested linear layouts without repeated id lookups. Either
 * inflate method builds the view tree and hands its root to bind. bind looks up each required
 * child in a fixed order and passes them all to the private constructor. A binding therefore
 * exists only when every view was found; the first absent one ends bind with a
 * NullPointerException naming its id. The instance keeps the root and the found views in final
 * fields and holds no other state.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class HistoryBottomSheetBinding implements ViewBinding {
  /**
   * The inflated root, cast to LinearLayout in bind, so a layout whose root is another type fails
   * there with ClassCastException rather than later.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is set once by the private constructor, which only bind calls after
   * checking each lookup, so none of them is null on a returned binding.
   */
  @NonNull
  public final TextView d1Status;

  @NonNull
  public final TextView histD1Status;

  @NonNull
  public final TextView histDateTime;

  @NonNull
  public final TextView histIgnition;

  @NonNull
  public final TextView histOdometer;

  @NonNull
  public final TextView histVehicleName;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for it.
   */
  @NonNull
  public final LinearLayout historyBottomSheet;

  @NonNull
  public final LinearLayout historyLl1;

  @NonNull
  public final LinearLayout historyLl2;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final TextView odometerDistance;

  @NonNull
  public final ProgressBar progressBarCyclic;

  @NonNull
  public final Button replayStartBtn;

  @NonNull
  public final Button replayStopBtn;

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
  public final TextView vehicleName;

  /**
   * Private, so bind is the only way to create a binding; the arguments are stored without checks,
   * relying on the null checks bind has already made.
   */
  private HistoryBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView d1Status,
      @NonNull TextView histD1Status, @NonNull TextView histDateTime,
      @NonNull TextView histIgnition, @NonNull TextView histOdometer,
      @NonNull TextView histVehicleName, @NonNull LinearLayout historyBottomSheet,
      @NonNull LinearLayout historyLl1, @NonNull LinearLayout historyLl2,
      @NonNull LinearLayout llDistance, @NonNull TextView odometerDistance,
      @NonNull ProgressBar progressBarCyclic, @NonNull Button replayStartBtn,
      @NonNull Button replayStopBtn, @NonNull Button routeMapBtn, @NonNull TextView status,
      @NonNull TableRow tableRow1, @NonNull TableRow tableRow2, @NonNull TableRow tableRow3,
      @NonNull TableRow tableRow4, @NonNull TextView timestamp, @NonNull TextView todaysOdo,
      @NonNull TextView tripDistance, @NonNull TextView vehicleName) {
    this.rootView = rootView;
    this.d1Status = d1Status;
    this.histD1Status = histD1Status;
    this.histDateTime = histDateTime;
    this.histIgnition = histIgnition;
    this.histOdometer = histOdometer;
    this.histVehicleName = histVehicleName;
    this.historyBottomSheet = historyBottomSheet;
    this.historyLl1 = historyLl1;
    this.historyLl2 = historyLl2;
    this.llDistance = llDistance;
    this.odometerDistance = odometerDistance;
    this.progressBarCyclic = progressBarCyclic;
    this.replayStartBtn = replayStartBtn;
    this.replayStopBtn = replayStopBtn;
    this.routeMapBtn = routeMapBtn;
    this.status = status;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.timestamp = timestamp;
    this.todaysOdo = todaysOdo;
    this.tripDistance = tripDistance;
    this.vehicleName = vehicleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout as historyBottomSheet, typed more narrowly than the View the
    // ViewBinding interface requires.
    return rootView;
  }

  @NonNull
  public static HistoryBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a container, and the
    // caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the new root itself
    // comes back rather than the parent, and parent only supplies layout params at this step.
    View root = inflater.inflate(R.layout.history_bottom_sheet, parent, false);
    // With attachToParent true, parent must be non-null, or addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing only the first is
      // reported; for example, with histD1_Status and status both absent, id still holds
      // R.id.histD1_Status when the block is left.
      id = R.id.d1_status;
      // findChildViewById searches only below rootView and returns null for an absent id. The
      // typed assignment casts the result, so a view with the right id but the wrong class fails
      // with ClassCastException instead of null.
      TextView d1Status = ViewBindings.findChildViewById(rootView, id);
      if (d1Status == null) {
        break missingId;
      }

      id = R.id.histD1_Status;
      TextView histD1Status = ViewBindings.findChildViewById(rootView, id);
      if (histD1Status == null) {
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

      id = R.id.histVehicleName;
      TextView histVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (histVehicleName == null) {
        break missingId;
      }

      // No lookup for the sheet container: the root is used directly, since a search below the
      // root would not find the root itself.
      LinearLayout historyBottomSheet = (LinearLayout) rootView;

      id = R.id.history_ll1;
      LinearLayout historyLl1 = ViewBindings.findChildViewById(rootView, id);
      if (historyLl1 == null) {
        break missingId;
      }

      id = R.id.history_ll2;
      LinearLayout historyLl2 = ViewBindings.findChildViewById(rootView, id);
      if (historyLl2 == null) {
        break missingId;
      }

      id = R.id.ll_distance;
      LinearLayout llDistance = ViewBindings.findChildViewById(rootView, id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.odometerDistance;
      TextView odometerDistance = ViewBindings.findChildViewById(rootView, id);
      if (odometerDistance == null) {
        break missingId;
      }

      id = R.id.progressBar_cyclic;
      ProgressBar progressBarCyclic = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCyclic == null) {
        break missingId;
      }

      id = R.id.replayStartBtn;
      Button replayStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (replayStartBtn == null) {
        break missingId;
      }

      id = R.id.replayStopBtn;
      Button replayStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (replayStopBtn == null) {
        break missingId;
      }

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

      // The four table rows are looked up like any other child; unlike historyBottomSheet, none of
      // them is the root, so each must sit somewhere below it.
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

      id = R.id.vehicleName;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root field,
      // giving the same object as historyBottomSheet.
      return new HistoryBottomSheetBinding((LinearLayout) rootView, d1Status, histD1Status,
          histDateTime, histIgnition, histOdometer, histVehicleName, historyBottomSheet,
          historyLl1, historyLl2, llDistance, odometerDistance, progressBarCyclic,
          replayStartBtn, replayStopBtn, routeMapBtn, status, tableRow1, tableRow2, tableRow3,
          tableRow4, timestamp, todaysOdo, tripDistance, vehicleName);
    }
    // getResourceName turns the saved id into package:type/entry form; for example, a missing
    // tripDistance gives a message ending in :id/tripDistance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
