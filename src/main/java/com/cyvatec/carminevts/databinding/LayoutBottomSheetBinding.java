/*
 * Binds the layout_bottom_sheet layout, a RelativeLayout root with one ListView child, so callers
 * get the list directly. inflate builds the tree, and bind finds the list, throwing a
 * NullPointerException naming lv_languages when it is absent.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class LayoutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvLanguages;

  private LayoutBottomSheetBinding(@NonNull RelativeLayout rootView, @NonNull ListView lvLanguages) {
    this.rootView = rootView;
    this.lvLanguages = lvLanguages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lv_languages;
      // The search covers only views under the root, so a root that is itself the ListView would
      // not satisfy it.
      ListView lvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (lvLanguages == null) {
        break missingId;
      }

      // This single lookup decides success; the cast of the root throws ClassCastException if it
      // is not a RelativeLayout.
      return new LayoutBottomSheetBinding((RelativeLayout) rootView, lvLanguages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
