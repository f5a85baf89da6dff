// Plain stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting), which is not served
// here. Only the members the app calls (VehicleAdapter's vehicle dialog; the properties_dialog
// layout and its binding use it as a view type). A plain renderer: onDraw draws the data set's
// entries as a ring of arcs in its colours, clockwise from the rotation angle (0 = 3 o'clock),
// with the slice space as gaps, the hole in the hole colour and the centre text in the centre
// text colour; with no data it draws the no-data text. Touch, entry labels, the description, the
// legend and the animation are kept but not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {

    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private boolean touchEnabled = true;
    private boolean drawEntryLabels = true;
    private String description;
    private String noDataText = "";
    private float rotationAngle;
    private int holeColor = Color.WHITE;
    private int centerTextColor = Color.BLACK;
    private CharSequence centerText;
    private PieData data;
    private int animationMillis;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** The app passes null (no description). */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Kept only: the chart is drawn in full at once. */
    public void animateY(int durationMillis) {
        animationMillis = durationMillis;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setData(PieData data) {
        this.data = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        if (data == null || data.getDataSet() == null) {
            drawLines(canvas, noDataText, cx, cy, Color.BLACK);
            return;
        }
        float radius = Math.min(width, height) / 2f * 0.9f;
        if (radius <= 0) {
            return;
        }
        float ring = radius / 2f;
        oval.set(cx - radius + ring / 2f, cy - radius + ring / 2f,
                cx + radius - ring / 2f, cy + radius - ring / 2f);

        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        List<Integer> colors = set.getColors();
        float total = 0f;
        int shown = 0;
        for (PieEntry e : entries) {
            if (e.getValue() > 0) {
                total += e.getValue();
                shown++;
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        float gap = shown > 1 ? (float) Math.toDegrees(set.getSliceSpace() / radius) : 0f;
        float angle = rotationAngle;
        for (int i = 0; i < entries.size() && total > 0; i++) {
            float value = entries.get(i).getValue();
            if (value <= 0) {
                continue;
            }
            float sweep = 360f * value / total;
            boolean spaced = gap > 0 && !(set.isAutomaticallyDisableSliceSpacing() && sweep <= 2 * gap);
            paint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
            canvas.drawArc(oval, spaced ? angle + gap / 2f : angle, spaced ? sweep - gap : sweep,
                    false, paint);
            angle += sweep;
        }
        if (Color.alpha(holeColor) != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius - ring, paint);
        }
        drawLines(canvas, centerText, cx, cy, centerTextColor);
    }

    private void drawLines(Canvas canvas, CharSequence text, float cx, float cy, int color) {
        if (text == null || text.length() == 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f,
                getResources().getDisplayMetrics()));
        String[] lines = text.toString().split("\n");
        float lineHeight = paint.getFontSpacing();
        float y = cy - lineHeight * (lines.length - 1) / 2f - (paint.ascent() + paint.descent()) / 2f;
        for (String line : lines) {
            canvas.drawText(line.trim(), cx, y, paint);
            y += lineHeight;
        }
    }
}
