/*
 * Builds a popup for picking a date and a time for one sell mode: a ViewPager of month calendars
 * spanning the mode's earliest to latest date, plus a row of time buttons for the chosen day.
 * initData, run from the constructor, creates one calendar page per month. While the pages are
 * built, the first sellable day is clicked automatically, which fills the time row through
 * onDaySelect and in turn clicks the first time. Picking a time updates the remaining-count text
 * and rebinds tv_ok, whose click hands the chosen schedule to the buy listener as tv_ok's tag and
 * then dismisses. Selection state lives in each day cell's ScheduleModel tag, and
 * lastClickTextView points at the selected cell.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;
import com.solvovio.client.bean.ScheduleModel;
import com.solvovio.client.bean.ShowBuyOptInfo;
import com.solvovio.client.utils.DateUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.view.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PopShowSchedule extends PopBase {

    @BindView(R.id.tv_left)
    TextView                       tv_left;
    @BindView(R.id.tv_ok)
    TextView                       tv_ok;
    @BindView(R.id.tv_theater_name)
    TextView                       tv_theater_name;
    @BindView(R.id.tv_date_month)
    TextView                       tv_date_month;
    @BindView(R.id.vp_date)
    WrapContentHeightViewPager vp_date;
    @BindView(R.id.ll_schedule)
    LinearLayout                   ll_schedule;
    /**
     * This flag is shared by all month pages, so only the first sellable day of the earliest month
     * that has one is auto-selected.
     */
    private boolean             showDefault;
    ShowBuyOptInfo.SellModes sellMode;
    ScheduleAdapter         scheduleAdapter;
    private List<LinearLayout> scheduleList     = new ArrayList<>();
    TextView                lastClickTextView;
    View.OnClickListener buylListener;
    TextView lastScheduleTextView;

    public PopShowSchedule(Activity context, ShowBuyOptInfo.SellModes sellMode) {
        super(context);
        this.sellMode = sellMode;
        // initData reads the bound views, so it relies on them being set once the base constructor
        // has returned.
        initData();
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_show_schedule, null);
    }

    /**
     * Any view routed here by this id dismisses the popup.
     */
    @OnClick(2131297414)
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                dismiss();
                break;
        }
    }

    public void setBuyListener(View.OnClickListener listener) {
        this.buylListener = listener;
    }

    private void initData() {
        // Starting at the first day of the month means a maximum date anywhere in a month still
        // gets that month's page: with the minimum on the 15th and the maximum on the 2nd two
        // months later, three pages are built.
        Date sTime = DateUtils.getFirstDayOfMonth(sellMode.getMinDayTimeDate());

        tv_theater_name.setText(sellMode.theatre_name);

        // Months are stepped one at a time from the first day of the minimum date's month. Each
        // page is tagged with the date it was built from, and that tag is read back for the month title.
        while (sTime.getTime() <= sellMode.getMaxDayTimeDate().getTime()) {
            //每个月日历
            LinearLayout ll_day = initDateView(sTime);
            ll_day.setTag(sTime);
            scheduleList.add(ll_day);
            sTime = DateUtils.addMonths(sTime, 1);
        }
        // The loop runs at least once whenever the minimum date is not after the maximum, so this
        // returns early only otherwise, leaving vp_date without an adapter.
        if (scheduleList == null || scheduleList.size() == 0) {
            return;
        }
        scheduleAdapter = new ScheduleAdapter(mContext, scheduleList);
        vp_date.setAdapter(scheduleAdapter);

        vp_date.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page positions match scheduleList indexes because the adapter serves the same
                // list.
                LinearLayout ll = scheduleList.get(position);
                Date schedule = (Date) ll.getTag();
                tv_date_month.setText(DateUtils.format(schedule, "yyyy年MM月"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first page's title is set directly, from the same Date tag that onPageSelected
        // reads.
        Date fistSchedule = (Date) (scheduleList.get(0).getTag());
        tv_date_month.setText(DateUtils.format(fistSchedule, "yyyy年MM月"));
    }

    private LinearLayout initDateView(Date select_date) {
        LinearLayout ll_month_all = new LinearLayout(mContext);
        LinearLayout.LayoutParams llp_all = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_month_all.setOrientation(LinearLayout.VERTICAL);
        ll_month_all.setLayoutParams(llp_all);

        //获取第一天
        Date first_day = DateUtils.getFirstDayOfMonth(select_date);
        //获取最后一天
        Date last_day = DateUtils.getLastDayOfMonth(select_date);
        //当前月份
        int current_month = DateUtils.getMonth(select_date);

        //得到第一天是周几
        Date next_date = DateUtils.addDays(first_day, -(DateUtils.getDayOfWeek(first_day) - 1));
        // The grid starts at first_day moved back by one less than its day-of-week value: if
        // getDayOfWeek returns 4 for the first, the first row opens three days earlier. end is
        // raised once a cell passes last_day, but the row is still completed and the loop stops
        // only after adding it, so at most seven rows of seven cells are built.
        boolean end = false;

        //开始循环
        for (int i = 0; i < 7; i++) {
            //绘制日历，每一排一个线性布局
            LinearLayout child = new LinearLayout(mContext);
            LinearLayout.LayoutParams child_llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            child.setOrientation(LinearLayout.HORIZONTAL);
            child.setLayoutParams(child_llp);
            //text大小平分
            LinearLayout.LayoutParams llpc = new LinearLayout.LayoutParams(0, DensityUtils.dp2px(mContext, 40), 1);
            for (int ii = 0; ii < 7; ii++) {

                if (DateUtils.isAfter(next_date, last_day)) {
                    end = true;
                }

                TextView tv = new TextView(mContext);
                ScheduleModel scheduleModel = new ScheduleModel(next_date);
                // Each cell carries its own ScheduleModel, whose selected flag onDaySelect and
                // initTextViewSelectedColor read.
                tv.setTag(scheduleModel);
                tv.setLayoutParams(llpc);
                tv.setText(DateUtils.getDayOfMonth(next_date) + "");
                tv.setGravity(Gravity.CENTER);
                // Cells outside the current month are INVISIBLE rather than GONE, so they keep
                // their equal-weight width and the weekday columns stay aligned.
                if (current_month != DateUtils.getMonth(next_date)) {
                    tv.setVisibility(View.INVISIBLE);
                }

                // Only days the sell mode contains get a click handler; other days are drawn in a
                // lighter color and ignore taps.
                if (sellMode.contain(next_date)) {
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_normal));
                    tv.setOnClickListener(view -> onDaySelect((TextView) view));
                    if (!showDefault) {//默认选择第一个
                        showDefault = true;
                        // The click runs onDaySelect at once, before the cell is attached to its
                        // row, so that day's time row is already filled when the popup first
                        // appears.
                        tv.performClick();
                    }
                } else {
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_lighter2));
                }
                child.addView(tv);
                next_date = DateUtils.addDays(next_date, 1);
            }
            ll_month_all.addView(child);

            if (end) {
                break;
            }
        }
        return ll_month_all;
    }

    private void onDaySelect(TextView view) {
        ScheduleModel schedule_date = (ScheduleModel) view.getTag();
        // Tapping the already selected day does nothing, so its time row and chosen time are not
        // rebuilt.
        if (schedule_date.selected) {
            return;
        }
        List<ShowBuyOptInfo.Schedules> schedule = sellMode.getSchedule(schedule_date.date);

        // The previous cell's flag is cleared before it is recolored because
        // initTextViewSelectedColor picks the color from the flag; the new cell below follows the
        // same order.
        if (lastClickTextView != null) {
            ((ScheduleModel) (lastClickTextView.getTag())).selected = false;
            initTextViewSelectedColor(lastClickTextView);
        }
        schedule_date.selected = true;
        initTextViewSelectedColor(view);
        lastClickTextView = view;

        // Each day choice rebuilds the time buttons from scratch.
        ll_schedule.removeAllViews();
        int index = 0;
        for (ShowBuyOptInfo.Schedules schedules : schedule) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, DensityUtils.dp2px(mContext, 8), 0);
            TextView textView = new TextView(mContext);
            textView.setTextAppearance(mContext, R.style.textSmall);
            textView.setBackgroundResource(R.drawable.bg_grey_border_corner3);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light));
            textView.setText(schedules.time_text);
            textView.setLayoutParams(lp);
            textView.setPadding(DensityUtils.dp2px(mContext, 14), DensityUtils.dp2px(mContext, 8), DensityUtils.dp2px(mContext
                    , 14), DensityUtils.dp2px(mContext, 8));
            // Choosing a time rebinds tv_ok. A time that cannot be bought removes its listener.
            // tv_left is cleared when surplus_num is empty.
            textView.setOnClickListener(v -> {
                tv_ok.setText(schedules.opt_btn_text);
                tv_ok.setBackgroundColor(ContextCompat.getColor(mContext, schedules.buyEnable() ? R.color.colorAccent : R.color.grey));
                if (schedules.buyEnable()) {
                    tv_ok.setOnClickListener(v1 -> {
                        if (buylListener != null) {
                            // The schedule is stored as tv_ok's tag just before the call, so the
                            // buy listener reads the chosen time from the view it receives.
                            tv_ok.setTag(schedules);
                            buylListener.onClick(tv_ok);
                        }
                        // The popup is dismissed after a tap on a buyable time even when no buy
                        // listener is set.
                        dismiss();
                    });
                } else {
                    tv_ok.setOnClickListener(null);
                }
                if (!TextUtils.isEmpty(schedules.surplus_num)) {
                    // Only the count sits inside the font tag, so Html.fromHtml colors just the
                    // number.
                    String left = "剩：" + "<font color='#F16B1A'>" + schedules.surplus_num + "</font>" + " 张";
                    tv_left.setText(Html.fromHtml(left));
                } else {
                    tv_left.setText("");
                }
                lastScheduleTextView = (TextView) v;
                // Every button in the row is reset to the grey style first, and then the tapped
                // one is set to the accent style.
                clearScheduleColor(ll_schedule);
                textView.setBackgroundResource(R.drawable.bg_accent_border_corner3);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            });
            if (index == 0) {//默认选择第一个
                // The first button is clicked before it is added to ll_schedule, so
                // clearScheduleColor does not reach it and it keeps the accent style it gives
                // itself.
                textView.performClick();
            }
            index++;
            ll_schedule.addView(textView);
        }
    }

    private void clearScheduleColor(LinearLayout ll) {
        for (int i = 0; i < ll.getChildCount(); i++) {
            // Each child is cast to TextView, which holds because onDaySelect adds only TextViews
            // to this row.
            TextView child = (TextView) ll.getChildAt(i);
            child.setBackgroundResource(R.drawable.bg_grey_border_corner3);
            child.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light));
        }
    }

    private void initTextViewSelectedColor(TextView view) {
        ScheduleModel schedule_date = (ScheduleModel) view.getTag();
        view.setTextColor(ContextCompat.getColor(mContext, schedule_date.selected ?
                R.color.colorAccent : R.color.text_color_normal));
    }

    private void clearDaySelect() {
    }

    /**
     * Pages are the prebuilt month layouts rather than views created on demand; instantiateItem
     * attaches the stored layout and returns it as its own key, which isViewFromObject checks by
     * identity.
     */
    public class ScheduleAdapter extends PagerAdapter {
        List<LinearLayout> scheduleLists;
        Context            mContext;

        public ScheduleAdapter(Context context, List<LinearLayout> scheduleLists) {
            mContext = context;
            this.scheduleLists = scheduleLists;
        }

        @Override
        public int getCount() {
            return scheduleLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout scheduleView = scheduleLists.get(position);
            container.addView(scheduleView);
            return scheduleView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // the page is added again in instantiateItem, so it must leave its parent here
            container.removeView((View) object);
        }
    }
}
