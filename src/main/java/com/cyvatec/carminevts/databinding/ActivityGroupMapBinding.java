/*
 * Binds the group map layout, whose only mapped child is an included block with id
 * internet_off_view, exposed as its own InternetNotAvailableBinding rather than as a plain View.
 * inflate builds R.layout.activity_group_map and passes the root to bind, which wraps that child
 * before building the object.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class ActivityGroupMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding object, built in bind from the view with id internet_off_view.
   */
  @NonNull
  public final InternetNotAvailableBinding internetOffView;

  private ActivityGroupMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull InternetNotAvailableBinding internetOffView) {
    this.rootView = rootView;
    this.internetOffView = internetOffView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.internet_off_view;
      // The child is looked up as a plain View first, so a missing include is still reported
      // through the missingId path; only a view that was found is passed on to
      // InternetNotAvailableBinding.bind.
      View internetOffView = ViewBindings.findChildViewById(rootView, id);
      if (internetOffView == null) {
        break missingId;
      }
      InternetNotAvailableBinding binding_internetOffView = InternetNotAvailableBinding.bind(internetOffView);

      return new ActivityGroupMapBinding((ConstraintLayout) rootView, binding_internetOffView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
