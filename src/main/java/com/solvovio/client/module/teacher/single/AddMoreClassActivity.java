/*
 * Collects a weekly pattern of one-to-one classes and turns it into a list of class slots handed
 * back to the calling screen. Three text rows open a day dialog, an interval picker and a
 * start-time picker. Their listeners fill selectedWeeks, intervalValues, the start, duration and
 * break fields, and timesPicked. submit() checks those values, expands each selected day into
 * consecutive slots, and returns them under the "list" extra with result code 0. Both pickers are
 * built on first use and reused afterwards.
 */
package com.solvovio.client.module.teacher.single;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.IntervalPickerView;
import com.bigkoo.pickerview.TimeOptionsPickerView;
import com.solvovio.client.R;
import com.solvovio.client.bean.ClassOne2OneEditBean;
import com.solvovio.client.module.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddMoreClassActivity extends BaseActivity {
    @BindView(R.id.tv_interval)
    TextView tvInterval;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_times)
    TextView tvTimes;

    /**
     * Day numbers as Calendar constants (Sunday 1 through Saturday 7). The list is replaced as a
     * whole only when the day dialog's apply button is pressed.
     */
    List<Integer> selectedWeeks = new ArrayList<>();

    private IntervalPickerView intervalPicker;

    private TimeOptionsPickerView timePicker;
    /**
     * Hour and minute of the first class, then class length and pause between classes in minutes.
     * timeSelectListener writes them and submit() reads them.
     */
    private int startHour = 0;
    private int startMinute = 0;
    private int duration = 0;
    private int breakMinutes = 0;
    /**
     * Value passed back by the interval picker. Only element 0 is read, as the number of classes
     * per selected day, and submit() rejects 0.
     */
    Long[] intervalValues;
    /**
     * 选择的课时
     */
    Long[] timesPicked;

    /**
     * The options are nested to match the four linked picker columns. Every level below the first
     * holds a single branch at index 0, so each column offers the same choices whatever is picked
     * to its left.
     */
    ArrayList<String> hourOptions;
    ArrayList<ArrayList<String>> minuteOptions;
    ArrayList<ArrayList<ArrayList<String>>> durationOptions;
    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> breakOptions;

    /**
     * 设置编辑中的一条课程安排,用于存放选定好的时间
     */
    private ClassOne2OneEditBean editingClass;

    /**
     * 已添加的课时
     */
    private ArrayList<ClassOne2OneEditBean> generatedClasses;

    @Override
    public void updatePlayingIcon(boolean playing) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmore_class);
        ButterKnife.bind(this);

        setTitle("添加多次课");
        setRightTitle("提交");
        rightText.setPadding(getResources().getDimensionPixelOffset(R.dimen.x15), 0, 0, 0);
        initPickerData();
    }

    /**
     * Wraps each flat list from ClassTimeOptions in enough single-element outer lists to fit the
     * picker's nesting; the break list, for example, ends up at breakOptions.get(0).get(0).get(0).
     * editingClass is created here so timeSelectListener has a bean to write into.
     */
    private void initPickerData() {
        editingClass = new ClassOne2OneEditBean();

        hourOptions = ClassTimeOptions.getHours();
        minuteOptions = new ArrayList<>();
        minuteOptions.add(ClassTimeOptions.getMinutes());

        durationOptions = new ArrayList<>();
        ArrayList<ArrayList<String>> arr3 = new ArrayList<>();
        arr3.add(ClassTimeOptions.getDurations());
        durationOptions.add(arr3);

        breakOptions = new ArrayList<>();
        ArrayList<ArrayList<String>> arr4 = new ArrayList<>();
        arr4.add(ClassTimeOptions.getBreaks());
        ArrayList<ArrayList<ArrayList<String>>> arr5 = new ArrayList<>();
        arr5.add(arr4);
        breakOptions.add(arr5);
    }

    /**
     * One handler serves all four bound views. The binding class forwards each click here, and the
     * view id picks the action.
     */
    @OnClick({R.id.btn_right, R.id.tv_interval, R.id.tv_time, R.id.tv_times})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                submit();
                break;
            case R.id.tv_time:
                showWeekDialog();
                break;
            case R.id.tv_times:
                showTimesPicker();
                break;
            case R.id.tv_interval:
                showIntervalPicker();
                break;
        }
    }


    public void submit() {
        // Nothing is built until days, a class count and a time have all been chosen. timesPicked
        // is non-null only after the time picker has been confirmed.
        if (selectedWeeks.isEmpty() || intervalValues == null || timesPicked == null || intervalValues[0] == 0) {
            Toast.makeText(activity, "数据不完整", Toast.LENGTH_SHORT).show();
            return;
        }
        generatedClasses = new ArrayList<>();
        // Example: Monday selected, count 3, start 8:00, 45 minutes with a 10 minute break. This
        // gives stime 28800, 32100 and 35400 seconds after midnight, each slot ending 2700 seconds
        // later.
        for (int i = 0; i < selectedWeeks.size(); i++) {
            for (int j = 0; j < intervalValues[0]; j++) {
                ClassOne2OneEditBean bean = new ClassOne2OneEditBean();
                // Stores the Calendar day minus one, so Monday becomes 1 and Sunday becomes 0.
                // CourseEditActivity maps that 0 to 7 when it receives the list.
                bean.date_week = selectedWeeks.get(i) - 1;
                bean.stime = startHour * 3600 + startMinute * 60 + j * (duration * 60 + breakMinutes * 60);
                bean.etime = bean.stime + duration * 60;
                // 79200 seconds is 22:00, so slots starting at or after ten in the evening are
                // dropped. The list can therefore hold fewer than days times count entries, or
                // none at all.
                if (bean.stime < 79200) {//不是超过晚上10点的
                    generatedClasses.add(bean);
                }
            }
        }
        // The list goes back as a Serializable extra. setResult comes before finish() so the
        // caller's onActivityResult receives it.
        Intent intent = new Intent(this, CourseEditActivity.class);
        intent.putExtra("list", generatedClasses);
        setResult(0, intent);
        finish();
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @param smdate 较小的时间
     * @param bdate  较大的时间
     * @return 相差天数
     */
    public static int daysBetween(Date smdate, Date bdate) {

        // Counts whole days from the millisecond difference, truncated toward zero. A 36 hour gap
        // gives 1, and swapped arguments give a negative count.
        long between_days = (bdate.getTime() - smdate.getTime()) / (1000 * 60 * 60 * 24);

        return (int) between_days;
    }


    /**
     * 显示星期选择框
     */
    public void showWeekDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View viewPopup = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_week, null, false);
        // The day cells are the children of the layout's first child, and they are found by
        // position rather than by id.
        ViewGroup gridWeek = (ViewGroup) ((ViewGroup) viewPopup).getChildAt(0);

        View btn_cancel = viewPopup.findViewById(R.id.btn_cancel);
        View btn_apply = viewPopup.findViewById(R.id.btn_apply);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Called after show() because AlertDialog installs its own layout when first shown, which
        // would replace a view set earlier.
        alertDialog.setContentView(viewPopup);
        Window window = alertDialog.getWindow();
        // An empty drawable leaves the window background transparent, so only the custom view's
        // own background shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelOffset(R.dimen.x524);
        alertDialog.getWindow().setAttributes(params);
        for (int i = 0; i < gridWeek.getChildCount(); i++) {
            View view = gridWeek.getChildAt(i);
            // Only tagged TextViews are day cells. Other children are skipped but still advance i,
            // and the day formula below depends on that.
            if (!(view instanceof TextView) || view.getTag() == null) continue;
            // A tap only flips the cell's selected state. selectedWeeks changes only on apply, so
            // cancel keeps the previous choice.
            view.setOnClickListener(v -> v.setSelected(!v.isSelected()));
            // Each pair of child positions maps to one day. i 0 gives 1 (Sunday), i 2 gives 2
            // (Monday), i 12 gives 7 (Saturday), and i 14 gives 8, which wraps to 1. Days already
            // in selectedWeeks start selected.
            int week = i / 2 + 1;
            if (week == 8) week = 1;
            if (selectedWeeks.contains(week)) {
                view.setSelected(true);
            }
        }

        btn_cancel.setOnClickListener(v -> alertDialog.dismiss());
        btn_apply.setOnClickListener(v -> {
            // Rebuilt from scratch with the same position-to-day rule. Unselected days are
            // dropped, and the order follows the layout, not the tap order.
            selectedWeeks.clear();
            for (int i = 0; i < gridWeek.getChildCount(); i++) {
                View view = gridWeek.getChildAt(i);
                if (!(view instanceof TextView)
                        || view.getTag() == null
                        || !view.isSelected())
                    continue;
                int week = i / 2 + 1;
                if (week == 8) week = 1;
                selectedWeeks.add(week);
            }
            updateWeekText();
            alertDialog.dismiss();
        });

    }

    /**
     * 根据选择的星期改变文本内容
     */
    public void updateWeekText() {
        StringBuilder sb = new StringBuilder();
        if (selectedWeeks.isEmpty()) {
            sb.append("单节课程时间");
        } else {
            // Days are listed Monday to Sunday whatever order selectedWeeks holds. With Monday and
            // Wednesday chosen, the text is 周一，周三.
            if (selectedWeeks.contains(Calendar.MONDAY)) {
                sb.append("周一").append("，");
            }
            if (selectedWeeks.contains(Calendar.TUESDAY)) {
                sb.append("周二").append("，");
            }
            if (selectedWeeks.contains(Calendar.WEDNESDAY)) {
                sb.append("周三").append("，");
            }
            if (selectedWeeks.contains(Calendar.THURSDAY)) {
                sb.append("周四").append("，");
            }
            if (selectedWeeks.contains(Calendar.FRIDAY)) {
                sb.append("周五").append("，");
            }
            if (selectedWeeks.contains(Calendar.SATURDAY)) {
                sb.append("周六").append("，");
            }
            if (selectedWeeks.contains(Calendar.SUNDAY)) {
                sb.append("周日").append("，");
            }
            // The dialog only adds values 1 to 7, so on this branch at least one day and its
            // separator were appended. This removes the final separator.
            sb.deleteCharAt(sb.length() - 1);
        }

        tvTime.setText(sb.toString());
    }

    private void showIntervalPicker() {
        // Built once and reused, so it keeps its last position between openings.
        if (intervalPicker == null) {
            intervalPicker = new IntervalPickerView(activity);
            intervalPicker.setOnIntervalSelectListener(value -> {
                intervalValues = value;
                updateIntervalText();
            });
        }

        intervalPicker.show();
    }

    public void updateIntervalText() {
        // Shows only the class count from element 0.
        if (intervalValues != null)
            tvInterval.setText(intervalValues[0] + "");
    }

    private void showTimesPicker() {
        if (timePicker == null) {
            timePicker = new TimeOptionsPickerView(activity);
            // Four linked columns: start hour, start minute, duration and break.
            timePicker.setPicker(hourOptions, minuteOptions, durationOptions, breakOptions, false);
            timePicker.setLabels("    开始时间   ", "       时长(分钟)", "       休息(分钟)");
            timePicker.setCyclic(false);
            timePicker.setOnOptionsSelectListener(timeSelectListener);
            // Initial selection is the first entry of each column, applied only when the picker is
            // first built.
            timePicker.setSelectOptions(0, 0, 0, 0);
        }

        timePicker.show();
    }

    private TimeOptionsPickerView.OnOptionsSelectListener timeSelectListener = (options1, options2, options3, options4) -> {
        try {
            // Each index picks from the single branch at index 0 of the deeper lists. If a label
            // fails to parse, fields parsed before it keep their new values and the rest keep
            // their previous ones.
            startHour = Integer.parseInt(hourOptions.get(options1));
            startMinute = Integer.parseInt(minuteOptions.get(0).get(options2));
            duration = Integer.parseInt(durationOptions.get(0).get(0).get(options3));
            breakMinutes = Integer.parseInt(breakOptions.get(0).get(0).get(0).get(options4));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Times are stored in seconds after midnight. For example, 9:30 for 60 minutes gives stime
        // 34200 and etime 37800.
        editingClass.stime = startHour * 3600 + startMinute * 60;
        editingClass.etime = editingClass.stime + duration * 60;

        tvTimes.setText(startHour + ":" + startMinute +
                "(" + duration + ")");

        // Only its being non-null matters: submit() reads it as the sign that a time was chosen.
        timesPicked = new Long[1];
    };

}
