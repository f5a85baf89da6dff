/*
 * Binds the notification_card_item layout, a CardView holding two TextViews, to final fields.
 * inflate inflates the card detached and then calls bind. bind builds the binding only if both
 * tv_message and tv_report_date are found.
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

public final class NotificationCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvReportDate;

  private NotificationCardItemBinding(@NonNull CardView rootView, @NonNull TextView tvMessage,
      @NonNull TextView tvReportDate) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvReportDate = tvReportDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to derive layout params. Attaching is left to the explicit
    // addView below, so the returned view is the card root.
    View root = inflater.inflate(R.layout.notification_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_message is checked first, so if both views are missing, the exception names tv_message.
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_report_date;
      TextView tvReportDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDate == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here rather than the missing-view
      // exception.
      return new NotificationCardItemBinding((CardView) rootView, tvMessage, tvReportDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
