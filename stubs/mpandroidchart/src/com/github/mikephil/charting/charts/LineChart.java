// Plain stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), which is not served
// here. Only what the app uses today: a layout view type (its view binding finds it by id), so a
// plain View with the two constructors layouts use. It draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
