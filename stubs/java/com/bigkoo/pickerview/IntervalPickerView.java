// Stand-in for Android-PickerView (customised): the picker of a class count (obfuscated as b_2 in the
// app's copy), reporting the picked values as a Long array. Only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

public class IntervalPickerView extends BasePickerView {
    private static final int MIN = 1;
    private static final int MAX = 20;

    public interface OnIntervalSelectListener {
        void onIntervalSelect(Long[] values);
    }

    private final NumberPicker wheel;
    private OnIntervalSelectListener intervalSelectListener;

    public IntervalPickerView(Context context) {
        super(context);
        wheel = addWheel(addWheelRow());
        setWheelRange(wheel, MIN, MAX, false);
    }

    public void setOnIntervalSelectListener(OnIntervalSelectListener intervalSelectListener) {
        this.intervalSelectListener = intervalSelectListener;
    }

    @Override
    protected void onSubmit() {
        if (intervalSelectListener != null) intervalSelectListener.onIntervalSelect(new Long[]{(long) wheel.getValue()});
    }
}
