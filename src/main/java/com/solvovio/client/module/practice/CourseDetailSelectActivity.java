/*
 * Shows a trainer passed in the launching Intent, lists its courses with checkboxes, and lets the
 * user pick some or all of them before adding them to a practice record on the server. onCreate
 * reads the trainer extra, then setupViews copies its trainer_courses into the adapter's list.
 * Selection lives in each course's is_selected field, which the row taps, the select-all text and
 * the add action all read or write. On add, the selected ids go to the server, and success closes
 * this screen and opens the play screen for the returned record. The more button offers leaving
 * the trainer, which closes the screen once the server call succeeds.
 */
package com.solvovio.client.module.practice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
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
import com.solvovio.client.bean.PracticeCourseAddBean;
import com.solvovio.client.bean.Trainer;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.module.practice.play.PracticePlayActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.PracticeAPIService;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.ShareUtils;
import com.solvovio.client.view.pop.PopPracticeExit;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailSelectActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView                      tv_title;
    @BindView(R.id.tv_desc)
    TextView                      tv_desc;
    @BindView(R.id.tv_select_all)
    TextView                      tv_select_all;
    @BindView(R.id.iv_bg)
    ImageView                     iv_bg;
    @BindView(R.id.ibtn_share)
    ImageButton                   ibtn_share;
    @BindView(R.id.rv_course)
    RecyclerView                  rv_course;
    /**
     * Holds the same Course objects as trainer.trainer_courses, so a change to is_selected made
     * through either list is seen through the other.
     */
    List<Trainer.Course>          courses         = new ArrayList<>();
    PopPracticeExit               practiceExitPop;
    SelectCourseAdapter           selectAdapter;
    Trainer trainer;

    /**
     * The Trainer travels as a Serializable extra under "trainer", the key onCreate reads back.
     */
    public static Intent createIntent(Context context, Trainer trainer) {
        return new Intent(context, CourseDetailSelectActivity.class)
                .putExtra("trainer", trainer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_course_detail_select);
        trainer = (Trainer) getIntent().getSerializableExtra("trainer");
        setupViews();
        initData();
    }

    private void setupViews() {
        // When trainer is null or checkNull rejects its course list, setup stops here, so
        // selectAdapter stays null and the views keep their layout defaults.
        if (trainer == null || checkNull(trainer.trainer_courses)) return;

        ImageLoader.load(mContext, trainer.cover_url).into(iv_bg);
        // The share button is not in the @OnClick set, so its listener is attached here instead.
        ibtn_share.setOnClickListener(this::onShareClick);
        tv_title.setText(trainer.title);
        tv_desc.setText(trainer.desc);
        rv_course.setLayoutManager(new LinearLayoutManager(mContext));
        rv_course.addItemDecoration(new SheetItemDecoration(mContext));

        courses.addAll(trainer.trainer_courses);
        selectAdapter = new SelectCourseAdapter(courses);
        selectAdapter.bindToRecyclerView(rv_course);
    }

    private void onShareClick(View view) {
        ShareUtils.share(mContext, getWindow().getDecorView(), trainer.share_info);
    }

    @OnClick({R.id.ibtn_back, R.id.tv_add, R.id.ibtn_more, R.id.tv_select_all})
    public void onClick(View view) {
        if (doubleClick()) return;
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.ibtn_more:
                // The popup is built on first use and reused afterwards, with its confirm action
                // bound to exitTrainer.
                if (practiceExitPop == null) {
                    practiceExitPop = new PopPracticeExit(this);
                    practiceExitPop.setConfirmListener(this::exitTrainer);
                }
                practiceExitPop.showFullScreen();
                break;
            case R.id.tv_add:
                // Joins the selected ids in list order; for example, selected courses with ids 12
                // and 15 give "12,15", because a comma is added only before the second and later
                // ids.
                String ids = "";
                for (Trainer.Course c : courses) {
                    if (c.isSelected()) {
                        if (ids.length() > 0) ids += ",";
                        ids += c.trainer_course_id;
                    }
                }
                // With nothing selected, no request is sent and a toast is shown instead.
                if (ids.length() == 0) {
                    showToast("请选择课程");
                    return;
                }
                new RetryingObservable<>(ApiClient.create(PracticeAPIService.class)
                        .addTrainerRecord(trainer.trainer_id, ids))
                        .subscribe(this::onAddSuccess);
                break;
            case R.id.tv_select_all:
                // Same guard as setupViews; it also keeps the code below from calling
                // notifyDataSetChanged on a null selectAdapter.
                if (trainer == null || checkNull(trainer.trainer_courses)) return;
                // The current label decides the direction: the select-all label marks every course
                // selected and switches to the other label, while any other label clears every
                // course and restores the select-all label.
                if(tv_select_all.getText().toString().equals("全选")) {
                   for (Trainer.Course c : trainer.trainer_courses) {
                      c.is_selected = 1;
                   }
                   tv_select_all.setText("取消全选");
                }else{
                   for (Trainer.Course c : trainer.trainer_courses) {
                      c.is_selected = 0;
                   }
                   tv_select_all.setText("全选");
                }
                // One full refresh redraws every checkbox from the updated is_selected values.
                selectAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void exitTrainer(View view) {
        new RetryingObservable<>(ApiClient.create(PracticeAPIService.class)
                .exitingTrainer(trainer.trainer_id))
                .subscribe(this::onExitSuccess);
    }

    /**
     * The response body is ignored; reaching this callback is enough to close the screen.
     */
    private void onExitSuccess(Object object) throws Exception {
        finish();
    }

    /**
     * This screen is finished before the play screen starts, so going back from the play screen
     * does not return here.
     */
    private void onAddSuccess(PracticeCourseAddBean bean) throws Exception {
        finish();
        startActivity(PracticePlayActivity.createIntent(mContext, bean.trainer_record_id));
    }

    private void initData() {

    }

    /**
     * A raw BaseQuickAdapter, so convert gets an Object and casts it; the data list must hold only
     * Trainer.Course items.
     */
    class SelectCourseAdapter extends BaseQuickAdapter {
        SelectCourseAdapter(List<Trainer.Course> data) {
            super(R.layout.item_practice_course_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindCourse(helper, (Trainer.Course) item);
        }

        protected void bindCourse(BaseViewHolder helper, Trainer.Course course) {
            // The row title is no_text followed directly by title, and setGone with true keeps the
            // checkbox visible.
            helper.setText(R.id.tv_title, course.no_text + course.title)
                    .setGone(R.id.cb_course, true);
            // The whole row is the tap target, and the listener is attached again on every bind so
            // a recycled row toggles the course it now shows.
            helper.getView(R.id.ll_item).setOnClickListener(
                    v -> toggleSelect(course, v));
            ((CheckBox) helper.getView(R.id.cb_course)).setChecked(course.isSelected());
        }

        /**
         * Flips one course's is_selected between 1 and 0, redraws all rows, and brings the
         * select-all label back in line with the new selection.
         */
        private void toggleSelect(Trainer.Course course, View v) {
            if (course.isSelected()) {
                course.is_selected = 0;
            } else {
                course.is_selected = 1;
            }
            updateSelectAllText();

            notifyDataSetChanged();

            updateSelectAllText();
        }


    }
    // Offers "select all" while at least one course is still unselected.
    private void updateSelectAllText(){
        boolean hasNotSelected = false;
        // Scans trainer.trainer_courses rather than courses; both lists hold the same objects.
        for(Trainer.Course course : trainer.trainer_courses){
            if(!course.isSelected()){
                hasNotSelected =true;
                break;
            }
        }
        // For example, with 3 of 3 courses selected the label switches to the clear text, and with
        // 2 of 3 selected it shows the select-all text.
        tv_select_all.setText(hasNotSelected ? "全选" : "取消全选");
    }
}
