/*
 * Binds the stoppage_dialog layout, a LinearLayout that holds a Google Maps MapView, a close
 * Button and a TextView. inflate builds the view detached, adds it to parent on request and passes
 * it to bind. bind resolves the three views in order and throws an exception naming the first one
 * that is absent.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;
import com.google.android.gms.maps.MapView;

public final class StoppageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only stores mapView and forwards no lifecycle calls to it. A MapView needs those
   * calls from its host before it shows a map.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final Button vehicleMenuCloseButton;

  @NonNull
  public final TextView vehicleMenuVehicleName;

  private StoppageDialogBinding(@NonNull LinearLayout rootView, @NonNull MapView mapView,
      @NonNull Button vehicleMenuCloseButton, @NonNull TextView vehicleMenuVehicleName) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.vehicleMenuCloseButton = vehicleMenuCloseButton;
    this.vehicleMenuVehicleName = vehicleMenuVehicleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoppageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoppageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // keeping the return value as the LinearLayout root.
    View root = inflater.inflate(R.layout.stoppage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoppageDialogBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the code after the labeled block can name whichever view
    // was missing.
    int id;
    missingId: {
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.vehicle_menu_close_button;
      Button vehicleMenuCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMenuCloseButton == null) {
        break missingId;
      }

      id = R.id.vehicle_menu_vehicle_name;
      TextView vehicleMenuVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMenuVehicleName == null) {
        break missingId;
      }

      // The binding is built only after all three views are found; a root that is not a
      // LinearLayout fails with ClassCastException here.
      return new StoppageDialogBinding((LinearLayout) rootView, mapView, vehicleMenuCloseButton,
          vehicleMenuVehicleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
