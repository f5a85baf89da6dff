/*
 * Binds the info_window_map_history layout, whose root is a RelativeLayout, to four text views
 * found by id. inflate builds the view tree and passes its root to bind. bind looks up the four
 * views in order and either builds a binding holding all of them or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class InfoWindowMapHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textDateTime;

  @NonNull
  public final TextView textDigital;

  @NonNull
  public final TextView textIgnition;

  @NonNull
  public final TextView textSpeed;

  /**
   * Only bind calls this, after every lookup returned non-null, so each public field is set on any
   * instance.
   */
  private InfoWindowMapHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textDateTime, @NonNull TextView textDigital, @NonNull TextView textIgnition,
      @NonNull TextView textSpeed) {
    this.rootView = rootView;
    this.textDateTime = textDateTime;
    this.textDigital = textDigital;
    this.textIgnition = textIgnition;
    this.textSpeed = textSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowMapHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowMapHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the new root is returned; with attachToParent true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.info_window_map_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowMapHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in field order; if textDigital and textSpeed are both absent, the exception names
      // textDigital.
      id = R.id.textDateTime;
      TextView textDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textDateTime == null) {
        break missingId;
      }

      id = R.id.textDigital;
      TextView textDigital = ViewBindings.findChildViewById(rootView, id);
      if (textDigital == null) {
        break missingId;
      }

      id = R.id.textIgnition;
      TextView textIgnition = ViewBindings.findChildViewById(rootView, id);
      if (textIgnition == null) {
        break missingId;
      }

      id = R.id.textSpeed;
      TextView textSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textSpeed == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the bound root is another view
      // type.
      return new InfoWindowMapHistoryBinding((RelativeLayout) rootView, textDateTime, textDigital,
          textIgnition, textSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
