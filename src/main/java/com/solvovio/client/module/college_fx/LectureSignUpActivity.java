/*
 * Lets the user pick one of a lecture's schedules and go on to order confirmation. onCreate reads
 * lecture_id from the intent and requests the lecture. When it arrives, the title and image are
 * shown and the first schedule, if there is one, is selected and displayed. Tapping the school
 * field opens a bottom picker over the same schedules list, and a pick replaces selectedSchedule.
 * The confirm button sends that schedule's id and the lecture's pay_order to ConfirmOrderActivity.
 * A type-7 RefreshEvent, received while the activity is registered between onCreate and onDestroy,
 * opens the finish screen with the selected schedule and closes this one.
 */
package com.solvovio.client.module.college_fx;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.FxLectureBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.organization_v2.ConfirmOrderActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.StatusBarUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.view.pop.PopRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LectureSignUpActivity extends BaseActivity {
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_speaker)
    TextView tv_speaker;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    PopRecycleView schoolPicker;
    SchoolAdapter schoolAdapter;
    /**
     * Starts empty and is replaced by the server list in onLectureLoaded; the picker adapter is
     * built over whichever list is current when the picker first opens.
     */
    List<FxLectureBean.LectureSchedules> schedules = new ArrayList<>();
    FxLectureBean.Lecture lecture;
    /**
     * Set only in onLectureLoaded, after lecture is assigned, or from the picker. So whenever it
     * is non-null, lecture is non-null too, and signUp relies on that.
     */
    FxLectureBean.LectureSchedules selectedSchedule;
    String lectureId;

    /**
     * The id travels under the lecture_id extra, which onCreate reads back.
     */
    public static Intent newIntent(Context c, String lectureId) {
        return new Intent(c, LectureSignUpActivity.class).putExtra("lecture_id", lectureId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_lecture_signup);
        EventBus.getDefault().register(this);
        lectureId = getIntent().getStringExtra("lecture_id");
        // The status bar helper runs only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) StatusBarUtils.setStatusBar(mContext, true);
        initViews();
        loadLecture();
    }

    private void loadLecture() {
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).detailLecture(lectureId)).subscribe(bean ->
                onLectureLoaded(bean)
        );
    }

    private void onLectureLoaded(FxLectureBean bean) throws Exception {
        // When the lecture is missing, the screen is left as it was and no schedule gets selected,
        // so signUp keeps refusing to continue.
        if (bean.lecture == null) return;
        lecture = bean.lecture;
        tv_title.setText(lecture.title);
        ImageLoader.load(mContext, bean.lecture.img).into(iv_bg);

        // With no schedules, the detail block and the button keep their layout state and
        // selectedSchedule stays null.
        if (bean.lecture.lecture_schedules == null || bean.lecture.lecture_schedules.isEmpty()) return;
        schedules = bean.lecture.lecture_schedules;
        // The assignment inside the call both records the default choice at index 0 and displays
        // it.
        showSchedule(selectedSchedule = schedules.get(0));
    }

    @OnClick({R.id.ibtn_back, R.id.tv_school, R.id.btn_ok})
    public void onClick(View view) {
        // When doubleClick() returns true, the tap is dropped before any branch runs.
        if (doubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.tv_school:
                // The picker opens only once at least one schedule has loaded, since a pick
                // indexes into schedules.
                if (schedules == null || schedules.isEmpty()) return;
                showSchoolPicker();
                break;
            case R.id.btn_ok:
                signUp();
                break;
        }
    }

    private void signUp() {
        // Without a selected schedule, a toast is shown and no order screen opens.
        if (selectedSchedule == null) {
            showToast("至少选择一个学校");
            return;
        }
        // The order screen receives only schedule_id and pay_order in this map.
        HashMap<String, String> params = new HashMap<>();
        addParams(params, "schedule_id", selectedSchedule.schedule_id);
        addParams(params, "pay_order", lecture.pay_order);
        startActivity(ConfirmOrderActivity.buildIntent(mContext, params));
    }

    private void showSchoolPicker() {
        // The picker and its adapter are built on the first opening and reused after that.
        if (schoolPicker == null) {
            schoolAdapter = new SchoolAdapter(schedules);
            schoolAdapter.setOnItemClickListener((adapter, view, position) -> onSchoolPicked(adapter, view, position));
            schoolPicker = new PopRecycleView(this, "选择学校");
            schoolPicker.setAdapter(schoolAdapter);
        }
        schoolPicker.showBottom();
    }

    private void onSchoolPicked(BaseQuickAdapter adapter, View view, int position) {
        // position indexes schedules, the list the adapter was built on, so the picked row maps
        // directly to its schedule.
        showSchedule(selectedSchedule = schedules.get(position));
        schoolPicker.dismiss();
    }

    private void showSchedule(FxLectureBean.LectureSchedules schedule) {
        // The detail block and the button keep their layout state until the first schedule is
        // shown here.
        ll_detail.setVisibility(View.VISIBLE);
        tv_speaker.setText(schedule.schedule_speaker);
        tv_time.setText(schedule.time_text);
        tv_address.setText(schedule.address);
        tv_school.setText(schedule.school_name);
        btn_ok.setText(schedule.opt_btn_text);
        btn_ok.setVisibility(View.VISIBLE);
        // The button's enabled state and background colour come from the schedule, so switching
        // schools can enable or disable it.
        btn_ok.setEnabled(schedule.btnEnable());
        DensityUtils.setBgColor(schedule.opt_btn_bg_color, btn_ok);
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        switch (event.type) {
            // On type 7 the finish screen receives the schedule selected at that moment, and then
            // this activity finishes.
            case 7:
                startActivity(LectureSignUpFinishActivity.newIntent(mContext, selectedSchedule));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {

    }

    class SchoolAdapter extends BaseQuickAdapter<FxLectureBean.LectureSchedules, BaseViewHolder> {
        public SchoolAdapter(List<FxLectureBean.LectureSchedules> data) {
            super(R.layout.item_course_lecture_school, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FxLectureBean.LectureSchedules item) {
            bindSchool(helper, item);
        }

        protected void bindSchool(BaseViewHolder helper, FxLectureBean.LectureSchedules schedule) {
            // Each picker row shows only the school name.
            helper.setText(R.id.tv_name, schedule.school_name);
        }
    }
}
