/*
 * Lets a teacher open or close hourly booking slots for one record over the next fourteen days. A
 * three-page pager of day labels picks the day, selectDate turns the record's start and end hours
 * into hourly timestamps for that day, and a grid shows them. Each slot is coloured from the
 * schedule list loaded from the server, matched by timestamp. Every change request ends by
 * reloading that list, which refreshes both the grid and the day labels. The static selectedTime
 * ties the pages' highlighted day to the day the grid shows.
 */
package com.solvovio.client.module.record.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.ManagerBean;
import com.solvovio.client.bean.RecordBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.RecordAPIService;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeManagerActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * One slot per pager page, filled by the adapter's getItem and again by each fragment's
     * onCreateView; a slot stays null until that page has been created.
     */
    public TitleFragment[] titleFragments = new TitleFragment[3];
    /**
     * Server schedule entries for the record; replaced wholesale on every reload and searched
     * linearly by each grid cell.
     */
    List<ManagerBean> managerBeans = new ArrayList<>();
    List<Long> timeSlots = new ArrayList<>();  //时间段
    RecordBean record;

    /**
     * The record travels as JSON under the "data" extra, and onCreate reads it back with Gson from
     * that same key.
     */
    public static Intent newIntent(Context context, RecordBean recordBean) {
        Intent intent = new Intent(context, TimeManagerActivity.class);
        intent.putExtra("data", new Gson().toJson(recordBean));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_manager);

        ButterKnife.bind(this);
        setTitle("管理预约时间");

        // Every server call and selectDate read this record, so it must be restored before
        // loadSchedules and selectDate run.
        record = new Gson().fromJson(getIntent().getStringExtra("data"), RecordBean.class);

        showLoading();

        loadSchedules();

        viewpager.setAdapter(new TitleFragmentPagerAdapter(getSupportFragmentManager()));
        // Four slots per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(new TimeSlotAdapter());
        // 默认显示 明天
        Calendar calendar = Calendar.getInstance();

        // Setting AM_PM to AM with HOUR 0 gives local midnight; the day labels build their dates
        // the same way, so tomorrow's label can equal selectedTime exactly and show as selected.
        calendar.set(Calendar.AM_PM, Calendar.AM);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        calendar.add(Calendar.DATE, 1);
        selectDate(calendar.getTime());
    }

    /**
     * 获取预约课程的状态, 哪些打开了,哪些关闭了
     */
    private void loadSchedules() {
        // The reply goes to onSchedulesLoaded, which replaces the cached entries and redraws the
        // grid and the day labels.
        new ApiRequest<>(ApiClient.create(RecordAPIService.class).sechedules(record.getId())).subscribe(result -> onSchedulesLoaded(result));
    }

    /**
     * Called with the server reply; the list is copied into managerBeans, so the grid's colours
     * follow only the most recent load.
     */
    void onSchedulesLoaded(List beans) {
        managerBeans.clear();
        managerBeans.addAll(beans);
        recyclerView.getAdapter().notifyDataSetChanged();
        refreshTitles();
    }

    /**
     * Redraws the day titles of the pages made so far, so they show the loaded schedule.
     */
    private void refreshTitles() {
        // A fragment whose view was never created is skipped, since populateDates writes into
        // rootView.
        for (TitleFragment fragment : titleFragments) {
            if (fragment != null && fragment.rootView != null) {
                fragment.refresh();
            }
        }
    }

    /**
     * The page index is kept between 0 and 2 to match getCount, and the page that has just become
     * current is redrawn so its selected label follows selectedTime.
     */
    @OnClick({R.id.btnLeft, R.id.btnRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                if (viewpager.getCurrentItem() > 0) {
                    viewpager.setCurrentItem(viewpager.getCurrentItem() - 1);
                    titleFragments[viewpager.getCurrentItem()].refresh();
                }
                break;
            case R.id.btnRight:
                if (viewpager.getCurrentItem() < 2) {
                    viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
                    titleFragments[viewpager.getCurrentItem()].refresh();
                }
                break;
        }
    }

    /**
     * Midnight of the chosen day in milliseconds; static, so every TitleFragment compares against
     * it without holding the activity.
     */
    public static long selectedTime;

    /**
     * 根据选中的时间生成 时间段
     */
    public void selectDate(Date date) {
        selectedTime = date.getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        timeSlots.clear();

        // The record's start and end times are read only for their hour, so minutes and seconds
        // are dropped. For example, 09:30:00 to 12:00:00 gives hours 9 and 12.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

        int beginHour = 0;
        int endHour = 0;
        try {
            Date d = sdf.parse(record.getStart_time());
            beginHour = d.getHours();
            d = sdf.parse(record.getEnd_time());
            endHour = d.getHours();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The date passed in is already midnight, so only the hour needs setting. Calendar
        // normalises an HOUR of 12 or more into the afternoon.
        calendar.set(Calendar.HOUR, beginHour);
        timeSlots.add(calendar.getTimeInMillis());

        // Slots run hourly from beginHour to endHour inclusive. For example, 9 to 12 gives 9, 10,
        // 11 and 12, which is four slots. If a time fails to parse, its hour stays 0, and an
        // endHour of 0 leaves only the first slot.
        for (int i = beginHour; i < endHour; i++) {
            calendar.add(Calendar.HOUR, 1);
            timeSlots.add(calendar.getTimeInMillis());
        }

        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public class TitleFragmentPagerAdapter extends FragmentPagerAdapter {

        public TitleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh fragment is recorded at its page index before it is returned, so button
            // clicks and refreshTitles can reach it.
            TitleFragment fragment = new TitleFragment();
            titleFragments[position] = fragment;
            fragment.setActivity(TimeManagerActivity.this);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Shows one page of up to five day labels. Tapping a label moves the grid to that day through
     * the activity's selectDate.
     */
    public static class TitleFragment extends Fragment {


        TimeManagerActivity activity;

        @BindView(R.id.textView1)
        TextView textView1;
        @BindView(R.id.textView2)
        TextView textView2;
        @BindView(R.id.textView3)
        TextView textView3;
        @BindView(R.id.textView4)
        TextView textView4;
        @BindView(R.id.textView5)
        TextView textView5;

        private int position;
        ViewGroup rootView;

        public void setActivity(TimeManagerActivity activity) {
            this.activity = activity;
        }

        public void refresh() {
            populateDates();
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_reserve_title, container, false);

            ButterKnife.bind(this, rootView);


            // The page index comes from the arguments set in getItem; populateDates chooses the
            // day range from it.
            this.position = getArguments().getInt("position");
            activity = (TimeManagerActivity) getActivity();
            // Registering here as well as in getItem keeps the array pointing at the instance that
            // owns this view, including one the fragment manager restored without calling getItem.
            activity.titleFragments[position] = this;
            populateDates();

            return rootView;
        }

        private void populateDates() {

            // 各页依次显示从明天起的第 1-5、6-10、11-14 天
            Calendar c = Calendar.getInstance();
            c.set(Calendar.AM_PM, Calendar.AM);
            c.set(Calendar.HOUR, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);

            // Each label shows month.day on one line and the weekday name below it.
            SimpleDateFormat format = new SimpleDateFormat("MM.dd\nEEE");

            if (position == 0) {
                for (int i = 0; i < 5; i++) {
                    c.add(Calendar.DATE, 1);
                    TextView textView = (TextView) rootView.getChildAt(i);
                    textView.setTag(c.getTime());
                    // Exact millisecond equality holds because both this date and selectedTime are
                    // local midnights built the same way.
                    if (c.getTime().getTime() == selectedTime) {
                        textView.setSelected(true);
                    } else {
                        textView.setSelected(false);
                    }
                    textView.setText(format.format(c.getTime()));
                }

            } else if (position == 1) {
                c.add(Calendar.DATE, 5);
                for (int i = 0; i < 5; i++) {
                    c.add(Calendar.DATE, 1);
                    TextView textView = (TextView) rootView.getChildAt(i);
                    textView.setTag(c.getTime());
                    if (c.getTime().getTime() == selectedTime) {
                        textView.setSelected(true);
                    } else {
                        textView.setSelected(false);
                    }
                    textView.setText(format.format(c.getTime()));
                }
            } else if (position == 2) {
                c.add(Calendar.DATE, 10);
                // The last page fills only four labels, which makes fourteen days in total. Its
                // fifth label keeps no tag, so onClick ignores taps on it.
                for (int i = 0; i < 4; i++) {
                    c.add(Calendar.DATE, 1);
                    TextView textView = (TextView) rootView.getChildAt(i);
                    textView.setTag(c.getTime());
                    if (c.getTime().getTime() == selectedTime) {
                        textView.setSelected(true);
                    } else {
                        textView.setSelected(false);
                    }
                    textView.setText(format.format(c.getTime()));
                }
            }

        }

        @OnClick({R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5})
        public void onClick(View view) {
            // Tapping the day already shown, or a label that was never given a date, does nothing.
            if (view.isSelected() || view.getTag() == null) return;

            // This assumes every child of rootView is a day label; all of them are cleared before
            // the tapped one is marked.
            for (int i = 0; i < rootView.getChildCount(); i++) {
                rootView.getChildAt(i).setSelected(false);
            }
            view.setSelected(true);
            Date selectedDate = (Date) view.getTag();
            activity.selectDate(selectedDate);
        }
    }

    class TimeViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;

        public TimeViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    public class TimeSlotAdapter extends RecyclerView.Adapter<TimeViewHolder> {
        /**
         * Slot labels show only the whole hour, for example 14:00.
         */
        SimpleDateFormat sdf = new SimpleDateFormat("HH:00");

        @Override
        public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new TimeViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_time2, parent, false));
        }

        @Override
        public void onBindViewHolder(TimeViewHolder holder, final int position) {
            // Slot times are in milliseconds, while schedule timestamps from the server are in
            // seconds, hence the multiplication by 1000 below.
            final Long currentSlotTime = timeSlots.get(position);
            holder.tv_time.setText(sdf.format(new Date(currentSlotTime)));
            // Both states are reset first because holders are recycled; otherwise a cell could
            // keep the look of an earlier slot.
            holder.tv_time.setEnabled(true);
            holder.tv_time.setSelected(false);

            // 查找 managerbean
            for (ManagerBean bean : managerBeans) {


                // The first matching entry decides the look. An is_enable of 0 marks the cell
                // selected, and an is_appo of 1 disables it. A slot with no entry stays plain and
                // enabled.
                if (currentSlotTime == bean.getTimestamp() * 1000L) {
                    if (bean.getIs_enable() == 0) {
                        holder.tv_time.setSelected(true);
                    }
                    if (bean.getIs_appo() == 1) {
                        holder.tv_time.setEnabled(false);
                    }
                    break;
                }

            }

            holder.tv_time.setOnClickListener(v -> onSlotClick(currentSlotTime, holder, v));
        }

        void onSlotClick(Long currentSlotTime, TimeViewHolder holder, View view) {
            // A selected cell, meaning one whose entry has is_enable 0, opens the action popup.
            // Any other cell sends status 0 for its time in seconds straight away.
            if (view.isSelected()) {
                // 已选中时弹出操作菜单
                showActionPopup(currentSlotTime, holder.tv_time.getText().toString());
            } else {
                showLoading();
                new ApiRequest<>(ApiClient.create(RecordAPIService.class).openclose(record.getId(), 0, String.valueOf(currentSlotTime / 1000L))).subscribe(result -> onSlotClosedResponse(result));
            }
            // This redraw runs at once, before the request answers; the cell colours change only
            // after the reload that the response triggers.
            notifyDataSetChanged();
        }

        void onSlotClosedResponse(int[] result) {
            loadSchedules();
        }

        @Override
        public int getItemCount() {
            return timeSlots.size();
        }


        public void showActionPopup(long currentSlotTime, String time) {
            View popView = LayoutInflater.from(activity).inflate(R.layout.pop_select_time_action, null, false);
            // The popup is focusable, so a tap outside it dismisses it, and that dismissal also
            // runs clearDim.
            final PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            dimBackground(pop);

            TextView textView = (TextView) popView.findViewById(R.id.tv_title);
            textView.setText("打开 " + sdf.format(new Date(currentSlotTime)));
            View btn1 = popView.findViewById(R.id.btn_type1);
            View btn2 = popView.findViewById(R.id.btn_type2);
            View btn3 = popView.findViewById(R.id.btn_type3);
            View btn4 = popView.findViewById(R.id.btn_cancel);

            // The first button sends status 1 for this single slot. The next two submit a batch,
            // and the last button only closes the popup.
            btn1.setOnClickListener(v -> closeSlot(pop, currentSlotTime, v));
            btn2.setOnClickListener(v -> openDailySlots(pop, currentSlotTime, v));
            btn3.setOnClickListener(v -> openWeeklySlots(pop, currentSlotTime, v));
            btn4.setOnClickListener(v -> pop.dismiss());
        }

        void closeSlot(PopupWindow pop, long currentSlotTime, View v) {
            pop.dismiss();
            showLoading();
            new ApiRequest<>(ApiClient.create(RecordAPIService.class).openclose(record.getId(), 1, String.valueOf(currentSlotTime / 1000L))).subscribe(result -> onSlotOpenedResponse(result));
        }

        void onSlotOpenedResponse(int[] result) {
            loadSchedules();
        }

        /**
         * 从明天起连续 14 天的同一时刻批量提交
         */
        void openDailySlots(final PopupWindow pop, final long currentSlotTime, View v) {
            pop.dismiss();
            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.AM_PM, Calendar.AM);
            // Only the hour of the tapped slot is kept, so the batch uses that hour on each day,
            // whatever day was tapped.
            calendar.set(Calendar.HOUR, new Date(currentSlotTime).getHours());
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // The batch starts tomorrow and covers fourteen consecutive days, which is the same
            // span as the day pages.
            calendar.add(Calendar.DATE, 1);
            List<Long> timestamps = new ArrayList<>();
            for (int i = 0; i < 14; i++) {
                timestamps.add(calendar.getTime().getTime() / 1000L);
                calendar.add(Calendar.DATE, 1);
            }
            postSlotStatus(timestamps);
        }

        /**
         * 提交当前时刻及前一周的同一时刻（前一周不晚于明天时改为后一周）
         */
        void openWeeklySlots(final PopupWindow pop, final long currentSlotTime, View v) {
            pop.dismiss();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentSlotTime);

            calendar.set(Calendar.MILLISECOND, 0);

            List<Long> timestamps = new ArrayList<>();
            timestamps.add(calendar.getTime().getTime() / 1000L);

            // The tapped slot is always sent. The second timestamp is a week earlier, unless that
            // falls on or before tomorrow's midnight; in that case adding 14 days gives a week
            // later. For example, a slot three days from now moves to ten days from now.
            calendar.add(Calendar.DATE, -7);

            Calendar tomorrow = Calendar.getInstance();
            tomorrow.set(Calendar.AM_PM, Calendar.AM);
            tomorrow.set(Calendar.HOUR, 0);
            tomorrow.set(Calendar.MINUTE, 0);
            tomorrow.set(Calendar.SECOND, 0);
            tomorrow.set(Calendar.MILLISECOND, 0);
            tomorrow.add(Calendar.DATE, 1);

            if (calendar.getTime().getTime() > tomorrow.getTime().getTime()) {
                timestamps.add(calendar.getTime().getTime() / 1000L);
            } else {

                calendar.add(Calendar.DATE, 14);
                timestamps.add(calendar.getTime().getTime() / 1000L);

            }

            postSlotStatus(timestamps);
        }

        public void postSlotStatus(List<Long> timestamps) {
            showLoading();

            Map params = new HashMap<>();
            Map enableParams = new HashMap<>();

            // The form-style keys "timestamp[i]" and "is_enable[i]" share the index i, and every
            // entry in the batch is sent with is_enable 1.
            for (int i = 0; i < timestamps.size(); i++) {
                params.put("timestamp[" + i + "]", "" + String.valueOf(timestamps.get(i)));
                enableParams.put("is_enable[" + i + "]", "1");
            }
            // The result is not inspected; any answer simply triggers a reload of the schedule.
            new ApiRequest<int[]>(ApiClient.create(RecordAPIService.class).openclose2(record.getId(), enableParams, params)).subscribe(result -> onBatchResponse(result));
        }

        void onBatchResponse(int[] result) {
            loadSchedules();
        }

        private void dimBackground(PopupWindow popupWindow) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // The activity window is dimmed while the popup is showing. The dismiss listener below
            // restores full opacity however the popup closes.
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            popupWindow.setOnDismissListener(() -> clearDim());
        }

        void clearDim() {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        }
    }
}
