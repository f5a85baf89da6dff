// Plain stand-in for MPAndroidChart's LineData (com.github.mikephil.charting), which is not
// served here: the one data set the app gives the stand-in LineChart.
package com.github.mikephil.charting.data;

public class LineData {

    private final LineDataSet dataSet;

    public LineData(LineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }
}
