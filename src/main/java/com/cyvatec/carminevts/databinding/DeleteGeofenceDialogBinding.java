/*
 * Wraps the inflated geofence dialog layout, whose root is a RelativeLayout, and exposes eighteen
 * typed references to its child views, among them two EditText inputs, three MaterialCardView
 * containers, two buttons, a progress bar, a seek bar and a switch. Both inflate overloads create
 * the view tree and pass it to bind, and bind can also be called directly on a view already
 * inflated from the same layout. bind resolves every child by id in a fixed order before the
 * private constructor stores them. If any lookup fails, no binding is created and an exception
 * names the id that was not found.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;
import com.google.android.material.card.MaterialCardView;

public final class DeleteGeofenceDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final MaterialCardView addressIL;

  @NonNull
  public final LinearLayout btnGrp;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button createGeofenceBtn;

  @NonNull
  public final MaterialCardView detailsbox;

  /**
   * The three divider fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final EditText geoTag;

  @NonNull
  public final MaterialCardView geoTagIL;

  @NonNull
  public final ProgressBar geofenceApiProgress;

  @NonNull
  public final SeekBar seekBarRadius;

  @NonNull
  public final Switch switchEnableAlerts;

  @NonNull
  public final TextView tvLat;

  @NonNull
  public final TextView tvLng;

  @NonNull
  public final TextView tvRadius;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; the constructor just stores them.
   */
  private DeleteGeofenceDialogBinding(@NonNull RelativeLayout rootView, @NonNull EditText address,
      @NonNull MaterialCardView addressIL, @NonNull LinearLayout btnGrp, @NonNull Button cancelBtn,
      @NonNull Button createGeofenceBtn, @NonNull MaterialCardView detailsbox,
      @NonNull View divider4, @NonNull View divider5, @NonNull View divider6,
      @NonNull EditText geoTag, @NonNull MaterialCardView geoTagIL,
      @NonNull ProgressBar geofenceApiProgress, @NonNull SeekBar seekBarRadius,
      @NonNull Switch switchEnableAlerts, @NonNull TextView tvLat, @NonNull TextView tvLng,
      @NonNull TextView tvRadius, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.address = address;
    this.addressIL = addressIL;
    this.btnGrp = btnGrp;
    this.cancelBtn = cancelBtn;
    this.createGeofenceBtn = createGeofenceBtn;
    this.detailsbox = detailsbox;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.geoTag = geoTag;
    this.geoTagIL = geoTagIL;
    this.geofenceApiProgress = geofenceApiProgress;
    this.seekBarRadius = seekBarRadius;
    this.switchEnableAlerts = switchEnableAlerts;
    this.tvLat = tvLat;
    this.tvLng = tvLng;
    this.tvRadius = tvRadius;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteGeofenceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no parent layout
    // params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteGeofenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, when given, only supplies
    // layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.delete_geofence_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteGeofenceDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id of the
    // lookup that failed, which the code after the block needs for its message.
    int id;
    // Each step sets id first and breaks on null, so the first missing view wins. For example, if
    // address is found but addressIL is not, id is R.id.addressIL when the break runs and the
    // exception reports that name.
    missingId: {
      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressIL;
      MaterialCardView addressIL = ViewBindings.findChildViewById(rootView, id);
      if (addressIL == null) {
        break missingId;
      }

      id = R.id.btnGrp;
      LinearLayout btnGrp = ViewBindings.findChildViewById(rootView, id);
      if (btnGrp == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.createGeofenceBtn;
      Button createGeofenceBtn = ViewBindings.findChildViewById(rootView, id);
      if (createGeofenceBtn == null) {
        break missingId;
      }

      id = R.id.detailsbox;
      MaterialCardView detailsbox = ViewBindings.findChildViewById(rootView, id);
      if (detailsbox == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.geoTag;
      EditText geoTag = ViewBindings.findChildViewById(rootView, id);
      if (geoTag == null) {
        break missingId;
      }

      id = R.id.geoTagIL;
      MaterialCardView geoTagIL = ViewBindings.findChildViewById(rootView, id);
      if (geoTagIL == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camel case, so renaming the id in the
      // layout means changing this constant but not the field.
      id = R.id.geofence_api_progress;
      ProgressBar geofenceApiProgress = ViewBindings.findChildViewById(rootView, id);
      if (geofenceApiProgress == null) {
        break missingId;
      }

      id = R.id.seekBarRadius;
      SeekBar seekBarRadius = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRadius == null) {
        break missingId;
      }

      id = R.id.switchEnableAlerts;
      Switch switchEnableAlerts = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableAlerts == null) {
        break missingId;
      }

      id = R.id.tvLat;
      TextView tvLat = ViewBindings.findChildViewById(rootView, id);
      if (tvLat == null) {
        break missingId;
      }

      id = R.id.tvLng;
      TextView tvLng = ViewBindings.findChildViewById(rootView, id);
      if (tvLng == null) {
        break missingId;
      }

      id = R.id.tvRadius;
      TextView tvRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvRadius == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // bind is given a root that is not a RelativeLayout, such as a view inflated from another
      // layout.
      return new DeleteGeofenceDialogBinding((RelativeLayout) rootView, address, addressIL, btnGrp,
          cancelBtn, createGeofenceBtn, detailsbox, divider4, divider5, divider6, geoTag, geoTagIL,
          geofenceApiProgress, seekBarRadius, switchEnableAlerts, tvLat, tvLng, tvRadius, tvTitle);
    }
    // getResourceName turns the int id back into its full package:type/entry name for the message,
    // and it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, which keeps the @NonNull contract of bind true for
    // every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
