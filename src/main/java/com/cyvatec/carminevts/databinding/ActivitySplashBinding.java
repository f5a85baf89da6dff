/*
 * Binds the activity_splash layout, whose ScrollView root holds thirteen required child views: two
 * Buttons, two LinearLayouts, three ImageViews, a ProgressBar, a RelativeLayout and four
 * TextViews. inflate builds the tree, and bind looks up the thirteen ids in order, so one missing
 * view aborts the whole binding with a NullPointerException naming that id. Because the fields are
 * public and final, callers read the views directly and the set cannot change after construction.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

/**
 * The ScrollView root is kept private and exposed only through getRoot, which returns it typed as
 * ScrollView so callers need no cast.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button WarningBtn;

  @NonNull
  public final LinearLayout btnGrpRatings;

  @NonNull
  public final LinearLayout contactUs;

  @NonNull
  public final Button exitBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgCallSupport;

  @NonNull
  public final ImageView imgWAppSupport;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout splashPaymentBox;

  @NonNull
  public final TextView textEmailSupport;

  @NonNull
  public final TextView textMobSupport;

  @NonNull
  public final TextView tvPaymentMsg;

  @NonNull
  public final TextView tvPaymentTitle;

  /**
   * The views are checked in the character order of their id names, uppercase before lowercase, so
   * WarningBtn comes before btnGrpRatings; the constructor's parameters follow the same order.
   */
  private ActivitySplashBinding(@NonNull ScrollView rootView, @NonNull Button WarningBtn,
      @NonNull LinearLayout btnGrpRatings, @NonNull LinearLayout contactUs,
      @NonNull Button exitBtn, @NonNull ImageView imageView, @NonNull ImageView imgCallSupport,
      @NonNull ImageView imgWAppSupport, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout splashPaymentBox, @NonNull TextView textEmailSupport,
      @NonNull TextView textMobSupport, @NonNull TextView tvPaymentMsg,
      @NonNull TextView tvPaymentTitle) {
    this.rootView = rootView;
    this.WarningBtn = WarningBtn;
    this.btnGrpRatings = btnGrpRatings;
    this.contactUs = contactUs;
    this.exitBtn = exitBtn;
    this.imageView = imageView;
    this.imgCallSupport = imgCallSupport;
    this.imgWAppSupport = imgWAppSupport;
    this.progressBar = progressBar;
    this.splashPaymentBox = splashPaymentBox;
    this.textEmailSupport = textEmailSupport;
    this.textMobSupport = textMobSupport;
    this.tvPaymentMsg = tvPaymentMsg;
    this.tvPaymentTitle = tvPaymentTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Without a parent, no parent layout params are applied and the root is left detached, for
   * example for the caller to pass to setContentView.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params only and added by hand. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    // Worked case: if the first five views are present and img_callSupport is absent, id holds
    // R.id.img_callSupport at the break. The exception names it, and the remaining seven views are
    // never looked up.
    missingId: {
      id = R.id.WarningBtn;
      Button WarningBtn = ViewBindings.findChildViewById(rootView, id);
      if (WarningBtn == null) {
        break missingId;
      }

      id = R.id.btnGrpRatings;
      LinearLayout btnGrpRatings = ViewBindings.findChildViewById(rootView, id);
      if (btnGrpRatings == null) {
        break missingId;
      }

      id = R.id.contactUs;
      LinearLayout contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.exitBtn;
      Button exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_callSupport;
      ImageView imgCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (imgCallSupport == null) {
        break missingId;
      }

      id = R.id.img_wAppSupport;
      ImageView imgWAppSupport = ViewBindings.findChildViewById(rootView, id);
      if (imgWAppSupport == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.splashPaymentBox;
      RelativeLayout splashPaymentBox = ViewBindings.findChildViewById(rootView, id);
      if (splashPaymentBox == null) {
        break missingId;
      }

      id = R.id.text_emailSupport;
      TextView textEmailSupport = ViewBindings.findChildViewById(rootView, id);
      if (textEmailSupport == null) {
        break missingId;
      }

      id = R.id.text_mobSupport;
      TextView textMobSupport = ViewBindings.findChildViewById(rootView, id);
      if (textMobSupport == null) {
        break missingId;
      }

      id = R.id.tvPaymentMsg;
      TextView tvPaymentMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMsg == null) {
        break missingId;
      }

      id = R.id.tvPaymentTitle;
      TextView tvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new ActivitySplashBinding((ScrollView) rootView, WarningBtn, btnGrpRatings, contactUs,
          exitBtn, imageView, imgCallSupport, imgWAppSupport, progressBar, splashPaymentBox,
          textEmailSupport, textMobSupport, tvPaymentMsg, tvPaymentTitle);
    }
    // Runs only after a lookup has failed. getResourceName gives the "package:type/entry" form of
    // the id, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
