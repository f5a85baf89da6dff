/*
 * Binds the trip_summary_report_card_item layout, a CardView holding ten TextViews, an ImageButton
 * and a plain View. Views are obtained either by inflating the layout through one of the inflate
 * overloads or by passing an existing root to bind. Bind looks up the eleven children one after
 * another and stops at the first one that is missing. Only when every lookup succeeds does it call
 * the private constructor, so each public field is non-null on any instance a caller can hold.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class TripSummaryReportCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView endAddress;

  @NonNull
  public final TextView enddate;

  @NonNull
  public final TextView fromlabel;

  /**
   * Typed as ImageButton, so the view under iB_mapHistory must be of that class or a subclass.
   */
  @NonNull
  public final ImageButton iBMapHistory;

  @NonNull
  public final TextView startAddress;

  @NonNull
  public final TextView startdate;

  @NonNull
  public final TextView tolabel;

  @NonNull
  public final TextView tripNumber;

  /**
   * Typed as plain View, so any view class under the view1 ID satisfies the lookup.
   */
  @NonNull
  public final View view1;

  /**
   * Private; bind is the only caller, and it passes the fields only after every null check has
   * passed.
   */
  private TripSummaryReportCardItemBinding(@NonNull CardView rootView, @NonNull TextView distance,
      @NonNull TextView duration, @NonNull TextView endAddress, @NonNull TextView enddate,
      @NonNull TextView fromlabel, @NonNull ImageButton iBMapHistory,
      @NonNull TextView startAddress, @NonNull TextView startdate, @NonNull TextView tolabel,
      @NonNull TextView tripNumber, @NonNull View view1) {
    this.rootView = rootView;
    this.distance = distance;
    this.duration = duration;
    this.endAddress = endAddress;
    this.enddate = enddate;
    this.fromlabel = fromlabel;
    this.iBMapHistory = iBMapHistory;
    this.startAddress = startAddress;
    this.startdate = startdate;
    this.tolabel = tolabel;
    this.tripNumber = tripNumber;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripSummaryReportCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripSummaryReportCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the card itself; if the parent were returned
    // instead, bind would look for children in the wrong view. A true attachToParent needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.trip_summary_report_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripSummaryReportCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in the listed order; the first null breaks out of this block with id left at
    // that child's ID, so at most one missing view is reported even when several are absent.
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.endAddress;
      TextView endAddress = ViewBindings.findChildViewById(rootView, id);
      if (endAddress == null) {
        break missingId;
      }

      id = R.id.enddate;
      TextView enddate = ViewBindings.findChildViewById(rootView, id);
      if (enddate == null) {
        break missingId;
      }

      id = R.id.fromlabel;
      TextView fromlabel = ViewBindings.findChildViewById(rootView, id);
      if (fromlabel == null) {
        break missingId;
      }

      // The resource ID is iB_mapHistory, and that resource name, not the field name, is what a
      // failure message would show.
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

      id = R.id.tolabel;
      TextView tolabel = ViewBindings.findChildViewById(rootView, id);
      if (tolabel == null) {
        break missingId;
      }

      id = R.id.tripNumber;
      TextView tripNumber = ViewBindings.findChildViewById(rootView, id);
      if (tripNumber == null) {
        break missingId;
      }

      id = R.id.view1;
      // The generic lookup infers View here, so no class check beyond View applies to this child.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast to CardView only after all eleven children are found; a root of another
      // class fails here with ClassCastException.
      return new TripSummaryReportCardItemBinding((CardView) rootView, distance, duration,
          endAddress, enddate, fromlabel, iBMapHistory, startAddress, startdate, tolabel, tripNumber,
          view1);
    }
    // Example: if every view up to startdate is found but tolabel is not, id holds R.id.tolabel,
    // and the message ends in "id/tolabel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
