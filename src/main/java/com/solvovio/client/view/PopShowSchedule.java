/*
 * Lets the user pick a show date and a session time for one sell mode. One calendar page is built
 * for each month from the mode's first to its last selling day, the pages go into a pager, and
 * tapping a day lists that day's sessions. Tapping a session sets the OK button's text, colour,
 * remaining-ticket line and handler. The first selectable day and its first session are clicked
 * automatically while the pages are built, so the popup opens with a choice already made.
 */
package com.solvovio.client.view;

import android.app.Activity;
import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.ScheduleModel;
import com.solvovio.client.bean.ShowBuyOptInfo;
import com.solvovio.client.utils.DateUtils;
import com.solvovio.client.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PopShowSchedule extends PopBase {

    @BindView(R.id.vp_date)
    WrapContentHeightViewPager vp_date;
    @BindView(R.id.tv_theater_name)
    TextView tv_theater_name;

    @BindView(R.id.tv_date_month)
    TextView tv_date_month;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.ll_schedule)
    LinearLayout ll_schedule;
    ScheduleAdapter scheduleAdapter;
    /**
     * Month pages in order, each tagged with the first day of its month; both the pager and the
     * month title read from this list.
     */
    private List<LinearLayout> scheduleList = new ArrayList<>();
    /**
     * Day cell that is currently selected; onDaySelect resets its colour when another day is
     * picked.
     */
    TextView lastClickTextView;
    TextView lastScheduleTextView;
    ShowBuyOptInfo.SellModes sellMode;
    /**
     * Becomes true when the first selectable day is auto-clicked, so only one day across all
     * months is selected by default.
     */
    private boolean showDefault;

    /**
     * Receives the OK button, tagged with the chosen session, when an enabled session is
     * confirmed.
     */
    View.OnClickListener buylListener;

    public PopShowSchedule(Activity context, ShowBuyOptInfo.SellModes sellMode) {
        super(context);
        this.sellMode = sellMode;
        initData();
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_show_schedule, null);
    }

    @OnClick({R.id.rl_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
            default:
                dismiss();
                break;
        }
    }

    /**
     * Can be set after construction because the OK handler reads this field at click time, not
     * when the handler is built.
     */
    public void setBuyListener(View.OnClickListener buylListener) {
        this.buylListener = buylListener;
    }

    private void initData() {
        // Starts at the first of the month that holds the earliest selling day. For example, a min
        // day of 17 March and a max day of 5 May give pages for March, April and May, since 1 May
        // is still not after 5 May.
        Date startDate = DateUtils.getFirstDayOfMonth(sellMode.getMinDayTimeDate());
        tv_theater_name.setText(sellMode.theatre_name);
        // one calendar page per month between the first and last selling day
        while (startDate.getTime() <= sellMode.getMaxDayTimeDate().getTime()) {
            LinearLayout linearLayout = initDateView(startDate);
            linearLayout.setTag(startDate);
            scheduleList.add(linearLayout);
            startDate = DateUtils.addMonths(startDate, 1);
        }
        // Reached only when no month page was built; the pager then gets no adapter and the month
        // title stays unset.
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
                Date date = (Date) scheduleList.get(position).getTag();
                tv_date_month.setText(DateUtils.format(date, "yyyy年MM月"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The page listener does not fire for the initial page, so the title for page 0 is set
        // directly.
        Date date = (Date) scheduleList.get(0).getTag();
        tv_date_month.setText(DateUtils.format(date, "yyyy年MM月"));
    }

    /**
     * Builds one month page as rows of seven day cells. The grid starts at the week that holds the
     * month's first day and stops after the row that holds its last day. Days outside the month
     * stay in the grid but are invisible, so the columns line up.
     */
    private LinearLayout initDateView(Date date) {
        LinearLayout linearLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(layoutParams);

        Date startDate = DateUtils.getFirstDayOfMonth(date);
        Date endDate = DateUtils.getLastDayOfMonth(date);
        int month = DateUtils.getMonth(date);
        // start the grid at the beginning of the week that holds the first day of the month
        Date canDate = DateUtils.addDays(startDate, -(DateUtils.getDayOfWeek(startDate) - 1));
        for (int i = 0; i < 7; i++) {
            boolean needBreak = false;
            LinearLayout newlin = new LinearLayout(mContext);
            LinearLayout.LayoutParams linLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            newlin.setOrientation(LinearLayout.HORIZONTAL);
            newlin.setLayoutParams(linLayout);
            // Width 0 with weight 1 splits each row evenly into seven cells, each 40dp tall; the
            // same params object is shared by all cells in the row.
            LinearLayout.LayoutParams tvLayout = new LinearLayout.LayoutParams(0, DensityUtils.dp2px(mContext, 40), 1);
            for (int k = 0; k < 7; k++) {
                if (DateUtils.isSameDay(canDate, endDate))
                    needBreak = true;
                TextView tv = new TextView(mContext);
                // Each cell carries a ScheduleModel for its date; its selected flag drives the
                // highlight colour and stops the same day from being selected again.
                tv.setTag(new ScheduleModel(canDate));
                tv.setLayoutParams(tvLayout);
                tv.setText("" + DateUtils.getDayOfMonth(canDate));
                tv.setGravity(Gravity.CENTER);
                if (month != DateUtils.getMonth(canDate))
                    tv.setVisibility(View.INVISIBLE);
                // Only days covered by the sell mode are clickable. The first such day found is
                // clicked at once, which selects it and fills the session list.
                if (sellMode.contain(canDate)) {
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_normal));
                    tv.setOnClickListener(v -> onDaySelect((TextView) v));
                    if (!showDefault) {
                        showDefault = true;
                        tv.performClick();
                    }
                } else {
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_lighter2));
                }
                newlin.addView(tv);
                canDate = DateUtils.addDays(canDate, 1);
            }
            linearLayout.addView(newlin);
            if (needBreak)
                break;
        }
        return linearLayout;
    }

    /**
     * Moves the day highlight from the previous cell to this one and rebuilds the session row for
     * the new date. A tap on the day that is already selected returns early, so the sessions are
     * not rebuilt.
     */
    private void onDaySelect(TextView selectTextView) {
        ScheduleModel scheduleModel = (ScheduleModel) selectTextView.getTag();
        if (scheduleModel.selected)
            return;
        List<ShowBuyOptInfo.Schedules> schedules = sellMode.getSchedule(scheduleModel.date);
        if (lastClickTextView != null) {
            ((ScheduleModel) lastClickTextView.getTag()).selected = false;
            initTextViewSelectedColor(lastClickTextView);
        }
        scheduleModel.selected = true;
        initTextViewSelectedColor(selectTextView);
        lastClickTextView = selectTextView;
        ll_schedule.removeAllViews();
        int i = 0;
        for (ShowBuyOptInfo.Schedules schedule : schedules) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, DensityUtils.dp2px(mContext, 8), 0);
            TextView scheduleTextView = new TextView(mContext);
            scheduleTextView.setTextAppearance(mContext, R.style.textSmall);
            scheduleTextView.setBackgroundResource(R.drawable.bg_grey_border_corner3);
            scheduleTextView.setGravity(Gravity.CENTER);
            scheduleTextView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light));
            scheduleTextView.setText(schedule.time_text);
            scheduleTextView.setLayoutParams(layoutParams);
            scheduleTextView.setPadding(DensityUtils.dp2px(mContext, 14), DensityUtils.dp2px(mContext, 8), DensityUtils.dp2px(mContext, 14), DensityUtils.dp2px(mContext, 8));
            // Each session's handler captures its own schedule, so the OK button reflects the
            // session tapped last.
            scheduleTextView.setOnClickListener(v -> {
                tv_ok.setText(schedule.opt_btn_text);
                tv_ok.setBackgroundColor(ContextCompat.getColor(mContext, schedule.buyEnable() ? R.color.colorAccent : R.color.grey));
                if (schedule.buyEnable()) {
                    // The buy listener fires only when one was set, but the popup is dismissed
                    // either way.
                    tv_ok.setOnClickListener(v2 -> {
                        if (buylListener != null) {
                            tv_ok.setTag(schedule);
                            buylListener.onClick(tv_ok);
                        }
                        dismiss();
                    });
                } else {
                    // A session that cannot be bought removes the OK handler, so the buy action of
                    // an earlier session cannot run.
                    tv_ok.setOnClickListener(null);
                }
                // If surplus_num is empty, tv_left is cleared.
                if (!TextUtils.isEmpty(schedule.surplus_num)) {
                    String surplus = "剩：<font color='#F16B1A'>" + schedule.surplus_num + "</font> 张";
                    tv_left.setText(Html.fromHtml(surplus));
                } else {
                    tv_left.setText("");
                }
                lastScheduleTextView = (TextView) v;
                // All chips are reset first and then this one is highlighted, so exactly one chip
                // looks selected.
                clearScheduleColor(ll_schedule);
                scheduleTextView.setBackgroundResource(R.drawable.bg_accent_border_corner3);
                scheduleTextView.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            });
            // The first session is clicked before it is added to the row, so choosing a day that
            // has sessions also chooses its first one.
            if (i == 0)
                scheduleTextView.performClick();
            ll_schedule.addView(scheduleTextView);
            i++;
        }
    }

    private void clearDaySelect() {
    }

    /**
     * Every child is cast to TextView, so the row must hold only session chips.
     */
    private void clearScheduleColor(LinearLayout linearLayout) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            TextView textView = (TextView) linearLayout.getChildAt(i);
            textView.setBackgroundResource(R.drawable.bg_grey_border_corner3);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light));
        }
    }

    private void initTextViewSelectedColor(TextView textView) {
        ScheduleModel scheduleModel = (ScheduleModel) textView.getTag();
        textView.setTextColor(ContextCompat.getColor(mContext, scheduleModel.selected ? R.color.colorAccent : R.color.text_color_normal));
    }

    /**
     * Pager adapter over the prebuilt month pages. Pages are added to and removed from the pager
     * rather than recreated, and each page view serves as its own key object.
     */
    public class ScheduleAdapter extends PagerAdapter {
        Context mContext;
        List<LinearLayout> scheduleLists;

        public ScheduleAdapter(Context mContext, List<LinearLayout> scheduleLists) {
            this.mContext = mContext;
            this.scheduleLists = scheduleLists;
        }

        @Override
        public int getCount() {
            return scheduleLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout linearLayout = scheduleLists.get(position);
            container.addView(linearLayout);
            return linearLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
