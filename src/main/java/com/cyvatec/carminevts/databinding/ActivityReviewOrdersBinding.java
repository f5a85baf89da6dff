/*
 * Collects the views of the activity_review_orders layout under one RelativeLayout root: a
 * progress bar, two buttons, a check image, a payment text and a RecyclerView of items. inflate
 * produces the tree and bind resolves the six ids in a fixed order, stopping at the first one that
 * is absent. Callers get either a binding whose public fields are all non-null or a
 * NullPointerException naming the missing id.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

/**
 * The public fields are final and assigned once, so a binding stays tied to the one view tree it
 * was built from; inflating again means building a new binding.
 */
public final class ActivityReviewOrdersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar apiProgress;

  @NonNull
  public final Button gotoOrders;

  @NonNull
  public final ImageView imageViewCheckAnimation;

  @NonNull
  public final Button paybutton;

  @NonNull
  public final TextView paymentDone;

  @NonNull
  public final RecyclerView reviewItemsRecyclerView;

  /**
   * The constructor is private, so an instance can only come from bind or from the inflate methods
   * that call it.
   */
  private ActivityReviewOrdersBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar apiProgress, @NonNull Button gotoOrders,
      @NonNull ImageView imageViewCheckAnimation, @NonNull Button paybutton,
      @NonNull TextView paymentDone, @NonNull RecyclerView reviewItemsRecyclerView) {
    this.rootView = rootView;
    this.apiProgress = apiProgress;
    this.gotoOrders = gotoOrders;
    this.imageViewCheckAnimation = imageViewCheckAnimation;
    this.paybutton = paybutton;
    this.paymentDone = paymentDone;
    this.reviewItemsRecyclerView = reviewItemsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by hand below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_review_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewOrdersBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    // Worked case: if api_progress, gotoOrders and imageViewCheckAnimation are found but paybutton
    // is not, id still holds R.id.paybutton at the break. The exception therefore names paybutton,
    // and paymentDone and review_items_recycler_view are never looked up.
    missingId: {
      id = R.id.api_progress;
      ProgressBar apiProgress = ViewBindings.findChildViewById(rootView, id);
      if (apiProgress == null) {
        break missingId;
      }

      id = R.id.gotoOrders;
      Button gotoOrders = ViewBindings.findChildViewById(rootView, id);
      if (gotoOrders == null) {
        break missingId;
      }

      id = R.id.imageViewCheckAnimation;
      ImageView imageViewCheckAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckAnimation == null) {
        break missingId;
      }

      id = R.id.paybutton;
      Button paybutton = ViewBindings.findChildViewById(rootView, id);
      if (paybutton == null) {
        break missingId;
      }

      id = R.id.paymentDone;
      TextView paymentDone = ViewBindings.findChildViewById(rootView, id);
      if (paymentDone == null) {
        break missingId;
      }

      id = R.id.review_items_recycler_view;
      RecyclerView reviewItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewItemsRecyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityReviewOrdersBinding((RelativeLayout) rootView, apiProgress, gotoOrders,
          imageViewCheckAnimation, paybutton, paymentDone, reviewItemsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
