// Stand-in for Android-PickerView (customised)'s TimePickerView: a year/month/day picker in a bottom
// dialog, or embedded in the caller's layout. Only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private boolean cyclic;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        LinearLayout row = addWheelRow();
        yearWheel = addWheel(row);
        monthWheel = addWheel(row);
        dayWheel = addWheel(row);
        Calendar now = Calendar.getInstance();
        setWheelRange(yearWheel, 1900, 2100, false);
        setWheelRange(monthWheel, 1, 12, false);
        NumberPicker.OnValueChangeListener updateDays = (wheel, oldVal, newVal) -> updateDays();
        yearWheel.setOnValueChangedListener(updateDays);
        monthWheel.setOnValueChangedListener(updateDays);
        setTime(now.getTime());
    }

    /** Years from startYear to endYear. */
    public void setRange(int startYear, int endYear) {
        setWheelRange(yearWheel, startYear, endYear, cyclic);
        updateDays();
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) calendar.setTime(date);
        yearWheel.setValue(Math.max(yearWheel.getMinValue(), Math.min(calendar.get(Calendar.YEAR), yearWheel.getMaxValue())));
        monthWheel.setValue(calendar.get(Calendar.MONTH) + 1);
        updateDays();
        dayWheel.setValue(Math.min(calendar.get(Calendar.DAY_OF_MONTH), dayWheel.getMaxValue()));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        yearWheel.setWrapSelectorWheel(cyclic);
        monthWheel.setWrapSelectorWheel(cyclic);
        dayWheel.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    /** Prepares the picker to sit in the caller's own layout (see getContentView): no title bar. */
    public void embed() {
        titleBar.setVisibility(View.GONE);
    }

    /** The picker's view, for embedding; it has no parent until show() is called. */
    public View getContentView() {
        return contentView;
    }

    /** The date the wheels show now. */
    public Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue());
        return calendar.getTime();
    }

    @Override
    protected void onSubmit() {
        if (timeSelectListener != null) timeSelectListener.onTimeSelect(getTime());
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        setWheelRange(dayWheel, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), cyclic);
    }
}
