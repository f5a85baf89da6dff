// Plain stand-in for MPAndroidChart's BarData (com.github.mikephil.charting), which is not
// served here: the one data set the app gives the stand-in BarChart.
package com.github.mikephil.charting.data;

public class BarData {

    private final BarDataSet dataSet;

    public BarData(BarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public BarDataSet getDataSet() {
        return dataSet;
    }
}
