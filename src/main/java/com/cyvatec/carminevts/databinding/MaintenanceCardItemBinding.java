/*
 * Binds the maintenance_card_item layout, a CardView holding one Switch and eight text views, to
 * typed final fields. inflate builds the card, and bind searches for each of the nine views in a
 * fixed order. It builds the binding only when all are present and otherwise throws a
 * NullPointerException carrying the first missing id's resource name. The binding stores
 * references only; setting text or reading the switch is left to callers through these fields.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class MaintenanceCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a Switch, so a layout that puts a view of another class under is_active fails in bind
   * with ClassCastException rather than returning null.
   */
  @NonNull
  public final Switch isActive;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvEditMaintenance;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvRemainingDays;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and unchecked; bind is its only caller and has already rejected null lookups.
   */
  private MaintenanceCardItemBinding(@NonNull CardView rootView, @NonNull Switch isActive,
      @NonNull TextView tvCompany, @NonNull TextView tvEditMaintenance,
      @NonNull TextView tvEndTime, @NonNull TextView tvRemainingDays, @NonNull TextView tvStartTime,
      @NonNull TextView tvState, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.isActive = isActive;
    this.tvCompany = tvCompany;
    this.tvEditMaintenance = tvEditMaintenance;
    this.tvEndTime = tvEndTime;
    this.tvRemainingDays = tvRemainingDays;
    this.tvStartTime = tvStartTime;
    this.tvState = tvState;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated unattached so this call returns the card itself; attachToParent true
    // then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.maintenance_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // is_active is checked first, so a card missing both is_active and tv_title reports
      // is_active.
      id = R.id.is_active;
      Switch isActive = ViewBindings.findChildViewById(rootView, id);
      if (isActive == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_editMaintenance;
      TextView tvEditMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMaintenance == null) {
        break missingId;
      }

      id = R.id.tv_endTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_remainingDays;
      TextView tvRemainingDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDays == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; swapping two TextView arguments here would still
      // compile but would bind views to the wrong fields.
      return new MaintenanceCardItemBinding((CardView) rootView, isActive, tvCompany,
          tvEditMaintenance, tvEndTime, tvRemainingDays, tvStartTime, tvState, tvStatus, tvTitle);
    }
    // id still holds the last id tried, which is the missing one, because every lookup before it
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
