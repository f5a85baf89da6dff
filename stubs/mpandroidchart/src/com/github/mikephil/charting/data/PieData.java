// Plain stand-in for MPAndroidChart's PieData (com.github.mikephil.charting), which is not served
// here. The members the app calls (VehicleAdapter: one data set, a value text colour), plus the
// getter the stand-in PieChart draws from. The value text colour is kept, not drawn.
package com.github.mikephil.charting.data;

public class PieData {

    private final PieDataSet dataSet;
    private int valueTextColor;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
