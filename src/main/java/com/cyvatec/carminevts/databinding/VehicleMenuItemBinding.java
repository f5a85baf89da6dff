/*
 * Connects the vehicle_menu_item layout, rooted in a CardView, to an image view, a label text view
 * and a plain View with id view5. Inflating always goes through bind, which checks the three ids
 * in order and throws a NullPointerException naming the first one absent.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class VehicleMenuItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivVehicleMenuImg;

  @NonNull
  public final TextView tvVehicleMenuLabel;

  @NonNull
  public final View view5;

  private VehicleMenuItemBinding(@NonNull CardView rootView, @NonNull ImageView ivVehicleMenuImg,
      @NonNull TextView tvVehicleMenuLabel, @NonNull View view5) {
    this.rootView = rootView;
    this.ivVehicleMenuImg = ivVehicleMenuImg;
    this.tvVehicleMenuLabel = tvVehicleMenuLabel;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent to layout-parameter use; the optional addView below does the
    // attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.vehicle_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_vehicle_menu_img;
      ImageView ivVehicleMenuImg = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleMenuImg == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_menu_label;
      TextView tvVehicleMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleMenuLabel == null) {
        break missingId;
      }

      // view5 is looked up as a plain View, so a widget of any type with that id passes.
      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a CardView.
      return new VehicleMenuItemBinding((CardView) rootView, ivVehicleMenuImg, tvVehicleMenuLabel,
          view5);
    }
    // Only a break gets here; id then names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
