/*
 * Holds typed references to every named view of the activity_dashboard_two layout, plus its
 * RelativeLayout root, so callers can reach them without repeated findViewById calls. Either
 * inflate overload creates the layout and passes its root to bind. bind looks up each required
 * view by ID and builds an instance only once every view is found. A missing view stops the lookup
 * and raises a NullPointerException naming that ID, so any binding that is returned has all its
 * public fields set. Instances never change after construction.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class ActivityDashboardTwoBinding implements ViewBinding {
  /**
   * Root view the other fields were found under. bind casts it to RelativeLayout, so a layout with
   * a different root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First of six CardView fields. Like every public field here, it is final, assigned once in the
   * constructor, and non-null whenever bind returns.
   */
  @NonNull
  public final CardView cardAllVehicles;

  @NonNull
  public final CardView cardIdle;

  @NonNull
  public final CardView cardMoving;

  @NonNull
  public final CardView cardNogps;

  @NonNull
  public final CardView cardOffline;

  @NonNull
  public final CardView cardWaiting;

  /**
   * Resolved from R.id.dashboard_progress. Each Java name is the camel-case form of its layout ID,
   * a mapping that holds for every field here: img_Refresh becomes imgRefresh and tv_Total becomes
   * tvTotal.
   */
  @NonNull
  public final ProgressBar dashboardProgress;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgNotification;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final LinearLayout llProfile;

  /**
   * Bound to R.id.name, the same ID constant that ActivityEditDriverBinding binds as an EditText.
   * Each binding searches only its own root, so the shared ID does not clash.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView refreshTime;

  @NonNull
  public final TextView textGroupMap;

  @NonNull
  public final TextView textGroupReport;

  @NonNull
  public final TextView textProfile;

  @NonNull
  public final TextView textRenewals;

  @NonNull
  public final TextView tvAllVehicles;

  @NonNull
  public final TextView tvIdle;

  @NonNull
  public final TextView tvMoving;

  @NonNull
  public final TextView tvNoGPS;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvWaiting;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The constructor only stores references and does no lookup.
   */
  private ActivityDashboardTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardAllVehicles, @NonNull CardView cardIdle, @NonNull CardView cardMoving,
      @NonNull CardView cardNogps, @NonNull CardView cardOffline, @NonNull CardView cardWaiting,
      @NonNull ProgressBar dashboardProgress, @NonNull ImageView imgMore,
      @NonNull ImageView imgNotification, @NonNull ImageView imgRefresh,
      @NonNull LinearLayout llProfile, @NonNull TextView name, @NonNull TextView refreshTime,
      @NonNull TextView textGroupMap, @NonNull TextView textGroupReport,
      @NonNull TextView textProfile, @NonNull TextView textRenewals, @NonNull TextView tvAllVehicles,
      @NonNull TextView tvIdle, @NonNull TextView tvMoving, @NonNull TextView tvNoGPS,
      @NonNull TextView tvOffline, @NonNull TextView tvTotal, @NonNull TextView tvUserEmail,
      @NonNull TextView tvWaiting) {
    this.rootView = rootView;
    this.cardAllVehicles = cardAllVehicles;
    this.cardIdle = cardIdle;
    this.cardMoving = cardMoving;
    this.cardNogps = cardNogps;
    this.cardOffline = cardOffline;
    this.cardWaiting = cardWaiting;
    this.dashboardProgress = dashboardProgress;
    this.imgMore = imgMore;
    this.imgNotification = imgNotification;
    this.imgRefresh = imgRefresh;
    this.llProfile = llProfile;
    this.name = name;
    this.refreshTime = refreshTime;
    this.textGroupMap = textGroupMap;
    this.textGroupReport = textGroupReport;
    this.textProfile = textProfile;
    this.textRenewals = textRenewals;
    this.tvAllVehicles = tvAllVehicles;
    this.tvIdle = tvIdle;
    this.tvMoving = tvMoving;
    this.tvNoGPS = tvNoGPS;
    this.tvOffline = tvOffline;
    this.tvTotal = tvTotal;
    this.tvUserEmail = tvUserEmail;
    this.tvWaiting = tvWaiting;
  }

  /**
   * Returns the stored root with its concrete RelativeLayout type, narrowing the return type of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityDashboardTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the inflater returns this layout's own root rather than
    // the parent. The parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_dashboard_two, parent, false);
    // Attaching is done here by hand. With attachToParent true the parent must be non-null, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view raises its exception only after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView in a fixed order and fails on the first missing
   * one. It works on any inflated view tree whose root is a RelativeLayout that contains all these
   * IDs.
   */
  @NonNull
  public static ActivityDashboardTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block. Any lookup that returns null breaks out of it, which skips the return and
    // falls through to the throw with id still holding the ID that failed.
    missingId: {
      // id is assigned before each lookup so that it names the view currently being searched for.
      // The error message depends on this order.
      id = R.id.card_all_vehicles;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when the
      // ID is absent. A view of the wrong class fails with ClassCastException at this assignment
      // instead.
      CardView cardAllVehicles = ViewBindings.findChildViewById(rootView, id);
      if (cardAllVehicles == null) {
        break missingId;
      }

      // Example: if card_all_vehicles is found but card_idle is not, the break happens here with
      // id equal to R.id.card_idle, and the later lookups never run.
      id = R.id.card_idle;
      CardView cardIdle = ViewBindings.findChildViewById(rootView, id);
      if (cardIdle == null) {
        break missingId;
      }

      id = R.id.card_moving;
      CardView cardMoving = ViewBindings.findChildViewById(rootView, id);
      if (cardMoving == null) {
        break missingId;
      }

      id = R.id.card_nogps;
      CardView cardNogps = ViewBindings.findChildViewById(rootView, id);
      if (cardNogps == null) {
        break missingId;
      }

      id = R.id.card_offline;
      CardView cardOffline = ViewBindings.findChildViewById(rootView, id);
      if (cardOffline == null) {
        break missingId;
      }

      id = R.id.card_waiting;
      CardView cardWaiting = ViewBindings.findChildViewById(rootView, id);
      if (cardWaiting == null) {
        break missingId;
      }

      id = R.id.dashboard_progress;
      ProgressBar dashboardProgress = ViewBindings.findChildViewById(rootView, id);
      if (dashboardProgress == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_notification;
      ImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.img_Refresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.ll_Profile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.refresh_time;
      TextView refreshTime = ViewBindings.findChildViewById(rootView, id);
      if (refreshTime == null) {
        break missingId;
      }

      id = R.id.text_GroupMap;
      TextView textGroupMap = ViewBindings.findChildViewById(rootView, id);
      if (textGroupMap == null) {
        break missingId;
      }

      id = R.id.text_GroupReport;
      TextView textGroupReport = ViewBindings.findChildViewById(rootView, id);
      if (textGroupReport == null) {
        break missingId;
      }

      id = R.id.text_Profile;
      TextView textProfile = ViewBindings.findChildViewById(rootView, id);
      if (textProfile == null) {
        break missingId;
      }

      id = R.id.text_Renewals;
      TextView textRenewals = ViewBindings.findChildViewById(rootView, id);
      if (textRenewals == null) {
        break missingId;
      }

      id = R.id.tvAllVehicles;
      TextView tvAllVehicles = ViewBindings.findChildViewById(rootView, id);
      if (tvAllVehicles == null) {
        break missingId;
      }

      id = R.id.tvIdle;
      TextView tvIdle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdle == null) {
        break missingId;
      }

      id = R.id.tvMoving;
      TextView tvMoving = ViewBindings.findChildViewById(rootView, id);
      if (tvMoving == null) {
        break missingId;
      }

      id = R.id.tvNoGPS;
      TextView tvNoGPS = ViewBindings.findChildViewById(rootView, id);
      if (tvNoGPS == null) {
        break missingId;
      }

      id = R.id.tvOffline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_Total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_userEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tvWaiting;
      TextView tvWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. A root of any type other than RelativeLayout
      // throws ClassCastException at this cast.
      return new ActivityDashboardTwoBinding((RelativeLayout) rootView, cardAllVehicles, cardIdle,
          cardMoving, cardNogps, cardOffline, cardWaiting, dashboardProgress, imgMore,
          imgNotification, imgRefresh, llProfile, name, refreshTime, textGroupMap, textGroupReport,
          textProfile, textRenewals, tvAllVehicles, tvIdle, tvMoving, tvNoGPS, tvOffline, tvTotal,
          tvUserEmail, tvWaiting);
    }
    // Turns the numeric ID left in id into its full resource name, of the form
    // package:id/card_idle for the example above, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
