// Plain stand-in for MPAndroidChart's Legend (com.github.mikephil.charting), which is not served
// here. Only the members the app calls (VehicleAdapter styles the pie chart's legend); the values
// are kept, the stand-in PieChart does not draw a legend.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class Legend {

    /** The shape drawn beside each legend label. */
    public enum LegendForm {
        CIRCLE
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    private boolean enabled = true;
    private LegendForm form = LegendForm.CIRCLE;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.CENTER;
    private Typeface typeface;
    private int textColor;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        this.horizontalAlignment = alignment;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }
}
