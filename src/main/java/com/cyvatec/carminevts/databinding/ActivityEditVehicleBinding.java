/*
 * Binds activity_edit_vehicle, whose RelativeLayout root holds a ProgressBar, two Spinners, three
 * EditTexts and an update Button. inflate creates the layout and passes its root to bind. bind
 * resolves the views in a fixed order and builds the binding only if all of them are present;
 * otherwise it throws a NullPointerException with the missing ID's name.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class ActivityEditVehicleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar apiProgress;

  /**
   * Spinners are bound as views only. The binding sets no adapter or selection on them.
   */
  @NonNull
  public final Spinner equipmentType;

  @NonNull
  public final EditText etVehicleMileage;

  @NonNull
  public final EditText etVehicleModel;

  @NonNull
  public final EditText etVehicleName;

  @NonNull
  public final Button updateBtn;

  @NonNull
  public final Spinner vehicleBrand;

  /**
   * Private, so instances come only from bind.
   */
  private ActivityEditVehicleBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar apiProgress, @NonNull Spinner equipmentType,
      @NonNull EditText etVehicleMileage, @NonNull EditText etVehicleModel,
      @NonNull EditText etVehicleName, @NonNull Button updateBtn, @NonNull Spinner vehicleBrand) {
    this.rootView = rootView;
    this.apiProgress = apiProgress;
    this.equipmentType = equipmentType;
    this.etVehicleMileage = etVehicleMileage;
    this.etVehicleModel = etVehicleModel;
    this.etVehicleName = etVehicleName;
    this.updateBtn = updateBtn;
    this.vehicleBrand = vehicleBrand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, so the call returns this layout's own root. The optional parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_edit_vehicle, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditVehicleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order with equipment_type before vehicle_brand. If both were missing,
    // the message would name id/equipment_type, the first failure.
    missingId: {
      id = R.id.api_progress;
      ProgressBar apiProgress = ViewBindings.findChildViewById(rootView, id);
      if (apiProgress == null) {
        break missingId;
      }

      id = R.id.equipment_type;
      Spinner equipmentType = ViewBindings.findChildViewById(rootView, id);
      if (equipmentType == null) {
        break missingId;
      }

      id = R.id.et_vehicle_mileage;
      EditText etVehicleMileage = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleMileage == null) {
        break missingId;
      }

      id = R.id.et_vehicle_model;
      EditText etVehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleModel == null) {
        break missingId;
      }

      id = R.id.et_vehicle_name;
      EditText etVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleName == null) {
        break missingId;
      }

      // The field keeps the layout ID updateBtn unchanged because the ID has no underscores to
      // convert.
      id = R.id.updateBtn;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.vehicle_brand;
      Spinner vehicleBrand = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBrand == null) {
        break missingId;
      }

      // A root other than RelativeLayout fails this cast with ClassCastException.
      return new ActivityEditVehicleBinding((RelativeLayout) rootView, apiProgress, equipmentType,
          etVehicleMileage, etVehicleModel, etVehicleName, updateBtn, vehicleBrand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
