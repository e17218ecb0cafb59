/*
 * Shows a mock exam's leaderboard with two tabs, in-school and out-of-school, plus a card with the
 * user's own rank. Selecting a tab sets rankType and reloads. loadRanking requests records for
 * dryRunId and rankType, and handleRankingLoaded replaces the list and fills the own-record card.
 * The load also supplies userSubjectId, which btn_go passes to the time-ranking screen.
 */
package com.solvovio.client.module.college_fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.FxCourseRankingBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试排行榜
 */
public class ExamScoreRankingActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_rankping)
    TextView tv_rankping;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.btn_go)
    Button btn_go;
    @BindView(R.id.cv_mine)
    CardView cv_mine;

    List<FxCourseRankingBean.ExamRecord> records = new ArrayList<>();
    RankingAdapter adapter;
    /**
     * The default matches tab 0, since the first added tab starts selected without firing the
     * listener.
     */
    String rankType = "in-school";
    String dryRunId;//模拟考试id
    /**
     * Comes only from a loaded response; btn_go passes null if tapped before any load finishes.
     */
    String userSubjectId;//用户在读课程关联id

    public static Intent newIntent(Context context, String dryRunId) {
        return new Intent(context, ExamScoreRankingActivity.class)
                .putExtra("dry_run_id", dryRunId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_exam_score_ranking);
        dryRunId = getIntent().getStringExtra("dry_run_id");
        setTitle("校内排行");
        initTabsAndList();
        // The first load is triggered explicitly here, because the tab listener only reacts to
        // later selections.
        loadRanking();
    }

    @OnClick({R.id.btn_go})
    public void onClick(View view) {
        // Returns early when the base class's doubleClick() check returns true.
        if (doubleClick()) return;
        switch (view.getId()) {
            case R.id.btn_go:
                startActivity(TimeRankingActivity.buildIntent(mContext,userSubjectId));
                finish();
                break;
        }
    }

    private void initTabsAndList() {
        tabLayout.addTab(tabLayout.newTab().setText("校内排行"));
        tabLayout.addTab(tabLayout.newTab().setText("校外排行"));
        EmptyViewUtils.setIndicator(tabLayout, dip2px(35f), dip2px(35f));

        // Registered after both tabs are added, so adding tab 0 (which selects it) does not start
        // a second, duplicate load.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        rankType = "in-school";
                        break;
                    case 1:
                        rankType = "out-school";
                        break;
                }
                // Each tab change starts a full reload with the new rankType. A response arriving
                // after a later tab switch still overwrites the list.
                loadRanking();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext));
        adapter = new RankingAdapter(records);
        adapter.bindToRecyclerView(recyclerView);
    }

    private void loadRanking() {
        showLoadingDialog();
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class)
                .getExamRecords(dryRunId, rankType)).subscribe(this::handleRankingLoaded);
    }

    private void handleRankingLoaded(FxCourseRankingBean bean) throws Exception {
        userSubjectId = bean.user_subject_id;
        hideLoadingDialog();

        // own_record is dereferenced without a check, so the response is expected to always carry
        // it.
        tv_name.setText(bean.own_record.user_name);
        tv_rankping.setText(bean.own_record.sort_text);
        tv_score.setText(bean.own_record.score);
        // The own-rank card is hidden when own_record.isShow() is false, although its texts are
        // still set.
        cv_mine.setVisibility(bean.own_record.isShow() ? View.VISIBLE : View.GONE);
        records.clear();
        // exam_records replaces the whole list; a null value would fail in addAll.
        records.addAll(bean.exam_records);
        adapter.notifyDataSetChanged();
    }

    class RankingAdapter extends BaseQuickAdapter<FxCourseRankingBean.ExamRecord, BaseViewHolder> {

        public RankingAdapter(List<FxCourseRankingBean.ExamRecord> data) {
            super(R.layout.item_ranking_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FxCourseRankingBean.ExamRecord item) {
            convertRecord(helper, item);
        }

        protected void convertRecord(BaseViewHolder helper, FxCourseRankingBean.ExamRecord item) {
            // Positions 0 to 2 show a medal image and hide the rank number. From position 3 onward
            // the number is shown, so the fourth row reads "4".
            switch (helper.getAdapterPosition()) {
                case 0:
                    helper.setGone(R.id.iv_medal, true)
                            .setGone(R.id.tv_ranking, false)
                            .setImageResource(R.id.iv_medal, R.mipmap.ic_ranking_medal_1);
                    break;
                case 1:
                    helper.setGone(R.id.iv_medal, true)
                            .setGone(R.id.tv_ranking, false)
                            .setImageResource(R.id.iv_medal, R.mipmap.ic_ranking_medal_2);
                    break;
                case 2:
                    helper.setGone(R.id.iv_medal, true)
                            .setGone(R.id.tv_ranking, false)
                            .setImageResource(R.id.iv_medal, R.mipmap.ic_ranking_medal_3);
                    break;
                default:
                    helper.setGone(R.id.iv_medal, false)
                            .setGone(R.id.tv_ranking, true)
                            .setText(R.id.tv_ranking, "" + (helper.getAdapterPosition() + 1));
                    break;
            }
            // Name, time text and score are set for every row, whatever the rank.
            helper.setText(R.id.tv_name, item.user_name)
                    .setText(R.id.tv_time, item.time_text)
                    .setText(R.id.tv_score, item.score);
        }

    }

}
