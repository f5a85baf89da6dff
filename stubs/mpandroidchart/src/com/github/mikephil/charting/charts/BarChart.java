// Plain stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting), which is not served
// here. The members the app calls (the fuel refill report: data, axes through BarLineChartBase),
// plus getData, which tests read. It draws each entry as a bar in the data set's colour, 0.8 of an
// x unit wide, from 0 to its value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;

import java.util.Collections;
import java.util.List;

public class BarChart extends BarLineChartBase {

    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    @Override
    protected List<? extends Entry> entries() {
        return data == null || data.getDataSet() == null ? Collections.emptyList() : data.getDataSet().getEntries();
    }

    @Override
    protected float xPadding() {
        return 0.5f;
    }

    @Override
    protected void drawSeries(Canvas canvas, List<? extends Entry> entries) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(data.getDataSet().getColor());
        float half = xUnit() * 0.4f;
        for (Entry e : entries) {
            canvas.drawRect(px(e.getX()) - half, Math.min(py(e.getY()), py(0)), px(e.getX()) + half,
                    Math.max(py(e.getY()), py(0)), paint);
        }
    }
}
