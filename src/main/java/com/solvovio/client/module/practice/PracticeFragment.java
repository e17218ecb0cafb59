/*
 * Builds the practice home screen: a tab bar of training categories and, under it, sections for
 * the user's trainers, recommendations, a knowledge list, a weekly ranking and a seven-day
 * practice line chart. Each resume, login or logout reloads the categories and rebuilds the tabs.
 * Each tab selection stores the chosen category id in a shared field and reloads the trainer and
 * knowledge sections for it; the first tab also reloads the study data behind the ranking and
 * chart. The RecyclerView adapters wrap list fields that the loaders clear and refill in place,
 * and click handlers look items up in those same lists by position.
 */
package com.solvovio.client.module.practice;

import android.content.Intent;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.Category;
import com.solvovio.client.bean.PracticeHomeMine;
import com.solvovio.client.bean.PracticeKnowledgeBean;
import com.solvovio.client.bean.Trainer;
import com.solvovio.client.event.LogoutEvent;
import com.solvovio.client.event.LoginSuccessEvent;
import com.solvovio.client.module.BaseFragment;
import com.solvovio.client.module.common.Web2Activity;
import com.solvovio.client.module.practice.init.AddCategoryActivity;
import com.solvovio.client.module.practice.play.PracticePlayActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.PracticeAPIService;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.view.PopConfirm;
import com.solvovio.client.view.SheetItemDecoration;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment whose views are bound through ButterKnife and whose login state reaches it through
 * EventBus events.
 */
public class PracticeFragment extends BaseFragment {

    @BindView(R.id.ll_chart)
    LinearLayout ll_chart;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.tv_chart_desc)
    TextView tv_chart_desc;
    @BindView(R.id.tv_record_empty)
    TextView tv_record_empty;
    @BindView(R.id.ll_mypractice_empty)
    LinearLayout ll_mypractice_empty;
    @BindView(R.id.ll_ranking)
    LinearLayout ll_ranking;
    /**
     * Backs the horizontal ranking row; holds avatar image URLs that loadStudyData replaces in
     * place.
     */
    WeekTopAdapter weekTopAdapter;
    List<String> weekTopUsers = new ArrayList<>();
    @BindView(R.id.tv_week_top_mine)
    TextView tv_week_top_mine;
    @BindView(R.id.rv_week_top)
    RecyclerView rv_week_top;
    @BindView(R.id.tv_week_top_text)
    TextView tv_week_top_text;
    /**
     * Days of the latest chart data, kept so the x-axis label formatter can turn an entry index
     * into that day's date_no.
     */
    List<PracticeHomeMine.Days> sevenDays;
    //我的练习
    MyPracticeAdapter myPracticeAdapter;
    /**
     * Shared with myPracticeAdapter; the item click handler reads trainer_id from this list by
     * adapter position, so the two must stay in step.
     */
    List<Trainer> myTrainers = new ArrayList<>();
    @BindView(R.id.rv_my_practice)
    RecyclerView rv_my_practice;
    //为您推荐
    RecommendAdapter recommendAdapter;
    List<Trainer> recommendTrainers = new ArrayList<>();
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    //知识库
    LoreAdapter knowledgeAdapter;
    List<PracticeKnowledgeBean.Lore> lores = new ArrayList<>();
    @BindView(R.id.rv_knowledge)
    RecyclerView rv_knowledge;
    @BindView(R.id.tv_practice_num_text)
    TextView tv_practice_num_text;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.ll_mypractice)
    LinearLayout ll_mypractice;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tv_add_practice)
    TextView tv_add_practice;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so login and logout events reach this
        // fragment for as long as it exists.
        EventBus.getDefault().register(this);
    }

    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.ll_knowledge_all)
    LinearLayout ll_knowledge_all;
    @BindView(R.id.ll_knowledge)
    LinearLayout ll_knowledge;
    @BindView(R.id.ll_find)
    LinearLayout ll_find;
    @BindView(R.id.iv_find)
    ImageView iv_find;

    @Override
    public View createView() {
        return View.inflate(getContext(), R.layout.fragment_practice, null);
    }

    /**
     * Created on the first resume prompt and then reused, so repeat prompts do not build new
     * popups.
     */
    PopConfirm confirmPopup;
    /**
     * Latest study data that asked for a resume prompt; the popup's confirm handler reads it at
     * click time, so a reused popup opens the most recent record.
     */
    PracticeHomeMine lastStudyData;

    /**
     * Sets up the three trainer and knowledge lists and the ranking row, then wires the tab
     * listener that drives every later load.
     */
    @Override
    public void initView() {
        super.initView();
        rv_week_top.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        weekTopAdapter = new WeekTopAdapter(weekTopUsers);
        weekTopAdapter.bindToRecyclerView(rv_week_top);

        rv_my_practice.setLayoutManager(new LinearLayoutManager(context));
        rv_my_practice.addItemDecoration(new SheetItemDecoration(context, dp(9), 0, false, R.color.white));
        myPracticeAdapter = new MyPracticeAdapter(myTrainers);
        myPracticeAdapter.bindToRecyclerView(rv_my_practice);
        // A click first fetches the trainer detail and opens the detail screen only once it
        // arrives; if the response has no trainer, nothing opens.
        myPracticeAdapter.setOnItemClickListener((adapter, view, position) -> {
            new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).detailTrainer(myTrainers.get(position).trainer_id)).subscribe(resp -> {
                if (resp.trainer != null) {
                    // The share info comes back beside the trainer rather than inside it, so it is
                    // copied onto the trainer before the trainer goes into the intent.
                    resp.trainer.share_info = resp.share_info;
                    startActivity(CourseDetailSelectActivity.createIntent(context, resp.trainer));
                }
            }, RetryingObservable.errorConsumer);
        });

        rv_recommend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv_recommend.addItemDecoration(new SheetItemDecoration(context, dp(13), dp(11), true, R.color.white));
        recommendAdapter = new RecommendAdapter(recommendTrainers);
        recommendAdapter.bindToRecyclerView(rv_recommend);
        // Unlike the own-practice list, a recommendation opens its detail screen with just the
        // trainer id and makes no request first.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = CourseDetailActivity.newIntent(context, recommendTrainers.get(position).trainer_id);
            startActivity(intent);
        });

        rv_knowledge.setLayoutManager(new LinearLayoutManager(context));
        rv_knowledge.addItemDecoration(new SheetItemDecoration(context, dp(13), dp(13)));
        knowledgeAdapter = new LoreAdapter(lores);
        knowledgeAdapter.bindToRecyclerView(rv_knowledge);
        // Each knowledge item opens its detail_url in the web screen with an empty title.
        knowledgeAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent i = Web2Activity.createIntent(context, lores.get(position).detail_url, "");
            startActivity(i);
        });
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions match indexes in categories because loadCategories adds one tab
                // per category in list order.
                Category category = categories.get(tab.getPosition());

                // The first tab is the overview; the others show a single category
                switch (tab.getPosition()) {
                    case 0:
                        ll_mypractice.setVisibility(View.VISIBLE);
                        ll_find.setVisibility(View.VISIBLE);
                        ll_ranking.setVisibility(View.VISIBLE);
                        ll_chart.setVisibility(View.VISIBLE);
                        tv_practice_num_text.setText("总练习(节数)>");
                        loadStudyData();
                        break;
                    default:
                        ll_mypractice.setVisibility(View.GONE);
                        ll_find.setVisibility(View.GONE);
                        ll_ranking.setVisibility(View.GONE);
                        ll_chart.setVisibility(View.GONE);
                        tv_practice_num_text.setText(category.category_name + "练习(节数)");
                        break;
                }
                // Must be set before the two loads below, since both read categoryId when they
                // build their requests; loadStudyData above does not use it.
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

    /**
     * Reloading on each resume rebuilds the tabs and so refreshes every section whenever the
     * screen comes back into view.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadCategories();
    }

    /**
     * Runs the three section loads with whatever categoryId currently holds; used only when the
     * server returns no categories.
     */
    private void refreshAll() {
        loadStudyData();
        loadMyTrainers();
        loadKnowledge();
    }

    /**
     * Fetches the home categories and recreates one tab per category; the loads themselves start
     * from the tab listener.
     */
    private void loadCategories() {
        new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).getCategories("home")).subscribe(bean -> {
            // Both the list and the tabs are emptied first, so a failed or empty reply never
            // leaves tabs pointing at stale categories.
            categories.clear();
            tablayout.removeAllTabs();
            if (!isEmpty(bean.trainer_categories)) {
                categories.addAll(bean.trainer_categories);
                for (Category category : categories) {
                    tablayout.addTab(tablayout.newTab().setText(category.category_name));
                }
            } else {
                // Adding the first tab selects it and loads every section; with no categories,
                // refresh with the current categoryId instead.
                refreshAll();
            }
        }, RetryingObservable.errorConsumer);
    }

    /**
     * Applies static chart styling; it runs on every study-data reply, just before new data is
     * set.
     */
    private void setupChart() {
        lineChart.setDrawGridBackground(false);
        // disable border
        lineChart.setDrawBorders(false);
        lineChart.setDragEnabled(false);
        lineChart.setTouchEnabled(false);

        // Draws the line in over 2.5 s horizontally and 1.5 s vertically each time the chart is
        // set up.
        lineChart.animateX(2500);
        lineChart.animateY(1500);

        Description description = new Description();
        description.setText("");
        description.setEnabled(false);
        lineChart.setDescription(description);
        XAxis xAxis = lineChart.getXAxis();

        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        // Entries use x values 0, 1, 2 and so on with a step of 1, so each axis label lands on a
        // whole index into sevenDays.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.text_color_lighter));
        xAxis.setTextSize(11f);
        xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.colorAccent));
        xAxis.setAxisLineDashedLine(new DashPathEffect(new float[]{20f, 10f}, 0f));
        // The float axis value is cast to an index, e.g. 2.0 picks the third day's date_no.
        xAxis.setValueFormatter((value, axis) -> sevenDays.get((int) value).date_no);
        leftAxis.setDrawGridLines(false);
        leftAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);

        lineChart.getLegend().setEnabled(false);

    }

    /**
     * Fills the area under the first data set with the given drawable; does nothing while the
     * chart has no data or no data sets.
     */
    public void setChartFill(Drawable drawable) {
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setDrawFilled(true);
            set1.setFillDrawable(drawable);
            lineChart.invalidate();
        }
    }

    /**
     * Applies the shared line, circle and value-label style to a data set; a null mode falls back
     * to cubic Bezier.
     */
    private void styleDataSet(LineDataSet set, int color, @Nullable LineDataSet.Mode mode) {
        set.setColor(color);
        set.setCircleColor(color);
        set.setLineWidth(1f);
        set.setCircleRadius(3.5f);
        set.setDrawCircleHole(true);
        set.setDrawFilled(true);
        set.setCircleHoleRadius(2f);
        set.setValueTextSize(12f);
        set.setFormSize(15f);
        set.setValueTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        // Point labels are rounded to whole numbers, e.g. 2.6 shows as 3 and 2.4 as 2.
        set.setValueFormatter((value, entry, index, handler) -> Math.round(value) + "");

        if (mode == null)
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        else
            set.setMode(mode);
    }

    /**
     * Fills the ranking, total count and chart; when no user is signed in it shows placeholders
     * and sends no request.
     */
    private void loadStudyData() {
        // Signed-out placeholder state: background image, empty-record text, zero total and the
        // ranking hint text instead of avatars.
        if (App.user == null) {
            iv_bg.setVisibility(View.VISIBLE);
            iv_bg.setImageResource(R.mipmap.bg_practice_home);
            tv_record_empty.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
            tv_chart_desc.setVisibility(View.GONE);
            tv_total_num.setText("0");
            rv_week_top.setVisibility(View.GONE);
            tv_week_top_text.setVisibility(View.VISIBLE);
        } else {
            // Signed-in path: one request returns the ranking, total, seven-day counts, setup
            // state and last unfinished session.
            new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).getMyTrainerData()).subscribe(resp -> {
                PracticeHomeMine mine = resp;
                if (mine.week_top != null) {
                    tv_week_top_mine.setText(mine.week_top.top_no_text);
                    // With an empty avatar list the row and hint keep whatever visibility they
                    // already had.
                    if (!isEmpty(mine.week_top.top_users)) {
                        weekTopUsers.clear();
                        weekTopUsers.addAll(mine.week_top.top_users);
                        weekTopAdapter.notifyDataSetChanged();
                        rv_week_top.setVisibility(View.VISIBLE);
                        tv_week_top_text.setVisibility(View.GONE);
                    }
                    // The ranking link is re-bound on each reply so it uses the latest top_url,
                    // and it does nothing unless the user is logged in.
                    ll_ranking.setOnClickListener(view -> {
                        if (App.isLogin()) {
                            Intent i = Web2Activity.createIntent(context, mine.week_top.top_url, "排行");
                            startActivity(i);
                        }

                    });
                    // The background image shows only when the reply has no ranking block.
                    iv_bg.setVisibility(View.GONE);
                } else {
                    iv_bg.setVisibility(View.VISIBLE);
                    iv_bg.setImageResource(R.mipmap.bg_practice_home);
                }
                // total_num is a string from the server and is shown as sent.
                tv_total_num.setText(mine.total_num);
                if (!isEmpty(mine.seven_days)) {
                    // Stored before setupChart so the label formatter reads this reply's days.
                    sevenDays = mine.seven_days;
                    setupChart();
                    List<Entry> chartData = new ArrayList<>();
                    float maxNum = 0f;
                    // Each day's num is parsed as a float; a value that is not a number makes
                    // parseFloat throw inside the callback.
                    for (int i = 0; i < mine.seven_days.size(); i++) {
                        float v = Float.parseFloat(mine.seven_days.get(i).num);
                        if (v > maxNum) {
                            maxNum = v;
                        }
                        chartData.add(new Entry(i, v));
                    }
                    LineDataSet set = new LineDataSet(chartData, "练习数目");
                    styleDataSet(set, ContextCompat.getColor(context, R.color.colorAccent), LineDataSet.Mode.CUBIC_BEZIER);

                    LineData data = new LineData(set);
                    lineChart.setData(data);
                    tv_record_empty.setVisibility(View.GONE);
                    lineChart.setVisibility(View.VISIBLE);
                    tv_chart_desc.setVisibility(View.VISIBLE);
                    // Worked example: day counts 3, 6 and 9 give maxNum 9, so the axis spans
                    // -1.125 to 12, leaving room below the lowest point and above the highest
                    // label; if no count is above 0, maxNum stays 0 and both bounds are 0.
                    YAxis leftAxis = lineChart.getAxisLeft();
                    // Pad the axis range around the highest value
                    leftAxis.setAxisMaximum(maxNum + maxNum / 3.0f);
                    leftAxis.setAxisMinimum(-maxNum / 8f);
                    // Called after setData because setChartFill only acts when the chart already
                    // holds a data set.
                    setChartFill(getResources().getDrawable(R.drawable.bg_accent_gradient_60));
                } else {
                    tv_record_empty.setVisibility(View.VISIBLE);
                }
                // A user whose practice setup is not filled in is sent to the category setup
                // screen on each such reply.
                if (!mine.isFilled()) {
                    Intent i = new Intent(context, AddCategoryActivity.class);
                    startActivity(i);
                }
                // Only a last session marked as a tip gets the resume prompt; confirming opens the
                // player at that record and video, and cancelling does nothing.
                if (mine.last_time != null && mine.last_time.isTip()) {
                    //弹窗继续
                    lastStudyData = mine;
                    if (confirmPopup == null) {
                        confirmPopup = new PopConfirm(getActivity(), view -> {
                            startActivity(PracticePlayActivity.createIntent(context, lastStudyData.last_time.trainer_record_id, lastStudyData.last_time.trainer_video_id));
                        }, view -> {

                        });
                    }
                    // Shown over the activity's whole decor view at the top-left origin.
                    confirmPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
                }
            }, RetryingObservable.errorConsumer);
        }
    }

    /**
     * Loads the user's and the recommended trainers for the current categoryId, plus that
     * category's study info when a single category is chosen.
     */
    private void loadMyTrainers() {
        new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).getMyTrainers(categoryId)).subscribe(resp -> {
            // Cleared before the check, so an empty or null list from the server empties the
            // section and shows the empty view.
            myTrainers.clear();
            if (resp.trainers != null && resp.trainers.size() > 0) {
                myTrainers.addAll(resp.trainers);
                tv_add_practice.setVisibility(View.VISIBLE);
                ll_mypractice_empty.setVisibility(View.GONE);
            } else {
                tv_add_practice.setVisibility(View.GONE);
                ll_mypractice_empty.setVisibility(View.VISIBLE);
            }
            myPracticeAdapter.notifyDataSetChanged();
            recommendTrainers.clear();
            if (resp.recommend_trainers != null && resp.recommend_trainers.size() > 0) {
                recommendTrainers.addAll(resp.recommend_trainers);
            }
            recommendAdapter.notifyDataSetChanged();
            // "0" is the id the fragment starts with; any other id is a single category, whose
            // count and background replace the overview values from loadStudyData.
            if (!"0".equals(categoryId)) {
                tv_total_num.setText(resp.study_info.study_num);
                // A category count of "0" shows the server's own empty text in place of the chart.
                if ("0".equals(resp.study_info.study_num)) {
                    tv_record_empty.setVisibility(View.VISIBLE);
                    tv_record_empty.setText(resp.study_info.empty_text);
                }
                iv_bg.setVisibility(View.VISIBLE);
                ImageLoader.load(context, resp.study_info.bg_img).into(iv_bg);
            }

        }, RetryingObservable.errorConsumer);
    }

    /**
     * Loads the knowledge list, the "see all" link and the banner image for the current
     * categoryId.
     */
    private void loadKnowledge() {
        new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).getLoresForTrainerHome(categoryId)).subscribe(resp -> {
            lores.clear();
            if (!isEmpty(resp.lores)) {
                lores.addAll(resp.lores);
                ll_knowledge.setVisibility(View.VISIBLE);
            } else {
                ll_knowledge.setVisibility(View.GONE);
            }
            knowledgeAdapter.notifyDataSetChanged();
            // The listener is replaced on each reply so it opens that reply's more_url.
            ll_knowledge_all.setOnClickListener(view -> {
                Intent i = Web2Activity.createIntent(context, resp.more_url, "");
                startActivity(i);
            });
            ImageLoader.load(context, resp.banner_info.img).into(iv_find);
        }, RetryingObservable.errorConsumer);
    }

    /**
     * Filled only by loadCategories; index i matches tab position i.
     */
    List<Category> categories = new ArrayList<>();
    /**
     * Starts at "0"; the tab listener sets it, and requests and the chart-link check read it.
     */
    String categoryId = "0";

    @OnClick({R.id.tv_practice_num_text,
            R.id.btn_add_practice,
            R.id.ll_find,
            R.id.tv_add_practice})
    public void onClick(View view) {
        // Clicks that isFastClick reports as too quick after the last one are ignored.
        if (!isFastClick())
            switch (view.getId()) {
                case R.id.tv_practice_num_text:
                    // The chart screen opens only while categoryId parses to 0 or less; on a
                    // single-category tab the label is plain text.
                    if (Integer.parseInt(categoryId) <= 0) {
                        Intent i = new Intent(context, ChartActivity.class);
                        startActivity(i);
                    }
                    break;
                case R.id.btn_add_practice:
                case R.id.tv_add_practice:
                case R.id.ll_find:
                    // The add buttons and the find banner all open the course list with the flag
                    // set to true.
                    Intent intent = CourseListActivity.createIntent(context, true);
                    startActivity(intent);
                    break;
            }
    }

    /**
     * After logout, rebuilding the tabs reruns every load, and loadStudyData then takes the
     * signed-out path because App.user is checked on each call.
     */
    @Subscribe
    @SuppressWarnings("unused")
    public void onLogout(LogoutEvent event) {
        loadCategories();
    }

    /**
     * After login, the same rebuild fetches the signed-in study data and the user's trainers.
     */
    @Subscribe
    @SuppressWarnings("unused")
    public void onLoginSuccess(LoginSuccessEvent event) {
        loadCategories();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onActivityCreated so the bus holds no reference to this
        // fragment after destruction.
        EventBus.getDefault().unregister(this);
    }

    /*
    * 知识库--------------------------------------------------------adapter
    * */
    class LoreAdapter extends BaseQuickAdapter<PracticeKnowledgeBean.Lore, BaseViewHolder> {

        /**
         * Rows use item_knowledge and show only each lore's title.
         */
        LoreAdapter(@Nullable List<PracticeKnowledgeBean.Lore> data) {
            super(R.layout.item_knowledge, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PracticeKnowledgeBean.Lore item) {
            convertLore(helper, item);
        }

        protected void convertLore(BaseViewHolder helper, PracticeKnowledgeBean.Lore item) {
            helper.setText(R.id.tv_title, item.title);
        }
    }

    /**
     * Ranking row adapter; each item is an avatar image URL.
     */
    class WeekTopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        WeekTopAdapter(@Nullable List<String> data) {
            super(R.layout.item_practice_week_top, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            convertWeekTop(helper, item);
        }

        protected void convertWeekTop(BaseViewHolder helper, String item) {
            // Loads the avatar as a circle bordered in the accent color, with the border width
            // read from the avatarBorderThin dimension.
            ImageLoader.load(mContext, item)
                    .transform(new CircleTransform(ContextCompat.getColor(mContext, R.color.colorAccent), getResources().getDimensionPixelOffset(R.dimen.avatarBorderThin)))
                    .into((ImageView) helper.getView(R.id.iv_avatar));
        }
    }

    /*
     * 我的练习----------------------adapter
     * */

    class MyPracticeAdapter extends BaseQuickAdapter<Trainer, BaseViewHolder> {

        /**
         * Own-practice rows show the trainer's background image, title and subtitle.
         */
        MyPracticeAdapter(@Nullable List<Trainer> data) {
            super(R.layout.item_practice_my_practice, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Trainer item) {
            convertMyTrainer(helper, item);
        }

        protected void convertMyTrainer(BaseViewHolder helper, Trainer item) {
            ImageLoader.load(mContext, item.bg_url).into((ImageView) helper.getView(R.id.iv_bg));
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_sub_title, item.sub_title);
        }
    }


    /*
     * 为您推荐----------------------adapter
     * */
    class RecommendAdapter extends BaseQuickAdapter<Trainer, BaseViewHolder> {

        /**
         * Recommendation cards show the cover image, title and the server-supplied people count
         * text.
         */
        RecommendAdapter(@Nullable List<Trainer> data) {
            super(R.layout.item_practice_recomend, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Trainer item) {
            convertRecommend(helper, item);
        }

        protected void convertRecommend(BaseViewHolder helper, Trainer item) {
            ImageLoader.load(mContext, item.cover_url).into((ImageView) helper.getView(R.id.iv_bg));
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_num, item.people_num_text);
        }
    }
}
