// Stand-in for Android-PickerView (customised): the daily opening-hours picker (obfuscated as e_2 in
// the app's copy). It reports "HH:mm:ss-HH:mm:ss", start and end. Only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

/**
 * Its four hour and minute wheels are Android NumberPickers, unlike the pickers of
 * Android-PickerView, which draw the library's own WheelView.
 */
public class TimeRangePickerView extends BasePickerView {
    public interface OnTimeRangeSelectListener {
        void onTimeRangeSelect(String timeRange);
    }

    private final NumberPicker startHour;
    private final NumberPicker startMinute;
    private final NumberPicker endHour;
    private final NumberPicker endMinute;
    private OnTimeRangeSelectListener timeRangeSelectListener;

    public TimeRangePickerView(Context context) {
        super(context);
        LinearLayout row = addWheelRow();
        startHour = addWheel(row);
        startMinute = addWheel(row);
        TextView to = new TextView(context);
        to.setText("至");
        to.setGravity(Gravity.CENTER);
        row.addView(to);
        endHour = addWheel(row);
        endMinute = addWheel(row);
        for (NumberPicker hour : new NumberPicker[]{startHour, endHour}) setWheelRange(hour, 0, 23, true);
        for (NumberPicker minute : new NumberPicker[]{startMinute, endMinute}) setWheelRange(minute, 0, 59, true);
        NumberPicker.Formatter twoDigits = value -> String.format(Locale.US, "%02d", value);
        for (NumberPicker wheel : new NumberPicker[]{startHour, startMinute, endHour, endMinute}) wheel.setFormatter(twoDigits);
        startHour.setValue(9);
        endHour.setValue(18);
    }

    public void setOnTimeRangeSelectListener(OnTimeRangeSelectListener timeRangeSelectListener) {
        this.timeRangeSelectListener = timeRangeSelectListener;
    }

    @Override
    protected void onSubmit() {
        if (timeRangeSelectListener == null) return;
        timeRangeSelectListener.onTimeRangeSelect(String.format(Locale.US, "%02d:%02d:00-%02d:%02d:00",
                startHour.getValue(), startMinute.getValue(), endHour.getValue(), endMinute.getValue()));
    }
}
