/*
 * Binds the properties_dialog layout, rooted at a LinearLayout, to seventeen typed fields: three
 * TextViews, eight Buttons, five nested LinearLayouts and an MPAndroidChart PieChart. inflate
 * builds the hierarchy detached, adds it to parent on request and hands the root to bind. bind
 * resolves every view in a fixed order inside one labeled block. The first lookup that returns
 * null breaks out, and the shared id variable then names the absent view in the exception. The
 * private constructor runs only when all seventeen views are found.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;
import com.github.mikephil.charting.charts.PieChart;

public final class PropertiesDialogBinding implements ViewBinding {
  /**
   * The root is not one of the seventeen looked-up views; getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final Button callDriverBtn;

  /**
   * chart is a PieChart from the MPAndroidChart library. The binding only stores the reference and
   * sets no data or styling on it.
   */
  @NonNull
  public final PieChart chart;

  @NonNull
  public final Button ignitionOffImgBtn;

  @NonNull
  public final Button ignitionOnImgBtn;

  @NonNull
  public final Button livetrackBtn;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llbottom;

  @NonNull
  public final LinearLayout llheader;

  @NonNull
  public final LinearLayout llstartstop;

  @NonNull
  public final Button odometer;

  @NonNull
  public final Button okbutton;

  @NonNull
  public final Button startstop;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final Button todaysOdo;

  @NonNull
  public final TextView vehicleName;

  /**
   * The parameters follow the alphabetical order of the field names, which is also the order bind
   * uses. Adding a view means changing the fields, this signature, the lookup sequence and the
   * constructor call together.
   */
  private PropertiesDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull Button callDriverBtn, @NonNull PieChart chart, @NonNull Button ignitionOffImgBtn,
      @NonNull Button ignitionOnImgBtn, @NonNull Button livetrackBtn, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout llbottom, @NonNull LinearLayout llheader,
      @NonNull LinearLayout llstartstop, @NonNull Button odometer, @NonNull Button okbutton,
      @NonNull Button startstop, @NonNull TextView timestamp, @NonNull Button todaysOdo,
      @NonNull TextView vehicleName) {
    this.rootView = rootView;
    this.address = address;
    this.callDriverBtn = callDriverBtn;
    this.chart = chart;
    this.ignitionOffImgBtn = ignitionOffImgBtn;
    this.ignitionOnImgBtn = ignitionOnImgBtn;
    this.livetrackBtn = livetrackBtn;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.llbottom = llbottom;
    this.llheader = llheader;
    this.llstartstop = llstartstop;
    this.odometer = odometer;
    this.okbutton = okbutton;
    this.startstop = startstop;
    this.timestamp = timestamp;
    this.todaysOdo = todaysOdo;
    this.vehicleName = vehicleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the dialog view gets no layout params from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static PropertiesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropertiesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, so the returned view is the
    // LinearLayout root that bind expects.
    View root = inflater.inflate(R.layout.properties_dialog, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertiesDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.callDriverBtn;
      Button callDriverBtn = ViewBindings.findChildViewById(rootView, id);
      if (callDriverBtn == null) {
        break missingId;
      }

      id = R.id.chart;
      // findChildViewById is generic, so the PieChart type is fixed by this assignment. A view of
      // another class under R.id.chart fails with ClassCastException rather than the missing-view
      // message.
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.ignitionOffImgBtn;
      Button ignitionOffImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (ignitionOffImgBtn == null) {
        break missingId;
      }

      id = R.id.ignitionOnImgBtn;
      Button ignitionOnImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (ignitionOnImgBtn == null) {
        break missingId;
      }

      id = R.id.livetrackBtn;
      Button livetrackBtn = ViewBindings.findChildViewById(rootView, id);
      if (livetrackBtn == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.llbottom;
      LinearLayout llbottom = ViewBindings.findChildViewById(rootView, id);
      if (llbottom == null) {
        break missingId;
      }

      id = R.id.llheader;
      LinearLayout llheader = ViewBindings.findChildViewById(rootView, id);
      if (llheader == null) {
        break missingId;
      }

      id = R.id.llstartstop;
      LinearLayout llstartstop = ViewBindings.findChildViewById(rootView, id);
      if (llstartstop == null) {
        break missingId;
      }

      id = R.id.odometer;
      Button odometer = ViewBindings.findChildViewById(rootView, id);
      if (odometer == null) {
        break missingId;
      }

      id = R.id.okbutton;
      Button okbutton = ViewBindings.findChildViewById(rootView, id);
      if (okbutton == null) {
        break missingId;
      }

      id = R.id.startstop;
      Button startstop = ViewBindings.findChildViewById(rootView, id);
      if (startstop == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.todaysOdo;
      Button todaysOdo = ViewBindings.findChildViewById(rootView, id);
      if (todaysOdo == null) {
        break missingId;
      }

      id = R.id.vehicleName;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A root of another type fails here, after all the lookups
      // have succeeded.
      return new PropertiesDialogBinding((LinearLayout) rootView, address, callDriverBtn, chart,
          ignitionOffImgBtn, ignitionOnImgBtn, livetrackBtn, ll1, ll2, llbottom, llheader,
          llstartstop, odometer, okbutton, startstop, timestamp, todaysOdo, vehicleName);
    }
    // Example: if llbottom is the first view not found, the eight lookups before it succeed. id
    // stays at R.id.llbottom, and the message ends with its resource name in the form
    // package:id/llbottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
