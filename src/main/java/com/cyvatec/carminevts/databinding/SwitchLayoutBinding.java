/*
 * Holds the single Switch of the switch_layout layout together with its RelativeLayout root. Both
 * inflate overloads pass the new view to bind, which throws if the switch cannot be found.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class SwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch switchAB;

  /**
   * Only bind calls this, and only after confirming that switchAB is non-null.
   */
  private SwitchLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Switch switchAB) {
    this.rootView = rootView;
    this.switchAB = switchAB;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters; attaching is done by hand so that the
    // view handed to bind is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // With one lookup, a break here can only ever report switchAB's ID.
      id = R.id.switchAB;
      Switch switchAB = ViewBindings.findChildViewById(rootView, id);
      if (switchAB == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after the lookup, so a root of another class throws
      // ClassCastException here, not the missing-view exception.
      return new SwitchLayoutBinding((RelativeLayout) rootView, switchAB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
