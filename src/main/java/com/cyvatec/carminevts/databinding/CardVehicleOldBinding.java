/*
 * Holds typed references to fourteen named children of one inflated card_vehicle_old layout, for
 * code that fills and wires that card. inflate builds the view tree from R.layout.card_vehicle_old
 * and gives it to bind. bind looks up each child by id inside that tree in a fixed order and
 * throws on the first one missing. Only after every lookup succeeds does it call the private
 * constructor, so a returned binding never has a null field. Many ids here, such as address,
 * gpsImgBtn and tv_status, are also looked up by the card_vehicle binding. Each binding searches
 * only the root it is given.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class CardVehicleOldBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView equipmentType;

  @NonNull
  public final Button gpsImgBtn;

  @NonNull
  public final Button gsmSignalBtn;

  @NonNull
  public final Button ignitionBtn;

  /**
   * This is bound from R.id.lladdress as a LinearLayout. The card_vehicle binding instead uses
   * R.id.ll_Address as a RelativeLayout, so code shared between the two cards cannot treat these
   * fields as the same type.
   */
  @NonNull
  public final LinearLayout lladdress;

  @NonNull
  public final ImageView moreMenu;

  @NonNull
  public final Button powerBtn;

  @NonNull
  public final TextView tvD1Status;

  /**
   * This comes from R.id.tv_data_value, the same id that the renewal card binds. Each binding
   * resolves it only within its own card.
   */
  @NonNull
  public final TextView tvDataValue;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvReportDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTodaysodo;

  /**
   * Only bind calls this, passing views that have already been checked for null and type. Several
   * parameters share a type (six TextViews, four Buttons), so the argument order in bind must
   * match this list exactly.
   */
  private CardVehicleOldBinding(@NonNull CardView rootView, @NonNull TextView address,
      @NonNull ImageView equipmentType, @NonNull Button gpsImgBtn, @NonNull Button gsmSignalBtn,
      @NonNull Button ignitionBtn, @NonNull LinearLayout lladdress, @NonNull ImageView moreMenu,
      @NonNull Button powerBtn, @NonNull TextView tvD1Status, @NonNull TextView tvDataValue,
      @NonNull TextView tvDriverName, @NonNull TextView tvReportDate, @NonNull TextView tvStatus,
      @NonNull TextView tvTodaysodo) {
    this.rootView = rootView;
    this.address = address;
    this.equipmentType = equipmentType;
    this.gpsImgBtn = gpsImgBtn;
    this.gsmSignalBtn = gsmSignalBtn;
    this.ignitionBtn = ignitionBtn;
    this.lladdress = lladdress;
    this.moreMenu = moreMenu;
    this.powerBtn = powerBtn;
    this.tvD1Status = tvD1Status;
    this.tvDataValue = tvDataValue;
    this.tvDriverName = tvDriverName;
    this.tvReportDate = tvReportDate;
    this.tvStatus = tvStatus;
    this.tvTodaysodo = tvTodaysodo;
  }

  /**
   * Returns the CardView this binding was built from, the same object on every call.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Builds the card with no parent, so it has no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static CardVehicleOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardVehicleOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the inflater returns the card itself, which bind can then cast to
    // CardView. The card is attached afterwards with addView. This throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.card_vehicle_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException when a child id is absent. Fails with ClassCastException when
   * a child, or the root, has a type other than the one declared.
   */
  @NonNull
  public static CardVehicleOldBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches for it. A break leaves the block with id naming the
    // child that was not found, and the later lookups are skipped.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.equipmentType;
      ImageView equipmentType = ViewBindings.findChildViewById(rootView, id);
      if (equipmentType == null) {
        break missingId;
      }

      id = R.id.gpsImgBtn;
      Button gpsImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (gpsImgBtn == null) {
        break missingId;
      }

      id = R.id.gsmSignalBtn;
      Button gsmSignalBtn = ViewBindings.findChildViewById(rootView, id);
      if (gsmSignalBtn == null) {
        break missingId;
      }

      id = R.id.ignitionBtn;
      Button ignitionBtn = ViewBindings.findChildViewById(rootView, id);
      if (ignitionBtn == null) {
        break missingId;
      }

      id = R.id.lladdress;
      // The generic result is cast to LinearLayout on assignment. If the layout puts another
      // widget type under lladdress, this line throws rather than yielding null.
      LinearLayout lladdress = ViewBindings.findChildViewById(rootView, id);
      if (lladdress == null) {
        break missingId;
      }

      id = R.id.more_menu;
      ImageView moreMenu = ViewBindings.findChildViewById(rootView, id);
      if (moreMenu == null) {
        break missingId;
      }

      id = R.id.powerBtn;
      Button powerBtn = ViewBindings.findChildViewById(rootView, id);
      if (powerBtn == null) {
        break missingId;
      }

      id = R.id.tv_d1_status;
      TextView tvD1Status = ViewBindings.findChildViewById(rootView, id);
      if (tvD1Status == null) {
        break missingId;
      }

      id = R.id.tv_data_value;
      TextView tvDataValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDataValue == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_report_date;
      TextView tvReportDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_todaysodo;
      TextView tvTodaysodo = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaysodo == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups found a view. The cast requires rootView to
      // be a CardView.
      return new CardVehicleOldBinding((CardView) rootView, address, equipmentType, gpsImgBtn,
          gsmSignalBtn, ignitionBtn, lladdress, moreMenu, powerBtn, tvD1Status, tvDataValue,
          tvDriverName, tvReportDate, tvStatus, tvTodaysodo);
    }
    // Example: if powerBtn is missing, id still holds R.id.powerBtn. The message reports that
    // resource's full name, and the five lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
