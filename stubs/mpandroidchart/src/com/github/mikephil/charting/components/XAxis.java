// Plain stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting), which is not served
// here: the horizontal axis of the stand-in LineChart and BarChart, labelled below the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
