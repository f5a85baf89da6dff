/*
 * Ties the activity_notifications layout to typed references for its empty-folder image and its
 * RecyclerView. Both inflate overloads end in bind, which looks up each required child by id and
 * either builds the binding or throws, so a caller holds either every view or none. getRoot
 * returns the ConstraintLayout root, which the caller can pass to setContentView or add to a
 * parent.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

/**
 * Every field is final and assigned only in the private constructor, which is reached only after
 * bind has found every view.
 */
public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEmptyFolder;

  @NonNull
  public final RecyclerView notificationsCardRecyclerView;

  private ActivityNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEmptyFolder, @NonNull RecyclerView notificationsCardRecyclerView) {
    this.rootView = rootView;
    this.imgEmptyFolder = imgEmptyFolder;
    this.notificationsCardRecyclerView = notificationsCardRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so its layout params shape the root without
    // adding it. The add happens below only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.imgEmptyFolder;
      ImageView imgEmptyFolder = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyFolder == null) {
        break missingId;
      }

      id = R.id.notifications_card_recycler_view;
      RecyclerView notificationsCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsCardRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityNotificationsBinding((ConstraintLayout) rootView, imgEmptyFolder,
          notificationsCardRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
