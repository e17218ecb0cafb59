/*
 * Runs the practice home screen, which is a tabbed page of categories built from the server on
 * every resume. onResume fetches the categories and rebuilds the tabs. Selecting a tab stores its
 * category id in categoryId and fetches the trainer lists and knowledge items for it. The first
 * tab also fetches personal statistics, the weekly ranking and a seven-day line chart. Each
 * network callback refills a list shared with one of the four adapters, then toggles section
 * visibility. Login and logout events received through EventBus repeat the category fetch, and the
 * registration made in onCreate is released in onDestroy.
 */
package com.solvovio.client.module.practice;

import android.content.Intent;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.Category;
import com.solvovio.client.bean.PracticeCategoriesBean;
import com.solvovio.client.bean.PracticeCourseDetailBean;
import com.solvovio.client.bean.PracticeHomeMine;
import com.solvovio.client.bean.PracticeKnowledgeBean;
import com.solvovio.client.bean.PracticeListBean;
import com.solvovio.client.bean.Trainer;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.LoginSuccessEvent;
import com.solvovio.client.event.LogoutEvent;
import com.solvovio.client.module.common.SearchActivity;
import com.solvovio.client.module.common.Web2Activity;
import com.solvovio.client.module.practice.init.AddCategoryActivity;
import com.solvovio.client.module.practice.play.PracticePlayActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.PracticeAPIService;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.view.pop.PopConfirm;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的音乐陪练 主页
 */
public class PracticeHomeActivity extends BaseActivity {
    /**
     * 周排行现在用户头像
     */
    List<String> weekTopUsers = new ArrayList<>();
    /**
     * Each item is an avatar URL; the adapter wraps this same list instance, so callbacks mutate
     * the list and then notify rather than replacing it.
     */
    WeekTopAdapter weekTopAdapter;
    /**
     * 我的陪练 和 热门推荐
     */
    List<Trainer> myTrainers = new ArrayList<>();
    /**
     * Click positions from this adapter index straight into myTrainers, so the list and adapter
     * must stay in step.
     */
    MyPracticeAdapter myPracticeAdapter;
    /**
     * Refilled from the same response as myTrainers, in onTrainersLoaded.
     */
    List<Trainer> recommendTrainers = new ArrayList<>();
    RecommendAdapter recommendAdapter;
    /**
     * 相关知识
     */
    List<PracticeKnowledgeBean.Lore> knowledgeList = new ArrayList<>();
    KnowledgeAdapter knowledgeAdapter;
    /**
     * Kept parallel to the tabs: onCategoriesLoaded adds one tab per category in list order, so
     * onTabSelected can use the tab position as an index here.
     */
    List<Category> categories = new ArrayList<>();
    /**
     * Holds the last non-empty seven_days list; formatXAxisLabel indexes it by x value, so it must
     * match the chart entries, whose x values run 0..size-1.
     */
    List<PracticeHomeMine.Days> days;
    /**
     * 当前 TAB 对应的 分类ID 所有分类排行为 [0, 其他分类ID]
     */
    String categoryId;
    @BindView(R.id.ll_mypractice)
    LinearLayout ll_mypractice;//我的音乐陪练 部分
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.rv_week_top)
    RecyclerView rv_week_top;
    @BindView(R.id.tv_week_top_text)
    TextView tv_week_top_text;
    @BindView(R.id.tv_week_top_mine)
    TextView tv_week_top_mine;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.tv_chart_desc)
    TextView tv_chart_desc;
    /**
     * Its click listener is set only in onHomeMineLoaded when week_top is present; week-top avatar
     * taps forward here through performClick.
     */
    @BindView(R.id.ll_ranking)
    LinearLayout ll_ranking;
    @BindView(R.id.rv_my_practice)
    RecyclerView rv_my_practice;
    @BindView(R.id.ll_find)
    LinearLayout ll_find;//找个陪练 部分
    @BindView(R.id.tv_add_practice)
    TextView tv_add_practice;
    @BindView(R.id.ll_mypractice_empty)
    LinearLayout ll_mypractice_empty;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @BindView(R.id.ll_chart)
    LinearLayout ll_chart;
    @BindView(R.id.line_chart)
    LineChart lineChart;

    @BindView(R.id.ll_knowledge_all)
    LinearLayout ll_knowledge_all;//相关音乐知识 部分
    @BindView(R.id.ll_knowledge)
    LinearLayout ll_knowledge;//相关音乐知识 曝光模块
    @BindView(R.id.rv_knowledge)
    RecyclerView rv_knowledge;
    @BindView(R.id.iv_find)
    ImageView iv_find;

    @BindView(R.id.tv_practice_num_text)
    TextView tv_practice_num_text;
    /**
     * Shown when the displayed practice count is empty or "0".
     */
    @BindView(R.id.tv_record_empty)
    TextView tv_record_empty;
    /**
     * Created lazily on the first load that asks for the last-session tip; popupMine supplies the
     * data its confirm button acts on.
     */
    PopConfirm confirmPopup;
    PracticeHomeMine popupMine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_practice);
        EventBus.getDefault().register(this);
        setupRecyclerViews();
        setupTabs();
    }

    /**
     * Attaches each RecyclerView to its adapter over the matching field list, with horizontal
     * layouts for the ranking and recommendation rows and dp-based spacing decorations.
     */
    private void setupRecyclerViews() {
        setTitle("天天练");
        setRight(R.mipmap.icon_search, this::onSearchClick);

        rv_week_top.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        weekTopAdapter = new WeekTopAdapter(weekTopUsers);
        weekTopAdapter.bindToRecyclerView(rv_week_top);
        weekTopAdapter.setOnItemClickListener(this::onWeekTopItemClick);

        rv_my_practice.setLayoutManager(new LinearLayoutManager(mContext));
        rv_my_practice.addItemDecoration(new SheetItemDecoration(mContext, dip2px(9), 0, false, R.color.white));
        myPracticeAdapter = new MyPracticeAdapter(myTrainers);
        myPracticeAdapter.bindToRecyclerView(rv_my_practice);
        myPracticeAdapter.setOnItemClickListener(this::onMyPracticeItemClick);

        rv_recommend.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_recommend.addItemDecoration(new SheetItemDecoration(mContext, dip2px(13), dip2px(11), true, R.color.white));
        recommendAdapter = new RecommendAdapter(recommendTrainers);
        recommendAdapter.bindToRecyclerView(rv_recommend);
        recommendAdapter.setOnItemClickListener(this::onRecommendItemClick);

        rv_knowledge.setLayoutManager(new LinearLayoutManager(mContext));
        rv_knowledge.addItemDecoration(new SheetItemDecoration(mContext, dip2px(13), dip2px(13)));
        knowledgeAdapter = new KnowledgeAdapter(knowledgeList);
        knowledgeAdapter.bindToRecyclerView(rv_knowledge);
        knowledgeAdapter.setOnItemClickListener(this::onKnowledgeItemClick);
    }

    private void onSearchClick(View v) {
        startActivity(new Intent(mContext, SearchActivity.class));
    }

    private void onWeekTopItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reuses whatever listener ll_ranking currently has, so the result depends on the last
        // onHomeMineLoaded.
        ll_ranking.performClick();
    }

    private void onMyPracticeItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is resolved at tap time; the full trainer detail is fetched before the next
        // screen opens.
        new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).detailTrainer(myTrainers.get(position).trainer_id)).subscribe(this::onTrainerDetailLoaded);
    }

    private void onTrainerDetailLoaded(PracticeCourseDetailBean bean) throws Exception {
        // A response without a trainer opens nothing.
        if (bean.trainer != null) {
            // Copies the response-level share info onto the trainer so the single object passed to
            // the next screen carries it.
            bean.trainer.share_info = bean.share_info;
            startActivity(CourseDetailSelectActivity.createIntent(mContext, bean.trainer));
        }
    }

    private void onRecommendItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the id is passed; the detail screen loads the rest itself.
        startActivity(CourseDetailActivity.newIntent(mContext, recommendTrainers.get(position).trainer_id));
    }

    private void onKnowledgeItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the item's detail_url with an empty title.
        startActivity(Web2Activity.createIntent(mContext, knowledgeList.get(position).detail_url, ""));
    }

    public void setupTabs() {
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Category category = categories.get(tab.getPosition());
                // Position 0 is the overview tab; other tabs hide the personal sections and
                // relabel the count with the category name.
                if (tab.getPosition() != 0) {
                    ll_mypractice.setVisibility(View.GONE);
                    ll_find.setVisibility(View.GONE);
                    ll_ranking.setVisibility(View.GONE);
                    ll_chart.setVisibility(View.GONE);
                    tv_practice_num_text.setText(category.category_name + "练习(节数)");
                } else {
                    ll_mypractice.setVisibility(View.VISIBLE);
                    ll_find.setVisibility(View.VISIBLE);
                    ll_ranking.setVisibility(View.VISIBLE);
                    ll_chart.setVisibility(View.VISIBLE);
                    tv_practice_num_text.setText("总练习(节数)>");
                    // Personal statistics are fetched only for the overview tab.
                    loadMyTrainerData();
                }
                // Must be set before the two loads below, because both send categoryId as their
                // request parameter.
                categoryId = category.category_id;
                loadMyTrainers();
                loadKnowledge();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume rebuilds the tabs, which re-fires selection and so reloads
        // the page after returning from another screen.
        loadCategories();
    }

    private void reloadAll() {
        // Runs the same three loads as selecting the first tab, but leaves the section visibility
        // and count label as they were.
        loadMyTrainerData();
        loadMyTrainers();
        loadKnowledge();
    }

    private void loadCategories() {
        // Requests the categories for the "home" placement.
        new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).getCategories("home")).subscribe(this::onCategoriesLoaded);
    }

    private void onCategoriesLoaded(PracticeCategoriesBean bean) throws Exception {
        // Clearing both the list and the tabs together keeps the indices aligned; adding the first
        // tab to the emptied TabLayout selects it and fires onTabSelected for position 0.
        categories.clear();
        tab_layout.removeAllTabs();
        if (!checkNull(bean.trainer_categories)) {
            categories.addAll(bean.trainer_categories);
            for (Category category : categories) {
                tab_layout.addTab(tab_layout.newTab().setText(category.category_name));
            }
        }

        // Without categories no tab is selected, so every section is reloaded here instead.
        // With no categories, categoryId keeps its previous value, which is null on the first run.
        if (categories.isEmpty()) reloadAll();
    }

    /**
     * Called on every load that has chart data and sets only static styling; granularity 1 from 0
     * keeps x labels at the integer positions that index days.
     */
    private void setupLineChart() {
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setDragEnabled(false);
        lineChart.setTouchEnabled(false);
        // Both animations replay on each data load because this setup is repeated.
        lineChart.animateX(2500);
        lineChart.animateY(1500);

        Description desc = new Description();
        desc.setText("");
        desc.setEnabled(false);
        lineChart.setDescription(desc);

        XAxis xAxis = lineChart.getXAxis();
        YAxis yAxis = lineChart.getAxisLeft();
        YAxis yAxisR = lineChart.getAxisRight();

        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_lighter));
        xAxis.setTextSize(11);
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        xAxis.setAxisLineDashedLine(new DashPathEffect(new float[]{20, 10}, 0f));
        // Labels come from days, so days must be assigned before the chart draws.
        xAxis.setValueFormatter(this::formatXAxisLabel);

        yAxis.setDrawGridLines(false);
        yAxis.setEnabled(false);
        yAxisR.setDrawGridLines(false);
        yAxisR.setEnabled(false);

        lineChart.getLegend().setEnabled(false);
    }

    private String formatXAxisLabel(float v, AxisBase xAxisBase) {
        // Truncates the axis value to an index, so v=2.0 shows days.get(2).date_no.
        return days.get((int) v).date_no;
    }

    /**
     * 设置线图渐变背景，必须放在数据设置过后才有效
     */
    public void setChartFillDrawable(Drawable drawable) {
        // Without data this is a no-op, which is why it must follow setData.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            // Only the first data set receives the fill.
            LineDataSet set = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set.setDrawFilled(true);
            set.setFillDrawable(drawable);
            lineChart.invalidate();
        }
    }

    /**
     * 配置线的样式
     */
    private void styleDataSet(LineDataSet dataSet, int color, LineDataSet.Mode mode) {
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(1f);// 设置线宽
        dataSet.setCircleRadius(3.5f);// 设置点半径
        dataSet.setDrawCircleHole(true);
        dataSet.setDrawFilled(true);
        dataSet.setCircleHoleRadius(2f);// 高亮点的半径
        dataSet.setValueTextSize(12.0f);
        dataSet.setFormSize(15f);
        dataSet.setValueTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        dataSet.setValueFormatter(PracticeHomeActivity::formatValueLabel);
        // A null mode falls back to cubic Bezier curves.
        if (mode == null) {
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            dataSet.setMode(mode);
        }
    }

    private static String formatValueLabel(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {
        // Point labels are rounded whole numbers, so 2.6 is drawn as "3".
        return "" + Math.round(v);
    }

    private void loadMyTrainerData() {
        // With no token, the logged-out placeholder is shown and no request is made.
        if (App.token == null) {
            iv_bg.setVisibility(View.VISIBLE);
            iv_bg.setImageResource(R.mipmap.bg_practice_home);
            tv_record_empty.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
            tv_chart_desc.setVisibility(View.GONE);
            tv_total_num.setText("0");//课程数量

            rv_week_top.setVisibility(View.GONE);
            tv_week_top_text.setVisibility(View.VISIBLE);
        } else {
            new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).getMyTrainerData()).subscribe(this::onHomeMineLoaded);
        }
    }

    private void onHomeMineLoaded(PracticeHomeMine mine) throws Exception {
        // A response without week_top keeps the placeholder background and leaves ll_ranking's
        // listener unchanged.
        if (mine.week_top != null) {
            tv_week_top_mine.setText(mine.week_top.top_no_text);
            // An empty top_users leaves the previous avatars and visibility in place.
            if (!checkNull(mine.week_top.top_users)) {
                weekTopUsers.clear();
                weekTopUsers.addAll(mine.week_top.top_users);
                weekTopAdapter.notifyDataSetChanged();

                rv_week_top.setVisibility(View.VISIBLE);
                tv_week_top_text.setVisibility(View.GONE);
            }

            // The lambda captures this response's data, so a ranking tap opens the top_url from
            // the latest load.
            ll_ranking.setOnClickListener(v -> onWeekTopClick(mine, v));

            iv_bg.setVisibility(View.GONE);
        } else {
            iv_bg.setVisibility(View.VISIBLE);
            iv_bg.setImageResource(R.mipmap.bg_practice_home);
        }

        tv_total_num.setText(mine.total_num);//课程数量
        // Empty or "0" totals show the empty-record hint.
        tv_record_empty.setVisibility(TextUtils.isEmpty(mine.total_num) || "0".equals(mine.total_num) ? View.VISIBLE : View.GONE);

        if (!checkNull(mine.seven_days)) {
            // Assigned before the chart setup because its x-axis label formatter reads days.
            days = mine.seven_days;
            setupLineChart();

            List<Entry> entries = new ArrayList<>();
            float maxV = 0;
            for (int i = 0; i < mine.seven_days.size(); i++) {
                // Each day's count arrives as a string and is parsed here, with maxV tracking the
                // peak for the axis range.
                float v = Float.parseFloat(mine.seven_days.get(i).num);
                if (v > maxV) maxV = v;
                entries.add(new Entry(i, v));
            }
            LineDataSet dataSet = new LineDataSet(entries, "练习数目");
            styleDataSet(dataSet, ContextCompat.getColor(mContext, R.color.colorAccent), LineDataSet.Mode.CUBIC_BEZIER);
            LineData lineData = new LineData(dataSet);
            lineChart.setData(lineData);
            lineChart.setVisibility(View.VISIBLE);
            tv_chart_desc.setVisibility(View.VISIBLE);

            YAxis yAxis = lineChart.getAxisLeft();
            // Adds a third of headroom above the peak and an eighth below zero: a peak of 6 gives
            // a range of -0.75 to 8.
            yAxis.setAxisMaximum(maxV + maxV / 3);
            yAxis.setAxisMinimum(-maxV / 8);
            // Applied after setData, as setChartFillDrawable requires.
            setChartFillDrawable(getResources().getDrawable(R.drawable.bg_accent_gradient_60));
        }

        if (!mine.isFilled()) {
            // An incomplete profile opens category setup; coming back triggers onResume and a
            // fresh load.
            startActivity(new Intent(mContext, AddCategoryActivity.class));
        }

        if (mine.last_time != null) {
            // The resume-last-session popup appears only when the server flags it.
            if (mine.last_time.isTip()) {
                // The popup is built once and reused on later loads. Its click listener reads the
                // PracticeHomeMine from the latest load.
                popupMine = mine;
                if (confirmPopup == null)
                    confirmPopup = new PopConfirm(this, v -> onLastTimeClick(popupMine, v), PracticeHomeActivity::onPopCancel);
                // show the popup window
                confirmPopup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            }
        }
    }

    // nothing to do when the popup is cancelled
    private static void onPopCancel(View v) {
    }

    private void onWeekTopClick(PracticeHomeMine mine, View v) {
        // A ranking tap opens the ranking page only when logged in.
        if (App.isLogin())
            startActivity(Web2Activity.createIntent(mContext, mine.week_top.top_url, "排行"));
    }

    private void onLastTimeClick(PracticeHomeMine mine, View v) {
        // Resumes playback using the record and video ids from the last session.
        startActivity(PracticePlayActivity.createIntent(mContext, mine.last_time.trainer_record_id, mine.last_time.trainer_video_id));
    }

    private void loadMyTrainers() {
        // categoryId is still null if no tab has ever been selected.
        new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).getMyTrainers(categoryId)).subscribe(this::onTrainersLoaded);
    }

    private void onTrainersLoaded(PracticeListBean bean) throws Exception {
        myTrainers.clear();
        // Having trainers shows the add button; an empty or null list shows the empty block
        // instead.
        if (bean.trainers != null && bean.trainers.size() > 0) {
            myTrainers.addAll(bean.trainers);

            tv_add_practice.setVisibility(View.VISIBLE);
            ll_mypractice_empty.setVisibility(View.GONE);
        } else {
            tv_add_practice.setVisibility(View.GONE);
            ll_mypractice_empty.setVisibility(View.VISIBLE);
        }
        myPracticeAdapter.notifyDataSetChanged();

        recommendTrainers.clear();
        if (bean.recommend_trainers != null && bean.recommend_trainers.size() > 0) {
            recommendTrainers.addAll(bean.recommend_trainers);
        }
        recommendAdapter.notifyDataSetChanged();

        // "0" marks the overview tab, whose total and background come from onHomeMineLoaded; every
        // other category overrides them with its own study_info.
        if (!"0".equals(categoryId)) {
            tv_total_num.setText(bean.study_info.study_num);//课程数量
            tv_record_empty.setVisibility(TextUtils.isEmpty(bean.study_info.study_num) || "0".equals(bean.study_info.study_num) ? View.VISIBLE : View.GONE);
            // For a count of "0" the hint also takes the server's empty_text.
            if ("0".equals(bean.study_info.study_num)) {
                tv_record_empty.setVisibility(View.VISIBLE);
                tv_record_empty.setText(bean.study_info.empty_text);
            }

            iv_bg.setVisibility(View.VISIBLE);
            // Category tabs always show the background, loaded from the category's image.
            ImageLoader.load(mContext, bean.study_info.bg_img).into(iv_bg);
        }
    }

    private void loadKnowledge() {
        new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).getLoresForTrainerHome(categoryId)).subscribe(this::onKnowledgeLoaded);
    }

    private void onKnowledgeLoaded(PracticeKnowledgeBean bean) throws Exception {
        // Cleared before refilling, so an empty response empties the list and hides the section.
        knowledgeList.clear();
        if (!checkNull(bean.lores)) {
            knowledgeList.addAll(bean.lores);
            ll_knowledge.setVisibility(View.VISIBLE);
        } else {
            ll_knowledge.setVisibility(View.GONE);
        }
        knowledgeAdapter.notifyDataSetChanged();

        // The more-link listener is reset on every load, even when the list is empty, and it
        // captures this response's more_url.
        ll_knowledge_all.setOnClickListener(v -> onKnowledgeMoreClick(bean, v));
        ImageLoader.load(mContext, bean.banner_info.img).into(iv_find);
    }

    private void onKnowledgeMoreClick(PracticeKnowledgeBean bean, View v) {
        startActivity(Web2Activity.createIntent(mContext, bean.more_url, ""));
    }

    @OnClick({R.id.ll_find, R.id.tv_practice_num_text, R.id.btn_add_practice, R.id.tv_add_practice})
    public void onClick(View v) {
        // Repeated taps caught by doubleClick() are ignored.
        if (doubleClick()) return;
        switch (v.getId()) {
            // ll_find has no break and falls through, so all three ids open the course list with
            // the same flag.
            case R.id.ll_find:
                // 找个教练
            case R.id.btn_add_practice:
            case R.id.tv_add_practice:
                // 添加更多练习
                startActivity(CourseListActivity.createIntent(mContext, true));
                break;
            case R.id.tv_practice_num_text:
                // When checkLogin() returns true, the handler stops without opening the chart.
                if (checkLogin()) return;
                startActivity(new Intent(mContext, ChartActivity.class));
                break;
            default:
        }
    }

    @Subscribe
    public void onLogout(LogoutEvent e) {
        // Rebuilding the tabs after a login state change reloads every section for the new
        // session.
        loadCategories();
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent e) {
        loadCategories();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows each ranking avatar URL as a circular image.
     */
    class WeekTopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        WeekTopAdapter(List<String> data) {
            super(R.layout.item_practice_week_top, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindWeekTop(helper, item);
        }

        protected void bindWeekTop(BaseViewHolder helper, String item) {
            // A new circular transform with the accent-colored border is built for each bound
            // item.
            CircleTransform transform = new CircleTransform(ContextCompat.getColor(mContext, R.color.colorAccent), getResources().getDimensionPixelOffset(R.dimen.avatarBorderThin));
            ImageLoader.load(mContext, item).transform(transform).into((ImageView) helper.getView(R.id.iv_avatar));
        }
    }

    class MyPracticeAdapter extends BaseQuickAdapter<Trainer, BaseViewHolder> {
        MyPracticeAdapter(List<Trainer> data) {
            super(R.layout.item_practice_my_practice, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Trainer item) {
            bindMyPractice(helper, item);
        }

        protected void bindMyPractice(BaseViewHolder helper, Trainer item) {
            // Loads the trainer's bg_url image and sets the title and subtitle.
            ImageLoader.load(mContext, item.bg_url).into((ImageView) helper.getView(R.id.iv_bg));
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_sub_title, item.sub_title);
        }
    }

    class RecommendAdapter extends BaseQuickAdapter<Trainer, BaseViewHolder> {
        RecommendAdapter(List<Trainer> data) {
            super(R.layout.item_practice_recomend, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Trainer item) {
            bindRecommend(helper, item);
        }

        protected void bindRecommend(BaseViewHolder helper, Trainer item) {
            // Loads cover_url and shows the learner-count text beside the title.
            ImageLoader.load(mContext, item.cover_url).into((ImageView) helper.getView(R.id.iv_bg));
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_num, item.people_num_text);
        }
    }

    class KnowledgeAdapter extends BaseQuickAdapter<PracticeKnowledgeBean.Lore, BaseViewHolder> {
        KnowledgeAdapter(List<PracticeKnowledgeBean.Lore> data) {
            super(R.layout.item_knowledge, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PracticeKnowledgeBean.Lore item) {
            bindKnowledge(helper, item);
        }

        protected void bindKnowledge(BaseViewHolder helper, PracticeKnowledgeBean.Lore item) {
            // Only the title is bound; taps are handled by onKnowledgeItemClick.
            helper.setText(R.id.tv_title, item.title);
        }
    }
}
