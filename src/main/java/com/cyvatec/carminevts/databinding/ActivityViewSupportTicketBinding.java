/*
 * Gives typed access to the views of the activity_view_support_ticket layout, so callers need no
 * repeated ID lookups. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind finds each required child by ID and stops at the first one that is absent.
 * Only when every child is found does it call the private constructor. The object holds nothing
 * but references into the tree that getRoot returns.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityViewSupportTicketBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout ImageViewLinearLayout;

  @NonNull
  public final ProgressBar apiProgress;

  @NonNull
  public final TextView attachmentsTv;

  /**
   * Not a separate child: bind fills this and rootView from the same cast of the root, so both
   * fields name one MaterialCardView.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final HorizontalScrollView hsv;

  @NonNull
  public final TextView solTv;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView ticketId;

  @NonNull
  public final LinearLayout ticketIdLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvSolutionBy;

  @NonNull
  public final TextView tvSolutionResponse;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind, which passes every argument only after checking it
   * is non-null; the constructor just stores them.
   */
  private ActivityViewSupportTicketBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout ImageViewLinearLayout, @NonNull ProgressBar apiProgress,
      @NonNull TextView attachmentsTv, @NonNull MaterialCardView card, @NonNull TextView descTv,
      @NonNull HorizontalScrollView hsv, @NonNull TextView solTv, @NonNull TextView status,
      @NonNull TextView subTitle, @NonNull TextView ticketId, @NonNull LinearLayout ticketIdLayout,
      @NonNull TextView title, @NonNull TextView tvDatetime, @NonNull TextView tvSolutionBy,
      @NonNull TextView tvSolutionResponse, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ImageViewLinearLayout = ImageViewLinearLayout;
    this.apiProgress = apiProgress;
    this.attachmentsTv = attachmentsTv;
    this.card = card;
    this.descTv = descTv;
    this.hsv = hsv;
    this.solTv = solTv;
    this.status = status;
    this.subTitle = subTitle;
    this.ticketId = ticketId;
    this.ticketIdLayout = ticketIdLayout;
    this.title = title;
    this.tvDatetime = tvDatetime;
    this.tvSolutionBy = tvSolutionBy;
    this.tvSolutionResponse = tvSolutionResponse;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent-derived layout
   * params; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ActivityViewSupportTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewSupportTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, passing parent only so the root gets layout params matching that
    // parent's type. When LayoutInflater attaches, it returns the parent instead of the root, so
    // attaching here would hand bind the wrong view.
    View root = inflater.inflate(R.layout.activity_view_support_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewSupportTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the ID that was not found.
    // Only the first missing view in this order is reported; the lookups after it never run.
    missingId: {
      id = R.id.ImageViewLinearLayout;
      LinearLayout ImageViewLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewLinearLayout == null) {
        break missingId;
      }

      id = R.id.api_progress;
      ProgressBar apiProgress = ViewBindings.findChildViewById(rootView, id);
      if (apiProgress == null) {
        break missingId;
      }

      id = R.id.attachmentsTv;
      TextView attachmentsTv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsTv == null) {
        break missingId;
      }

      // Needs no lookup because the card is the root itself. If the layout's root is not a
      // MaterialCardView, this cast throws ClassCastException, but only after the three lookups
      // above have succeeded.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.hsv;
      HorizontalScrollView hsv = ViewBindings.findChildViewById(rootView, id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.solTv;
      TextView solTv = ViewBindings.findChildViewById(rootView, id);
      if (solTv == null) {
        break missingId;
      }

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

      id = R.id.tvSolutionBy;
      TextView tvSolutionBy = ViewBindings.findChildViewById(rootView, id);
      if (tvSolutionBy == null) {
        break missingId;
      }

      id = R.id.tvSolutionResponse;
      TextView tvSolutionResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvSolutionResponse == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all 15 lookups returned non-null.
      return new ActivityViewSupportTicketBinding((MaterialCardView) rootView,
          ImageViewLinearLayout, apiProgress, attachmentsTv, card, descTv, hsv, solTv, status,
          subTitle, ticketId, ticketIdLayout, title, tvDatetime, tvSolutionBy, tvSolutionResponse,
          tvStatus);
    }
    // Turns the numeric ID left by the failing step into its full resource name. For a missing
    // hsv, for example, the message ends in ":id/hsv".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block. Removing or renaming any of these IDs in the layout
    // makes every bind call fail here at runtime, not at compile time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
