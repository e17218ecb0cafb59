/*
 * Fetches the trainer feedback choices from PracticeAPIService and lists them in a popup, with a
 * title and subtitle taken from the same response. Tapping a row stores its trainer_feedback_id
 * and dismisses the popup; the caller reads that value afterwards through getTrainer_feedback_id.
 * The value stays null when the popup closes without a selection.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;
import com.solvovio.client.bean.PracticeFeedbacksBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.PracticeAPIService;

import java.util.ArrayList;
import java.util.List;

public class PopPracticeFeedback extends PopBase {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.rv_feedback)
    RecyclerView rv_feedback;

    MyAdapter myAdapter;
    /**
     * The adapter is built over this list object, so the response handler refills it in place and
     * calls notifyDataSetChanged rather than handing the adapter a new list.
     */
    List<PracticeFeedbacksBean.Feedback> courseList = new ArrayList<>();

    String trainer_feedback_id;
    public String getTrainer_feedback_id() {
        return trainer_feedback_id;
    }

    public PopPracticeFeedback(Activity context) {
        super(context);
        initData();
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_practice_feedback, null);
    }

    private void initData() {
        rv_feedback.setLayoutManager(new LinearLayoutManager(mContext));
        rv_feedback.addItemDecoration(new SheetItemDecoration(mContext));

        myAdapter = new MyAdapter(courseList);
        myAdapter.bindToRecyclerView(rv_feedback);
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The click position indexes courseList directly, which lines up with the rows because
            // the adapter shows that same list.
            trainer_feedback_id = courseList.get(position).trainer_feedback_id;
            dismiss();
        });

        RetryingObservable<PracticeFeedbacksBean> observable = new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).getTrainerFeedbacks());
        observable.subscribe(bean -> {
            tv_title.setText(bean.title);
            tv_sub_title.setText(bean.sub_title);
            // Clearing before adding makes each response replace the rows rather than append to
            // them, and a null feedback list leaves the list empty.
            courseList.clear();
            if (bean.trainer_feedbacks != null) {
                courseList.addAll(bean.trainer_feedbacks);
            }
            myAdapter.notifyDataSetChanged();
        });
    }

    class MyAdapter extends BaseQuickAdapter<PracticeFeedbacksBean.Feedback, BaseViewHolder> {

        MyAdapter(List<PracticeFeedbacksBean.Feedback> list) {
            super(R.layout.item_practice_feedback, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, PracticeFeedbacksBean.Feedback item) {
            helper.setText(R.id.tv_content, item.content);
        }
    }

}
