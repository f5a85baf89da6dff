// Plain stand-in for MPAndroidChart's PieEntry (com.github.mikephil.charting), which is not served
// here. The constructor the app calls (VehicleAdapter: a value and its label), plus the two
// getters the stand-in PieChart draws from.
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
