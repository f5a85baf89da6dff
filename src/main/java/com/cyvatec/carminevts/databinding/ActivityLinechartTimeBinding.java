/*
 * Binds a layout that exposes no child views, so the object only carries the CoordinatorLayout
 * root of R.layout.activity_linechart_time.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvatec.carminevts.R;

public final class ActivityLinechartTimeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivityLinechartTimeBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinechartTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinechartTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_linechart_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinechartTimeBinding bind(@NonNull View rootView) {
    // With no ids to look up there is no missingId path. The only checks are this null test, which
    // throws with the message rootView, and the cast below, which throws ClassCastException for a
    // root that is not a CoordinatorLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityLinechartTimeBinding((CoordinatorLayout) rootView);
  }
}
