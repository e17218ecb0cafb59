/*
 * Shows a student's weekly class timetable as a grid and lets the student pick open slots and a
 * class mode before ordering. initViews makes eight equal columns from the screen width and builds
 * the day headers and fourteen hourly rows. Each onResume reloads the table for the intent's user
 * id, removes the earlier class views and lays one TextView per class item over rl_table, placed
 * by day and start time. Tapping an item with status 3 toggles its selection, the popup sets
 * classWay, and the pay button passes the joined ids of the selected items, classWay and those
 * items to OrderActivity.
 */
package com.solvovio.client.module.classroom.classalone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.ClassOne2OneBean;
import com.solvovio.client.bean.ClassOne2OneStuBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.classroom.OrderActivity;
import com.solvovio.client.module.teacher.single.ClassItemStyle;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.utils.DateUtils;
import com.solvovio.client.utils.DensityUtils;
import com.sina.weibo.sdk.call.Position;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CourseTableStuActivity extends BaseActivity {


    /**
     * Read again from the intent on every load, so it always matches the extra set by
     * createIntent.
     */
    String userId;

    /**
     * The only shown way to supply the "user_id" extra; without it getStringExtra returns null and
     * the request is made with a null userId.
     */
    public static Intent createIntent(Context context, String userId) {
        Intent intent = new Intent(context, CourseTableStuActivity.class);
        intent.putExtra("user_id", userId);
        return intent;
    }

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

    @BindView(R.id.ll_choose)
    LinearLayout ll_choose;
    @BindView(R.id.tv_choose_apply)
    TextView tv_choose_apply;

    int columnWidth = 0;//一天的宽度
    DateFormat format = new SimpleDateFormat("HH:mm");//当前的时间戳格式

    /**
     * Holds the last loaded day groups so the pay button can scan their items for isSelected.
     */
    ArrayList<ClassOne2OneBean> classTableList = new ArrayList<>();

    /**
     * Tracks every class overlay added to rl_table so the next load can remove exactly those views
     * and leave the static grid alone.
     */
    ArrayList<TextView> classTableTvList = new ArrayList<>();

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_table_stu);
        ButterKnife.bind(this);
        clearRightButton();
        initViews();
    }

    private void initViews() {

        setTitle(getString(R.string.private_03));
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // One time column plus seven day columns, so each gets an eighth of the screen; on a 1080
        // px wide screen that is 135 px.
        columnWidth = metric.widthPixels / 8;

        setupWeekHeaders();
        setupPeiLines();
    }


    private void setupWeekHeaders() {

        List<TextView> headers = new ArrayList<>();
        headers.add(tv_week0);
        headers.add(tv_week1);
        headers.add(tv_week2);
        headers.add(tv_week3);
        headers.add(tv_week4);
        headers.add(tv_week5);
        headers.add(tv_week6);

        // Fills the seven header views in order, passing each offset 0 to 6 to
        // DateUtils.getWeekText with the current date.
        for (int week = 0; week < 7; week++) {
            headers.get(week).setText(DateUtils.getWeekText(new Date(), week));
        }
    }


    /**
     * Builds 14 rows of 8 cells, each cell 100 dp tall, so one hour equals 100 dp, and
     * addClassView relies on that scale. Only the first cell of a row gets text, the row's hour.
     */
    private void setupPeiLines() {

        Calendar calendar = Calendar.getInstance();
        // With AM_PM set to AM and HOUR set to 8, the first row is 08:00; one hour is added per
        // row, so the labels run 08:00 to 21:00.
        calendar.set(Calendar.AM_PM, Calendar.AM);
        calendar.set(Calendar.HOUR, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        for (int line = 1; line < 15; line++) {

            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout lineLayout = new LinearLayout(activity);
            lineLayout.setLayoutParams(lineParams);

            for (int column = 1; column < 9; column++) {

                TextView timeTV = new TextView(activity);
                timeTV.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, DensityUtils.dp2px(activity, 100)));
                timeTV.setBackgroundResource(R.drawable.bg_white_square);
                timeTV.setGravity(Gravity.CENTER);
                timeTV.setTextColor(ContextCompat.getColor(activity, R.color.text_color_normal));
                timeTV.setTextSize(17);
                if (column == 1) {
                    timeTV.setText(format.format(calendar.getTime()));
                }
                // Tags each cell with its row (1 to 14) and column (0 to 7), where column 0 is the
                // time label column.
                timeTV.setTag(new Position(line, column - 1));

                lineLayout.addView(timeTV);
            }
            calendar.add(Calendar.HOUR, 1);

            ll_table.addView(lineLayout);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the table each time the screen comes
        // back, for example after returning from OrderActivity.
        loadClassTable();
    }

    private void loadClassTable() {

        userId = getIntent().getStringExtra("user_id");

        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getClassTableStu(userId))
                .subscribe(bean -> {
                    // With no class models no popup is created, so the ll_choose tap does nothing
                    // and classWay keeps its earlier value, 0 on first load, which blocks paying.
                    if (!bean.class_models.isEmpty()) {
                        tv_choose_apply.setText(bean.class_models.get(0).model_name);
                        //默认选择第一个申请方式
                        classWay = bean.class_models.get(0).class_way;

                        //学生端申请方式有选择,所以要加个弹窗来选择
                        showClassWayPopup(bean.class_models);

                    }

                    // Removes the previous load's overlays before adding new ones, so repeated
                    // resumes do not stack duplicate class views.
                    for (TextView tv : classTableTvList) {
                        rl_table.removeView(tv);
                    }

                    classTableTvList.clear();
                    classTableList.clear();
                    classTableList.addAll(bean.class_table_items);
                    for (ClassOne2OneBean classTable : bean.class_table_items) {
                        for (ClassOne2OneBean.Item item : classTable.items) {
                            // Copies the group's day onto each item so the item carries it alone,
                            // for example in the list handed to OrderActivity.
                            item.day = classTable.day;
                            // day plus stime or etime is treated as seconds and scaled by 1000 to
                            // the milliseconds that Date expects.
                            addClassView((classTable.day + item.stime) * 1000L, (classTable.day + item.etime) * 1000L, item);
                        }
                    }

                });
    }


    //仅仅设置 上课方式 集合
    private void showClassWayPopup(final ArrayList<ClassOne2OneStuBean.ClassModel> list) {

        View popWindowUpType = getLayoutInflater().inflate(R.layout.popupwindow_item, null, false);
        // The focusable flag lets a tap outside the window dismiss it, which fires the dismiss
        // listener below.
        popupWindow = new PopupWindow(popWindowUpType, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(() -> {

            System.out.println(popupWindow.isShowing());

            // Restores the collapsed look (light text, down arrow) that the ll_choose click
            // changes when it shows the popup.
            tv_choose_apply.setTextColor(ContextCompat.getColor(activity, R.color.text_color_light));
            tv_choose_apply.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_triangle_down, 0);
        });


        // The popup holds three buttons, so at most the first three class models can be offered;
        // any further entries are not shown.
        firstChoiceButton = (Button) popWindowUpType.findViewById(R.id.buttonChoose2);
        secondChoiceButton = (Button) popWindowUpType.findViewById(R.id.buttonChoose3);
        thirdChoiceButton = (Button) popWindowUpType.findViewById(R.id.buttonChoose4);
        // Each button maps to the list entry at the same index; a button with no entry is hidden,
        // and a button whose class_way equals the current classWay starts selected.
        if (list.size() > 0) {
            firstChoiceButton.setText(list.get(0).model_name);
            if (classWay == list.get(0).class_way) {
                firstChoiceButton.setSelected(true);
            }
        } else {
            firstChoiceButton.setVisibility(View.GONE);
        }
        if (list.size() > 1) {
            secondChoiceButton.setText(list.get(1).model_name);
            if (classWay == list.get(1).class_way) {
                secondChoiceButton.setSelected(true);
            }
        } else {
            secondChoiceButton.setVisibility(View.GONE);
        }
        if (list.size() > 2) {
            thirdChoiceButton.setText(list.get(2).model_name);
            if (classWay == list.get(2).class_way) {
                thirdChoiceButton.setSelected(true);
            }
        } else {
            thirdChoiceButton.setVisibility(View.GONE);
        }
        // Each handler copies its label to tv_choose_apply, makes its button the only selected
        // one, stores that entry's class_way and closes the popup.
        firstChoiceButton.setOnClickListener(view -> {
            tv_choose_apply.setText(firstChoiceButton.getText());
            view.setSelected(true);
            secondChoiceButton.setSelected(false);
            thirdChoiceButton.setSelected(false);
            classWay = list.get(0).class_way;
            popupWindow.dismiss();
        });
        secondChoiceButton.setOnClickListener(view -> {
            tv_choose_apply.setText(secondChoiceButton.getText());
            view.setSelected(true);
            firstChoiceButton.setSelected(false);
            thirdChoiceButton.setSelected(false);
            classWay = list.get(1).class_way;
            popupWindow.dismiss();
        });
        thirdChoiceButton.setOnClickListener(view -> {
            tv_choose_apply.setText(thirdChoiceButton.getText());
            view.setSelected(true);
            secondChoiceButton.setSelected(false);
            firstChoiceButton.setSelected(false);
            classWay = list.get(2).class_way;
            popupWindow.dismiss();
        });
    }

    //选择的上课方式
    int classWay = 0;
    /**
     * Rebuilt on every load that returns class models; while it is null the ll_choose tap has no
     * effect.
     */
    private PopupWindow popupWindow;
    private Button firstChoiceButton;
    private Button secondChoiceButton;
    private Button thirdChoiceButton;

    @OnClick({R.id.btn_pay, R.id.ll_choose})
    public void onClick(View v) {

        if (isFastClick())
            return;

        switch (v.getId()) {
            case R.id.btn_pay:
                // Collects the ids of all selected items as a comma-joined list; selected ids 12
                // and 15 give "12,15".
                String classId = "";

                ArrayList<ClassOne2OneBean.Item> selectedItemList = new ArrayList<>();

                for (ClassOne2OneBean classTable : classTableList) {
                    for (ClassOne2OneBean.Item item : classTable.items) {
                        if (item.isSelected) {
                            if (classId.length() > 0) {
                                classId += ",";
                            }
                            classId += item.id;
                            selectedItemList.add(item);
                        }
                    }
                }
                // A classWay of 0 means no mode has been chosen, and that is checked before an
                // empty selection, so that toast wins when both are missing.
                if (classWay == 0) {
                    showToast(getString(R.string.private_01));
                    break;
                }
                if (classId.length() == 0) {
                    showToast(getString(R.string.private_02));
                } else {
                    Intent course = OrderActivity.createClassAlongIntent(activity, classId, classWay, selectedItemList);
                    startActivity(course);
                }
                break;
            case R.id.ll_choose:

                // Toggles the popup; showing it also sets the accent color and up arrow, which the
                // dismiss listener undoes.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else if (popupWindow != null) {
                    popupWindow.showAsDropDown(v, 0, 5);
                    tv_choose_apply.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
                    tv_choose_apply.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_triangle_up, 0);
                }
                break;
        }
    }


    /**
     * Places a class block on rl_table at the scale of 100 dp per hour from 08:00 and one column
     * per day counted from today.
     */
    private void addClassView(final long startTime, long endTime, final ClassOne2OneBean.Item item) {

        String startFormat = format.format(new Date(startTime));
        String endFormat = format.format(new Date(endTime));

        float hourOfTime = DateUtils.getHourDiff(startTime, endTime);//课的总时间

        // Shrinks the block by 2 dp in each direction and offsets it by 1 dp, leaving a 1 dp gap
        // to the grid lines on each side.
        int viewHeight = DensityUtils.dp2px(activity, 100 * hourOfTime - 2);
        int viewWidth = columnWidth - DensityUtils.dp2px(activity, 2);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(viewWidth, viewHeight);

        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(startTime);

        // Moves the copy to 08:00 of the class's own day, the top of the grid, so pianyi is the
        // start's hour offset from that line.
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);

        // For a class from 09:30 to 11:00, pianyi is 1.5, so topMargin is 151 dp and the height is
        // 148 dp.
        float pianyi = DateUtils.getHourDiff(calendar.getTimeInMillis(), startTime);

        int day = DateUtils.getDayDiff(new Date().getTime(), new Date(startTime).getTime());

        params2.topMargin = DensityUtils.dp2px(activity, pianyi * 100 + 1);//起始时间
        // The day offset is shifted by one column to skip the time column: a class today (offset
        // 0) starts at columnWidth plus 1 dp.
        params2.leftMargin = columnWidth * (day + 1) + DensityUtils.dp2px(activity, 1);//左边距
        TextView newClassTV = new TextView(activity);
        newClassTV.setLayoutParams(params2);
        newClassTV.setBackgroundResource(ClassItemStyle.getBackgroundRes(item));

        // An alpha of 200 out of 255 makes the block slightly see-through over the grid cells.
        newClassTV.getBackground().setAlpha(200);
        newClassTV.setTextSize(13);
        newClassTV.setGravity(Gravity.CENTER);

        // Blocks under 0.6 h, such as 30 minutes (48 dp tall), show only the label, because the
        // start and end lines would not fit.
        if (hourOfTime < 0.6) {

            newClassTV.setText(ClassItemStyle.getLabel(item));
        } else {

            newClassTV.setText(startFormat + "\n~\n" + endFormat + "\n" + ClassItemStyle.getLabel(item));
        }
        newClassTV.setTextColor(activity.getResources().getColor(ClassItemStyle.getTextColorRes(item)));


        newClassTV.setOnClickListener(itemClickListener);
        newClassTV.setTag(item);
        classTableTvList.add(newClassTV);
        rl_table.addView(newClassTV);
    }

    /**
     * Only items with status 3 respond to a tap; other statuses ignore it. Background and text
     * color are taken again from ClassItemStyle for the changed item, so the block shows its new
     * selection state.
     */
    private View.OnClickListener itemClickListener = view -> {
        ClassOne2OneBean.Item item = ((ClassOne2OneBean.Item) view.getTag());
        switch (item.status) {
            case 3:
                item.isSelected = !item.isSelected;
                view.setBackgroundResource(ClassItemStyle.getBackgroundRes(item));
                ((TextView) view).setTextColor(activity.getResources().getColor(ClassItemStyle.getTextColorRes(item)));
                break;
        }
    };

    @Override
    public boolean onTouchEvent( MotionEvent event) {
        // Returns false so the activity reports touch events as not consumed by itself.
        return false;
    }
}
