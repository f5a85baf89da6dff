/*
 * Holds the views of the help and support screen under a RelativeLayout root: a progress bar, a
 * FloatingActionButton and a RecyclerView of support ticket items. inflate creates
 * R.layout.activity_help_support and passes its root to bind. bind resolves the three views by id
 * and builds the object, or throws a NullPointerException naming the first id it could not find.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityHelpSupportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar apiProgress;

  /**
   * Typed as the Material FloatingActionButton, so the view with id fabAddSupportTicket must be
   * that class or a subclass; otherwise its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton fabAddSupportTicket;

  @NonNull
  public final RecyclerView supportTicketItemsRecyclerView;

  private ActivityHelpSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar apiProgress, @NonNull FloatingActionButton fabAddSupportTicket,
      @NonNull RecyclerView supportTicketItemsRecyclerView) {
    this.rootView = rootView;
    this.apiProgress = apiProgress;
    this.fabAddSupportTicket = fabAddSupportTicket;
    this.supportTicketItemsRecyclerView = supportTicketItemsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false, so nothing is
    // attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpSupportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so once a lookup returns null and breaks out, the
    // error path below reads the id of exactly that view.
    missingId: {
      id = R.id.api_progress;
      ProgressBar apiProgress = ViewBindings.findChildViewById(rootView, id);
      if (apiProgress == null) {
        break missingId;
      }

      id = R.id.fabAddSupportTicket;
      FloatingActionButton fabAddSupportTicket = ViewBindings.findChildViewById(rootView, id);
      if (fabAddSupportTicket == null) {
        break missingId;
      }

      id = R.id.support_ticket_items_recycler_view;
      RecyclerView supportTicketItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (supportTicketItemsRecyclerView == null) {
        break missingId;
      }

      return new ActivityHelpSupportBinding((RelativeLayout) rootView, apiProgress,
          fabAddSupportTicket, supportTicketItemsRecyclerView);
    }
    // For example, with support_ticket_items_recycler_view absent from the layout, the first two
    // lookups pass, the third breaks, and the message ends in
    // <package>:id/support_ticket_items_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
