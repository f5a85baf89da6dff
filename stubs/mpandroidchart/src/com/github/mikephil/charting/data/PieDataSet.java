// Plain stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting), which is not
// served here. The members the app calls (VehicleAdapter), plus the getters the stand-in PieChart
// draws from (entries, colours, slice space and its automatic switch-off). The value positions,
// value line length and selection shift are kept, not drawn.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PieDataSet {

    /** Where a slice's value or label text goes. */
    public enum ValuePosition {
        OUTSIDE_SLICE
    }

    private final List<PieEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private ValuePosition xValuePosition;
    private ValuePosition yValuePosition;
    private float sliceSpace;
    private boolean automaticallyDisableSliceSpacing;
    private float valueLinePart2Length;
    private float selectionShift;

    /** The app passes null as the label. */
    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
        this.label = label;
    }

    /** One colour per entry, reused in turn if there are fewer colours than entries. */
    public void setColors(int... colors) {
        this.colors.clear();
        for (int c : colors) {
            this.colors.add(c);
        }
    }

    public void setXValuePosition(ValuePosition position) {
        xValuePosition = position;
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    /** Gap between slices, in pixels. */
    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    /** When set, a slice too small for the gap is drawn without it. */
    public void setAutomaticallyDisableSliceSpacing(boolean disable) {
        automaticallyDisableSliceSpacing = disable;
    }

    public void setValueLinePart2Length(float length) {
        valueLinePart2Length = length;
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public List<PieEntry> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    public List<Integer> getColors() {
        return Collections.unmodifiableList(colors);
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public boolean isAutomaticallyDisableSliceSpacing() {
        return automaticallyDisableSliceSpacing;
    }
}
