/*
 * Holds typed references to the views of the trip report screen under a ConstraintLayout root: a
 * progress bar, two ImageViews named for Excel and PDF download, a LinearLayout of totals, two
 * total text views and a RecyclerView of report cards. inflate creates
 * R.layout.activity_fuel_trip_report and forwards its root to bind. bind resolves all seven views
 * by id and either returns a filled instance or throws, naming the first id it could not find.
 * Fields are final and set only in the private constructor, so an instance always refers to one
 * view tree.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class ActivityFuelTripReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar apiProgress;

  @NonNull
  public final ImageView btnExlDownload;

  @NonNull
  public final ImageView btnPdfDownload;

  /**
   * If the view with id rl_Total is not a LinearLayout, the checked cast at its assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlTotal;

  @NonNull
  public final RecyclerView tripSummaryReportCardRecyclerView;

  @NonNull
  public final TextView tvTotAvg;

  @NonNull
  public final TextView tvTotKm;

  private ActivityFuelTripReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar apiProgress, @NonNull ImageView btnExlDownload,
      @NonNull ImageView btnPdfDownload, @NonNull LinearLayout rlTotal,
      @NonNull RecyclerView tripSummaryReportCardRecyclerView, @NonNull TextView tvTotAvg,
      @NonNull TextView tvTotKm) {
    this.rootView = rootView;
    this.apiProgress = apiProgress;
    this.btnExlDownload = btnExlDownload;
    this.btnPdfDownload = btnPdfDownload;
    this.rlTotal = rlTotal;
    this.tripSummaryReportCardRecyclerView = tripSummaryReportCardRecyclerView;
    this.tvTotAvg = tvTotAvg;
    this.tvTotKm = tvTotKm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuelTripReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuelTripReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_fuel_trip_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuelTripReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below with
    // id set to that lookup's resource id; reaching the return means all seven views were found.
    missingId: {
      id = R.id.api_progress;
      ProgressBar apiProgress = ViewBindings.findChildViewById(rootView, id);
      if (apiProgress == null) {
        break missingId;
      }

      id = R.id.btn_ExlDownload;
      ImageView btnExlDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnExlDownload == null) {
        break missingId;
      }

      id = R.id.btn_PdfDownload;
      ImageView btnPdfDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnPdfDownload == null) {
        break missingId;
      }

      id = R.id.rl_Total;
      LinearLayout rlTotal = ViewBindings.findChildViewById(rootView, id);
      if (rlTotal == null) {
        break missingId;
      }

      id = R.id.trip_summary_report_card_recycler_view;
      RecyclerView tripSummaryReportCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tripSummaryReportCardRecyclerView == null) {
        break missingId;
      }

      // tv_totAvg and tv_totKm come in this order after the RecyclerView, so if both were absent
      // the message would name tv_totAvg.
      id = R.id.tv_totAvg;
      TextView tvTotAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvTotAvg == null) {
        break missingId;
      }

      id = R.id.tv_totKm;
      TextView tvTotKm = ViewBindings.findChildViewById(rootView, id);
      if (tvTotKm == null) {
        break missingId;
      }

      return new ActivityFuelTripReportBinding((ConstraintLayout) rootView, apiProgress,
          btnExlDownload, btnPdfDownload, rlTotal, tripSummaryReportCardRecyclerView, tvTotAvg,
          tvTotKm);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message ends in
    // something like <package>:id/btn_PdfDownload instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
