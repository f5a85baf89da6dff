/*
 * Binds the spinner_auth_type_item layout, which is a single TextView root. bind does no lookup:
 * text1 and rootView are the same TextView, so text set through either field changes the one view
 * shown.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvatec.carminevts.R;

public final class SpinnerAuthTypeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SpinnerAuthTypeItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerAuthTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerAuthTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so bind receives the TextView itself rather than parent.
    View root = inflater.inflate(R.layout.spinner_auth_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerAuthTypeItemBinding bind(@NonNull View rootView) {
    // A null root fails with the message "rootView"; there is no id lookup here that could report
    // a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException at this cast.
    TextView text1 = (TextView) rootView;

    return new SpinnerAuthTypeItemBinding((TextView) rootView, text1);
  }
}
