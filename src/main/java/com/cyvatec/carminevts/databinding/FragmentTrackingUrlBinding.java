/*
 * Binds the fragment_tracking_url layout, whose root is a FrameLayout, to typed references for its
 * thirteen required child views. Callers either inflate a fresh copy through one of the two
 * inflate overloads, which both end in bind, or call bind on a view already inflated from that
 * layout. bind looks up every child by id in a fixed order and only calls the private constructor
 * when all of them are found, so any instance it returns has every field set. The first id that
 * cannot be found aborts with a NullPointerException naming that id.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class FragmentTrackingUrlBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a FrameLayout so callers
   * can add or show the whole layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText emailList;

  @NonNull
  public final Button generateButton;

  @NonNull
  public final EditText mobileList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton shareURL;

  @NonNull
  public final ImageButton startDateButton;

  @NonNull
  public final TextView startDateLabel;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final EditText title;

  @NonNull
  public final Spinner trackingDays;

  /**
   * Private so instances come only from bind, after every lookup has returned non-null; it stores
   * the references without checking them again.
   */
  private FragmentTrackingUrlBinding(@NonNull FrameLayout rootView, @NonNull EditText emailList,
      @NonNull Button generateButton, @NonNull EditText mobileList,
      @NonNull ProgressBar progressBar, @NonNull ImageButton shareURL,
      @NonNull ImageButton startDateButton, @NonNull TextView startDateLabel,
      @NonNull TextView textView3, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull EditText title, @NonNull Spinner trackingDays) {
    this.rootView = rootView;
    this.emailList = emailList;
    this.generateButton = generateButton;
    this.mobileList = mobileList;
    this.progressBar = progressBar;
    this.shareURL = shareURL;
    this.startDateButton = startDateButton;
    this.startDateLabel = startDateLabel;
    this.textView3 = textView3;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.title = title;
    this.trackingDays = trackingDays;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent-derived layout params
   * and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentTrackingUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackingUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // the view bind needs; parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_tracking_url, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the root of this layout: its descendants are searched by id, and at the
   * end it is cast to FrameLayout, so a view of another type throws ClassCastException even after
   * all lookups succeed.
   */
  @NonNull
  public static FragmentTrackingUrlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block past the constructor, leaving id at the view
    // that was missing; for example, if only title is absent, the eleven earlier lookups pass and
    // id is R.id.title when control reaches the error path.
    missingId: {
      id = R.id.emailList;
      EditText emailList = ViewBindings.findChildViewById(rootView, id);
      if (emailList == null) {
        break missingId;
      }

      id = R.id.generateButton;
      Button generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.mobileList;
      EditText mobileList = ViewBindings.findChildViewById(rootView, id);
      if (mobileList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shareURL;
      ImageButton shareURL = ViewBindings.findChildViewById(rootView, id);
      if (shareURL == null) {
        break missingId;
      }

      id = R.id.startDateButton;
      ImageButton startDateButton = ViewBindings.findChildViewById(rootView, id);
      if (startDateButton == null) {
        break missingId;
      }

      id = R.id.startDateLabel;
      TextView startDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (startDateLabel == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trackingDays;
      Spinner trackingDays = ViewBindings.findChildViewById(rootView, id);
      if (trackingDays == null) {
        break missingId;
      }

      return new FragmentTrackingUrlBinding((FrameLayout) rootView, emailList, generateButton,
          mobileList, progressBar, shareURL, startDateButton, startDateLabel, textView3, textView7,
          textView8, textView9, title, trackingDays);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in something like id/title rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
