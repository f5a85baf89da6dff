/*
 * Holds typed references to the menu icon and three text views of one inflated card_vehicle_bkp
 * layout. inflate builds that layout and passes the root to bind. bind finds each child by id,
 * stops at the first one missing, and builds the binding only when all four exist. Because of
 * this, every instance has non-null fields and a CardView root.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class CardVehicleBkpBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView moreMenu;

  @NonNull
  public final TextView tvApiLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  private CardVehicleBkpBinding(@NonNull CardView rootView, @NonNull ImageView moreMenu,
      @NonNull TextView tvApiLevel, @NonNull TextView tvName, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.moreMenu = moreMenu;
    this.tvApiLevel = tvApiLevel;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardVehicleBkpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the card is returned detached, and the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardVehicleBkpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated without attaching so that the returned view is the card, and it is
    // added to the parent by hand afterwards. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_vehicle_bkp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardVehicleBkpBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the missing child. For example,
    // if tv_name is absent, id is R.id.tv_name and tv_version is never searched.
    missingId: {
      id = R.id.more_menu;
      ImageView moreMenu = ViewBindings.findChildViewById(rootView, id);
      if (moreMenu == null) {
        break missingId;
      }

      id = R.id.tv_api_level;
      TextView tvApiLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvApiLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView and otherwise throws ClassCastException.
      return new CardVehicleBkpBinding((CardView) rootView, moreMenu, tvApiLevel, tvName,
          tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
