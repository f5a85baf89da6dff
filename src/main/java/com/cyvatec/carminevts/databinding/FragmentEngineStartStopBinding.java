/*
 * Binds the engine start/stop fragment layout, whose root is a FrameLayout, to fourteen child
 * views: five TextViews, three LinearLayouts, a ProgressBar, a RadioGroup, two RadioButtons and
 * two Buttons. Both inflate overloads create the view tree and pass it to bind, and bind can also
 * be called on a view already inflated from this layout. bind looks up each child by id in a fixed
 * order, throws on the first one missing, and otherwise hands all of them to the private
 * constructor, which only stores them.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class FragmentEngineStartStopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView deviceRelaystatus;

  @NonNull
  public final LinearLayout llheader;

  @NonNull
  public final LinearLayout llstartstopbuttons;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The radio buttons and radioMode are separate fields; the binding keeps no link between them,
   * so any grouping comes from the layout itself.
   */
  @NonNull
  public final RadioButton radioGPRS;

  @NonNull
  public final RadioGroup radioMode;

  @NonNull
  public final RadioButton radioSmsAPI;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final LinearLayout startstopll;

  @NonNull
  public final Button stopBtn;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView vehicleName;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private FragmentEngineStartStopBinding(@NonNull FrameLayout rootView, @NonNull TextView address,
      @NonNull TextView deviceRelaystatus, @NonNull LinearLayout llheader,
      @NonNull LinearLayout llstartstopbuttons, @NonNull ProgressBar progressBar,
      @NonNull RadioButton radioGPRS, @NonNull RadioGroup radioMode,
      @NonNull RadioButton radioSmsAPI, @NonNull Button startBtn, @NonNull LinearLayout startstopll,
      @NonNull Button stopBtn, @NonNull TextView textView3, @NonNull TextView timestamp,
      @NonNull TextView vehicleName) {
    this.rootView = rootView;
    this.address = address;
    this.deviceRelaystatus = deviceRelaystatus;
    this.llheader = llheader;
    this.llstartstopbuttons = llstartstopbuttons;
    this.progressBar = progressBar;
    this.radioGPRS = radioGPRS;
    this.radioMode = radioMode;
    this.radioSmsAPI = radioSmsAPI;
    this.startBtn = startBtn;
    this.startstopll = startstopll;
    this.stopBtn = stopBtn;
    this.textView3 = textView3;
    this.timestamp = timestamp;
    this.vehicleName = vehicleName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEngineStartStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the root gets no parent
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEngineStartStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means a caller that attaches the root itself, as fragments do, can pass its
    // container for layout params only; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_engine_start_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEngineStartStopBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // The labeled block lets every failed lookup jump to one shared throw below instead of
    // repeating it fourteen times.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // The id uses an underscore while the field is camel case, so renaming the id in the layout
      // changes this constant.
      id = R.id.device_relaystatus;
      TextView deviceRelaystatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceRelaystatus == null) {
        break missingId;
      }

      id = R.id.llheader;
      LinearLayout llheader = ViewBindings.findChildViewById(rootView, id);
      if (llheader == null) {
        break missingId;
      }

      id = R.id.llstartstopbuttons;
      LinearLayout llstartstopbuttons = ViewBindings.findChildViewById(rootView, id);
      if (llstartstopbuttons == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radioGPRS;
      RadioButton radioGPRS = ViewBindings.findChildViewById(rootView, id);
      if (radioGPRS == null) {
        break missingId;
      }

      id = R.id.radioMode;
      RadioGroup radioMode = ViewBindings.findChildViewById(rootView, id);
      if (radioMode == null) {
        break missingId;
      }

      id = R.id.radioSmsAPI;
      RadioButton radioSmsAPI = ViewBindings.findChildViewById(rootView, id);
      if (radioSmsAPI == null) {
        break missingId;
      }

      id = R.id.startBtn;
      Button startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.startstopll;
      LinearLayout startstopll = ViewBindings.findChildViewById(rootView, id);
      if (startstopll == null) {
        break missingId;
      }

      id = R.id.stopBtn;
      Button stopBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopBtn == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.vehicleName;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if the
      // root passed to bind is not a FrameLayout.
      return new FragmentEngineStartStopBinding((FrameLayout) rootView, address, deviceRelaystatus,
          llheader, llstartstopbuttons, progressBar, radioGPRS, radioMode, radioSmsAPI, startBtn,
          startstopll, stopBtn, textView3, timestamp, vehicleName);
    }
    // For example, if stopBtn is missing, every earlier lookup has succeeded, the later views from
    // textView3 on are never checked, and the message ends with the full resource name of
    // R.id.stopBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
