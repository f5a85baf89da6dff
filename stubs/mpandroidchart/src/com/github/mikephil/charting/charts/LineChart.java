// Plain stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), which is not served
// here. The members the app calls (today's fuel chart: data, marker, axes through
// BarLineChartBase), plus getData and getMarker, which tests read. It draws the entries joined by
// lines in the data set's colour. A tap highlights the entry nearest the tap's x: the marker is
// refreshed with it and drawn above the point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.Collections;
import java.util.List;

public class LineChart extends BarLineChartBase {

    private LineData data;
    private MarkerView marker;
    private Entry highlighted;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
    }

    public LineData getData() {
        return data;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    @Override
    protected List<? extends Entry> entries() {
        return data == null || data.getDataSet() == null ? Collections.emptyList() : data.getDataSet().getEntries();
    }

    @Override
    protected float xPadding() {
        return 0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<? extends Entry> entries = entries();
        if (entries.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Maps the tap onto the entries' x range, as they are spread over the width.
            float xFirst = entries.get(0).getX(), xLast = entries.get(entries.size() - 1).getX();
            float x = xFirst + (xLast - xFirst) * event.getX() / Math.max(1, getWidth());
            Entry nearest = entries.get(0);
            for (Entry e : entries) {
                if (Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) nearest = e;
            }
            highlighted = nearest;
            if (marker != null) {
                marker.refreshContent(nearest, new Highlight(nearest.getX(), nearest.getY()));
            }
            invalidate();
        }
        return true;
    }

    @Override
    protected void drawSeries(Canvas canvas, List<? extends Entry> entries) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics()));
        paint.setColor(data.getDataSet().getColor());
        for (int i = 1; i < entries.size(); i++) {
            Entry a = entries.get(i - 1), b = entries.get(i);
            canvas.drawLine(px(a.getX()), py(a.getY()), px(b.getX()), py(b.getY()), paint);
        }
        paint.setStrokeWidth(0);
        if (highlighted != null && marker != null) {
            canvas.save();
            canvas.translate(px(highlighted.getX()) - marker.getWidth() / 2f, py(highlighted.getY()) - marker.getHeight());
            marker.draw(canvas);
            canvas.restore();
        }
    }
}
