/*
 * Binds activity_fuel_mileage_report: a RelativeLayout root with a ProgressBar and a RecyclerView.
 * inflate builds the layout and bind looks up both views. bind returns a binding only when both
 * exist, and otherwise throws a NullPointerException naming the missing ID.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class ActivityFuelMileageReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar apiProgress;

  /**
   * Bound as a plain RecyclerView. No adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView fuelMileageCardRecyclerView;

  private ActivityFuelMileageReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar apiProgress, @NonNull RecyclerView fuelMileageCardRecyclerView) {
    this.rootView = rootView;
    this.apiProgress = apiProgress;
    this.fuelMileageCardRecyclerView = fuelMileageCardRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuelMileageReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuelMileageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the layout's own root comes back for bind. A true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_fuel_mileage_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuelMileageReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing api_progress breaks out before the RecyclerView is searched, so only the first
    // absent ID is reported.
    missingId: {
      id = R.id.api_progress;
      ProgressBar apiProgress = ViewBindings.findChildViewById(rootView, id);
      if (apiProgress == null) {
        break missingId;
      }

      id = R.id.fuel_mileage_card_recycler_view;
      RecyclerView fuelMileageCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileageCardRecyclerView == null) {
        break missingId;
      }

      // Requires a RelativeLayout root. Other root types throw ClassCastException.
      return new ActivityFuelMileageReportBinding((RelativeLayout) rootView, apiProgress,
          fuelMileageCardRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
