package com.solvovio.client.module.teacher.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.PostClassBean;
import com.solvovio.client.bean.PostClassResultBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.PhotoUtils;
import com.zcw.togglebutton.ToggleButton;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * Creates or edits a big class (type 1, 2 or 15; 4 is a show): title, description, cover, prices
 * online and offline, places and address. Saving sends the class for audit; a recorded class
 * (type 15) then goes on to its lesson videos.
 */
public class BigClassEditActivity extends BaseActivity {
    /** The class type whose lessons are recorded videos. */
    static final int TYPE_RECORDED = 15;

    TextView tv_reason;
    EditText etTitle;
    TextView tvClass;
    TextView tvLevel;
    TextView tvType;
    EditText etInfo;
    EditText etOnlinePrice;
    EditText etOfflinePrice;
    TextView tvTime;
    TextView tv_icon_desc;
    EditText etNum;
    TextView tvAddress;
    EditText etAddress;
    ImageView ivIcon;
    LinearLayout contentView;
    NestedScrollView scrollView;
    ToggleButton btn_online_switch;
    ToggleButton btn_preview_open;
    RelativeLayout rl_class;
    RelativeLayout rl_level;
    RelativeLayout rl_time;
    RelativeLayout rl_type;
    LinearLayout ll_offline_switch;
    RelativeLayout rl_online_price;
    RelativeLayout rl_offline_price;
    RelativeLayout rl_num;
    RelativeLayout rl_address;
    RelativeLayout rl_address_detail;
    LinearLayout ll_preview_open;
    LinearLayout ll_add_video;
    LinearLayout ll_show_detail;
    ImageView iv_add_video;
    ImageView iv_video_del;
    Button btn_submit;
    RecyclerView rv_show_photo;

    int classType;
    int classId;
    boolean signUpOnly;
    boolean online = true;
    PhotoUtils photoUtils;

    /** A new class of the type picked on the class list (or 4, a show). */
    public static Intent intentForEdit(Context context, int classType) {
        return new Intent(context, BigClassEditActivity.class).putExtra("class_type", classType);
    }

    /** Edits the teacher's class. */
    public static Intent createIntent(Context context, int classType, int classId) {
        return intentForEdit(context, classType).putExtra("class_id", classId);
    }

    /** Edits the sign-up part (prices and places) of the teacher's class. */
    public static Intent createIntent(Context context, int classType, int classId, boolean signUpOnly) {
        return createIntent(context, classType, classId).putExtra("sign_up", signUpOnly);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_class_edit);
        classType = getIntent().getIntExtra("class_type", 1);
        classId = getIntent().getIntExtra("class_id", 0);
        signUpOnly = getIntent().getBooleanExtra("sign_up", false);
        setTitle(signUpOnly ? "编辑报名" : classId == 0 ? (classType == 4 ? "发布演出" : "发布课程") : "编辑课程");
        photoUtils = new PhotoUtils(this);
        ll_add_video.setVisibility(classType == TYPE_RECORDED ? View.VISIBLE : View.GONE);
        rl_address.setVisibility(classType == TYPE_RECORDED ? View.GONE : View.VISIBLE);
        rl_address_detail.setVisibility(classType == TYPE_RECORDED ? View.GONE : View.VISIBLE);
        btn_online_switch.setToggleOn(false);
        btn_online_switch.setOnToggleChanged(on -> {
            online = on;
            rl_online_price.setVisibility(on ? View.VISIBLE : View.GONE);
        });
        if (signUpOnly) {
            etTitle.setEnabled(false);
            etInfo.setEnabled(false);
        }
        if (classId != 0) {
            new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getClassEdit(classType, classId)).subscribe(this::fill);
        }
    }

    void fill(PostClassBean bean) {
        etTitle.setText(bean.title);
        etInfo.setText(bean.intro);
        etOnlinePrice.setText(bean.online_price);
        etOfflinePrice.setText(bean.offline_price);
        etNum.setText(bean.num);
        etAddress.setText(bean.address);
        tvAddress.setText(bean.address);
        if (!TextUtils.isEmpty(bean.img)) {
            ivIcon.setTag(bean.img);
            ImageLoader.load(this, bean.img).into(ivIcon);
        }
        if (!TextUtils.isEmpty(bean.reason)) {
            tv_reason.setVisibility(View.VISIBLE);
            tv_reason.setText("审核未通过：" + bean.reason);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon:
                photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
                    @Override
                    public void onLoading(boolean loading) {
                        showLoadingDialog();
                    }

                    @Override
                    public void onPhotoSelected(String path) {
                        ImageLoader.load(BigClassEditActivity.this, path).into(ivIcon);
                        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).upload(PhotoUtils.createFilePart(new File(path))))
                                .subscribe(url -> {
                                    hideLoadingDialog();
                                    ivIcon.setTag(url);
                                    tv_icon_desc.setVisibility(View.GONE);
                                }, e -> {
                                    hideLoadingDialog();
                                    ApiRequest.errorHandler.call(e);
                                });
                    }
                });
                photoUtils.selectPhoto();
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入课程标题");
            return;
        }
        if (TextUtils.isEmpty(etInfo.getText().toString().trim())) {
            showToast("请输入课程介绍");
            return;
        }
        String onlinePrice = etOnlinePrice.getText().toString().trim();
        String offlinePrice = etOfflinePrice.getText().toString().trim();
        if (TextUtils.isEmpty(onlinePrice) && TextUtils.isEmpty(offlinePrice)) {
            showToast("请输入课程价格");
            return;
        }
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).postClass(classId == 0 ? null : String.valueOf(classId),
                classType, title, etInfo.getText().toString().trim(), (String) ivIcon.getTag(),
                onlinePrice, offlinePrice, etNum.getText().toString().trim(), etAddress.getText().toString().trim()))
                .subscribe(this::onSaved);
    }

    void onSaved(PostClassResultBean result) {
        EventBus.getDefault().post(new RefreshEvent(8, true));
        if (classType == TYPE_RECORDED && classId == 0) {
            PostClassBean postClassBean = new PostClassBean();
            postClassBean.id = result.class_id;
            postClassBean.time = new ArrayList<>();
            startActivity(RecordingVideoEditActivity.newIntent(this, result.class_id, postClassBean, result.help_info));
        } else {
            showToast("提交成功，等待审核");
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            photoUtils.onActivityResult(requestCode, resultCode, data);
        }
    }
}
