/*
 * Binds the activity_edit_driver layout under a ConstraintLayout root: five EditText inputs, a
 * save Button and six TextViews. Either inflate overload inflates the layout and passes its root
 * to bind, which resolves each view by ID in declaration order. The first missing view ends the
 * search with a NullPointerException naming its ID. Otherwise a binding is built in which every
 * field is non-null and final.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class ActivityEditDriverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Input fields are plain EditText references. The binding neither reads nor validates their
   * contents.
   */
  @NonNull
  public final EditText licenseExpiry;

  @NonNull
  public final EditText licenseNumber;

  @NonNull
  public final EditText licenseType;

  @NonNull
  public final EditText mobile;

  /**
   * Shares R.id.name with ActivityDashboardTwoBinding, where it is a TextView. Here the lookup is
   * typed as EditText, so a view of another class under this ID throws ClassCastException in bind.
   */
  @NonNull
  public final EditText name;

  @NonNull
  public final Button save;

  /**
   * textView14 to textView18 keep their layout IDs as field names. They are bound as required
   * views, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView vehicleName;

  /**
   * Private. Only bind calls it, after every argument has passed its null check.
   */
  private ActivityEditDriverBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText licenseExpiry, @NonNull EditText licenseNumber,
      @NonNull EditText licenseType, @NonNull EditText mobile, @NonNull EditText name,
      @NonNull Button save, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18,
      @NonNull TextView vehicleName) {
    this.rootView = rootView;
    this.licenseExpiry = licenseExpiry;
    this.licenseNumber = licenseNumber;
    this.licenseType = licenseType;
    this.mobile = mobile;
    this.name = name;
    this.save = save;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.vehicleName = vehicleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's own root, which bind needs. Passing true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_edit_driver, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDriverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out with id holding the failing ID. If only save were missing, the
    // five EditText lookups would succeed first and the message would name id/save.
    missingId: {
      id = R.id.licenseExpiry;
      EditText licenseExpiry = ViewBindings.findChildViewById(rootView, id);
      if (licenseExpiry == null) {
        break missingId;
      }

      id = R.id.licenseNumber;
      EditText licenseNumber = ViewBindings.findChildViewById(rootView, id);
      if (licenseNumber == null) {
        break missingId;
      }

      id = R.id.licenseType;
      EditText licenseType = ViewBindings.findChildViewById(rootView, id);
      if (licenseType == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.vehicleName;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a ConstraintLayout.
      return new ActivityEditDriverBinding((ConstraintLayout) rootView, licenseExpiry, licenseNumber,
          licenseType, mobile, name, save, textView14, textView15, textView16, textView17, textView18,
          vehicleName);
    }
    // getResourceName turns the int ID into a readable package:id/entry string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
