/*
 * Holds typed references to the two buttons, two text views and two plain views of one inflated
 * card_renewal layout, so callers do not have to look them up again. An instance comes either from
 * inflate, which builds the view tree and passes it to bind, or from calling bind directly on a
 * tree that already exists. bind is the only caller of the private constructor, so every instance
 * it returns has all six children present and a root that has already been cast to CardView.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class CardRenewalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button iBAdded;

  @NonNull
  public final Button iBAddtocart;

  @NonNull
  public final TextView tvDataValue;

  @NonNull
  public final TextView tvExpiryAt;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the fields can hold null.
   */
  private CardRenewalBinding(@NonNull CardView rootView, @NonNull Button iBAdded,
      @NonNull Button iBAddtocart, @NonNull TextView tvDataValue, @NonNull TextView tvExpiryAt,
      @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.iBAdded = iBAdded;
    this.iBAddtocart = iBAddtocart;
    this.tvDataValue = tvDataValue;
    this.tvExpiryAt = tvExpiryAt;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the card gets no layout params from a container and stays detached, so the
   * caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static CardRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the card itself rather than the parent, which bind
    // needs for its CardView cast; attaching is then done by hand. parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.card_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRenewalBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first child that was not found,
    // and the lookups after it never run.
    missingId: {
      id = R.id.iB_added;
      Button iBAdded = ViewBindings.findChildViewById(rootView, id);
      if (iBAdded == null) {
        break missingId;
      }

      id = R.id.iB_addtocart;
      Button iBAddtocart = ViewBindings.findChildViewById(rootView, id);
      if (iBAddtocart == null) {
        break missingId;
      }

      id = R.id.tv_data_value;
      TextView tvDataValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDataValue == null) {
        break missingId;
      }

      id = R.id.tv_expiry_at;
      TextView tvExpiryAt = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryAt == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a CardView.
      return new CardRenewalBinding((CardView) rootView, iBAdded, iBAddtocart, tvDataValue,
          tvExpiryAt, view3, view4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
