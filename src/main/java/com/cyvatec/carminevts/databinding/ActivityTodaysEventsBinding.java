/*
 * Binds the activity_todays_events layout: a ConstraintLayout root holding a ProgressBar and a
 * RecyclerView. Either inflate method builds the tree and defers to bind. bind requires
 * api_progress and then daily_events_card_recycler_view, and throws a NullPointerException naming
 * the first one missing. getRoot hands back the root for display.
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

/**
 * Both child fields are public, final and non-null once the binding is built, so callers can use
 * them without null checks.
 */
public final class ActivityTodaysEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar apiProgress;

  @NonNull
  public final RecyclerView dailyEventsCardRecyclerView;

  private ActivityTodaysEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar apiProgress, @NonNull RecyclerView dailyEventsCardRecyclerView) {
    this.rootView = rootView;
    this.apiProgress = apiProgress;
    this.dailyEventsCardRecyclerView = dailyEventsCardRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodaysEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which yields a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodaysEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater create layout params for
    // that parent; attaching is left to the check that follows.
    View root = inflater.inflate(R.layout.activity_todays_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodaysEventsBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.api_progress;
      ProgressBar apiProgress = ViewBindings.findChildViewById(rootView, id);
      if (apiProgress == null) {
        break missingId;
      }

      id = R.id.daily_events_card_recycler_view;
      RecyclerView dailyEventsCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dailyEventsCardRecyclerView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivityTodaysEventsBinding((ConstraintLayout) rootView, apiProgress,
          dailyEventsCardRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
