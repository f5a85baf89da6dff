/*
 * Binds the item_fuel_report layout, a CardView holding seven text views, to typed fields. inflate
 * creates the card unattached by default and passes it to bind. bind finds the seven text views in
 * a fixed order and builds the binding only if all exist; otherwise it throws a
 * NullPointerException naming the first missing id. Fields are final and set once, so a binding
 * keeps referring to the views of the one card it was built from.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class ItemFuelReportBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Each public view is non-null on any returned binding, since bind rejects a missing one before
   * the constructor is called.
   */
  @NonNull
  public final TextView reportTag;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDataValue;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvFuel;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final TextView tvReportDate;

  private ItemFuelReportBinding(@NonNull CardView rootView, @NonNull TextView reportTag,
      @NonNull TextView tvComment, @NonNull TextView tvDataValue, @NonNull TextView tvEndDate,
      @NonNull TextView tvFuel, @NonNull TextView tvKm, @NonNull TextView tvReportDate) {
    this.rootView = rootView;
    this.reportTag = reportTag;
    this.tvComment = tvComment;
    this.tvDataValue = tvDataValue;
    this.tvEndDate = tvEndDate;
    this.tvFuel = tvFuel;
    this.tvKm = tvKm;
    this.tvReportDate = tvReportDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFuelReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFuelReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the card is added to it by the
    // following addView when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_fuel_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFuelReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A layout lacking both tv_km and tv_report_date fails at tv_km, the earlier of the two in
      // this order, and only that id is reported.
      id = R.id.reportTag;
      TextView reportTag = ViewBindings.findChildViewById(rootView, id);
      if (reportTag == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_data_value;
      TextView tvDataValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDataValue == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_Fuel;
      TextView tvFuel = ViewBindings.findChildViewById(rootView, id);
      if (tvFuel == null) {
        break missingId;
      }

      id = R.id.tv_km;
      TextView tvKm = ViewBindings.findChildViewById(rootView, id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.tv_report_date;
      TextView tvReportDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDate == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ItemFuelReportBinding((CardView) rootView, reportTag, tvComment, tvDataValue,
          tvEndDate, tvFuel, tvKm, tvReportDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
