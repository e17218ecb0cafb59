/*
 * Shows one practice course, identified by the trainer_id extra, loading its cover, texts,
 * counters and list of lessons once in onCreate. The loaded Trainer is kept in the trainer field,
 * which both the description button and the add button need; both ignore clicks until it is set.
 * Adding the course to practice opens CourseDetailSelectActivity with that trainer and closes this
 * screen.
 */
package com.solvovio.client.module.practice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.PracticeCourseDetailBean;
import com.solvovio.client.bean.Trainer;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.module.common.ContentActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.PracticeAPIService;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情
 */
public class CourseDetailActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_class_hour)
    TextView tv_class_hour;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.rv_course)
    RecyclerView rv_course;

    CourseAdapter courseAdapter;

    List<Trainer.Course> courses = new ArrayList<>();

    String trainerId;
    Trainer trainer;

    /**
     * Builds the launch intent under the same trainer_id key that onCreate reads.
     */
    public static Intent newIntent(Context context, String trainerId) {
        return new Intent(context, CourseDetailActivity.class)
            .putExtra("trainer_id", trainerId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_course_detail);
        trainerId = getIntent().getStringExtra("trainer_id");
        initView();
        loadDetail();
    }

    private void initView() {
        setLeft(R.mipmap.btn_back_grey, this::onBackClick);
        // Clearing focus and making the list non-focusable keeps it from taking focus when the
        // screen opens.
        rv_course.clearFocus();
        rv_course.setFocusable(false);
        rv_course.setLayoutManager(new LinearLayoutManager(mContext));
        rv_course.addItemDecoration(new SheetItemDecoration(mContext));
        courseAdapter = new CourseAdapter(courses);
        courseAdapter.bindToRecyclerView(rv_course);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void loadDetail() {
        new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).detailTrainer(trainerId))
            .subscribe(this::showDetail);
    }

    private void showDetail(PracticeCourseDetailBean data) throws Exception {
        // Everything depends on data.trainer. When it is null nothing is shown, no share button is
        // set and trainer stays null, so both buttons keep doing nothing.
        if (data.trainer != null) {
            ImageLoader.load(mContext, data.trainer.cover_url).into(iv_bg);
            // The share button appears only once details have loaded, and it shares this
            // response's share_info.
            setRight(R.mipmap.btn_share3, it -> onShareClick(data, it));
            trainer = data.trainer;
            // share_info is copied onto the trainer so it travels with the trainer to
            // CourseDetailSelectActivity.
            trainer.share_info = data.share_info;
            tv_title.setText(data.trainer.title);
            tv_desc.setText(data.trainer.desc);
            tv_num.setText(data.trainer.people_num_text);
            tv_class_hour.setText(data.trainer.class_hour_num);
            tv_duration.setText(data.trainer.avg_duration_num);

            courses.clear();
            if (!checkNull(data.trainer.trainer_courses)) {
                courses.addAll(data.trainer.trainer_courses);
            }
            courseAdapter.notifyDataSetChanged();
        }
    }

    private void onShareClick(PracticeCourseDetailBean data, View view) {
        ShareUtils.share(mContext, getWindow().getDecorView(), data.share_info);
    }

    @OnClick({
        R.id.btn_add_to_practice,
        R.id.ll_desc_more
    })
    public void onClick(View view) {
        // doubleClick is checked before anything else, so repeated taps are ignored.
        if (doubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_desc_more:
                if (trainer == null) return;
                // Opens the full description with an empty title.
                startActivity(ContentActivity.createIntent(mContext, "", trainer.desc));
                break;
            case R.id.btn_add_to_practice:
                if (trainer == null) return;
                new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).addTrainerUser(trainer.trainer_id))
                    .subscribe(this::onAddSuccess);
                break;
        }
    }

    /**
     * Only the success of the call matters; its result is ignored.
     */
    private void onAddSuccess(Object bean) throws Exception {
        startActivity(CourseDetailSelectActivity.createIntent(mContext, trainer)); //当课程确定的时候，此页面finish掉
        finish();
    }


    class CourseAdapter extends BaseQuickAdapter<Trainer.Course, BaseViewHolder> {
        CourseAdapter(List<Trainer.Course> data) {
            super(R.layout.item_practice_course_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Trainer.Course item) {
            // no_text is prepended to the title without a separator.
            helper.setText(R.id.tv_title, item.no_text+item.title);
        }
    }
}
