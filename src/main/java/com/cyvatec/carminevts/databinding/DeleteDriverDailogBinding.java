/*
 * Wraps one inflated layout whose root is a LinearLayout and keeps a direct reference to its
 * single TextView. Both inflate overloads end in bind, and bind can also be called on a view
 * already inflated from the same layout. bind looks the child up by id and either returns a new
 * binding or throws an exception that names the missing id.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;

public final class DeleteDriverDailogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView10;

  private DeleteDriverDailogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView10) {
    this.rootView = rootView;
    this.textView10 = textView10;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteDriverDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteDriverDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout params;
    // attaching happens below, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.delete_driver_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteDriverDailogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      return new DeleteDriverDailogBinding((LinearLayout) rootView, textView10);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
