/*
 * Turns the daily_report_event_card_item layout into typed references to three TextViews under a
 * CardView root. inflate builds the card from the layout resource and forwards it to bind. bind
 * looks up reportTag, tv_data_value and tv_report_date in that order, returning a binding only
 * when all three are present. Otherwise it throws NullPointerException naming the first missing
 * id, for example com.cyvatec.carminevts:id/tv_data_value.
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

public final class DailyReportEventCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Field names are camelCase forms of the layout ids, so reportTag maps to R.id.reportTag, while
   * tvDataValue maps to tv_data_value.
   */
  @NonNull
  public final TextView reportTag;

  @NonNull
  public final TextView tvDataValue;

  @NonNull
  public final TextView tvReportDate;

  private DailyReportEventCardItemBinding(@NonNull CardView rootView, @NonNull TextView reportTag,
      @NonNull TextView tvDataValue, @NonNull TextView tvReportDate) {
    this.rootView = rootView;
    this.reportTag = reportTag;
    this.tvDataValue = tvDataValue;
    this.tvReportDate = tvReportDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyReportEventCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyReportEventCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the CardView root because it always gets false. parent only lends
    // layout params unless attachToParent asks for the addView, which then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.daily_report_event_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyReportEventCardItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups are ordered, and the first null skips the rest, so one call reports at most one
    // missing view.
    missingId: {
      id = R.id.reportTag;
      TextView reportTag = ViewBindings.findChildViewById(rootView, id);
      if (reportTag == null) {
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

      // Reached only with all three views found. The cast requires the layout's root to be a
      // CardView.
      return new DailyReportEventCardItemBinding((CardView) rootView, reportTag, tvDataValue,
          tvReportDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
