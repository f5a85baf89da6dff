/*
 * Maps the group report layout onto a ConstraintLayout root plus five child views: a progress bar,
 * a RecyclerView of report cards, a LinearLayout container and two ImageViews named for PDF and
 * XLS download. Callers use inflate to build R.layout.activity_group_report or call bind on an
 * existing tree, and both paths end in bind. bind finds each view by id and calls the private
 * constructor only once all five are present, after which the public final fields stay tied to
 * that one tree.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class ActivityGroupReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar apiProgress;

  @NonNull
  public final ImageView groupPdfDownload;

  @NonNull
  public final RecyclerView groupReportCardRecyclerView;

  @NonNull
  public final ImageView groupXlsDownload;

  @NonNull
  public final LinearLayout llGroupDownload;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every argument
   * passed here has already been checked non-null.
   */
  private ActivityGroupReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar apiProgress, @NonNull ImageView groupPdfDownload,
      @NonNull RecyclerView groupReportCardRecyclerView, @NonNull ImageView groupXlsDownload,
      @NonNull LinearLayout llGroupDownload) {
    this.rootView = rootView;
    this.apiProgress = apiProgress;
    this.groupPdfDownload = groupPdfDownload;
    this.groupReportCardRecyclerView = groupReportCardRecyclerView;
    this.groupXlsDownload = groupXlsDownload;
    this.llGroupDownload = llGroupDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in alphabetical order; if group_xls_download and ll_group_download were both
    // missing, the exception would name group_xls_download.
    missingId: {
      id = R.id.api_progress;
      ProgressBar apiProgress = ViewBindings.findChildViewById(rootView, id);
      if (apiProgress == null) {
        break missingId;
      }

      id = R.id.group_pdf_download;
      ImageView groupPdfDownload = ViewBindings.findChildViewById(rootView, id);
      if (groupPdfDownload == null) {
        break missingId;
      }

      id = R.id.group_report_card_recycler_view;
      RecyclerView groupReportCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupReportCardRecyclerView == null) {
        break missingId;
      }

      id = R.id.group_xls_download;
      ImageView groupXlsDownload = ViewBindings.findChildViewById(rootView, id);
      if (groupXlsDownload == null) {
        break missingId;
      }

      id = R.id.ll_group_download;
      LinearLayout llGroupDownload = ViewBindings.findChildViewById(rootView, id);
      if (llGroupDownload == null) {
        break missingId;
      }

      // The cast to ConstraintLayout matches getRoot's return type, and a root of another type
      // throws ClassCastException here.
      return new ActivityGroupReportBinding((ConstraintLayout) rootView, apiProgress,
          groupPdfDownload, groupReportCardRecyclerView, groupXlsDownload, llGroupDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
