/*
 * Binds the group_report_event_card_item layout, rooted in a CardView, to its four required
 * TextViews. The inflate overloads create the layout and delegate to bind, which can also wrap a
 * root inflated elsewhere. bind looks up each child by id and returns an instance only if all four
 * exist; otherwise it throws a NullPointerException with the resource name of the first missing
 * id.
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

public final class GroupReportEventCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvEngineOff;

  @NonNull
  public final TextView tvEngineOn;

  @NonNull
  public final TextView tvReportDate;

  @NonNull
  public final TextView tvVehicleName;

  /**
   * Private so every instance comes through bind with all four views present.
   */
  private GroupReportEventCardItemBinding(@NonNull CardView rootView,
      @NonNull TextView tvEngineOff, @NonNull TextView tvEngineOn, @NonNull TextView tvReportDate,
      @NonNull TextView tvVehicleName) {
    this.rootView = rootView;
    this.tvEngineOff = tvEngineOff;
    this.tvEngineOn = tvEngineOn;
    this.tvReportDate = tvReportDate;
    this.tvVehicleName = tvVehicleName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the root is created detached and without parent-derived layout params.
   */
  @NonNull
  public static GroupReportEventCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupReportEventCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.group_report_event_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupReportEventCardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookup order (engine off, engine on, report date, vehicle name) decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.tv_engine_off;
      TextView tvEngineOff = ViewBindings.findChildViewById(rootView, id);
      if (tvEngineOff == null) {
        break missingId;
      }

      id = R.id.tv_engine_on;
      TextView tvEngineOn = ViewBindings.findChildViewById(rootView, id);
      if (tvEngineOn == null) {
        break missingId;
      }

      id = R.id.tv_report_date;
      TextView tvReportDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDate == null) {
        break missingId;
      }

      id = R.id.tv_vehicleName;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      // rootView must be a CardView or this cast throws ClassCastException.
      return new GroupReportEventCardItemBinding((CardView) rootView, tvEngineOff, tvEngineOn,
          tvReportDate, tvVehicleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
