/*
 * Runs the second step of student verification. The school comes from one of three places: the
 * intent extras, a server-side search that feeds the autocomplete dropdown, or a scanned QR code.
 * The user then picks one of that school's classes from a popup and submits. The params map from
 * the intent is carried through and sent with class_id and school_id added. Any non-empty edit of
 * the school name resets schoolId, classId and the class list, and loading a school refills
 * schoolClasses, which the popup adapter shares. suppressSearch lets a text change made by code
 * skip the one search it would otherwise start.
 */
package com.solvovio.client.module.college_fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.FxAuthBean;
import com.solvovio.client.bean.FxSchoolsBean;
import com.solvovio.client.bean.QrCodeInfoBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.common.QRCodeActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.view.pop.PopRecycleViewCard;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 提交认证信息
 */

public class ApproveStudentNextActivity extends BaseActivity {
    @BindView(R.id.et_school_name)
    AutoCompleteTextView et_school_name;
    @BindView(R.id.tv_class_name)
    TextView tv_class_name;
    @BindView(R.id.v_class_line)
    View v_class_line;

    Map<String, String> params;
    List<FxSchoolsBean.School> schools = new ArrayList<>();
    List<FxSchoolsBean.SchoolClass> schoolClasses = new ArrayList<>();

    SchoolNameAdapter schoolAdapter;
    SchoolClassAdapter classAdapter;
    PopRecycleViewCard classPopup;

    String schoolId;
    String classId;
    String schoolName;
    String className;

    /**
     * The map is cast to Serializable to fit putExtra, so a Map implementation that isn't
     * Serializable fails here with ClassCastException. onCreate reads it back under the same
     * "params" key.
     */
    public static Intent createIntent(Context context, Map<String, String> params) {
        return new Intent(context, ApproveStudentNextActivity.class)
                .putExtra("params", (Serializable) params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_approve_student_next);

        // Keys that are absent give null below, and initView then skips the prefill.
        params = (Map<String, String>) getIntent().getSerializableExtra("params");

        schoolName = params.get("school_name");
        schoolId = params.get("school_id");
        className = params.get("class_name");

        initView();
        initData();
    }

    private void initView() {
        setTitle("学生认证");

        setRight(R.mipmap.btn_scan, this::onScanClick);

        // This prefill runs before the TextWatcher is attached, so setting the name here starts no
        // search and clears nothing. classId stays unset, so a class must still be picked before
        // submitting.
        if (schoolName != null && schoolId != null && className != null) {
            et_school_name.setText(schoolName);
            tv_class_name.setText(className);
            loadSchoolClasses(schoolId);

            DensityUtils.hideKeyboard(mContext);
        }

        initSchoolAdapter();

        et_school_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field leaves the previous school, class and ids in place; only
                // non-empty text resets them.
                if (s.toString().length() == 0) return;

                // Any non-empty edit invalidates the chosen school and class, so both ids and the
                // loaded classes are cleared before the new search.
                schoolClasses.clear();
                tv_class_name.setText("");
                schoolId = "";
                classId = "";
                // Each non-empty change schedules its own search 100 ms later on the main thread.
                // AutoCompleteTextView writes the completion text before it calls the item click
                // listener, so this delay lets onSchoolSelected set suppressSearch to false before
                // that text's search runs.
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> searchAfterDelay(s, aLong));
            }

            private void searchAfterDelay(Editable s, Long aLong) throws Exception {
                searchSchools(s.toString());
            }
        });

        et_school_name.setOnItemClickListener(this::onSchoolSelected);
    }

    private void onScanClick(View v) {
        startActivityForResult(QRCodeActivity.createIntent(mContext, "college-auth"), 1);
    }

    /**
     * position indexes schools directly, because SchoolNameAdapter reports schools.size() as its
     * count and draws row i from schools.get(i).
     */
    private void onSchoolSelected(AdapterView<?> parent, View view, int position, long id) {
        DensityUtils.hideKeyboard(mContext);

        loadSchoolClasses(schools.get(position).school_id);
        suppressSearch = false;
    }

    /**
     * true allows searches. false makes the next searchSchools call skip its request and set the
     * flag back to true, so exactly one search is skipped. It is set false after a dropdown pick
     * and before a QR result is written into the field.
     */
    boolean suppressSearch = true;

    /**
     * 根据名称搜索学校
     */
    private void searchSchools(String name) {
        if (!suppressSearch) {
            suppressSearch = true;
            return;
        }
        showLoadingDialog();
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).getSchools(name))
                .subscribe(this::onSchoolsLoaded, this::onSchoolsError);
    }

    private void onSchoolsLoaded(FxSchoolsBean fxSchoolsBean) throws Exception {
        hideLoadingDialog();
        // A response without a school list keeps the previous results and opens no dropdown.
        if (fxSchoolsBean.schools == null) return;
        schools.clear();
        schools.addAll(fxSchoolsBean.schools);
        schoolAdapter.notifyDataSetChanged();

        et_school_name.showDropDown();  //弹出下拉框
    }

    private void onSchoolsError(Throwable throwable) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(throwable);
    }


    /**
     * 初始化学校名称输入框适配器
     */
    private void initSchoolAdapter() {
        schoolAdapter = new SchoolNameAdapter(mContext, R.layout.item_auto_complete_textview_str);
        et_school_name.setAdapter(schoolAdapter);
    }

    /**
     * The id is stored before the request, so showClassPopup accepts taps while the load is in
     * flight and reports no classes until it answers.
     */
    private void loadSchoolClasses(String schoolId) {
        this.schoolId = schoolId;

        showLoadingDialog();
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).getSchoolClasses(schoolId))
                .subscribe(this::onSchoolClassesLoaded, this::onSchoolClassesError);
    }

    private void onSchoolClassesLoaded(FxSchoolsBean fxSchoolsBean) throws Exception {
        hideLoadingDialog();
        // Classes are appended, not replaced. Emptying the list is left to afterTextChanged, which
        // runs before every reload started from a dropdown pick or a QR result.
        if (fxSchoolsBean.school != null && fxSchoolsBean.school.school_classes != null) {
            schoolClasses.addAll(fxSchoolsBean.school.school_classes);
        }
        // classAdapter stays null until the popup is first opened. It wraps schoolClasses itself,
        // so notifying it is enough to show the new rows.
        if (classAdapter != null) classAdapter.notifyDataSetChanged();
    }

    private void onSchoolClassesError(Throwable throwable) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(throwable);
    }

    private void showClassPopup() {
        // TextUtils.isEmpty covers both the initial null and the "" written by afterTextChanged.
        if (TextUtils.isEmpty(schoolId)) {
            showToast("请先选择学校");
            return;
        }

        if (schoolClasses.isEmpty()) {
            showToast("该学校没有班级");
            return;
        }

        // The popup and its adapter are built once and reused. The adapter holds the schoolClasses
        // list object, so later clears and appends show without rebuilding it.
        if (classPopup == null) {
            classPopup = new PopRecycleViewCard(this, "");
            classAdapter = new SchoolClassAdapter(schoolClasses);
            classAdapter.setOnItemClickListener(this::onClassSelected);
            classPopup.setAdapter(classAdapter);
        }
        classPopup.showAsDropDown(v_class_line);
    }

    /**
     * position indexes schoolClasses, the same list the adapter displays.
     */
    private void onClassSelected(BaseQuickAdapter adapter, View view, int position) {
        FxSchoolsBean.SchoolClass schoolClass = schoolClasses.get(position);
        tv_class_name.setText(schoolClass.class_name);
        classId = schoolClass.class_id;
        classPopup.dismiss();
    }

    @OnClick({R.id.btn_ok, R.id.tv_class_name})
    public void onClick(View v) {
        // Returns early when doubleClick() reports this tap as a repeat.
        if (doubleClick()) return;
        switch (v.getId()) {
            case R.id.tv_class_name:
                showClassPopup();
                break;
            case R.id.btn_ok:
                submitAuth();
                break;
        }
    }

    /**
     * 提交认证
     */
    private void submitAuth() {
        // classId can only be non-empty after a class was picked from the popup or read from a QR
        // code.
        if (TextUtils.isEmpty(classId)) {
            showToast("请选择班级");
            return;
        }

        // The ids are written into the map that came with the intent, so the request carries the
        // first-step fields plus class_id and school_id.
        addParams(params, "class_id", classId);
        addParams(params, "school_id", schoolId);

        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).identityAuth(params))
                .subscribe(this::onAuthResult);
    }

    private void onAuthResult(FxAuthBean fxAuthBean) throws Exception {
        // Both outcomes post RefreshEvent code 513 and close this screen. Success opens
        // MyCourseActivity; any other status opens ApproveStudentFinishActivity with the returned
        // status and text.
        if (fxAuthBean.status_info.isSuccess()) {
            startActivity(MyCourseActivity.createIntent(mContext, true));
        } else {
            startActivity(ApproveStudentFinishActivity.newIntent(mContext,
                    fxAuthBean.status_info.status, fxAuthBean.status_info.status_text));
        }
        EventBus.getDefault().post(new RefreshEvent(513, true));
        finish();
    }

    /**
     * 选择班级
     */
    class SchoolClassAdapter extends BaseQuickAdapter<FxSchoolsBean.SchoolClass, BaseViewHolder> {

        /**
         * Uses the same row layout as the school dropdown. data is the activity's schoolClasses
         * list object itself.
         */
        public SchoolClassAdapter(List<FxSchoolsBean.SchoolClass> data) {
            super(R.layout.item_auto_complete_textview_str, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FxSchoolsBean.SchoolClass item) {
            bindClassItem(helper, item);
        }

        protected void bindClassItem(BaseViewHolder h, FxSchoolsBean.SchoolClass schoolClass) {
            h.setText(R.id.text1, schoolClass.class_name);
        }
    }

    /**
     * Row holder for the school dropdown. It is stored in each row view's tag, so recycled rows
     * skip the inflate and lookup.
     */
    class ViewHolder {
        @BindView(R.id.text1)
        TextView text1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 下拉自动完成学校名称
     */
    class SchoolNameAdapter extends ArrayAdapter {

        /**
         * The super constructor gets no items. getCount, getItem and getView read the activity's
         * schools list instead, so notifyDataSetChanged after refilling schools is what updates
         * the dropdown.
         */
        public SchoolNameAdapter(Context context, int resource) {
            super(context, resource);
        }


        @Override
        public int getCount() {
            return schools.size();
        }

        /**
         * Returns the school's name, which AutoCompleteTextView turns into the text written into
         * the field on selection.
         */
        @Override
        public Object getItem(int position) {
            return getSchoolName(position);
        }

        public String getSchoolName(int position) {
            return schools.get(position).name;
        }

        @Override
        public long getItemId(int position) {
            // A row's id is simply its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // An exception while binding is printed, and convertView is returned as it stands;
            // that is null when inflation itself threw.
            try {
                ViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.item_auto_complete_textview_str, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                FxSchoolsBean.School item = schools.get(position);
                holder.text1.setText(item.name);
                return convertView;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK are ignored. requestCode isn't checked, so any OK result is
        // handled as a scan.
        if (resultCode != RESULT_OK) return;
        boolean pass = data.getBooleanExtra("pass", false);
        // When pass is false, the intent carries qr_code_info with the school and class to fill
        // in.
        if (!pass) {
            QrCodeInfoBean.QrCodeInfo qrCodeInfo = (QrCodeInfoBean.QrCodeInfo) data.getSerializableExtra("qr_code_info");
            // The flag is cleared before setText, so the search scheduled by that text change is
            // skipped. The ids are assigned after setText because afterTextChanged runs
            // synchronously inside it and blanks them.
            suppressSearch = false;
            et_school_name.setText(qrCodeInfo.school_name);
            tv_class_name.setText(qrCodeInfo.class_name);
            schoolId = qrCodeInfo.school_id;
            classId = qrCodeInfo.class_id;
            loadSchoolClasses(qrCodeInfo.school_id);
        }
    }

    private void initData() {

    }
}
