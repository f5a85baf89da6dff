/*
 * Wraps the internet_not_available layout, whose root is a RelativeLayout, without exposing any
 * child views; the binding only hands back that root.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvatec.carminevts.R;

public final class InternetNotAvailableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private InternetNotAvailableBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InternetNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternetNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.internet_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternetNotAvailableBinding bind(@NonNull View rootView) {
    // The only check bind makes, since there are no child ids to look up; a null root fails here
    // with the message rootView instead of at a later call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a RelativeLayout.
    return new InternetNotAvailableBinding((RelativeLayout) rootView);
  }
}
