// Stand-in for MPAndroidChart 3.x's LineChart: a plain line chart drawn on a Canvas (x axis with
// labels, optional y axes, lines straight or cubic, circles, fill, value labels, description and
// legend) with animateX/animateY. It has no touch handling. Only the members this app calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private LineData data;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private boolean touchEnabled = true;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** Kept for the caller; this stand-in has no dragging. */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Kept for the caller; this stand-in has no touch handling. */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Reveals the lines from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Grows the lines from the bottom over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float pad = 8 * density;
        float xLabelSize = xAxis.getTextSize() * density;
        float legendSize = legend.isEnabled() ? 12 * density + pad : 0;
        RectF content = viewPortHandler.getContentRect();
        content.set(getPaddingLeft() + pad, getPaddingTop() + pad + (xAxis.isEnabled() ? xLabelSize + pad : 0),
                getWidth() - getPaddingRight() - pad, getHeight() - getPaddingBottom() - pad - legendSize);
        if (content.width() <= 0 || content.height() <= 0) return;

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        // With no data only the description is drawn; MPAndroidChart shows its no-data text
        // instead.
        if (data == null || data.getDataSetCount() == 0) {
            drawDescription(canvas, density);
            return;
        }

        // Data ranges, or the axes' own where set.
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            for (Entry e : data.getDataSetByIndex(s).getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 1;
            yMin = 0;
            yMax = 1;
        }
        if (xAxis.isAxisMinCustom()) xMin = xAxis.getAxisMinimum();
        if (xAxis.isAxisMaxCustom()) xMax = xAxis.getAxisMaximum();
        // The y range runs exactly from the data's minimum to its maximum; MPAndroidChart adds 10%
        // space above and below by default.
        if (axisLeft.isAxisMinCustom()) yMin = axisLeft.getAxisMinimum();
        if (axisLeft.isAxisMaxCustom()) yMax = axisLeft.getAxisMaximum();
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;

        drawXAxis(canvas, content, xMin, xMax, density);
        drawYAxis(canvas, content, axisLeft, content.left, yMin, yMax, density, Paint.Align.LEFT);
        // Both y axes share the left axis's range; the right axis's own minimum and maximum, and
        // each data set's axis dependency, are not used, unlike MPAndroidChart.
        drawYAxis(canvas, content, axisRight, content.right, yMin, yMax, density, Paint.Align.RIGHT);

        for (int s = 0; s < data.getDataSetCount(); s++) {
            drawDataSet(canvas, content, data.getDataSetByIndex(s), s, xMin, xMax, yMin, yMax, density);
        }

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setStrokeWidth(density);
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        drawLegend(canvas, density, pad);
        drawDescription(canvas, density);
    }

    private float toPixelX(RectF content, float x, float xMin, float xMax) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float toPixelY(RectF content, float y, float yMin, float yMax) {
        return content.bottom - (y * phaseY - yMin) / (yMax - yMin) * content.height();
    }

    private void drawXAxis(Canvas canvas, RectF content, float xMin, float xMax, float density) {
        if (!xAxis.isEnabled()) return;
        // A set granularity is used as the exact label step, so a small one over a wide range
        // draws many labels; MPAndroidChart treats granularity as the smallest step and keeps to
        // about six labels.
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : (xMax - xMin) / 5f;
        paint.setPathEffect(null);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(xAxis.getTextSize() * density);
        for (float v = (float) Math.ceil(xMin / step) * step; v <= xMax + step / 1000f; v += step) {
            float px = toPixelX(content, v, xMin, xMax);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(density);
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            String label = xAxis.getFormattedLabel(v);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(label == null ? "" : label, px, content.top - 4 * density, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(xAxis.getAxisLineColor());
        paint.setPathEffect(xAxis.getAxisLineDashPathEffect());
        Path line = new Path();
        line.moveTo(content.left, content.top);
        line.lineTo(content.right, content.top);
        canvas.drawPath(line, paint);
        paint.setPathEffect(null);
    }

    private void drawYAxis(Canvas canvas, RectF content, YAxis axis, float x, float yMin, float yMax, float density, Paint.Align align) {
        if (!axis.isEnabled()) return;
        paint.setTextSize(axis.getTextSize() * density);
        paint.setTextAlign(align);
        // Always five labels, at quarter steps of the range; MPAndroidChart picks rounded
        // intervals, with six labels by default.
        for (int k = 0; k <= 4; k++) {
            float value = yMin + (yMax - yMin) * k / 4f;
            float py = content.bottom - content.height() * k / 4f;
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(density);
                paint.setColor(axis.getGridColor());
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.getTextColor());
            canvas.drawText(axis.getFormattedLabel(value), x, py, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getAxisLineColor());
        paint.setPathEffect(axis.getAxisLineDashPathEffect());
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        paint.setPathEffect(null);
    }

    private void drawDataSet(Canvas canvas, RectF content, LineDataSet set, int setIndex,
                             float xMin, float xMax, float yMin, float yMax, float density) {
        List<Entry> entries = set.getEntries();
        float visibleXMax = xMin + (xMax - xMin) * phaseX;
        int count = 0;
        while (count < entries.size() && entries.get(count).getX() <= visibleXMax) count++;
        if (count == 0) return;
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int k = 0; k < count; k++) {
            xs[k] = toPixelX(content, entries.get(k).getX(), xMin, xMax);
            ys[k] = toPixelY(content, entries.get(k).getY(), yMin, yMax);
        }
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for (int k = 1; k < count; k++) {
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float intensity = 0.2f;
                int prev = Math.max(k - 2, 0), next = Math.min(k + 1, count - 1);
                float c1x = xs[k - 1] + (xs[k] - xs[prev]) * intensity;
                float c1y = ys[k - 1] + (ys[k] - ys[prev]) * intensity;
                float c2x = xs[k] - (xs[next] - xs[k - 1]) * intensity;
                float c2y = ys[k] - (ys[next] - ys[k - 1]) * intensity;
                path.cubicTo(c1x, c1y, c2x, c2y, xs[k], ys[k]);
            } else {
                path.lineTo(xs[k], ys[k]);
            }
        }

        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            // The fill always reaches the bottom of the chart area; MPAndroidChart's default fill
            // stops at zero when the y range spans it.
            fill.lineTo(xs[count - 1], content.bottom);
            fill.lineTo(xs[0], content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) xs[0], (int) content.top, (int) xs[count - 1], (int) content.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        for (int k = 0; k < count; k++) {
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(xs[k], ys[k], set.getCircleRadius() * density, paint);
            if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(xs[k], ys[k], set.getCircleHoleRadius() * density, paint);
            }
        }

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(set.getValueTextSize() * density);
        paint.setColor(set.getValueTextColor());
        for (int k = 0; k < count; k++) {
            Entry e = entries.get(k);
            // Values are drawn for every visible entry and, without a formatter, as
            // String.valueOf; MPAndroidChart skips values once the entries exceed its maximum
            // visible count (100 by default), and otherwise formats them with a digit count fitted
            // to the range.
            String text = set.getValueFormatter() != null
                    ? set.getValueFormatter().getFormattedValue(e.getY(), e, setIndex, viewPortHandler)
                    : String.valueOf(e.getY());
            canvas.drawText(text == null ? "" : text, xs[k], ys[k] - set.getCircleRadius() * density - 2 * density, paint);
        }
    }

    private void drawLegend(Canvas canvas, float density, float pad) {
        if (!legend.isEnabled()) return;
        float x = getPaddingLeft() + pad;
        float bottom = getHeight() - getPaddingBottom() - pad;
        paint.setTextSize(legend.getTextSize() * density);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            float size = set.getFormSize() * density;
            paint.setColor(set.getColor());
            canvas.drawRect(x, bottom - size, x + size, bottom, paint);
            x += size + 4 * density;
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x, bottom, paint);
            x += paint.measureText(label) + pad;
        }
    }

    private void drawDescription(Canvas canvas, float density) {
        if (description == null || !description.isEnabled() || description.getText() == null) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(description.getTextSize() * density);
        paint.setColor(description.getTextColor());
        canvas.drawText(description.getText(), getWidth() - getPaddingRight() - 8 * density,
                getHeight() - getPaddingBottom() - 8 * density, paint);
    }
}
