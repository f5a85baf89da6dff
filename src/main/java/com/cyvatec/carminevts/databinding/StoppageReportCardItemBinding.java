/*
 * Binds the stoppage_report_card_item layout, a CardView holding four TextViews, an ImageButton
 * and two LinearLayouts, to final fields. inflate creates the card detached, adds it to parent on
 * request and calls bind. bind resolves the eight child views in a fixed order. It leaves the
 * shared id variable at the first view not found, so the thrown exception can name it.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class StoppageReportCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * In this layout datetime is a LinearLayout, while my_orders uses the same id for a TextView.
   * The typed assignment in bind decides the expected class, so a view of another class under this
   * id fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout datetime;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView enddate;

  @NonNull
  public final ImageButton iBMapHistory;

  @NonNull
  public final TextView startAddress;

  @NonNull
  public final TextView startdate;

  @NonNull
  public final TextView tripNumber;

  @NonNull
  public final LinearLayout tripll;

  private StoppageReportCardItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout datetime, @NonNull TextView duration, @NonNull TextView enddate,
      @NonNull ImageButton iBMapHistory, @NonNull TextView startAddress,
      @NonNull TextView startdate, @NonNull TextView tripNumber, @NonNull LinearLayout tripll) {
    this.rootView = rootView;
    this.datetime = datetime;
    this.duration = duration;
    this.enddate = enddate;
    this.iBMapHistory = iBMapHistory;
    this.startAddress = startAddress;
    this.startdate = startdate;
    this.tripNumber = tripNumber;
    this.tripll = tripll;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout attributes on the card root that need a container's LayoutParams
   * are not applied, and the card is not attached.
   */
  @NonNull
  public static StoppageReportCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoppageReportCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the CardView rather than parent; attaching
    // happens only through the addView call below.
    View root = inflater.inflate(R.layout.stoppage_report_card_item, parent, false);
    // If attachToParent is true and parent is null, this addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoppageReportCardItemBinding bind(@NonNull View rootView) {
    // The last id assigned before a break names the missing view.
    int id;
    missingId: {
      id = R.id.datetime;
      LinearLayout datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.enddate;
      TextView enddate = ViewBindings.findChildViewById(rootView, id);
      if (enddate == null) {
        break missingId;
      }

      id = R.id.iB_mapHistory;
      ImageButton iBMapHistory = ViewBindings.findChildViewById(rootView, id);
      if (iBMapHistory == null) {
        break missingId;
      }

      id = R.id.startAddress;
      TextView startAddress = ViewBindings.findChildViewById(rootView, id);
      if (startAddress == null) {
        break missingId;
      }

      id = R.id.startdate;
      TextView startdate = ViewBindings.findChildViewById(rootView, id);
      if (startdate == null) {
        break missingId;
      }

      id = R.id.tripNumber;
      TextView tripNumber = ViewBindings.findChildViewById(rootView, id);
      if (tripNumber == null) {
        break missingId;
      }

      id = R.id.tripll;
      LinearLayout tripll = ViewBindings.findChildViewById(rootView, id);
      if (tripll == null) {
        break missingId;
      }

      // All eight lookups succeeded at this point. The CardView cast assumes the card is the
      // layout root.
      return new StoppageReportCardItemBinding((CardView) rootView, datetime, duration, enddate,
          iBMapHistory, startAddress, startdate, tripNumber, tripll);
    }
    // Example: if startAddress is absent, datetime, duration, enddate and iB_mapHistory are found
    // first. id stays at R.id.startAddress, and the message carries its resource name in the form
    // package:id/startAddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
