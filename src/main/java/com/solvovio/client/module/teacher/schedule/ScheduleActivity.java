/*
 * Shows a teacher's month calendar in a paged view, with the lessons of a selected day in a list
 * below it. Paging by swipe or by the previous and next buttons moves monthIndex by one and calls
 * loadMonthCalendar. That method requests the month and rebuilds one of five reusable page
 * layouts, chosen by page position modulo five, from rows of day cells. bindDayCell styles each
 * cell from day_status and its lessons, sets up the first selection and the lesson adapter, and
 * wires clicks. Cells with status 1 or 3 page back or forward, and other cells are highlighted
 * through selectDay. selectedDayItem survives month loads, and selectedDayLayout is moved to the
 * rebuilt cell with the same day_time.
 */
package com.solvovio.client.module.teacher.schedule;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.logging.logger.Logger;
import com.solvovio.client.R;
import com.solvovio.client.bean.ScheduleBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.teacher.single.CourseTableActivity;
import com.solvovio.client.module.teacher.single.SingleClassDetailActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.utils.DateUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.view.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ScheduleActivity extends BaseActivity {

    @BindView(R.id.vp_date)
    WrapContentHeightViewPager vp_date;
    @BindView(R.id.rv_schedule_class)
    RecyclerView rv_schedule_class;
    @BindView(R.id.ll_load)
    LinearLayout ll_load;
    @BindView(R.id.tv_date)
    TextView tv_date;

    /**
     * Rebuilt by bindDayCell each time a status-0 cell becomes the selection; a day click only
     * replaces its data through setNewData.
     */
    LessonAdapter lessonAdapter;

    DateAdapter dateAdapter;

    /**
     * The day whose lessons are listed. It is set by the first status-0 cell bound and then by
     * each day click, and it is kept across month loads so its cell can be found again by
     * day_time.
     */
    ScheduleBean.ItemBean selectedDayItem;

    /**
     * Cell currently drawn as selected; its styling is undone on the next selection. After a
     * status-1 or status-3 click it still points at a cell of the page being left until the new
     * month's cells are built.
     */
    LinearLayout selectedDayLayout;

    /**
     * Five page layouts reused for all pager positions; loadMonthCalendar fills the one at
     * position % 5, so a page's month view is replaced whenever another position with the same
     * remainder loads.
     */
    ArrayList<LinearLayout> weekLayouts = new ArrayList<>();

    /**
     * Month offset passed to DateUtils.getMonthValue. It starts at 0 and moves by exactly one on
     * each onPageSelected.
     */
    private int monthIndex = 0;

    /**
     * Pager position of the page on screen. Starting at 50 allows 50 backward steps before
     * position 0 and maps the first page to slot 0 (50 % 5). Response handlers compare against it
     * to tell whether their page is still visible.
     */
    private int currentPosition = 50;

    /**
     * Set together with selectedDayItem whenever bindDayCell makes a status-0 cell the selection;
     * selectDay compares its day_status with the outgoing selection's to choose the restored text
     * colour.
     */
    ScheduleBean.ItemBean initialDayItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        setTitle(getString(R.string.teacher_48));
        setRightText(getString(R.string.private_education), v -> startActivity(new Intent(activity, CourseTableActivity.class)));
        initViews();
        ImageView view = (ImageView) findViewById(R.id.anim_loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) view.getDrawable();
        animationDrawable.start();
    }

    private void initViews() {
        // Requests month offset 0 for position 50, the page selected just below.
        loadMonthCalendar(monthIndex, currentPosition);
        for (int i = 0; i < 5; i++) {
            LinearLayout linearLayout = new LinearLayout(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(layoutParams);
            weekLayouts.add(linearLayout);
        }

        dateAdapter = new DateAdapter(activity, weekLayouts);
        vp_date.setAdapter(dateAdapter);
        // The page is set before the listener is attached, so the jump to 50 does not reach
        // onPageSelected and shift monthIndex away from the month requested above.
        vp_date.setCurrentItem(currentPosition);
        vp_date.addOnPageChangeListener(pageChangeListener);
        rv_schedule_class.setLayoutManager(new LinearLayoutManager(activity));
    }

    @OnClick({R.id.ll_preview, R.id.ll_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_next:
                goNext();
                break;
            case R.id.ll_preview:
                goPrevious();
                break;
        }
    }

    /**
     * Steps the pager back one page. scrollingForward is set before setCurrentItem because
     * onPageSelected, which sees position equal to currentPosition on this path, reads it to
     * decrement monthIndex.
     */
    public void goPrevious() {
        currentPosition--;
        scrollingForward = false;
        Logger.log("当前的currPosition: " + currentPosition);
        vp_date.setCurrentItem(currentPosition);
    }

    /**
     * Mirror of goPrevious: one page forward, with scrollingForward true so that onPageSelected
     * increments monthIndex.
     */
    public void goNext() {
        currentPosition++;
        Logger.log("当前的currPosition: " + currentPosition);
        scrollingForward = true;
        vp_date.setCurrentItem(currentPosition);
    }


    /**
     * 加载每月日历
     */
    private void loadMonthCalendar(int monthIndex, int indexPosition) {
        // Shown while the month loads and hidden when the visible page's month arrives.
        ll_load.setVisibility(View.VISIBLE);
        // indexPosition is the pager position this month is meant for; the handler captures it to
        // decide whether its page is still the visible one when the response arrives. The month
        // value is sent as its decimal string.
        int date = DateUtils.getMonthValue(monthIndex);
        new ApiClient();
        Observable<ResultData<ScheduleBean>> calendar = ApiClient.create(TeacherAPIService.class).getCalendar(date + "");
        new ApiRequest<ScheduleBean>(calendar).subscribe(scheduleBean -> {
            // Only the response for the visible page sets the header. A late response for a page
            // already swiped past still rebuilds its layout but leaves the header and the loading
            // view alone.
            if (indexPosition == currentPosition) {
                tv_date.setText(scheduleBean.month);
            }
            int position = indexPosition;
            Logger.log("loadMonthCalendar 传递的position" + position + " size(): " + weekLayouts.size() + "  取余： " + position % weekLayouts.size());

            // Example: position 52 fills weekLayouts[2], and position 47 also maps to slot 2.
            LinearLayout linearLayout = weekLayouts.get(position % weekLayouts.size());
            // Clearing first stops the rows of a month loaded earlier into this slot from stacking
            // above the new ones.
            linearLayout.removeAllViews();

            // Each element of items is one row of days, laid out horizontally with equal weight
            // per cell so that a row spans the width.
            for (int x = 0; x < scheduleBean.items.size(); x++) {
                LinearLayout linearLayoutItem = new LinearLayout(activity);//横着放的集合容器
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayoutItem.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutItem.setLayoutParams(layoutParams);
                List<ScheduleBean.ItemBean> daysList = scheduleBean.items.get(x);
                for (int i = 0; i < daysList.size(); i++) {
                    final ScheduleBean.ItemBean dayItem = daysList.get(i);
                    LinearLayout calendarItem = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_schedule_date, null);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                    calendarItem.setLayoutParams(layoutParams1);
                    bindDayCell(calendarItem, dayItem);
                    // Keeps selectedDayLayout on a cell of the layout just built: any cell whose
                    // day_time equals the kept selection takes over, and the last such cell wins.
                    // This is skipped until a first selection exists.
                    if (selectedDayLayout != null) {
                        if (selectedDayItem.day_time == dayItem.day_time) {
                            selectedDayLayout = calendarItem;
                        }
                    }
                    linearLayoutItem.addView(calendarItem);
                }
                linearLayout.addView(linearLayoutItem);
            }
            // Lets the pager re-query its pages after the rebuild.
            dateAdapter.notifyDataSetChanged();
            if (indexPosition == currentPosition) {
                ll_load.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Because binding can also claim the selection, cells bound later in the same load compare
     * against a selection set by an earlier cell.
     */
    private void bindDayCell(LinearLayout calendarItem, ScheduleBean.ItemBean dayItem) {
        TextView tv_day = (TextView) calendarItem.findViewById(R.id.tv_day);
        View viewPoint = calendarItem.findViewById(R.id.view_point);
        RelativeLayout rl = (RelativeLayout) calendarItem.findViewById(R.id.rl_day);
        tv_day.setText(dayItem.day_num);
        // The dot shows only for days with lessons. font_color 1 picks green and 3 picks gray; any
        // other value keeps the layout's own dot.
        if (dayItem.lessons == null || dayItem.lessons.size() == 0) {
            viewPoint.setVisibility(View.INVISIBLE);
        } else {
            viewPoint.setVisibility(View.VISIBLE);
            if (dayItem.font_color == 1) {
                viewPoint.setBackgroundResource(R.drawable.shape_schedule_point_green);
            }
            if (dayItem.font_color == 3) {
                viewPoint.setBackgroundResource(R.drawable.shape_schedule_point_gray);
            }
        }

        // A status-0 cell claims the selection when none exists yet, or when its day_num string
        // equals the selected day's. Each claim builds a fresh lesson adapter over this day's
        // lessons.
        if (dayItem.day_status == 0) {
            if (selectedDayItem != null) {
                if (!TextUtils.equals(selectedDayItem.day_num, dayItem.day_num)) {
                    tv_day.setTextColor(ContextCompat.getColor(activity, R.color.color_living_user));
                } else {
                    //进入该页，初始化selectedDayLayout和selectedDayItem
                    selectedDayLayout = calendarItem;
                    selectedDayItem = dayItem;
                    initialDayItem = dayItem;
                    tv_day.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    rl.setBackgroundResource(R.drawable.shape_schedule_date);
                    viewPoint.setBackgroundResource(R.drawable.shape_schedule_point_white);
                    // The new adapter is bound to the list, replacing any earlier one. A 25 dp
                    // blank header sits above the rows, and an empty-state layout shows when the
                    // day has no lessons.
                    lessonAdapter = new LessonAdapter(R.layout.item_schedule, dayItem.lessons);
                    lessonAdapter.bindToRecyclerView(rv_schedule_class);
                    //头部占位空间
                    View headerView = new View(activity);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(activity, 25f));
                    headerView.setLayoutParams(lp);
                    lessonAdapter.addHeaderView(headerView);
                    lessonAdapter.setEmptyView(R.layout.layout_empty_view_no_class);
                    // The listener reads selectedDayItem rather than this day, so it still indexes
                    // the lessons on screen after a day click swaps the list. Class types 1 to 4
                    // open the class by type and class_id; any other type opens the single-class
                    // detail by lesson_id.
                    lessonAdapter.setOnItemClickListener((adapter, view, position) -> {
                        switch (selectedDayItem.lessons.get(position).class_type) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                DensityUtils.openClass(activity, selectedDayItem.lessons.get(position).class_type + "", selectedDayItem.lessons.get(position).class_id + "");
                                break;
                            default:
                                startActivity(SingleClassDetailActivity.createIntent(activity, selectedDayItem.lessons.get(position).lesson_id));
                                break;
                        }
                    });
                }
            } else {
                //进入该页，初始化selectedDayLayout和selectedDayItem
                selectedDayLayout = calendarItem;
                // Same as the matching branch above, taken by the first status-0 cell when nothing
                // is selected yet.
                selectedDayItem = dayItem;
                initialDayItem = dayItem;
                tv_day.setTextColor(ContextCompat.getColor(activity, R.color.white));
                rl.setBackgroundResource(R.drawable.shape_schedule_date);
                viewPoint.setBackgroundResource(R.drawable.shape_schedule_point_white);
                lessonAdapter = new LessonAdapter(R.layout.item_schedule, dayItem.lessons);
                lessonAdapter.bindToRecyclerView(rv_schedule_class);
                //头部占位空间
                View headerView = new View(activity);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(activity, 25f));
                headerView.setLayoutParams(lp);
                lessonAdapter.addHeaderView(headerView);
                lessonAdapter.setEmptyView(R.layout.layout_empty_view_no_class);
                lessonAdapter.setOnItemClickListener((adapter, view, position) -> {
                    switch (selectedDayItem.lessons.get(position).class_type) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            DensityUtils.openClass(activity, selectedDayItem.lessons.get(position).class_type + "", selectedDayItem.lessons.get(position).class_id + "");
                            break;
                        default:
                            startActivity(SingleClassDetailActivity.createIntent(activity, selectedDayItem.lessons.get(position).lesson_id));
                            break;
                    }
                });
            }
        }

        // Status 1 and 3 cells get the muted bc1 colour; clicking them pages back or forward.
        if (dayItem.day_status == 1) {
            tv_day.setTextColor(ContextCompat.getColor(activity, R.color.bc1));
        }

        // Status-2 cells never claim the selection themselves. They are highlighted when their
        // day_time equals a day already chosen, such as one clicked as a status-1 cell on the
        // previous page, and then become selectedDayLayout.
        if (dayItem.day_status == 2) {
            if (selectedDayItem != null) {
                if (selectedDayItem.day_time == dayItem.day_time) {
                    tv_day.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    rl.setBackgroundResource(R.drawable.shape_schedule_date);
                    viewPoint.setBackgroundResource(R.drawable.shape_schedule_point_white);
                    selectedDayLayout = calendarItem;
                } else {
                    tv_day.setTextColor(ContextCompat.getColor(activity, R.color.b3));
                }
            } else {
                tv_day.setTextColor(ContextCompat.getColor(activity, R.color.b3));
            }
        }

        if (dayItem.day_status == 3) {
            tv_day.setTextColor(ContextCompat.getColor(activity, R.color.bc1));
        }
        // The listener captures this cell and its day, so it keeps acting on them after the
        // selection moves elsewhere.
        calendarItem.setOnClickListener(view -> {
            // The clicked day becomes the selection so that the month loaded by goPrevious can
            // find its cell by day_time. The old highlight is cleared here because selectDay is
            // not called on this path.
            if (dayItem.day_status == 1) {
                goPrevious();
                selectedDayItem = dayItem;
                selectedDayLayout.findViewById(R.id.rl_day).setBackgroundResource(0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    selectedDayLayout.findViewById(R.id.rl_day).setElevation(0);
                }
                ((TextView) selectedDayLayout.findViewById(R.id.tv_day)).setTextColor(ContextCompat.getColor(activity, R.color.b3));
            } else if (dayItem.day_status == 3) {
                goNext();
                selectedDayItem = dayItem;
                selectedDayLayout.findViewById(R.id.rl_day).setBackgroundResource(0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    selectedDayLayout.findViewById(R.id.rl_day).setElevation(0);
                }
                ((TextView) selectedDayLayout.findViewById(R.id.tv_day)).setTextColor(ContextCompat.getColor(activity, R.color.b3));
            } else {
                selectDay(calendarItem, dayItem);
            }
            // The list switches to the clicked day's lessons on every path, including the paging
            // ones.
            if (lessonAdapter != null) {
                lessonAdapter.setNewData(dayItem.lessons);
            }
        });
    }


    /**
     * 选中某天
     */
    private void selectDay(LinearLayout calendarItem, ScheduleBean.ItemBean dayItem) {
        // Restores the outgoing cell's text: color_living_user when its day_status equals the
        // first-selected day's, otherwise b3. Example: first day status 0 and outgoing day status
        // 2 gives b3.
        if (initialDayItem.day_status == selectedDayItem.day_status) {
            ((TextView) selectedDayLayout.findViewById(R.id.tv_day)).setTextColor(ContextCompat.getColor(activity, R.color.color_living_user));
        } else {
            ((TextView) selectedDayLayout.findViewById(R.id.tv_day)).setTextColor(ContextCompat.getColor(activity, R.color.b3));
        }
        // Removes the highlight background and elevation; setElevation exists only from API 21,
        // hence the version check.
        selectedDayLayout.findViewById(R.id.rl_day).setBackgroundResource(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            selectedDayLayout.findViewById(R.id.rl_day).setElevation(0);
        }
        // The dot was turned white while selected, so its visibility and colour are recomputed
        // from the lessons as bindDayCell does.
        View inicialViewPoint = selectedDayLayout.findViewById(R.id.view_point);
        if (selectedDayItem.lessons == null || selectedDayItem.lessons.size() == 0) {
            inicialViewPoint.setVisibility(View.INVISIBLE);
        } else {
            inicialViewPoint.setVisibility(View.VISIBLE);
            if (selectedDayItem.font_color == 1) {
                inicialViewPoint.setBackgroundResource(R.drawable.shape_schedule_point_green);
            }
            if (selectedDayItem.font_color == 3) {
                inicialViewPoint.setBackgroundResource(R.drawable.shape_schedule_point_gray);
            }
        }
        ((TextView) calendarItem.findViewById(R.id.tv_day)).setTextColor(ContextCompat.getColor(activity, R.color.white));
        calendarItem.findViewById(R.id.rl_day).setBackgroundResource(R.drawable.shape_schedule_date);
        calendarItem.findViewById(R.id.view_point).setBackgroundResource(R.drawable.shape_schedule_point_white);
        selectedDayLayout = calendarItem;
        selectedDayItem = dayItem;
    }

    /*--------------------------------切换月份代码及其添加日历的代码【主要】-----------------------------------------------*/
    private int lastScrollPosition = -1;//滚动启停标记
    /**
     * Direction of the last step, true for forward. Buttons, drags in onPageScrolled and swipes in
     * onPageSelected write it; only onPageSelected reads it.
     */
    private boolean scrollingForward = true;//左右按钮标记
    /**
     * Keeps monthIndex in step with the pager. Every selected page moves the month by one: toward
     * a page swiped to, and for the buttons (which move currentPosition first) in the direction
     * held in scrollingForward.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Example: at 50, a swipe to 51 sets forward and takes monthIndex from 0 to 1.
            // Pressing previous then sets currentPosition to 50 first, so the false direction from
            // goPrevious takes monthIndex back to 0. On a swipe this comparison overrides the
            // direction guessed in onPageScrolled.
            if (position != currentPosition) {
                scrollingForward = position > currentPosition;
            }
            currentPosition = position;
            Logger.log("onPageSelected 当前选中页数：" + position);
            if (scrollingForward) {
                monthIndex++;
            } else {
                monthIndex--;
            }
            loadMonthCalendar(monthIndex, position);//加载指定月份日历，会覆盖当前的日历View
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int positionOffsetPixels) {
            // While dragging (non-zero offset fraction), the direction is guessed from whether the
            // pixel offset grew or shrank since the last call, and equal offsets count as
            // backward.
            if (arg1 != 0) {
                if (lastScrollPosition >= positionOffsetPixels) {
                    scrollingForward = false;
                } else if (lastScrollPosition < positionOffsetPixels) {
                    scrollingForward = true;
                }
            }
            // Stored even at rest, so the next drag compares from this value.
            lastScrollPosition = positionOffsetPixels;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };


}
