/*
 * Binds the activity_renewal layout: a ConstraintLayout root with a progress bar and a
 * RecyclerView. inflate creates the tree and hands it to bind. bind checks api_progress first and
 * renewal_card_recycler_view second, and builds the binding only when both exist. Holding the
 * views in fields spares callers repeated lookups.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class ActivityRenewalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar apiProgress;

  @NonNull
  public final RecyclerView renewalCardRecyclerView;

  private ActivityRenewalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar apiProgress, @NonNull RecyclerView renewalCardRecyclerView) {
    this.rootView = rootView;
    this.apiProgress = apiProgress;
    this.renewalCardRecyclerView = renewalCardRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's layout
    // params. If attachToParent is true and parent is null, addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenewalBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    // Order matters for the error: if both views are missing, the message names api_progress,
    // because the block exits at the first null.
    missingId: {
      id = R.id.api_progress;
      ProgressBar apiProgress = ViewBindings.findChildViewById(rootView, id);
      if (apiProgress == null) {
        break missingId;
      }

      id = R.id.renewal_card_recycler_view;
      RecyclerView renewalCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (renewalCardRecyclerView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ActivityRenewalBinding((ConstraintLayout) rootView, apiProgress,
          renewalCardRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
