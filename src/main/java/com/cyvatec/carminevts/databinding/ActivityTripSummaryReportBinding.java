/*
 * Binds the activity_trip_summary_report layout: a RelativeLayout root with a ProgressBar and a
 * RecyclerView. Both inflate variants build the tree and call bind, which looks up api_progress
 * and then the RecyclerView, returning a binding only when both are present. Otherwise a
 * NullPointerException reports the first id not found.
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

/**
 * The root is private and exposed through getRoot as a RelativeLayout, the same type bind casts it
 * to.
 */
public final class ActivityTripSummaryReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar apiProgress;

  @NonNull
  public final RecyclerView tripSummaryReportCardRecyclerView;

  private ActivityTripSummaryReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar apiProgress, @NonNull RecyclerView tripSummaryReportCardRecyclerView) {
    this.rootView = rootView;
    this.apiProgress = apiProgress;
    this.tripSummaryReportCardRecyclerView = tripSummaryReportCardRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripSummaryReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripSummaryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout params; attaching is done separately below. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_trip_summary_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripSummaryReportBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    // If api_progress is missing, the RecyclerView is never looked up, and the message names
    // api_progress even when both views are absent.
    missingId: {
      id = R.id.api_progress;
      ProgressBar apiProgress = ViewBindings.findChildViewById(rootView, id);
      if (apiProgress == null) {
        break missingId;
      }

      id = R.id.trip_summary_report_card_recycler_view;
      RecyclerView tripSummaryReportCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tripSummaryReportCardRecyclerView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException for any other type.
      return new ActivityTripSummaryReportBinding((RelativeLayout) rootView, apiProgress,
          tripSummaryReportCardRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
