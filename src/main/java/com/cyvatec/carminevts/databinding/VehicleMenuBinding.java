/*
 * Connects the vehicle_menu layout to typed fields: a close button, a grid and a name text view
 * under a LinearLayout root. Both inflate overloads pass the inflated root to bind, which looks up
 * each child by id and builds the binding only when all three are found. Otherwise it throws a
 * NullPointerException naming the first absent id, so callers get a complete binding or none.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class VehicleMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button vehicleMenuCloseButton;

  @NonNull
  public final GridView vehicleMenuGrid;

  @NonNull
  public final TextView vehicleMenuVehicleName;

  private VehicleMenuBinding(@NonNull LinearLayout rootView,
      @NonNull Button vehicleMenuCloseButton, @NonNull GridView vehicleMenuGrid,
      @NonNull TextView vehicleMenuVehicleName) {
    this.rootView = rootView;
    this.vehicleMenuCloseButton = vehicleMenuCloseButton;
    this.vehicleMenuGrid = vehicleMenuGrid;
    this.vehicleMenuVehicleName = vehicleMenuVehicleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply only layout parameters; the optional addView below does
    // the attaching, so both modes end in the same bind call.
    View root = inflater.inflate(R.layout.vehicle_menu, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.vehicle_menu_close_button;
      Button vehicleMenuCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMenuCloseButton == null) {
        break missingId;
      }

      id = R.id.vehicle_menu_grid;
      GridView vehicleMenuGrid = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMenuGrid == null) {
        break missingId;
      }

      id = R.id.vehicle_menu_vehicle_name;
      TextView vehicleMenuVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMenuVehicleName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new VehicleMenuBinding((LinearLayout) rootView, vehicleMenuCloseButton, vehicleMenuGrid,
          vehicleMenuVehicleName);
    }
    // Reached only through a break, so id still holds the first lookup that returned null, turned
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
