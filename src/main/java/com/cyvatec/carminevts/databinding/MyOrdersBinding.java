/*
 * Binds the views of the my_orders layout, whose root is a CardView, to typed final fields so
 * callers can reach each one without a repeated lookup. Both inflate overloads end in bind. bind
 * looks up the eight child views in a fixed order and stops at the first one that is absent,
 * throwing an exception that carries that view's resource name. Only a complete set of views
 * reaches the private constructor.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class MyOrdersBinding implements ViewBinding {
  /**
   * rootView stays private and is reached only through getRoot, which returns the CardView that
   * bind received.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView paymentId;

  @NonNull
  public final TextView paymentStatus;

  @NonNull
  public final View separator;

  @NonNull
  public final View view2;

  private MyOrdersBinding(@NonNull CardView rootView, @NonNull TextView amount,
      @NonNull TextView datetime, @NonNull LinearLayout linearLayout, @NonNull TextView orderId,
      @NonNull TextView paymentId, @NonNull TextView paymentStatus, @NonNull View separator,
      @NonNull View view2) {
    this.rootView = rootView;
    this.amount = amount;
    this.datetime = datetime;
    this.linearLayout = linearLayout;
    this.orderId = orderId;
    this.paymentId = paymentId;
    this.paymentStatus = paymentStatus;
    this.separator = separator;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the card is built with no container to take layout
   * params from, and it is not attached anywhere.
   */
  @NonNull
  public static MyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the card root itself, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.my_orders, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrdersBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      // Each id is stored before its lookup, and the lookups run in this order, so only the first
      // missing view is reported.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.payment_id;
      TextView paymentId = ViewBindings.findChildViewById(rootView, id);
      if (paymentId == null) {
        break missingId;
      }

      id = R.id.payment_status;
      TextView paymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatus == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast assumes the root of the bound hierarchy is a CardView; any other root type fails
      // here with ClassCastException.
      return new MyOrdersBinding((CardView) rootView, amount, datetime, linearLayout, orderId,
          paymentId, paymentStatus, separator, view2);
    }
    // Example: if order_id is absent, the lookups for amount, datetime and linearLayout succeed.
    // id is left at R.id.order_id, and getResourceName turns it into a name of the form
    // package:id/order_id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
