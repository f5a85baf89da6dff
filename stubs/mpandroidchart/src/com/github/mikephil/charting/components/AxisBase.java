// Plain stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting), which is not served
// here. The parameter type of IAxisValueFormatter.getFormattedValue (MyAxisValueFormatter) and the
// base of the charts' axes: only the label formatter the app sets (the fuel screens), which the
// stand-in charts use to write the axis labels.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase {

    private IAxisValueFormatter valueFormatter;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label the chart writes for a value: the formatter's text, or the plain number. */
    public String label(float value) {
        return valueFormatter == null ? String.valueOf(value) : valueFormatter.getFormattedValue(value, this);
    }
}
