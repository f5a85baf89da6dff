// Plain stand-in for MPAndroidChart's IAxisValueFormatter (com.github.mikephil.charting), which is
// not served here. Only the method the app implements (MyAxisValueFormatter): the label text for
// a value on an axis.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
