// Plain stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting), which is not
// served here: the tapped point's x and y values, handed to MarkerView.refreshContent.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
