// Plain stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting), which is not served
// here: the left (value) axis of the stand-in LineChart and BarChart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
