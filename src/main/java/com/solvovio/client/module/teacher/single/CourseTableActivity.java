/*
 * Shows a week timetable: a fixed grid of hour rows starting at 08:00, with one time column and
 * seven day columns, and a coloured block for each lesson fetched from the server, placed by its
 * day and clock time. onCreate builds the grid and day headers once. onResume reloads the lessons
 * each time the screen returns, removing the old blocks first. Tapping a block opens a menu or a
 * screen chosen by the lesson's status, and each server action reloads the table on success. The
 * edit button passes the last loaded lesson list to the edit screen.
 */
package com.solvovio.client.module.teacher.single;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.ClassOne2OneBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.common.EvaluateActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.utils.DateUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.view.PopOptionBottom;
import com.sina.weibo.sdk.call.Position;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CourseTableActivity extends BaseActivity {

    @BindView(R.id.rl_table)
    RelativeLayout rl_table;
    @BindView(R.id.ll_table)
    LinearLayout ll_table;
    @BindView(R.id.tv_week0)
    TextView tv_week0;
    @BindView(R.id.tv_week1)
    TextView tv_week1;
    @BindView(R.id.tv_week2)
    TextView tv_week2;
    @BindView(R.id.tv_week3)
    TextView tv_week3;
    @BindView(R.id.tv_week4)
    TextView tv_week4;
    @BindView(R.id.tv_week5)
    TextView tv_week5;
    @BindView(R.id.tv_week6)
    TextView tv_week6;

    /**
     * Width of one of eight equal columns: the time labels plus seven days. It is set in
     * setupTable before any grid cell or block is sized and stays zero until then.
     */
    int columnWidth = 0;
    /**
     * Formats HH:mm for both the row labels and the start/end text on blocks, using the device's
     * default time zone.
     */
    DateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Holds the last list received from the server and is replaced as a whole on each load. The
     * edit button hands this list on, so it is still empty if pressed before the first load
     * returns.
     */
    ArrayList<ClassOne2OneBean> classList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_table);
        ButterKnife.bind(this);

        setupTable();
    }

    @OnClick({R.id.btn_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                startActivity(new Intent(this, CourseEditActivity.class).putExtra("classList", classList));
                break;
        }
    }

    private void setupTable() {
        setTitle(getString(R.string.private_03));
        setRightTitle(getString(R.string.edit));

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // One eighth of the screen width in pixels: column 0 holds the time labels and columns 1
        // to 7 the days. For example, a 1080 px screen gives 135 px per column. This must run
        // before buildTimeGrid and before any block is placed.
        columnWidth = dm.widthPixels / 8;
        fillWeekHeaders();
        buildTimeGrid();
    }

    @Override
    protected void onResume() {
        // Reloading here, not only in onCreate, refreshes the blocks whenever the user comes back,
        // for example from the edit, evaluate or detail screen.
        super.onResume();

        //刷新课表
        loadCourseTable();
    }

    /**
     * Block views currently in rl_table. They are kept so a reload can remove just the blocks and
     * leave the grid rows, which live in ll_table, untouched.
     */
    ArrayList<TextView> classViews = new ArrayList<>();

    /**
     * Fetches the lessons. On success it first removes the old blocks and clears the list, so
     * repeated onResume calls don't stack duplicates, then adds one block per item of every day.
     * Errors go to the shared handler and leave the current table as it is.
     */
    private void loadCourseTable() {
        new ApiRequest<List<ClassOne2OneBean>>(ApiClient.create(TeacherAPIService.class).getClassTable())
                .subscribe(classBeans -> {
                    //清理旧的课表UI
                    for (TextView tvClass : classViews) {
                        rl_table.removeView(tvClass);
                    }
                    classViews.clear();
                    classList.clear();

                    classList.addAll(classBeans);
                    for (ClassOne2OneBean classBean : classBeans) {
                        for (ClassOne2OneBean.Item classItem : classBean.items) {
                            // The day value and the item's stime/etime are added and multiplied by
                            // 1000, so they are taken as seconds. The sum becomes epoch
                            // milliseconds.
                            long start = (classBean.day + classItem.stime) * 1000L;
                            long end = (classBean.day + classItem.etime) * 1000L;
                            addClassBlock(start, end, classItem);
                        }
                    }
                }, ApiRequest.errorHandler);
    }

    private void fillWeekHeaders() {
        List<TextView> weekViews = new ArrayList<>();
        weekViews.add(tv_week0);
        weekViews.add(tv_week1);
        weekViews.add(tv_week2);
        weekViews.add(tv_week3);
        weekViews.add(tv_week4);
        weekViews.add(tv_week5);
        weekViews.add(tv_week6);

        // Each header is labelled by DateUtils.getWeekText with today and index i. addClassBlock
        // puts a lesson that is dayDiff days from now in grid column dayDiff+1, so these seven
        // headers must follow the same day offsets.
        for (int i = 0; i < 7; i++) {
            weekViews.get(i).setText(DateUtils.getWeekText(new Date(), i));
        }
    }

    private void buildTimeGrid() {
        Calendar time = Calendar.getInstance();
        // Starts the row labels at 08:00; the day added below does not change the HH:mm text.
        time.set(Calendar.AM_PM, Calendar.AM);
        time.set(Calendar.HOUR, 8);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        time.add(Calendar.DAY_OF_MONTH, 1);

        // Builds 14 rows, labelled 08:00 through 21:00 as the hour advances after each row. Each
        // row is 100dp tall, the same 100dp per hour that addClassBlock uses for block heights and
        // offsets.
        for (int i = 1; i < 15; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout layout = new LinearLayout(activity);
            layout.setLayoutParams(lp);
            // Eight cells per row; only the first (j == 1) gets the time text, and the others are
            // empty grid squares.
            for (int j = 1; j < 9; j++) {
                TextView tv = new TextView(activity);
                int textHeight = DensityUtils.dp2px(activity, 100);
                LinearLayout.LayoutParams tvLP = new LinearLayout.LayoutParams(columnWidth, textHeight);
                tv.setLayoutParams(tvLP);
                tv.setBackgroundResource(R.drawable.bg_white_square);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(ContextCompat.getColor(activity, R.color.text_color_normal));
                tv.setTextSize(17);
                if (j == 1) {
                    tv.setText(timeFormat.format(time.getTime()));
                }
                // The tag holds (row 1 to 14, column 0 to 7); nothing in this class reads it back.
                tv.setTag(new Position(i, j - 1));

                layout.addView(tv);
            }
            time.add(Calendar.HOUR, 1);
            ll_table.addView(layout);
        }
    }

    private void addClassBlock(long start, long end, ClassOne2OneBean.Item classItem) {
        String startTime = timeFormat.format(new Date(start));
        String endTime = timeFormat.format(new Date(end));

        // Used as the lesson length in hours at 100dp per hour. For example, a value of 1.5 gives
        // a 148dp block, where the 2dp cut leaves a 1dp gap at top and bottom.
        float ratio = DateUtils.getHourDiff(start, end);
        int textHeight = DensityUtils.dp2px(activity, ratio * 100 - 2);
        int textWidth = columnWidth - DensityUtils.dp2px(activity, 2);

        RelativeLayout.LayoutParams tvLP = new RelativeLayout.LayoutParams(textWidth, textHeight);

        // Same calendar day as the lesson, set to 08:00, which is the top of the grid; seconds and
        // milliseconds stay as in start.
        Calendar hightToTime = Calendar.getInstance();
        hightToTime.setTimeInMillis(start);
        hightToTime.set(Calendar.HOUR_OF_DAY, 8);
        hightToTime.set(Calendar.MINUTE, 0);

        // Hours from 08:00 to the start. For example, a 10:30 start gives 2.5 and so a topMargin
        // of 251dp.
        float topRatio = DateUtils.getHourDiff(hightToTime.getTimeInMillis(), start);
        // The day difference between now and the lesson picks the column: 0 for today lands in
        // grid column 1, just right of the time labels. On a 1080 px screen, a lesson two days
        // ahead gets a leftMargin of 405 px plus 1dp.
        int column = DateUtils.getDayDiff(new Date().getTime(), new Date(start).getTime());

        tvLP.topMargin = DensityUtils.dp2px(activity, topRatio * 100 + 1);
        tvLP.leftMargin = columnWidth * (column + 1) + DensityUtils.dp2px(activity, 1);

        TextView tv = new TextView(activity);
        tv.setLayoutParams(tvLP);
        tv.setBackgroundResource(ClassItemStyle.getBackgroundRes(classItem));
        // Alpha 200 of 255 keeps the block slightly see-through.
        tv.getBackground().setAlpha(200);
        tv.setTextSize(12);
        tv.setGravity(Gravity.CENTER);
        //时长较短的课高度不够,只显示文字
        if (ratio < 0.6) {
            tv.setText(ClassItemStyle.getLabel(classItem));
        } else {
            // Four text lines: start, a tilde, end and the label. This is used only from a ratio
            // of 0.6 up, where the block is at least 58dp tall.
            tv.setText(String.format("%s\n~\n%s\n%s", startTime, endTime, ClassItemStyle.getLabel(classItem)));
        }
        tv.setTextColor(activity.getResources().getColor(R.color.white));
        tv.setOnClickListener(itemClickListener);
        // itemClickListener reads this item tag back and casts it, so only views built here may
        // get that listener.
        tv.setTag(classItem);

        // Registered here so the next load can remove it.
        classViews.add(tv);

        rl_table.addView(tv);
    }

    /**
     * Acts on the tapped block's item by its status. Status 1 offers delClassItem only, 3 offers
     * closeClassItem or delClassItem, and 5 offers openClassItem or delClassItem. Status 2 opens
     * the evaluation screen and 4 the lesson detail. Any other status does nothing, and the popup
     * built up front is then never shown.
     */
    private View.OnClickListener itemClickListener = v -> {
        ClassOne2OneBean.Item item = (ClassOne2OneBean.Item) v.getTag();
        PopOptionBottom popMenuBottom = new PopOptionBottom(activity, R.layout.pop_menu_bottom);
        switch (item.status) {
            case 1:
                popMenuBottom.show();
                popMenuBottom.setMenu(getString(R.string.class_72), R.id.btn2, v1 -> {
                    // On success the whole table is reloaded; the popup is dismissed straight away
                    // without waiting for the response.
                    new ApiRequest<>(ApiClient.create(TeacherAPIService.class).delClassItem(item.id))
                            .subscribe(anyData -> loadCourseTable(), ApiRequest.errorHandler);
                    popMenuBottom.dismiss();
                });
                break;
            case 2:
                // The lesson id is passed as a string extra, together with fixed class_type and
                // type values.
                startActivity(new Intent(this, EvaluateActivity.class)
                        .putExtra("class_type", "5")
                        .putExtra("lesson_id", item.id + "")
                        .putExtra("type", "teacher"));
                break;
            case 3:
                popMenuBottom.show();
                popMenuBottom.setMenu(getString(R.string.class_73), R.id.btn1, v1 -> {
                    new ApiRequest<>(ApiClient.create(TeacherAPIService.class).closeClassItem(item.id))
                            .subscribe(anyData -> loadCourseTable(), ApiRequest.errorHandler);
                    popMenuBottom.dismiss();
                });
                popMenuBottom.setMenu(getString(R.string.class_72), R.id.btn2, v1 -> {
                    new ApiRequest<>(ApiClient.create(TeacherAPIService.class).delClassItem(item.id))
                            .subscribe(anyData -> loadCourseTable(), ApiRequest.errorHandler);
                    popMenuBottom.dismiss();
                });
                break;
            case 5:
                popMenuBottom.show();
                popMenuBottom.setMenu(getString(R.string.class_74), R.id.btn1, v1 -> {
                    new ApiRequest<>(ApiClient.create(TeacherAPIService.class).openClassItem(item.id))
                            .subscribe(anyData -> loadCourseTable(), ApiRequest.errorHandler);
                    popMenuBottom.dismiss();
                });
                popMenuBottom.setMenu(getString(R.string.class_72), R.id.btn2, v1 -> {
                    new ApiRequest<>(ApiClient.create(TeacherAPIService.class).delClassItem(item.id))
                            .subscribe(anyData -> loadCourseTable(), ApiRequest.errorHandler);
                    popMenuBottom.dismiss();
                });
                break;
            case 4:
                startActivity(SingleClassDetailActivity.createIntent(activity, item.id + ""));
                break;
        }
    };
}
