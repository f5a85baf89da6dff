/*
 * Gives typed access to the card_driver layout: a CardView root and 11 required children found by
 * ID. inflate builds the tree and hands the root to bind. bind searches for each child in turn and
 * throws, naming the first ID it cannot find. Only when all are found does it construct the
 * binding, whose fields simply point into that tree.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class CardDriverBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton driverPhoneBtn;

  /**
   * driverlayout and drivernotset are both required. bind checks presence, not visibility, so a
   * view set to GONE is still found and bound.
   */
  @NonNull
  public final LinearLayout driverlayout;

  @NonNull
  public final TextView drivernotset;

  @NonNull
  public final ImageView equipmentType;

  @NonNull
  public final ImageView moreMenu;

  /**
   * A TextView under ID tv_data_value. This ID is distinct from the similarly named ID that
   * CardAlertItemBinding binds, so each layout needs its own.
   */
  @NonNull
  public final TextView tvDataValue;

  @NonNull
  public final TextView tvDriverLicenseExpiry;

  @NonNull
  public final TextView tvDriverLicenseNumber;

  @NonNull
  public final TextView tvDriverLicenseType;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverPhone;

  /**
   * Private, so instances exist only through bind, which supplies every reference already checked
   * non-null.
   */
  private CardDriverBinding(@NonNull CardView rootView, @NonNull ImageButton driverPhoneBtn,
      @NonNull LinearLayout driverlayout, @NonNull TextView drivernotset,
      @NonNull ImageView equipmentType, @NonNull ImageView moreMenu, @NonNull TextView tvDataValue,
      @NonNull TextView tvDriverLicenseExpiry, @NonNull TextView tvDriverLicenseNumber,
      @NonNull TextView tvDriverLicenseType, @NonNull TextView tvDriverName,
      @NonNull TextView tvDriverPhone) {
    this.rootView = rootView;
    this.driverPhoneBtn = driverPhoneBtn;
    this.driverlayout = driverlayout;
    this.drivernotset = drivernotset;
    this.equipmentType = equipmentType;
    this.moreMenu = moreMenu;
    this.tvDataValue = tvDataValue;
    this.tvDriverLicenseExpiry = tvDriverLicenseExpiry;
    this.tvDriverLicenseNumber = tvDriverLicenseNumber;
    this.tvDriverLicenseType = tvDriverLicenseType;
    this.tvDriverName = tvDriverName;
    this.tvDriverPhone = tvDriverPhone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root passed to bind. The parent, when
    // given, only supplies matching layout params.
    View root = inflater.inflate(R.layout.card_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDriverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search, so after a break it holds the ID that returned null. Later
    // IDs are not examined.
    missingId: {
      id = R.id.driverPhoneBtn;
      ImageButton driverPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (driverPhoneBtn == null) {
        break missingId;
      }

      id = R.id.driverlayout;
      LinearLayout driverlayout = ViewBindings.findChildViewById(rootView, id);
      if (driverlayout == null) {
        break missingId;
      }

      id = R.id.drivernotset;
      TextView drivernotset = ViewBindings.findChildViewById(rootView, id);
      if (drivernotset == null) {
        break missingId;
      }

      // equipmentType and moreMenu are ImageView fields. A layout declaring another class under
      // either ID fails with ClassCastException at assignment, not through the missing-ID path.
      id = R.id.equipmentType;
      ImageView equipmentType = ViewBindings.findChildViewById(rootView, id);
      if (equipmentType == null) {
        break missingId;
      }

      id = R.id.more_menu;
      ImageView moreMenu = ViewBindings.findChildViewById(rootView, id);
      if (moreMenu == null) {
        break missingId;
      }

      id = R.id.tv_data_value;
      TextView tvDataValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDataValue == null) {
        break missingId;
      }

      id = R.id.tv_driver_license_expiry;
      TextView tvDriverLicenseExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverLicenseExpiry == null) {
        break missingId;
      }

      id = R.id.tv_driver_license_number;
      TextView tvDriverLicenseNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverLicenseNumber == null) {
        break missingId;
      }

      id = R.id.tv_driver_license_type;
      TextView tvDriverLicenseType = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverLicenseType == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_driver_phone;
      TextView tvDriverPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverPhone == null) {
        break missingId;
      }

      // Runs only after all 11 lookups succeed. The root is cast to CardView here, so a root of
      // another type fails at this point.
      return new CardDriverBinding((CardView) rootView, driverPhoneBtn, driverlayout, drivernotset,
          equipmentType, moreMenu, tvDataValue, tvDriverLicenseExpiry, tvDriverLicenseNumber,
          tvDriverLicenseType, tvDriverName, tvDriverPhone);
    }
    // Converts the failing numeric ID into its resource name for the message. For a missing
    // driverPhoneBtn, for example, the name ends in ":id/driverPhoneBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout that loses any of these IDs makes every bind call fail
    // at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
