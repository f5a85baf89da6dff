/*
 * Gives typed access to the 33 required child views of the card_alert_item layout, plus its
 * CardView root. inflate creates that tree and passes the root to bind. bind looks up each child
 * by ID, in alphabetical order of the IDs ignoring case, and throws at the first one it cannot
 * find. Only a fully resolved set reaches the private constructor. The instance keeps no state
 * beyond these references into the view tree returned by getRoot, so the fields are only as
 * current as that tree.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class CardAlertItemBinding implements ViewBinding {
  /**
   * The layout root. bind casts rootView to CardView only at construction, so a root of another
   * type fails with ClassCastException after all 33 lookups have succeeded.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton arrowButton;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ProgressBar cardProgressBar;

  /**
   * The twelve CheckBox fields from here to chkWed are independent references; nothing in this
   * class links their checked states.
   */
  @NonNull
  public final CheckBox chkCall;

  @NonNull
  public final CheckBox chkEmail;

  @NonNull
  public final CheckBox chkFri;

  @NonNull
  public final CheckBox chkMon;

  @NonNull
  public final CheckBox chkPush;

  @NonNull
  public final CheckBox chkSat;

  @NonNull
  public final CheckBox chkSiren;

  @NonNull
  public final CheckBox chkSms;

  @NonNull
  public final CheckBox chkSun;

  @NonNull
  public final CheckBox chkThu;

  @NonNull
  public final CheckBox chkTue;

  @NonNull
  public final CheckBox chkWed;

  /**
   * Declared as the platform android.widget.Switch. The generic lookup in bind casts to this type
   * on assignment, so the layout must declare a Switch or a subclass of it there.
   */
  @NonNull
  public final Switch isActive;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView7;

  /**
   * The six EditText fields are editable inputs, unlike the TextView fields beside them. Code that
   * reads their values must use getText on these references.
   */
  @NonNull
  public final EditText tvDataValue;

  @NonNull
  public final TextView tvDataValueLabel;

  @NonNull
  public final EditText tvEmails;

  @NonNull
  public final EditText tvMobile;

  @NonNull
  public final TextView tvShortName;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final EditText tvTimeend1;

  @NonNull
  public final EditText tvTimeend2;

  @NonNull
  public final EditText tvTimestart1;

  @NonNull
  public final EditText tvTimestart2;

  /**
   * Typed as plain View, so any widget with this ID satisfies bind. Callers get only View methods
   * unless they cast.
   */
  @NonNull
  public final View view6;

  private CardAlertItemBinding(@NonNull CardView rootView, @NonNull ImageButton arrowButton,
      @NonNull Button btnSave, @NonNull ProgressBar cardProgressBar, @NonNull CheckBox chkCall,
      @NonNull CheckBox chkEmail, @NonNull CheckBox chkFri, @NonNull CheckBox chkMon,
      @NonNull CheckBox chkPush, @NonNull CheckBox chkSat, @NonNull CheckBox chkSiren,
      @NonNull CheckBox chkSms, @NonNull CheckBox chkSun, @NonNull CheckBox chkThu,
      @NonNull CheckBox chkTue, @NonNull CheckBox chkWed, @NonNull Switch isActive,
      @NonNull LinearLayout llCall, @NonNull RelativeLayout rlLayout, @NonNull TextView textView,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView7,
      @NonNull EditText tvDataValue, @NonNull TextView tvDataValueLabel, @NonNull EditText tvEmails,
      @NonNull EditText tvMobile, @NonNull TextView tvShortName, @NonNull TextView tvSubTitle,
      @NonNull EditText tvTimeend1, @NonNull EditText tvTimeend2, @NonNull EditText tvTimestart1,
      @NonNull EditText tvTimestart2, @NonNull View view6) {
    this.rootView = rootView;
    this.arrowButton = arrowButton;
    this.btnSave = btnSave;
    this.cardProgressBar = cardProgressBar;
    this.chkCall = chkCall;
    this.chkEmail = chkEmail;
    this.chkFri = chkFri;
    this.chkMon = chkMon;
    this.chkPush = chkPush;
    this.chkSat = chkSat;
    this.chkSiren = chkSiren;
    this.chkSms = chkSms;
    this.chkSun = chkSun;
    this.chkThu = chkThu;
    this.chkTue = chkTue;
    this.chkWed = chkWed;
    this.isActive = isActive;
    this.llCall = llCall;
    this.rlLayout = rlLayout;
    this.textView = textView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView7 = textView7;
    this.tvDataValue = tvDataValue;
    this.tvDataValueLabel = tvDataValueLabel;
    this.tvEmails = tvEmails;
    this.tvMobile = tvMobile;
    this.tvShortName = tvShortName;
    this.tvSubTitle = tvSubTitle;
    this.tvTimeend1 = tvTimeend1;
    this.tvTimeend2 = tvTimeend2;
    this.tvTimestart1 = tvTimestart1;
    this.tvTimestart2 = tvTimestart2;
    this.view6 = view6;
  }

  /**
   * Returns the same CardView that bind received, ready to be added to a list or container.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no parent-derived layout params. This overload
   * suits cases where the caller attaches the root later.
   */
  @NonNull
  public static CardAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so this call returns the layout root rather than the parent. The parent
    // is still passed, so LayoutInflater can build layout params of the parent's type.
    View root = inflater.inflate(R.layout.card_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAlertItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores the ID before searching, so breaking out leaves id naming the first
    // missing view. Views later in the list are not checked once one fails.
    missingId: {
      id = R.id.arrowButton;
      ImageButton arrowButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowButton == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of ID, not in on-screen order. For example, if both
      // btn_save and chk_call are absent, the error names btn_save.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.card_progress_bar;
      ProgressBar cardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cardProgressBar == null) {
        break missingId;
      }

      id = R.id.chk_call;
      CheckBox chkCall = ViewBindings.findChildViewById(rootView, id);
      if (chkCall == null) {
        break missingId;
      }

      id = R.id.chk_email;
      CheckBox chkEmail = ViewBindings.findChildViewById(rootView, id);
      if (chkEmail == null) {
        break missingId;
      }

      // The seven day boxes are looked up in alphabetical order, Fri, Mon, Sat, Sun, Thu, Tue,
      // Wed, so the first missing day reported follows that order rather than week order.
      id = R.id.chk_fri;
      CheckBox chkFri = ViewBindings.findChildViewById(rootView, id);
      if (chkFri == null) {
        break missingId;
      }

      id = R.id.chk_mon;
      CheckBox chkMon = ViewBindings.findChildViewById(rootView, id);
      if (chkMon == null) {
        break missingId;
      }

      id = R.id.chk_push;
      CheckBox chkPush = ViewBindings.findChildViewById(rootView, id);
      if (chkPush == null) {
        break missingId;
      }

      id = R.id.chk_sat;
      CheckBox chkSat = ViewBindings.findChildViewById(rootView, id);
      if (chkSat == null) {
        break missingId;
      }

      id = R.id.chk_siren;
      CheckBox chkSiren = ViewBindings.findChildViewById(rootView, id);
      if (chkSiren == null) {
        break missingId;
      }

      id = R.id.chk_sms;
      CheckBox chkSms = ViewBindings.findChildViewById(rootView, id);
      if (chkSms == null) {
        break missingId;
      }

      id = R.id.chk_sun;
      CheckBox chkSun = ViewBindings.findChildViewById(rootView, id);
      if (chkSun == null) {
        break missingId;
      }

      id = R.id.chk_thu;
      CheckBox chkThu = ViewBindings.findChildViewById(rootView, id);
      if (chkThu == null) {
        break missingId;
      }

      id = R.id.chk_tue;
      CheckBox chkTue = ViewBindings.findChildViewById(rootView, id);
      if (chkTue == null) {
        break missingId;
      }

      id = R.id.chk_wed;
      CheckBox chkWed = ViewBindings.findChildViewById(rootView, id);
      if (chkWed == null) {
        break missingId;
      }

      // If the layout holds a view of another class under is_active, the assignment's implicit
      // cast throws ClassCastException instead of breaking to the missing-ID path.
      id = R.id.is_active;
      Switch isActive = ViewBindings.findChildViewById(rootView, id);
      if (isActive == null) {
        break missingId;
      }

      id = R.id.ll_Call;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // This ID, tv_dataValue, is matched exactly. A view with a similar but different ID does not
      // satisfy this lookup.
      id = R.id.tv_dataValue;
      EditText tvDataValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDataValue == null) {
        break missingId;
      }

      id = R.id.tv_dataValueLabel;
      TextView tvDataValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDataValueLabel == null) {
        break missingId;
      }

      id = R.id.tv_emails;
      EditText tvEmails = ViewBindings.findChildViewById(rootView, id);
      if (tvEmails == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      EditText tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_shortName;
      TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortName == null) {
        break missingId;
      }

      id = R.id.tv_SubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The four time fields are found in the order end1, end2, start1, start2 because of the
      // alphabetical ordering.
      id = R.id.tv_timeend1;
      EditText tvTimeend1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeend1 == null) {
        break missingId;
      }

      id = R.id.tv_timeend2;
      EditText tvTimeend2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeend2 == null) {
        break missingId;
      }

      id = R.id.tv_timestart1;
      EditText tvTimestart1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestart1 == null) {
        break missingId;
      }

      id = R.id.tv_timestart2;
      EditText tvTimestart2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestart2 == null) {
        break missingId;
      }

      // Any view class is accepted here because the local is typed View. Only absence makes this
      // step fail.
      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null. The CardView cast of rootView happens
      // here, after every search.
      return new CardAlertItemBinding((CardView) rootView, arrowButton, btnSave, cardProgressBar,
          chkCall, chkEmail, chkFri, chkMon, chkPush, chkSat, chkSiren, chkSms, chkSun, chkThu,
          chkTue, chkWed, isActive, llCall, rlLayout, textView, textView3, textView4, textView7,
          tvDataValue, tvDataValueLabel, tvEmails, tvMobile, tvShortName, tvSubTitle, tvTimeend1,
          tvTimeend2, tvTimestart1, tvTimestart2, view6);
    }
    // Resolves the failing numeric ID to its resource name for the message. For a missing view6,
    // for example, the name ends in ":id/view6".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked and thrown at runtime, so a layout edit that drops any listed ID breaks every call
    // to bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
