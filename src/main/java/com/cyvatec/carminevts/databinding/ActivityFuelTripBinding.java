/*
 * Gives typed access to the trip form layout, a LinearLayout with a save button and two text
 * inputs, through public final fields. inflate builds R.layout.activity_fuel_trip and passes the
 * root to bind, which looks up all three views and builds the object only if each one is found.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class ActivityFuelTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText editComment;

  @NonNull
  public final EditText editFuel;

  private ActivityFuelTripBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText editComment, @NonNull EditText editFuel) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editComment = editComment;
    this.editFuel = editFuel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuelTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuelTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fuel_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuelTripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order btn_Save, edit_Comment, edit_Fuel; if both inputs were missing,
      // only edit_Comment would appear in the exception, because the break happens at the first
      // null.
      id = R.id.btn_Save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edit_Comment;
      EditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.edit_Fuel;
      EditText editFuel = ViewBindings.findChildViewById(rootView, id);
      if (editFuel == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout to match the field type, so bind on a view of
      // another type throws ClassCastException.
      return new ActivityFuelTripBinding((LinearLayout) rootView, btnSave, editComment, editFuel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
