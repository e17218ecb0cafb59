/*
 * Shows a progress ranking for one subject. The subject id arrives in the intent extra that
 * buildIntent sets, and onCreate sets up the list before requesting the ranking over the network.
 * showRankingData then fills the user's own name and rank card and the list rows. The response's
 * dry_run_id is kept in a field so the go button, shown only when that id is non-empty and not
 * "0", can open the exam score ranking with it. RankingAdapter reads rankingItems directly, so the
 * rows are refreshed by replacing that list's contents and notifying the adapter.
 */
package com.solvovio.client.module.college_fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import com.solvovio.client.bean.FxProgressRankingList;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;

import java.util.ArrayList;
import java.util.List;

public class TimeRankingActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_rankping)
    TextView tv_rankping;
    @BindView(R.id.cv_mine)
    CardView cv_mine;
    @BindView(R.id.btn_go)
    Button btn_go;

    RankingAdapter adapter;
    /**
     * This is the adapter's backing list. showRankingData clears and refills this same instance,
     * so reassigning the field would leave the adapter showing the old list.
     */
    List<FxProgressRankingList.SubjectProgresses> rankingItems = new ArrayList<>();
    String subjectId;
    /**
     * Set from each ranking response and null until the first one arrives. onClick passes it on as
     * it is.
     */
    String dryRunId;

    /**
     * The extra key must match the one read in onCreate. Without the extra, subjectId is null when
     * the request is built.
     */
    public static Intent buildIntent(Context context,String subjectId){
        return new Intent(context, TimeRankingActivity.class).
                putExtra("user_subject_id",subjectId);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_time_ranking);
        subjectId = getIntent().getStringExtra("user_subject_id");

        setTitle("进度排行榜");

        // The adapter has to exist before loadRanking, because the response handler calls
        // notifyDataSetChanged on it.
        setupRecyclerView();
        loadRanking();
    }

    @OnClick({R.id.btn_go})
    public void onClick(View v){
        // When doubleClick returns true, the tap is dropped.
        if (doubleClick()) return;
        if (v.getId()==R.id.btn_go){
            startActivity(ExamScoreRankingActivity.newIntent(mContext,dryRunId));
            // finish removes this screen from the back stack, so going back from the score ranking
            // skips it.
            finish();
        }
    }

    private void setupRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext));
        adapter = new RankingAdapter(rankingItems);
        adapter.bindToRecyclerView(recyclerView);
    }

    private void loadRanking(){
        // The dialog is hidden in showRankingData once a response has arrived.
        showLoadingDialog();
        // The request is wrapped in RetryingObservable, and each emitted result is handed to
        // showRankingData.
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).
                singleProgressRanking(subjectId))
                .subscribe(
                        list-> {

                            showRankingData(list);
                        }
                        );
    }

    private void showRankingData(FxProgressRankingList list)throws Exception{
        // Stored before the visibility check, so onClick always uses the latest id. An empty or
        // "0" id is still stored but leaves the button's visibility unchanged.
        dryRunId = list.dry_run_id;
        if (!TextUtils.isEmpty(list.dry_run_id)&&!"0".equals(list.dry_run_id)){
            btn_go.setVisibility(View.VISIBLE);
        }
        hideLoadingDialog();
        tv_name.setText(list.own_info.user_name);
        // Wraps only the rank in a font tag so Html.fromHtml colours just the number. For example,
        // ranking 5 renders the 5 in #00c7b9 between the surrounding plain text.
        String html = "第<font color='#00c7b9'>"+ list.own_info.ranking +"</font>名";
        tv_rankping.setText(Html.fromHtml(html));
        // Clearing and refilling the same list object keeps the adapter's reference valid, and
        // notifyDataSetChanged then redraws every row.
        rankingItems.clear();
        rankingItems.addAll(list.subject_progresses);
        adapter.notifyDataSetChanged();
    }

    /**
     * Row rank comes from getAdapterPosition, so the order of rankingItems is the ranking order
     * shown.
     */
    class RankingAdapter extends BaseQuickAdapter<FxProgressRankingList.SubjectProgresses,BaseViewHolder> {
        @Override
        protected void convert(BaseViewHolder helper, FxProgressRankingList.SubjectProgresses item) {
            convertItem(helper,item);
        }

        public RankingAdapter(List<FxProgressRankingList.SubjectProgresses> DATA) {
            super(R.layout.item_ranking_list, DATA);
        }

        protected void convertItem(BaseViewHolder helper, FxProgressRankingList.SubjectProgresses item) {
            // The first three places show a medal instead of the rank number
            switch (helper.getAdapterPosition()){
                case 0:
                    helper.setGone(R.id.iv_medal,true).setGone(R.id.tv_ranking,false)
                            .setImageResource(R.id.iv_medal,R.mipmap.ic_ranking_medal_1);
                    break;
                case 1:
                    helper.setGone(R.id.iv_medal,true).setGone(R.id.tv_ranking,false)
                            .setImageResource(R.id.iv_medal,R.mipmap.ic_ranking_medal_2);
                    break;
                case 2:
                    helper.setGone(R.id.iv_medal,true).setGone(R.id.tv_ranking,false)
                            .setImageResource(R.id.iv_medal,R.mipmap.ic_ranking_medal_3);
                    break;
                default:
                    // Positions from 3 onward show a number equal to the position plus one, so
                    // position 3 shows "4".
                    helper.setGone(R.id.iv_medal,false).setGone(R.id.tv_ranking,true)
                            .setText(R.id.tv_ranking,(helper.getAdapterPosition()+1)+"");
                    break;
            }
            // setGone with false hides ll_score on every row, because these rows show time_text
            // rather than a score.
            helper.setText(R.id.tv_name,item.user_name)
                    .setText(R.id.tv_time,item.time_text).setGone(R.id.ll_score,false);
        }
    }
}
