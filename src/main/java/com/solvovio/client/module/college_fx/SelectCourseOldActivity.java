/*
 * Lists school courses, lets the user search them, and starts enrolment from a course's info
 * popup. On create it registers with EventBus and loads every course by searching with a null
 * keyword. The search field runs a search on the keyboard's search action and reloads with an
 * empty keyword when its text is cleared. Tapping a course opens PopFxcMyCourseInfo, whose commit
 * button requests an order preview. That preview either posts a type 7 RefreshEvent when already
 * paid or opens the confirm-order screen; a type 7 event shows a toast and closes this screen.
 */
package com.solvovio.client.module.college_fx;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CourseBean;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.bean.FxMyCourseInfoPop;
import com.solvovio.client.bean.PreviewOrderBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.organization_v2.ConfirmOrderActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.view.pop.PopFxcMyCourseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectCourseOldActivity extends BaseActivity {

    @BindView(R.id.rv_course)
    RecyclerView rv_course;
    @BindView(R.id.et_search)
    EditText et_search;

    CourseAdapter adapter;
    /**
     * This is the list handed to CourseAdapter. Its positions match the click positions passed to
     * onCourseItemClick.
     */
    List<Courses> courses = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_select_course_old);
        // Registration is needed for onEvent to receive RefreshEvent, and it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        initViews();

        loadCourses();
    }

    private void initViews(){
        setTitle("老年大学课程列表");

        rv_course.setLayoutManager(new LinearLayoutManager(mContext));
        rv_course.addItemDecoration(new SheetItemDecoration(mContext,dip2px(30),dip2px(30),false, R.color.transparent));

        et_search.setOnEditorActionListener(this::onSearchAction);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of zero triggers a reload with an empty keyword, whether the text
                // was erased by typing or by ibtn_delete. Other edits do not search.
                if (s.length() == 0) {
                    searchCourses("");
                }
            }
        });

        adapter = new CourseAdapter(courses);
        adapter.bindToRecyclerView(rv_course);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onCourseItemClick(adapter, view, position);
        });
    }
    /**
     * Returns true for every action id, so the editor action is consumed even when it is not a
     * search. Input that is only whitespace trims to empty and shows a toast without sending a
     * request.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            DensityUtils.hideKeyboard(mContext);
            String content = et_search.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(mContext, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            } else {
                searchCourses(content);
            }
        }
        return true;
    }

    private void onCourseItemClick(BaseQuickAdapter adapter, View view, int position) {
        showCourseInfoPop(courses.get(position));
    }

    /**
     * The loading dialog is hidden on both the success path and the error path.
     */
    private void searchCourses(String keyword){
        showLoadingDialog();
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class)
                .getSchoolCourses(keyword))
                .subscribe(this::showCourses, t -> {
                    hideLoadingDialog();
                    onSearchError(t);
                });
    }
    private void showCourses(CourseBean data) throws Exception {
        hideLoadingDialog();
        // The list is cleared before the result is checked, so an empty result wipes earlier
        // results instead of keeping them.
        courses.clear();
        // When checkNull(data.courses) is true, nothing is added and the adapter gets an empty
        // view. Otherwise the returned courses are added.
        if (checkNull(data.courses)) {
            adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.layout.empty_view_new, "暂无数据"));
        } else {
            courses.addAll(data.courses);
        }
        adapter.notifyDataSetChanged();
    }
    private static void onSearchError(Throwable t) throws Exception {
        RetryingObservable.handleError(t);
    }

    private void loadCourses(){
        // The first load passes a null keyword, whereas clearing the search field later passes an
        // empty string.
        searchCourses(null);
    }
    @OnClick(R.id.ibtn_delete)
    public void onClick(View v){
        if(doubleClick()){
            return;
        }

        switch (v.getId()){
            case R.id.ibtn_delete:
                // Setting empty text triggers the TextWatcher, which reloads the list with an
                // empty keyword.
                et_search.setText("");
                break;
        }
    }

    class CourseAdapter extends BaseQuickAdapter<Courses,BaseViewHolder>{

        CourseAdapter(List<Courses> courses) {
            super(R.layout.item_fxc_my_course_select, courses);
        }

        @Override
        protected void convert(BaseViewHolder helper, Courses item) {
            convertCourse(helper,item);
        }

        protected void convertCourse(BaseViewHolder holder, Courses item){
            holder.setText(R.id.tv_title,item.course_title);
            holder.setText(R.id.tv_state,item.enroll_status_text);
            holder.setText(R.id.tv_artist_name,item.teacher_name);


            // Status 0 gets a yellow tag and 1 gets an accent tag. Any other value keeps the grey
            // default.
            int stateBg = R.drawable.bg_grey_corner8_tag;
            switch (item.enroll_status){
                case 0:
                    stateBg = R.drawable.bg_yellow_corner8_tag;
                    break;
                case 1:
                    stateBg = R.drawable.bg_accent_corner8_tag;
                    break;
            }
            holder.setBackgroundRes(R.id.tv_state,stateBg);
        }
    }

    private void showCourseInfoPop(Courses course) {
        PopFxcMyCourseInfo p = new PopFxcMyCourseInfo(this);
        // Without popup_info, the popup shows only the enrolment state, with no title, contents or
        // commit action.
        if(course.popup_info != null){
            if(course.popup_info.contents != null) {
                for (int i = 0; i < course.popup_info.contents.size(); i++) {
                    FxMyCourseInfoPop.Item c = course.popup_info.contents.get(i);
                    // A divider goes before every item except the first. With three items,
                    // dividers appear above the second and the third.
                    boolean showDivider = (i > 0);
                    p.addContent(c.title, c.content, showDivider);
                }
            }

            p.setCommit(course.popup_info.btn_text, course.popup_info.btn_status, v -> previewOrder3(course,v));
            p.setTitle(course.popup_info.title);
        }
        p.setState(course.enroll_status_text,course.enroll_status);
        p.showFullScreen();
    }

    private void previewOrder3(Courses course, View btn) {
        Map<String, String> params = new HashMap<>();
        // The same params map later goes to ConfirmOrderActivity, so the preview and the
        // confirmation carry identical values.
        addParams(params, "course_subject_ids", course.school_course_id);
        addParams(params, "pay_order", course.pay_order);
        new RetryingObservable<>(ApiClient.create(CommonAPIService.class)
                .previewOrder(params))
                .subscribe(data -> onPreviewOrderLoaded(params, data));
    }

    private void onPreviewOrderLoaded(Map params, PreviewOrderBean data) throws Exception {
        // When had_pay is 1, no confirmation screen opens. Because this activity is registered,
        // the posted event also reaches its own onEvent, and any other value opens the
        // confirm-order screen.
        if (data.order.had_pay == 1) {
            //直接报名成功
            EventBus.getDefault().post(new RefreshEvent(7, true));
            finish();
        } else {
            startActivity(ConfirmOrderActivity.buildIntent(mContext, params));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshEvent event){
        switch (event.type){
            case 7:
                showToast("报名成功");
                finish();
                break;
        }
    }

}
