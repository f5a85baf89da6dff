/*
 * Binds the fuel_sensor_refill_card_item layout, rooted in a CardView, to its six required child
 * views: five TextViews and one plain View. Callers get an instance either from inflate, which
 * inflates the layout detached and passes its root to bind, or from bind on an existing root. bind
 * succeeds only if all six ids resolve; otherwise it throws a NullPointerException naming the
 * first id not found.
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

public final class FuelSensorRefillCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView refillIndex;

  @NonNull
  public final TextView refillLtrs;

  @NonNull
  public final TextView refillPercent;

  @NonNull
  public final View view1;

  /**
   * Private; bind is the only caller and has already null-checked every argument.
   */
  private FuelSensorRefillCardItemBinding(@NonNull CardView rootView, @NonNull TextView address,
      @NonNull TextView datetime, @NonNull TextView refillIndex, @NonNull TextView refillLtrs,
      @NonNull TextView refillPercent, @NonNull View view1) {
    this.rootView = rootView;
    this.address = address;
    this.datetime = datetime;
    this.refillIndex = refillIndex;
    this.refillLtrs = refillLtrs;
    this.refillPercent = refillPercent;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelSensorRefillCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelSensorRefillCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the CardView root itself is returned; with attachToParent true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fuel_sensor_refill_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelSensorRefillCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order address, datetime, refill_index, refill_ltrs, refill_percent,
    // view1, and the first null breaks out here with id naming it; so a layout missing both
    // refill_ltrs and view1 reports only refill_ltrs.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.refill_index;
      TextView refillIndex = ViewBindings.findChildViewById(rootView, id);
      if (refillIndex == null) {
        break missingId;
      }

      id = R.id.refill_ltrs;
      TextView refillLtrs = ViewBindings.findChildViewById(rootView, id);
      if (refillLtrs == null) {
        break missingId;
      }

      id = R.id.refill_percent;
      TextView refillPercent = ViewBindings.findChildViewById(rootView, id);
      if (refillPercent == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Casting to CardView requires rootView to be the layout root of that type.
      return new FuelSensorRefillCardItemBinding((CardView) rootView, address, datetime,
          refillIndex, refillLtrs, refillPercent, view1);
    }
    // At this point id is the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
