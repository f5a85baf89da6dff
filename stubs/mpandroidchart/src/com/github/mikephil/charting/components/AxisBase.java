// Plain stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting), which is not served
// here. The app only names it as the parameter type of IAxisValueFormatter.getFormattedValue
// (MyAxisValueFormatter), so it has no members.
package com.github.mikephil.charting.components;

public class AxisBase {
}
