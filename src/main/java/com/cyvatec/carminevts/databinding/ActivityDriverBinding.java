/*
 * Binds the activity_driver layout: a ConstraintLayout root holding a ProgressBar and a
 * RecyclerView. Either inflate overload passes its freshly inflated root to bind. bind looks up
 * both views by ID and throws a NullPointerException naming the first missing one.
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

public final class ActivityDriverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar apiProgress;

  @NonNull
  public final RecyclerView driverCardRecyclerView;

  private ActivityDriverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar apiProgress, @NonNull RecyclerView driverCardRecyclerView) {
    this.rootView = rootView;
    this.apiProgress = apiProgress;
    this.driverCardRecyclerView = driverCardRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so this layout's own root comes back. Attaching happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the missing view's ID. For example, a layout
    // lacking driver_card_recycler_view yields a message naming id/driver_card_recycler_view.
    missingId: {
      // R.id.api_progress is also bound by the edit-vehicle and fuel-mileage bindings. Each one
      // looks only inside its own root.
      id = R.id.api_progress;
      ProgressBar apiProgress = ViewBindings.findChildViewById(rootView, id);
      if (apiProgress == null) {
        break missingId;
      }

      id = R.id.driver_card_recycler_view;
      RecyclerView driverCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (driverCardRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityDriverBinding((ConstraintLayout) rootView, apiProgress,
          driverCardRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
