/*
 * Binds the review_order layout, a CardView with five TextViews and a plain View, to final fields.
 * It shares ids such as amount and order_id with the my_orders binding. Each lookup is scoped to
 * this binding's own root, so the same id in another layout does not interfere. bind checks all
 * six views in order and throws on the first missing one.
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

public final class ReviewOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView paymentId;

  @NonNull
  public final TextView paymentStatus;

  /**
   * viewbr is held only as a View; the binding needs nothing from it beyond its presence in the
   * layout.
   */
  @NonNull
  public final View viewbr;

  private ReviewOrderBinding(@NonNull CardView rootView, @NonNull TextView amount,
      @NonNull TextView datetime, @NonNull TextView orderId, @NonNull TextView paymentId,
      @NonNull TextView paymentStatus, @NonNull View viewbr) {
    this.rootView = rootView;
    this.amount = amount;
    this.datetime = datetime;
    this.orderId = orderId;
    this.paymentId = paymentId;
    this.paymentStatus = paymentStatus;
    this.viewbr = viewbr;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the card is attached only through the
    // addView call below.
    View root = inflater.inflate(R.layout.review_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewOrderBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so the throw after the block reports the last id tried.
    int id;
    missingId: {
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

      id = R.id.viewbr;
      View viewbr = ViewBindings.findChildViewById(rootView, id);
      if (viewbr == null) {
        break missingId;
      }

      // This line is reached only when all six lookups returned non-null views. The CardView cast
      // assumes that is the root type of review_order.
      return new ReviewOrderBinding((CardView) rootView, amount, datetime, orderId, paymentId,
          paymentStatus, viewbr);
    }
    // Example: a layout that lacks payment_id passes the lookups for amount, datetime and
    // order_id, then breaks with id equal to R.id.payment_id. getResourceName turns that id into
    // the name package:id/payment_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
