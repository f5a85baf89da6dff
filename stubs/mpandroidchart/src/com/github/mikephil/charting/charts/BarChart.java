// Plain stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting), which is not served
// here. Only what the app uses today: a layout view type (its view binding finds it by id), so a
// plain View with the two constructors layouts use. It draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BarChart extends View {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
