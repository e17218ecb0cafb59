/*
 * Shows the trainers of one category in a two-column grid and opens a trainer's course detail on
 * tap. The category id and title come from the extras set by createIntent. onCreate sets up the
 * adapter over the trainers list and then asks PracticeAPIService for that category's trainers.
 * The response replaces the list's content and redraws the grid, or sets an empty view when there
 * are none.
 */
package com.solvovio.client.module.practice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.PracticeListBean;
import com.solvovio.client.bean.Trainer;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.PracticeAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * All trainers of one course category ("更多" of the course list); a trainer opens its detail.
 */
public class TrainerListActivity extends BaseActivity {
    @BindView(R.id.rv_trainer)
    RecyclerView rv_trainer;

    String categoryId;
    /**
     * Shared with the adapter as its data, so the list is changed in place and never replaced, and
     * a row position indexes it directly.
     */
    final List<Trainer> trainers = new ArrayList<>();
    TrainerAdapter adapter;

    /**
     * categoryId is the key for the server query, and categoryName becomes the screen title.
     */
    public static Intent createIntent(Context context, String categoryId, String categoryName) {
        return new Intent(context, TrainerListActivity.class)
                .putExtra("category_id", categoryId)
                .putExtra("category_name", categoryName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_trainer_list);
        categoryId = getIntent().getStringExtra("category_id");
        setTitle(getIntent().getStringExtra("category_name"));

        rv_trainer.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new TrainerAdapter(trainers);
        adapter.bindToRecyclerView(rv_trainer);
        adapter.setOnItemClickListener(this::onTrainerClick);
        // Loading starts only after the adapter is bound, so the result always has a grid to fill.
        loadTrainers();
    }

    private void loadTrainers() {
        new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).getTrainers(categoryId))
                .subscribe(this::onTrainersLoaded);
    }

    private void onTrainersLoaded(PracticeListBean bean) throws Exception {
        // Cleared first, so a repeated load replaces the trainers rather than appending to them.
        trainers.clear();
        if (!checkNull(bean.trainers)) {
            trainers.addAll(bean.trainers);
        } else {
            // The empty view is set only when checkNull rejects the trainers, and the list is then
            // left empty.
            adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.mipmap.ic_empty_practice, "暂无数据"));
        }
        adapter.notifyDataSetChanged();
    }

    private void onTrainerClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes trainers, the same list the adapter shows.
        startActivity(CourseDetailActivity.newIntent(mContext, trainers.get(position).trainer_id));
    }

    class TrainerAdapter extends BaseQuickAdapter<Trainer, BaseViewHolder> {
        TrainerAdapter(List<Trainer> data) {
            super(R.layout.item_practice_recomend, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Trainer item) {
            // Each card reuses the recommended-practice item layout, with the cover in iv_bg, the
            // title and the people-count text.
            ImageLoader.load(mContext, item.cover_url).into((ImageView) helper.getView(R.id.iv_bg));
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_num, item.people_num_text);
        }
    }
}
