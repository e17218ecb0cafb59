/*
 * Shows practice statistics as a horizontal bar chart of days, weeks or months, chosen with three
 * tabs, and below it the counts and records of whichever bar sits at the screen centre. Changing
 * tab resets the paging state and loads again. Further pages load as the chart scrolls and are
 * appended to trainerDataList, and each response's time_limit is sent back as the next request's
 * filter. Scrolling calls updateCenterItem, which restyles the bars under three fixed points and
 * passes the centre bar to selectData, which fills the counts and the record list. loadGeneration
 * discards responses to requests started before the latest tab change.
 */
package com.solvovio.client.module.practice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.PracticeStatisticsBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.PracticeAPIService;
import com.solvovio.client.utils.DateUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 练琴统计
 */
public class ChartActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.rv_one)
    RecyclerView rv_one;
    @BindView(R.id.rv_record)
    RecyclerView rv_record;
    @BindView(R.id.tv_practice_num)
    TextView tv_practice_num;
    @BindView(R.id.tv_finish_num)
    TextView tv_finish_num;
    @BindView(R.id.tv_time_section)
    TextView tv_time_section;

    DayAdapter trainerAdapter;
    RecordAdapter recordAdapter;

    List<PracticeStatisticsBean.TrainerData> trainerDataList = new ArrayList<>();
    List<PracticeStatisticsBean.TrainerRecord> recordList = new ArrayList<>();

    /**
     * Cached in initView. Each bar is screenWidth / visibleCount wide, and the hit points in
     * updateCenterItem are derived from it.
     */
    int screenWidth;
    int minBarHeight;
    /**
     * Throttles updateCenterItem to one run per 30 ms. It is reset to 0 when scrolling stops, so
     * the final resting position always gets processed.
     */
    long lastScrollTime;
    /**
     * The bar whose data is currently shown below the chart; selectData compares its no field to
     * skip repeats.
     */
    PracticeStatisticsBean.TrainerData selectedData;
    long selectTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_chart);
        initView();
        loadStatistics();
    }

    LinearLayoutManager layoutManager;
    /** 当前分类时间筛选条件 */
    String timeLimit;
    /** 日、周、月 */
    String dateType = "day";

    private void initView() {
        screenWidth = DensityUtils.getScreenWidth(this);
        minBarHeight = dip2px(12);
        setTitle("\u603b\u7ec3\u4e60");
        tab_layout.addTab(tab_layout.newTab().setText("\u65e5"));
        tab_layout.addTab(tab_layout.newTab().setText("\u5468"));
        tab_layout.addTab(tab_layout.newTab().setText("\u6708"));

        EmptyViewUtils.setIndicator(tab_layout, dip2px(35), dip2px(35));

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The day view shows 7 bars with paddingCount 2; week and month show 5 bars with
                // paddingCount 1. On the first page, paddingCount+1 blank items go in front: 3 of
                // 7 or 2 of 5. This puts the first real bar at the centre slot.
                switch (tab.getPosition()) {
                    case 0:
                        dateType = "day";
                        visibleCount = 7;
                        paddingCount = 2;
                        break;
                    case 1:
                        dateType = "week";
                        visibleCount = 5;
                        paddingCount = 1;
                        break;
                    case 2:
                        dateType = "month";
                        visibleCount = 5;
                        paddingCount = 1;
                        break;
                }
                // Resets all paging state. A null timeLimit starts again from the first page,
                // firstLoad re-adds the padding, and clearing selectedData lets the first centred
                // bar be shown. Incrementing loadGeneration drops any response still in flight,
                // and load more is re-enabled in case an earlier empty page ended it.
                timeLimit = null;
                firstLoad = true;
                selectedData = null;
                loadGeneration++;
                trainerAdapter.setEnableLoadMore(true);
                trainerDataList.clear();
                trainerAdapter.notifyDataSetChanged();
                loadStatistics();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // reverseLayout puts item 0 at the right edge, so each appended page extends the chart
        // leftwards.
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true);
        rv_one.setLayoutManager(layoutManager);
        rv_one.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Running once more at rest, with the throttle cleared, ensures the bar where the
                // scroll stopped is the one selected.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastScrollTime = 0;
                    updateCenterItem();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateCenterItem();
            }
        });
        trainerAdapter = new DayAdapter(trainerDataList);
        // Load more is triggered before the user reaches the last item.
        trainerAdapter.setPreLoadNumber(5);
        trainerAdapter.bindToRecyclerView(rv_one);
        trainerAdapter.setOnLoadMoreListener(this::reload, rv_one);

        rv_record.setLayoutManager(new LinearLayoutManager(mContext));
        rv_record.addItemDecoration(new SheetItemDecoration(mContext, dip2px(20), 0));
        recordAdapter = new RecordAdapter(recordList);
        recordAdapter.bindToRecyclerView(rv_record);
    }

    private void reload() {
        loadStatistics();
    }

    int visibleCount = 7;
    int paddingCount = 2;

    private void updateCenterItem() {
        if (System.currentTimeMillis() - lastScrollTime < 30) return;
        lastScrollTime = System.currentTimeMillis();
        // Three hit points one bar width apart, each pushed 1 px outward. With a 1080 px screen
        // and 7 bars: left = 540 - 154 - 1 = 385, centre = 540, right = 540 + 154 + 1 = 695. y is
        // fixed at 150 dp.
        int left = screenWidth / 2 - screenWidth / visibleCount - 1;
        int center = screenWidth / 2;
        int right = screenWidth / 2 + screenWidth / visibleCount + 1;
        int y = dip2px(150);
        updateItemStyle(rv_one.findChildViewUnder(center, y), true);
        updateItemStyle(rv_one.findChildViewUnder(left, y), false);
        updateItemStyle(rv_one.findChildViewUnder(right, y), false);
    }

    private void updateItemStyle(View itemView, boolean isCenter) {
        if (itemView == null) return;
        TextView tv_day_no = (TextView) itemView.findViewById(R.id.tv_day_no);
        tv_day_no.setTextColor(isCenter ? ContextCompat.getColor(mContext, R.color.colorAccent) : ContextCompat.getColor(mContext, R.color.text_color_lighter));
        tv_day_no.setTextSize(isCenter ? 14 : 12);
        itemView.findViewById(R.id.v_line).setBackgroundColor(isCenter ? ContextCompat.getColor(mContext, R.color.colorAccent) : ContextCompat.getColor(mContext, R.color.grey_divider));
        itemView.findViewById(R.id.v_chart).setBackgroundResource(isCenter ?
                R.drawable.bg_practice_statiscs_middle : R.drawable.bg_practice_statiscs);
        // Only the centre bar selects; the tag is the TrainerData set in DayAdapter.convert.
        if (isCenter && tv_day_no.getTag() != null) {
            PracticeStatisticsBean.TrainerData data = (PracticeStatisticsBean.TrainerData) tv_day_no.getTag();
            selectData(data);
        }
    }

    private void selectData(PracticeStatisticsBean.TrainerData data) {
        if (data == null)
            return;
        // Skips repeats of the bar already shown, so the frequent scroll callbacks do not rebuild
        // the record list each time.
        if (selectedData != null && data.no.equals(selectedData.no))
            return;
        selectedData = data;
        selectTime = System.currentTimeMillis();
        // The update is posted to run after the current scroll callback returns.
        rv_one.post(() -> {
            showDayData(data);
        });
    }

    private void showDayData(PracticeStatisticsBean.TrainerData data) {
        tv_practice_num.setText(data.study_num);
        tv_finish_num.setText(data.finish_num);
        recordList.clear();
        if (data.finish_records != null) {
            recordList.addAll(data.finish_records);
        }
        recordAdapter.notifyDataSetChanged();
    }

    private void loadStatistics() {
        // The generation is captured when the request starts; if a tab change has incremented it
        // before the response arrives, the response is dropped, so old data never enters the new
        // tab's list.
        final int generation = loadGeneration;
        new RetryingObservable<>(ApiClient.create(PracticeAPIService.class)
            .dataStatistics(dateType, timeLimit))
            .subscribe(d -> {
                if (generation == loadGeneration) onStatisticsLoaded(d);
            });
    }

    boolean firstLoad = true;
    int loadGeneration;

    private void onStatisticsLoaded(PracticeStatisticsBean data) throws Exception {
        trainerAdapter.loadMoreComplete();
        // Stores time_limit as the filter for the next page. It is parsed as yyyyMMdd and shown
        // with today's date, both in the same display pattern; a parse failure leaves the range
        // label unchanged.
        timeLimit = data.time_limit;
        String now = DateUtils.format(new Date(), "M\u6708dd\u65e5");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            String end = DateUtils.format(sdf.parse(data.time_limit), "M\u6708dd\u65e5");
            tv_time_section.setText(end + "~" + now);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An empty page ends loading more; a non-empty page is appended. Padding is added only
        // with the first non-empty page after a reset.
        if (!checkNull(data.trainer_data)) {

            //第一次加载时在前面补充空白占位数据
            if (firstLoad) {
                firstLoad = false;
                for (int i = 0; i < paddingCount+1; i++) {
                    trainerDataList.add(new PracticeStatisticsBean().new TrainerData(true));
                }
            }

            // The page is reversed before appending, so in this right-to-left layout the page's
            // first element ends up furthest left.
            Collections.reverse(data.trainer_data);
            trainerDataList.addAll(data.trainer_data);
        } else {
            trainerAdapter.loadMoreEnd();
        }
        trainerAdapter.notifyDataSetChanged();
        // The 500 ms delay lets the new items lay out before updateCenterItem looks up the bar
        // under the centre point.
        rv_one.postDelayed(this::refreshCenter, 500);
    }

    private void refreshCenter() {
        updateCenterItem();
    }

    class DayAdapter extends BaseQuickAdapter<PracticeStatisticsBean.TrainerData, BaseViewHolder> {
        DayAdapter(List<PracticeStatisticsBean.TrainerData> data) {
            super(R.layout.item_practice_statiscs, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PracticeStatisticsBean.TrainerData item) {
            helper.setText(R.id.tv_day_no, item.no);
            helper.setTag(R.id.tv_day_no, item);

            RelativeLayout rl_root = helper.getView(R.id.rl_root);
            // Fixed width of one visibleCount-th of the screen, so exactly visibleCount bars fill
            // it. Padding items keep that width but are invisible.
            rl_root.getLayoutParams().width = screenWidth / visibleCount;
            rl_root.setVisibility(item.empty ? View.INVISIBLE : View.VISIBLE);

            View v_chart = helper.getView(R.id.v_chart);

            ViewGroup.LayoutParams layoutParams = v_chart.getLayoutParams();
            if (!TextUtils.isEmpty(item.percentage)) {
                // percentage is treated as a fraction of 200 dp: 0.5 gives 100 dp. Non-zero
                // heights below minBarHeight are raised to it (0.03 gives 6 dp, raised to 12 dp),
                // while 0 stays 0. An empty percentage leaves whatever height the view already
                // had.
                float f = Float.parseFloat(item.percentage);
                int height = dip2px((int) (200 * f));
                if (height != 0 && height < minBarHeight) {
                    height = minBarHeight;
                }
                layoutParams.height = height;
            }
        }
    }

    class RecordAdapter extends BaseQuickAdapter<PracticeStatisticsBean.TrainerRecord, BaseViewHolder> {
        RecordAdapter(List<PracticeStatisticsBean.TrainerRecord> data) {
            super(R.layout.item_practice_statiscs_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PracticeStatisticsBean.TrainerRecord item) {
            helper.setText(R.id.tv_title, item.title);
            helper.setText(R.id.tv_time, item.time_text);
        }
    }
}
