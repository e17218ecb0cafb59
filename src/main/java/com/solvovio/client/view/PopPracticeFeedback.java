/*
 * Shows a popup list of trainer feedback choices fetched from PracticeAPIService, with a title and
 * subtitle taken from the same response. The constructor sets up the list and starts the request,
 * and the response replaces the rows. Picking a row records its trainer_feedback_id and dismisses,
 * after which callers read the choice through getTrainer_feedback_id().
 */
package com.solvovio.client.view;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.PracticeFeedbacksBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.PracticeAPIService;

import java.util.ArrayList;
import java.util.List;

public class PopPracticeFeedback extends PopBase {
    List<PracticeFeedbacksBean.Feedback> courseList = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.rv_feedback)
    RecyclerView rv_feedback;
    MyAdapter myAdapter;
    
    /**
     * initData() runs right after the base constructor and uses rv_feedback and mContext, so both
     * must already be set when super(context) returns.
     */
    public PopPracticeFeedback(Activity context) {
        super(context);
        initData();
    }

    /**
     * Stays null until a row is picked.
     */
    String trainer_feedback_id;

    public String getTrainer_feedback_id() {
        return trainer_feedback_id;
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_practice_feedback, null);
    }

    private void initData() {
        rv_feedback.setLayoutManager(new LinearLayoutManager(mContext));
        rv_feedback.addItemDecoration(new SheetItemDecoration(mContext));
        // The adapter keeps courseList itself, so the response handler refills this same list in
        // place rather than replacing it.
        myAdapter = new MyAdapter(courseList);
        myAdapter.bindToRecyclerView(rv_feedback);
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            trainer_feedback_id = courseList.get(position).trainer_feedback_id;
            dismiss();
        });

        new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).getTrainerFeedbacks())
                .subscribe((PracticeFeedbacksBean bean) -> {
                    tv_title.setText(bean.title);
                    tv_sub_title.setText(bean.sub_title);

                    // Clearing first makes each response replace the rows instead of appending to
                    // them. A null trainer_feedbacks leaves the list empty.
                    courseList.clear();
                    if (bean.trainer_feedbacks != null) {
                        courseList.addAll(bean.trainer_feedbacks);
                    }
                    myAdapter.notifyDataSetChanged();
                }, RetryingObservable.errorConsumer);
    }


    class MyAdapter extends BaseQuickAdapter<PracticeFeedbacksBean.Feedback, BaseViewHolder> {

        MyAdapter(@Nullable List<PracticeFeedbacksBean.Feedback> data) {
            super(R.layout.item_practice_feedback, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PracticeFeedbacksBean.Feedback item) {
            helper.setText(R.id.tv_content, item.content);
        }
    }
}
