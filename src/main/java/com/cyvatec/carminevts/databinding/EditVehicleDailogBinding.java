/*
 * Binds a layout whose root is a LinearLayout to its one EditText, exposed as etVehicleName. Both
 * inflate overloads end in bind, which finds the EditText by id and throws an exception naming the
 * id if it is missing; otherwise the private constructor stores the root and the field.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class EditVehicleDailogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etVehicleName;

  private EditVehicleDailogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etVehicleName) {
    this.rootView = rootView;
    this.etVehicleName = etVehicleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditVehicleDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditVehicleDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.edit_vehicle_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditVehicleDailogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id is written with underscores while the field is camel case; renaming the id
      // means changing this constant.
      id = R.id.et_vehicle_name;
      EditText etVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new EditVehicleDailogBinding((LinearLayout) rootView, etVehicleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
