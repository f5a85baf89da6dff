/*
 * Wraps the refill report layout, a RelativeLayout holding a progress bar, a BarChart, a
 * RecyclerView of cards and two text views, in one object whose public final fields give typed
 * access to those views. Callers get an instance from inflate, which builds
 * R.layout.activity_fuel_sensor_refill_report and then calls bind, or from bind directly on a view
 * tree they already have. bind finds every view by id before the constructor runs, so each field
 * is set once and never changes afterward.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;
import com.github.mikephil.charting.charts.BarChart;

public final class ActivityFuelSensorRefillReportBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; bind casts the passed view to
   * RelativeLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar apiProgress;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final RecyclerView fuelRefillCardRecyclerView;

  @NonNull
  public final TextView tvXMax;

  @NonNull
  public final TextView tvYMax;

  private ActivityFuelSensorRefillReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar apiProgress, @NonNull BarChart barChart,
      @NonNull RecyclerView fuelRefillCardRecyclerView, @NonNull TextView tvXMax,
      @NonNull TextView tvYMax) {
    this.rootView = rootView;
    this.apiProgress = apiProgress;
    this.barChart = barChart;
    this.fuelRefillCardRecyclerView = fuelRefillCardRecyclerView;
    this.tvXMax = tvXMax;
    this.tvYMax = tvYMax;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuelSensorRefillReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuelSensorRefillReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root gets layout params that match it,
    // while attaching is left to the addView below; that is why attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_fuel_sensor_refill_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuelSensorRefillReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that was not
    // found, and the first missing view in this order is the one reported.
    missingId: {
      id = R.id.api_progress;
      ProgressBar apiProgress = ViewBindings.findChildViewById(rootView, id);
      if (apiProgress == null) {
        break missingId;
      }

      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.fuel_refill_card_recycler_view;
      RecyclerView fuelRefillCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fuelRefillCardRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvXMax;
      TextView tvXMax = ViewBindings.findChildViewById(rootView, id);
      if (tvXMax == null) {
        break missingId;
      }

      id = R.id.tvYMax;
      TextView tvYMax = ViewBindings.findChildViewById(rootView, id);
      if (tvYMax == null) {
        break missingId;
      }

      return new ActivityFuelSensorRefillReportBinding((RelativeLayout) rootView, apiProgress,
          barChart, fuelRefillCardRecyclerView, tvXMax, tvYMax);
    }
    // If the layout lacked tvXMax, id would be R.id.tvXMax here and the message would end with its
    // full resource name, such as <package>:id/tvXMax.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
