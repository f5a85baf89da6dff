/*
 * Binds the todays_event_card_item layout: a CardView root with three TextViews. The inflate
 * overloads create the view and pass it to bind. Bind fetches each TextView in a fixed order and
 * constructs the holder only when all three exist. Otherwise it throws a NullPointerException that
 * names the first ID it could not find.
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

public final class TodaysEventCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDataValue;

  @NonNull
  public final TextView tvReportDate;

  /**
   * Reached only from bind, so all three text fields are non-null for the life of the instance.
   */
  private TodaysEventCardItemBinding(@NonNull CardView rootView, @NonNull TextView tvAddress,
      @NonNull TextView tvDataValue, @NonNull TextView tvReportDate) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvDataValue = tvDataValue;
    this.tvReportDate = tvReportDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodaysEventCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the card is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodaysEventCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so that the return value is the card root, which bind
    // casts; attaching to the parent is done separately just below.
    View root = inflater.inflate(R.layout.todays_event_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodaysEventCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to that child's ID; reaching the return means all
    // three children were found.
    missingId: {
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_data_value;
      TextView tvDataValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDataValue == null) {
        break missingId;
      }

      id = R.id.tv_report_date;
      TextView tvReportDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDate == null) {
        break missingId;
      }

      // The cast to CardView happens only after all three lookups succeed, so a wrong root type
      // shows up as ClassCastException at this point.
      return new TodaysEventCardItemBinding((CardView) rootView, tvAddress, tvDataValue,
          tvReportDate);
    }
    // Example: with tv_address and tv_data_value present but tv_report_date absent, id holds
    // R.id.tv_report_date and the message ends in "id/tv_report_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
