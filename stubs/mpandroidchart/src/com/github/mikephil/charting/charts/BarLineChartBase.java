// Plain stand-in for MPAndroidChart's BarLineChartBase (com.github.mikephil.charting), which is
// not served here: what the stand-in LineChart and BarChart share. The members the fuel screens
// call (the x axis and left axis, whose formatters write the labels), and plain drawing: the
// value axis from 0 (or the lowest value) to the highest value with five labels at the left, the
// x axis labelled below at the entries (at most six labels), and the subclass's series in
// between; with no entries, the text "No chart data available.".
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class BarLineChartBase extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float left, top, right, bottom, xMin, xMax, yMin, yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /** The entries to draw, none before data is set. */
    protected abstract List<? extends Entry> entries();

    /** Extra room at each end of the x range (half a bar for bars). */
    protected abstract float xPadding();

    protected abstract void drawSeries(Canvas canvas, List<? extends Entry> entries);

    protected float px(float x) {
        return left + (right - left) * (x - xMin) / (xMax - xMin);
    }

    protected float py(float y) {
        return bottom - (bottom - top) * (y - yMin) / (yMax - yMin);
    }

    /** The drawn width of one x unit. */
    protected float xUnit() {
        return (right - left) / (xMax - xMin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, getResources().getDisplayMetrics()));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        List<? extends Entry> entries = entries();
        if (entries.isEmpty()) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = 0f;
        yMax = -Float.MAX_VALUE;
        for (Entry e : entries) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
        xMin -= xPadding();
        xMax += xPadding();
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;

        float textHeight = paint.getFontSpacing();
        float labelWidth = 0;
        for (int i = 0; i <= 4; i++) {
            labelWidth = Math.max(labelWidth, paint.measureText(axisLeft.label(yMin + (yMax - yMin) * i / 4)));
        }
        left = getPaddingLeft() + labelWidth + textHeight / 2;
        top = getPaddingTop() + textHeight / 2;
        right = getWidth() - getPaddingRight() - textHeight;
        bottom = getHeight() - getPaddingBottom() - textHeight * 1.5f;

        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= 4; i++) {
            float value = yMin + (yMax - yMin) * i / 4;
            canvas.drawText(axisLeft.label(value), left - textHeight / 4, py(value) + textHeight / 3, paint);
            canvas.drawLine(left, py(value), right, py(value), paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        int step = (entries.size() + 5) / 6;
        for (int i = 0; i < entries.size(); i += step) {
            float x = entries.get(i).getX();
            canvas.drawText(xAxis.label(x), px(x), bottom + textHeight, paint);
        }
        canvas.drawLine(left, bottom, right, bottom, paint);
        drawSeries(canvas, entries);
    }
}
