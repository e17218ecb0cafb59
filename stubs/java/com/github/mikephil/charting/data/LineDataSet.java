// Stand-in for MPAndroidChart 3.x's LineDataSet: the entries of one line and how it is drawn (line,
// circles, fill, value labels). Only the setters this app calls, plus the getters the chart draws
// with.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    public enum Mode {
        LINEAR,
        CUBIC_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    private Mode mode = Mode.LINEAR;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private int valueTextColor = Color.BLACK;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private float circleHoleRadius = 2f;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private float valueTextSize = 9f;
    private float formSize = 8f;
    private IValueFormatter valueFormatter;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        // The library clamps the width to 0.2–10 dp and stores pixels; this stub keeps the value
        // as given.
        this.lineWidth = width;
    }

    /** Circle radius in dp. */
    public void setCircleRadius(float radius) {
        // The library ignores radii under 1 dp and stores pixels; here any value is kept as given.
        this.circleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    /** Radius in dp of the hole in each circle. */
    public void setCircleHoleRadius(float radius) {
        // The library ignores hole radii under 0.5 dp; here any value is kept.
        this.circleHoleRadius = radius;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    /** Value label text size in dp. */
    public void setValueTextSize(float size) {
        // The library stores this in pixels; here it stays in dp.
        this.valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    /** Size in dp of this set's square in the legend. */
    public void setFormSize(float size) {
        this.formSize = size;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public Mode getMode() {
        return mode;
    }

    public int getColor() {
        return color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public float getFormSize() {
        return formSize;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
