/*
 * Binds the fuel_mileage_card_item layout, rooted in a CardView, to typed references for its
 * twelve required child views: eleven TextViews and one plain View. The inflate overloads create
 * the layout and hand its root to bind, and bind can also be called on a root inflated elsewhere.
 * bind resolves each id in turn and builds the binding only once all twelve are found, so every
 * public field of a returned instance refers to a child of that root. The first id that cannot be
 * found stops it with a NullPointerException.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class FuelMileageCardItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView, the layout's top-level view that callers add to a
   * container.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView EndFuel;

  @NonNull
  public final TextView FuelRefill;

  @NonNull
  public final TextView Mileage;

  @NonNull
  public final TextView StartFuel;

  @NonNull
  public final TextView TotalKms;

  @NonNull
  public final TextView TotalRunning;

  @NonNull
  public final TextView TotalWaiting;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView fuelConsumed;

  @NonNull
  public final TextView tvRefillIndex;

  @NonNull
  public final TextView tvVehicleName;

  @NonNull
  public final View viewbr;

  /**
   * Private so no instance exists with a missing view; the arguments arrive in the order bind
   * looked them up.
   */
  private FuelMileageCardItemBinding(@NonNull CardView rootView, @NonNull TextView EndFuel,
      @NonNull TextView FuelRefill, @NonNull TextView Mileage, @NonNull TextView StartFuel,
      @NonNull TextView TotalKms, @NonNull TextView TotalRunning, @NonNull TextView TotalWaiting,
      @NonNull TextView datetime, @NonNull TextView fuelConsumed, @NonNull TextView tvRefillIndex,
      @NonNull TextView tvVehicleName, @NonNull View viewbr) {
    this.rootView = rootView;
    this.EndFuel = EndFuel;
    this.FuelRefill = FuelRefill;
    this.Mileage = Mileage;
    this.StartFuel = StartFuel;
    this.TotalKms = TotalKms;
    this.TotalRunning = TotalRunning;
    this.TotalWaiting = TotalWaiting;
    this.datetime = datetime;
    this.fuelConsumed = fuelConsumed;
    this.tvRefillIndex = tvRefillIndex;
    this.tvVehicleName = tvVehicleName;
    this.viewbr = viewbr;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Creates a detached copy; the caller is responsible for adding getRoot() to a parent.
   */
  @NonNull
  public static FuelMileageCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelMileageCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the CardView root itself, not
    // parent; attaching, when asked, is done by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fuel_mileage_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field names drop the underscores of their ids: for example, EndFuel is read from R.id.End_Fuel
   * and tvVehicleName from R.id.tv_vehicleName.
   */
  @NonNull
  public static FuelMileageCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out here with id still set to that view's id; if
    // Start_Fuel were missing, End_Fuel, Fuel_Refill and Mileage would pass first and id would be
    // R.id.Start_Fuel.
    missingId: {
      id = R.id.End_Fuel;
      TextView EndFuel = ViewBindings.findChildViewById(rootView, id);
      if (EndFuel == null) {
        break missingId;
      }

      id = R.id.Fuel_Refill;
      TextView FuelRefill = ViewBindings.findChildViewById(rootView, id);
      if (FuelRefill == null) {
        break missingId;
      }

      id = R.id.Mileage;
      TextView Mileage = ViewBindings.findChildViewById(rootView, id);
      if (Mileage == null) {
        break missingId;
      }

      id = R.id.Start_Fuel;
      TextView StartFuel = ViewBindings.findChildViewById(rootView, id);
      if (StartFuel == null) {
        break missingId;
      }

      id = R.id.Total_Kms;
      TextView TotalKms = ViewBindings.findChildViewById(rootView, id);
      if (TotalKms == null) {
        break missingId;
      }

      id = R.id.Total_Running;
      TextView TotalRunning = ViewBindings.findChildViewById(rootView, id);
      if (TotalRunning == null) {
        break missingId;
      }

      id = R.id.Total_Waiting;
      TextView TotalWaiting = ViewBindings.findChildViewById(rootView, id);
      if (TotalWaiting == null) {
        break missingId;
      }

      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.fuel_consumed;
      TextView fuelConsumed = ViewBindings.findChildViewById(rootView, id);
      if (fuelConsumed == null) {
        break missingId;
      }

      id = R.id.tv_refill_index;
      TextView tvRefillIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvRefillIndex == null) {
        break missingId;
      }

      id = R.id.tv_vehicleName;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      // viewbr is looked up as a plain View, so a view of any type with this id satisfies it.
      id = R.id.viewbr;
      View viewbr = ViewBindings.findChildViewById(rootView, id);
      if (viewbr == null) {
        break missingId;
      }

      // The cast requires rootView to be a CardView; a root of another type throws
      // ClassCastException even though all lookups passed.
      return new FuelMileageCardItemBinding((CardView) rootView, EndFuel, FuelRefill, Mileage,
          StartFuel, TotalKms, TotalRunning, TotalWaiting, datetime, fuelConsumed, tvRefillIndex,
          tvVehicleName, viewbr);
    }
    // Converts the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
