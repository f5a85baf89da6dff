/*
 * Gives typed access to the five TextViews of the live map layout, named for ACC status, distance,
 * progress, start date and report date, under a ConstraintLayout root. inflate builds
 * R.layout.activity_live_map and hands the root to bind, which checks that each of the five views
 * exists before constructing the object. All fields are final, so a binding stays tied to the tree
 * it was built from.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class ActivityLiveMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accStatus;

  @NonNull
  public final TextView distance;

  /**
   * The view with id progress must be a TextView; otherwise its assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView progress;

  @NonNull
  public final TextView startdate;

  @NonNull
  public final TextView tvReportDate;

  private ActivityLiveMapBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accStatus,
      @NonNull TextView distance, @NonNull TextView progress, @NonNull TextView startdate,
      @NonNull TextView tvReportDate) {
    this.rootView = rootView;
    this.accStatus = accStatus;
    this.distance = distance;
    this.progress = progress;
    this.startdate = startdate;
    this.tvReportDate = tvReportDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which id is reported: with startdate and tv_report_date both
    // missing, bind stops at startdate and never checks tv_report_date.
    missingId: {
      id = R.id.acc_status;
      TextView accStatus = ViewBindings.findChildViewById(rootView, id);
      if (accStatus == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.startdate;
      TextView startdate = ViewBindings.findChildViewById(rootView, id);
      if (startdate == null) {
        break missingId;
      }

      id = R.id.tv_report_date;
      TextView tvReportDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDate == null) {
        break missingId;
      }

      return new ActivityLiveMapBinding((ConstraintLayout) rootView, accStatus, distance, progress,
          startdate, tvReportDate);
    }
    // This line is reached only through a break, so id holds the resource id of the first view
    // that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
