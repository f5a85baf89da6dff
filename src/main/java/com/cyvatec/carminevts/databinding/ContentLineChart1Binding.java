/*
 * Turns the content_line_chart1 layout into typed references to an MPAndroidChart LineChart and
 * one TextView, held under a RelativeLayout root. inflate builds the tree and forwards it to bind.
 * bind finds both children by id and throws NullPointerException naming the first absent one, so a
 * returned binding always holds both views.
 */
package com.cyvatec.carminevts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvatec.carminevts.R;
import com.github.mikephil.charting.charts.LineChart;

public final class ContentLineChart1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LineChart chart1;

  @NonNull
  public final TextView tvXMax;

  private ContentLineChart1Binding(@NonNull RelativeLayout rootView, @NonNull LineChart chart1,
      @NonNull TextView tvXMax) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.tvXMax = tvXMax;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLineChart1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLineChart1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and returns the layout root. Attaching is done here only when
    // asked for, and then parent must not be null.
    View root = inflater.inflate(R.layout.content_line_chart1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLineChart1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // chart1 is checked before tvXMax, so if both are missing the error names chart1.
    missingId: {
      id = R.id.chart1;
      LineChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.tvXMax;
      TextView tvXMax = ViewBindings.findChildViewById(rootView, id);
      if (tvXMax == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ContentLineChart1Binding((RelativeLayout) rootView, chart1, tvXMax);
    }
    // For a missing chart this yields com.cyvatec.carminevts:id/chart1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
