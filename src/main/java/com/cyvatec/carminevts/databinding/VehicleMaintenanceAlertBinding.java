/*
 * Binds the vehicle_maintenance_alert layout: a ScrollView root containing a save Button, several
 * EditTexts, two LinearLayouts, a ProgressBar and many TextViews. The two inflate overloads
 * inflate the layout and pass it to bind. Bind looks up the twenty-six children in a fixed order
 * and returns a holder only if every one is found. The first missing child ends the search and is
 * reported by resource name in a NullPointerException. Each public field is final and non-null, so
 * code using an instance can touch any field without checking it.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class VehicleMaintenanceAlertBinding implements ViewBinding {
  /**
   * The ScrollView that wraps the whole form; getRoot() returns it for placing the layout in an
   * activity, fragment or dialog.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSave;

  /**
   * EditText fields such as this one accept typed input, which callers read through getText(); the
   * TextView fields are display-only unless the layout makes them otherwise.
   */
  @NonNull
  public final EditText editCompnyName;

  @NonNull
  public final EditText editMobileNumber;

  /**
   * A separate view from editMobileNumber: each has its own ID and its own lookup in bind, and
   * both must exist.
   */
  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final LinearLayout llEndDate;

  @NonNull
  public final LinearLayout llStartDate;

  /**
   * Exposed so callers can show or hide progress; bind only requires that a ProgressBar with this
   * ID exists.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAfterKm;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndValue;

  @NonNull
  public final TextView tvMainLabel;

  @NonNull
  public final TextView tvMaintenaceValue;

  @NonNull
  public final TextView tvMobileNumberr;

  @NonNull
  public final TextView tvRunningHours;

  @NonNull
  public final TextView tvSelectAfterKm;

  @NonNull
  public final TextView tvSelectInCompny;

  @NonNull
  public final TextView tvSelectInLabel;

  @NonNull
  public final TextView tvSelectLabel;

  @NonNull
  public final TextView tvSelectRunningHours;

  @NonNull
  public final TextView tvSelectStateLabel;

  @NonNull
  public final TextView tvSelectStateValue;

  @NonNull
  public final TextView tvSelectVehicleValue;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartDateValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as EditText even though its name starts with tv, matching the EditText lookup of
   * tv_TitleValue in bind.
   */
  @NonNull
  public final EditText tvTitleValue;

  /**
   * Private; bind is the sole caller and passes the arguments in the same order as the fields,
   * only after all twenty-six lookups have returned non-null views.
   */
  private VehicleMaintenanceAlertBinding(@NonNull ScrollView rootView, @NonNull Button btnSave,
      @NonNull EditText editCompnyName, @NonNull EditText editMobileNumber,
      @NonNull EditText etMobileNumber, @NonNull LinearLayout llEndDate,
      @NonNull LinearLayout llStartDate, @NonNull ProgressBar progressBar,
      @NonNull TextView tvAfterKm, @NonNull TextView tvEndDate, @NonNull TextView tvEndValue,
      @NonNull TextView tvMainLabel, @NonNull TextView tvMaintenaceValue,
      @NonNull TextView tvMobileNumberr, @NonNull TextView tvRunningHours,
      @NonNull TextView tvSelectAfterKm, @NonNull TextView tvSelectInCompny,
      @NonNull TextView tvSelectInLabel, @NonNull TextView tvSelectLabel,
      @NonNull TextView tvSelectRunningHours, @NonNull TextView tvSelectStateLabel,
      @NonNull TextView tvSelectStateValue, @NonNull TextView tvSelectVehicleValue,
      @NonNull TextView tvStartDate, @NonNull TextView tvStartDateValue, @NonNull TextView tvTitle,
      @NonNull EditText tvTitleValue) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editCompnyName = editCompnyName;
    this.editMobileNumber = editMobileNumber;
    this.etMobileNumber = etMobileNumber;
    this.llEndDate = llEndDate;
    this.llStartDate = llStartDate;
    this.progressBar = progressBar;
    this.tvAfterKm = tvAfterKm;
    this.tvEndDate = tvEndDate;
    this.tvEndValue = tvEndValue;
    this.tvMainLabel = tvMainLabel;
    this.tvMaintenaceValue = tvMaintenaceValue;
    this.tvMobileNumberr = tvMobileNumberr;
    this.tvRunningHours = tvRunningHours;
    this.tvSelectAfterKm = tvSelectAfterKm;
    this.tvSelectInCompny = tvSelectInCompny;
    this.tvSelectInLabel = tvSelectInLabel;
    this.tvSelectLabel = tvSelectLabel;
    this.tvSelectRunningHours = tvSelectRunningHours;
    this.tvSelectStateLabel = tvSelectStateLabel;
    this.tvSelectStateValue = tvSelectStateValue;
    this.tvSelectVehicleValue = tvSelectVehicleValue;
    this.tvStartDate = tvStartDate;
    this.tvStartDateValue = tvStartDateValue;
    this.tvTitle = tvTitle;
    this.tvTitleValue = tvTitleValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root, which holds every view exposed by the public fields.
    return rootView;
  }

  @NonNull
  public static VehicleMaintenanceAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the ScrollView gets no layout parameters from a container and is not
    // attached; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleMaintenanceAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false so that the return value is the ScrollView root
    // that bind casts. The parent, when given, only supplies layout parameters until addView
    // attaches the root. Passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.vehicle_maintenance_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleMaintenanceAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each lookup below sets id before searching, so a break at any point leaves id naming the
    // child that failed. Lookups after a failure are skipped, so only the first missing view in
    // this order is ever reported.
    missingId: {
      id = R.id.btn_Save;
      // findChildViewById infers its return type from the variable; a view of an incompatible
      // class under this ID fails with ClassCastException instead of the missing-view message.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edit_compnyName;
      EditText editCompnyName = ViewBindings.findChildViewById(rootView, id);
      if (editCompnyName == null) {
        break missingId;
      }

      id = R.id.edit_MobileNumber;
      EditText editMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (editMobileNumber == null) {
        break missingId;
      }

      // Two mobile-number IDs exist, edit_MobileNumber and et_MobileNumber, and bind looks each of
      // them up separately.
      id = R.id.et_MobileNumber;
      EditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      // The two LinearLayout lookups come before the ProgressBar lookup; swapping the order here
      // would only change which ID is reported first when several are missing.
      id = R.id.ll_EndDate;
      LinearLayout llEndDate = ViewBindings.findChildViewById(rootView, id);
      if (llEndDate == null) {
        break missingId;
      }

      id = R.id.ll_startDate;
      LinearLayout llStartDate = ViewBindings.findChildViewById(rootView, id);
      if (llStartDate == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_AfterKm;
      TextView tvAfterKm = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterKm == null) {
        break missingId;
      }

      id = R.id.tv_EndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_EndValue;
      TextView tvEndValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEndValue == null) {
        break missingId;
      }

      id = R.id.tv_mainLabel;
      TextView tvMainLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLabel == null) {
        break missingId;
      }

      id = R.id.tv_MaintenaceValue;
      TextView tvMaintenaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenaceValue == null) {
        break missingId;
      }

      id = R.id.tv_MobileNumberr;
      TextView tvMobileNumberr = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumberr == null) {
        break missingId;
      }

      // This resource name uses lower-case underscores, tv_running_hours, and an error for it
      // would show that form, not the field name tvRunningHours.
      id = R.id.tv_running_hours;
      TextView tvRunningHours = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningHours == null) {
        break missingId;
      }

      id = R.id.tv_SelectAfterKm;
      TextView tvSelectAfterKm = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAfterKm == null) {
        break missingId;
      }

      id = R.id.tv_SelectInCompny;
      TextView tvSelectInCompny = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectInCompny == null) {
        break missingId;
      }

      id = R.id.tv_SelectInLabel;
      TextView tvSelectInLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectInLabel == null) {
        break missingId;
      }

      id = R.id.tv_SelectLabel;
      TextView tvSelectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLabel == null) {
        break missingId;
      }

      id = R.id.tv_SelectRunningHours;
      TextView tvSelectRunningHours = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectRunningHours == null) {
        break missingId;
      }

      id = R.id.tv_SelectStateLabel;
      TextView tvSelectStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStateLabel == null) {
        break missingId;
      }

      id = R.id.tv_SelectStateValue;
      TextView tvSelectStateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStateValue == null) {
        break missingId;
      }

      id = R.id.tv_SelectVehicleValue;
      TextView tvSelectVehicleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectVehicleValue == null) {
        break missingId;
      }

      id = R.id.tv_StartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_StartDateValue;
      TextView tvStartDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateValue == null) {
        break missingId;
      }

      id = R.id.tv_Title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_TitleValue;
      // The last lookup expects an EditText; reaching the return below means all twenty-six
      // children were found.
      EditText tvTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleValue == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after every lookup succeeds, so a root of another class
      // throws ClassCastException here rather than earlier.
      return new VehicleMaintenanceAlertBinding((ScrollView) rootView, btnSave, editCompnyName,
          editMobileNumber, etMobileNumber, llEndDate, llStartDate, progressBar, tvAfterKm,
          tvEndDate, tvEndValue, tvMainLabel, tvMaintenaceValue, tvMobileNumberr, tvRunningHours,
          tvSelectAfterKm, tvSelectInCompny, tvSelectInLabel, tvSelectLabel, tvSelectRunningHours,
          tvSelectStateLabel, tvSelectStateValue, tvSelectVehicleValue, tvStartDate,
          tvStartDateValue, tvTitle, tvTitleValue);
    }
    // Example: if btn_Save through tv_EndDate are found but tv_EndValue is not, id holds
    // R.id.tv_EndValue, and getResourceName yields its package:type/entry form, so the message
    // ends in "id/tv_EndValue".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
