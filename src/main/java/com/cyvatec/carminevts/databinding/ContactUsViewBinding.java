/*
 * Turns the contact_us_view layout into typed references to eleven child views under a
 * LinearLayout root: five ImageViews (logo and the four call or message icons) and six TextViews.
 * inflate builds the tree from the layout resource and passes it to bind. bind resolves every id
 * against that tree and returns a binding only when all of them are found. Otherwise it throws
 * NullPointerException naming the first id that failed, so code holding a binding can use every
 * field without null checks.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class ContactUsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCallSales;

  @NonNull
  public final ImageView imgCallSupport;

  @NonNull
  public final ImageView imgWAppSupport;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textBrandName;

  @NonNull
  public final TextView textEmailSalles;

  @NonNull
  public final TextView textEmailSupport;

  @NonNull
  public final TextView textMobSales;

  @NonNull
  public final TextView textMobSupport;

  @NonNull
  public final TextView textVersionCode;

  /**
   * Despite its text prefix, this field is an ImageView, and its lookup in bind assigns to an
   * ImageView. A view of an unrelated type at text_wAppSales would therefore fail with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ImageView textWAppSales;

  /**
   * Every field is final and assigned only here, so a binding keeps pointing at the same view
   * objects for its whole life.
   */
  private ContactUsViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCallSales,
      @NonNull ImageView imgCallSupport, @NonNull ImageView imgWAppSupport, @NonNull ImageView logo,
      @NonNull TextView textBrandName, @NonNull TextView textEmailSalles,
      @NonNull TextView textEmailSupport, @NonNull TextView textMobSales,
      @NonNull TextView textMobSupport, @NonNull TextView textVersionCode,
      @NonNull ImageView textWAppSales) {
    this.rootView = rootView;
    this.imgCallSales = imgCallSales;
    this.imgCallSupport = imgCallSupport;
    this.imgWAppSupport = imgWAppSupport;
    this.logo = logo;
    this.textBrandName = textBrandName;
    this.textEmailSalles = textEmailSalles;
    this.textEmailSupport = textEmailSupport;
    this.textMobSales = textMobSales;
    this.textMobSupport = textMobSupport;
    this.textVersionCode = textVersionCode;
    this.textWAppSales = textWAppSales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned typed as LinearLayout rather than View, so callers can use layout-specific methods
    // without casting.
    return rootView;
  }

  @NonNull
  public static ContactUsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_ attributes from the XML
    // have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the inflated root that bind expects.
    // When attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_us_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in field order, and a break skips every later lookup. When several views are
    // absent, only the first in this order is reported: with both logo and text_mobSales missing,
    // the message names logo.
    missingId: {
      id = R.id.img_callSales;
      ImageView imgCallSales = ViewBindings.findChildViewById(rootView, id);
      if (imgCallSales == null) {
        break missingId;
      }

      id = R.id.img_callSupport;
      ImageView imgCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (imgCallSupport == null) {
        break missingId;
      }

      id = R.id.img_wAppSupport;
      ImageView imgWAppSupport = ViewBindings.findChildViewById(rootView, id);
      if (imgWAppSupport == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.text_BrandName;
      TextView textBrandName = ViewBindings.findChildViewById(rootView, id);
      if (textBrandName == null) {
        break missingId;
      }

      id = R.id.text_emailSalles;
      TextView textEmailSalles = ViewBindings.findChildViewById(rootView, id);
      if (textEmailSalles == null) {
        break missingId;
      }

      id = R.id.text_emailSupport;
      TextView textEmailSupport = ViewBindings.findChildViewById(rootView, id);
      if (textEmailSupport == null) {
        break missingId;
      }

      id = R.id.text_mobSales;
      TextView textMobSales = ViewBindings.findChildViewById(rootView, id);
      if (textMobSales == null) {
        break missingId;
      }

      id = R.id.text_mobSupport;
      TextView textMobSupport = ViewBindings.findChildViewById(rootView, id);
      if (textMobSupport == null) {
        break missingId;
      }

      id = R.id.text_VersionCode;
      TextView textVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (textVersionCode == null) {
        break missingId;
      }

      id = R.id.text_wAppSales;
      ImageView textWAppSales = ViewBindings.findChildViewById(rootView, id);
      if (textWAppSales == null) {
        break missingId;
      }

      // The root cast holds only when the layout's top element is a LinearLayout.
      return new ContactUsViewBinding((LinearLayout) rootView, imgCallSales, imgCallSupport,
          imgWAppSupport, logo, textBrandName, textEmailSalles, textEmailSupport, textMobSales,
          textMobSupport, textVersionCode, textWAppSales);
    }
    // getResourceName yields package:type/entry, for example "com.cyvatec.carminevts:id/logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
