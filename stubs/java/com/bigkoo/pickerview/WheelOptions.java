// Stand-in for Android-PickerView (customised): the up to four option wheels of the options pickers.
// Linked, wheel n lists the children of what wheels 1..n-1 show; unlinked, every wheel lists the
// children of the first entry of each level.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Its wheels are Android NumberPickers added through BasePickerView, unlike Android-PickerView's
 * WheelOptions, which drives the library's own WheelView widgets.
 */
class WheelOptions<T> {
    private final BasePickerView picker;
    private final LinearLayout labelRow;
    private final LinearLayout wheelRow;
    private final NumberPicker[] wheels = new NumberPicker[4];
    private int count;
    private List<T> options1;
    private List<? extends List<T>> options2;
    private List<? extends List<? extends List<T>>> options3;
    private List<? extends List<? extends List<? extends List<T>>>> options4;
    private boolean linkage;
    private boolean cyclic;

    WheelOptions(BasePickerView picker) {
        this.picker = picker;
        Context context = picker.context;
        labelRow = new LinearLayout(context);
        labelRow.setOrientation(LinearLayout.HORIZONTAL);
        labelRow.setVisibility(View.GONE);
        picker.contentView.addView(labelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wheelRow = picker.addWheelRow();
    }

    void setPicker(List<T> options1, List<? extends List<T>> options2,
                   List<? extends List<? extends List<T>>> options3,
                   List<? extends List<? extends List<? extends List<T>>>> options4, boolean linkage) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.options4 = options4;
        this.linkage = linkage;
        count = options4 != null ? 4 : options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int k = 0; k < 4; k++) {
            if (k < count && wheels[k] == null) {
                final int level = k;
                wheels[k] = picker.addWheel(wheelRow);
                wheels[k].setOnValueChangedListener((wheel, oldVal, newVal) -> {
                    if (this.linkage) refresh(level + 1);
                });
            }
            if (wheels[k] != null) wheels[k].setVisibility(k < count ? View.VISIBLE : View.GONE);
        }
        refresh(0);
    }

    /** The headings shown over the wheels. */
    void setLabels(String... labels) {
        labelRow.removeAllViews();
        for (String label : labels) {
            if (label == null) continue;
            TextView text = new TextView(picker.context);
            text.setText(label);
            text.setGravity(Gravity.CENTER);
            labelRow.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        labelRow.setVisibility(labelRow.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        for (int k = 0; k < count; k++) wheels[k].setWrapSelectorWheel(cyclic);
    }

    /** Moves the wheels to the given positions; a position out of range is clamped. */
    void setCurrentItems(int... positions) {
        for (int k = 0; k < count && k < positions.length; k++) {
            NumberPicker wheel = wheels[k];
            wheel.setValue(Math.max(wheel.getMinValue(), Math.min(positions[k], wheel.getMaxValue())));
            if (linkage) refresh(k + 1);
        }
    }

    /** The four positions, 0 for a wheel that is not used. */
    int[] getCurrentItems() {
        int[] positions = new int[4];
        for (int k = 0; k < count; k++) positions[k] = wheels[k].getValue();
        return positions;
    }

    /** Fills wheels from the given level on with the lists the wheels before them point at. */
    private void refresh(int from) {
        for (int k = from; k < count; k++) {
            BasePickerView.setWheelItems(wheels[k], itemsOf(k), cyclic);
        }
    }

    private List<?> itemsOf(int level) {
        int p0 = at(0), p1 = at(1), p2 = at(2);
        switch (level) {
            case 0:
                return options1;
            case 1:
                return get(options2, p0);
            case 2:
                return get(get(options3, p0), p1);
            default:
                return get(get(get(options4, p0), p1), p2);
        }
    }

    private int at(int level) {
        return linkage && level < count ? wheels[level].getValue() : 0;
    }

    private static List<?> get(List<?> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size() || lists.get(index) == null) return Collections.emptyList();
        return (List<?>) lists.get(index);
    }
}
