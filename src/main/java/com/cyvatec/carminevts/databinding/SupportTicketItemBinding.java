/*
 * Wraps one inflated support_ticket_item layout and exposes its child views as typed, non-null
 * fields. Callers either inflate the layout through one of the two inflate overloads or hand an
 * existing view to bind. Both routes end in bind, which looks up each required child by ID and
 * builds the holder only when all of them are present. The root is a MaterialCardView, and the
 * card field refers to that same root object, so card and getRoot() return the same view.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;
import com.google.android.material.card.MaterialCardView;

public final class SupportTicketItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView ticketId;

  @NonNull
  public final LinearLayout ticketIdLayout;

  @NonNull
  public final ImageView ticketImageViewMenu;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDatetime;

  /**
   * Private so that bind is the only way to get an instance, which means every field has already
   * passed its null check.
   */
  private SupportTicketItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull TextView status, @NonNull TextView subTitle,
      @NonNull TextView ticketId, @NonNull LinearLayout ticketIdLayout,
      @NonNull ImageView ticketImageViewMenu, @NonNull TextView title,
      @NonNull TextView tvDatetime) {
    this.rootView = rootView;
    this.card = card;
    this.status = status;
    this.subTitle = subTitle;
    this.ticketId = ticketId;
    this.ticketIdLayout = ticketIdLayout;
    this.ticketImageViewMenu = ticketImageViewMenu;
    this.title = title;
    this.tvDatetime = tvDatetime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportTicketItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the inflated root instead of the parent, which is
    // what bind needs; the parent still supplies layout parameters, and the addView below does the
    // attaching. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.support_ticket_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportTicketItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    MaterialCardView card = (MaterialCardView) rootView;

    // The MaterialCardView cast above runs before any lookup, so a root of another class fails
    // with ClassCastException rather than with the missing-view message.
    int id;
    // Any break out of this labeled block skips the constructor call and falls through to the
    // throw, with id still holding the ID of the first child not found; lookups after it are never
    // tried.
    missingId: {
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.ticketId;
      TextView ticketId = ViewBindings.findChildViewById(rootView, id);
      if (ticketId == null) {
        break missingId;
      }

      id = R.id.ticketIdLayout;
      LinearLayout ticketIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketIdLayout == null) {
        break missingId;
      }

      id = R.id.ticketImageViewMenu;
      ImageView ticketImageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (ticketImageViewMenu == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_datetime;
      TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvDatetime == null) {
        break missingId;
      }

      return new SupportTicketItemBinding((MaterialCardView) rootView, card, status, subTitle,
          ticketId, ticketIdLayout, ticketImageViewMenu, title, tvDatetime);
    }
    // Example: if status is found but subTitle is not, id still holds R.id.subTitle, and
    // getResourceName gives its package:type/entry form, so the message ends in "id/subTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
