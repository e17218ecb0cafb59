/*
 * Creates or edits one class. onCreate reads the type, id and sign-up flag from the intent and
 * shapes the rows by type: a recorded class shows the try video and hides the address rows. It
 * then loads the class form from the server, and fill copies it into the views and keeps it as
 * form. Each picker writes its choice into form and its label, and the uploaded cover's address
 * lives in ivIcon's tag. submit checks title, intro and price, then sends the fields with form's
 * values. onSaved posts a refresh and sends a new recorded class on to its lesson videos.
 */
package com.solvovio.client.module.teacher.lesson;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.bigkoo.pickerview.LinkageOptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.AddressBean2;
import com.solvovio.client.bean.PostClassBean;
import com.solvovio.client.bean.PostClassResultBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.teacher.mine.VideoUploadQiNiuActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.utils.BitmapUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.PhotoUtils;
import com.solvovio.client.view.PopClassType;
import com.solvovio.client.view.PopDropDown;
import com.zcw.togglebutton.ToggleButton;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Creates or edits a big class (type 1, 2 or 15; 4 is a show): title, description, cover, categories,
 * level and way of teaching, prices online and offline, time, places, region and address, and a
 * recorded class's try video. Saving sends the class for audit; a recorded class (type 15) then
 * goes on to its lesson videos.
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

    /**
     * From the intent, defaulting to 1. It picks the form to load and the rows to show.
     */
    int classType;
    /**
     * 0 means a new class; submit then sends a null id.
     */
    int classId;
    /**
     * Only the title and intro are locked in this mode; the other rows stay editable.
     */
    boolean signUpOnly;
    /**
     * Read by submit: when false, the online price is sent as empty whatever the field holds.
     */
    boolean online = true;
    PhotoUtils photoUtils;
    /** The class form's answer (the class, or a new class's lists); the rows' choices are kept in it. */
    PostClassBean form = new PostClassBean();
    PopClassType classTypePopup;
    PopDropDown levelPopup;
    PopDropDown wayPopup;

    /** A new class of the type picked on the class list (or 4, a show). */
    public static Intent intentForEdit(Context context, int classType) {
        // The keys "class_type", "class_id" and "sign_up" must match the ones onCreate reads.
        return new Intent(context, BigClassEditActivity.class).putExtra("class_type", classType);
    }

    /** Edits the teacher's class. */
    public static Intent createIntent(Context context, int classType, int classId) {
        // Each overload builds on the one before, so the intent gains one extra at each step.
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
        // Sign-up editing wins. Otherwise a new class of type 4 gets the show title, other new
        // classes get the publish title, and an existing class gets the edit title.
        setTitle(signUpOnly ? "编辑报名" : classId == 0 ? (classType == 4 ? "发布演出" : "发布课程") : "编辑课程");
        photoUtils = new PhotoUtils(this);
        ll_add_video.setVisibility(classType == TYPE_RECORDED ? View.VISIBLE : View.GONE);
        rl_address.setVisibility(classType == TYPE_RECORDED ? View.GONE : View.VISIBLE);
        rl_address_detail.setVisibility(classType == TYPE_RECORDED ? View.GONE : View.VISIBLE);
        // The online switch starts off and hides nothing at this point. Its listener then keeps
        // online and the online-price row in step.
        btn_online_switch.setToggleOn(false);
        btn_online_switch.setOnToggleChanged(on -> {
            online = on;
            rl_online_price.setVisibility(on ? View.VISIBLE : View.GONE);
        });
        // can_try is stored as 1 or 0 in whatever object form refers to at the time of the toggle.
        btn_preview_open.setOnToggleChanged(on -> form.can_try = on ? 1 : 0);
        if (signUpOnly) {
            etTitle.setEnabled(false);
            etInfo.setEnabled(false);
        }
        // With classId 0 the server returns a new class's form, including the level and way lists.
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getClassEdit(classType, classId)).subscribe(this::fill);
    }

    void fill(PostClassBean bean) {
        // Replaces the whole form, so picker choices made before this answer arrived are dropped.
        form = bean;
        etTitle.setText(bean.title);
        etInfo.setText(bean.intro);
        etOnlinePrice.setText(bean.online_price);
        etOfflinePrice.setText(bean.offline_price);
        etNum.setText(bean.num);
        etAddress.setText(bean.address);
        tvAddress.setText(bean.region);
        tvClass.setText(bean.category_names);
        tvLevel.setText(bean.level_text);
        tvType.setText(bean.way_text);
        tvTime.setText(bean.class_time);
        // Only switches the toggle on; a can_try of 0 leaves the toggle unchanged.
        if (bean.can_try == 1) btn_preview_open.setToggleOn(true);
        iv_video_del.setVisibility(TextUtils.isEmpty(bean.try_video_url) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(bean.img)) {
            // The tag holds the image address that submit sends; it is set either from the server
            // or by a successful upload.
            ivIcon.setTag(bean.img);
            ImageLoader.load(this, bean.img).into(ivIcon);
        }
        if (!TextUtils.isEmpty(bean.reason)) {
            tv_reason.setVisibility(View.VISIBLE);
            tv_reason.setText("审核未通过：" + bean.reason);
        }
    }

    /**
     * Dispatches taps by view id to the picker, upload or submit step for that row.
     */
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
                        // The local file is previewed at once, but the tag changes only after a
                        // successful upload, so a failed upload keeps the earlier address.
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
            case R.id.tv_class:
                if (classTypePopup == null) {
                    // Built once and reused, so earlier selections carry over between openings.
                    classTypePopup = new PopClassType(this, null, 4);
                }
                // As on the teacher's profile: the toolbar's confirm closes the picker, which keeps the picked ids.
                classTypePopup.setOnDismissListener(() -> {
                    setNoRight();
                    // With no selected ids, the earlier categories stay as they were.
                    if (classTypePopup.getSelectedIds() == null) return;
                    form.category_ids = classTypePopup.getSelectedIds();
                    form.category_names = classTypePopup.getSelectedTexts();
                    tvClass.setText(form.category_names);
                });
                classTypePopup.showAsDropDown(toolbar);
                setRight(getString(R.string.confirm), view -> classTypePopup.dismiss());
                break;
            case R.id.tv_level:
                // Does nothing until the form has loaded with a level list.
                if (form.lesson_levels != null) {
                    if (levelPopup == null) {
                        // Built once from the list present on the first tap.
                        levelPopup = new PopDropDown(this, form.lesson_levels, bean -> {
                            levelPopup.dismiss();
                            form.level = bean.id;
                            form.level_text = bean.name;
                            tvLevel.setText(bean.name);
                        });
                    }
                    levelPopup.show(null);
                }
                break;
            case R.id.tv_type:
                if (form.lesson_ways != null) {
                    if (wayPopup == null) {
                        wayPopup = new PopDropDown(this, form.lesson_ways, bean -> {
                            wayPopup.dismiss();
                            form.way = bean.id;
                            form.way_text = bean.name;
                            tvType.setText(bean.name);
                        });
                    }
                    wayPopup.show(null);
                }
                break;
            case R.id.tv_time:
                TimePickerView timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
                timePicker.setTitle(getString(R.string.private_02));
                // Years run from the current year up to 2050.
                timePicker.setRange(Calendar.getInstance().get(Calendar.YEAR), 2050);
                timePicker.setOnTimeSelectListener(date -> {
                    // Stored as text with the yyyy-MM-dd pattern, which is the value submit sends.
                    form.class_time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    tvTime.setText(form.class_time);
                });
                timePicker.show();
                break;
            case R.id.tv_address:
                // The province and city picker of the teacher's address screen.
                new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getAddress()).subscribe(provinces -> {
                    // Built in step with provinces, so entry i holds the cities of province i, as
                    // the linked picker expects.
                    ArrayList<ArrayList<AddressBean2>> cities = new ArrayList<>();
                    for (AddressBean2 province : provinces) {
                        cities.add(province.getChild());
                    }
                    LinkageOptionsPickerView<AddressBean2> regionPicker = new LinkageOptionsPickerView<>(this);
                    regionPicker.setPicker(provinces, cities, true);
                    regionPicker.setTitle(getString(R.string.address));
                    regionPicker.setOnOptionsSelectListener((options1, options2, options3, options4) -> {
                        // options1 picks the province and options2 one of its cities; the other
                        // two indexes are unused.
                        AddressBean2 city = provinces.get(options1).getChild().get(options2);
                        form.province = provinces.get(options1).getId();
                        form.city = city.getId();
                        // The label is the province name and the city name joined by one space.
                        form.region = provinces.get(options1).getName() + " " + city.getName();
                        tvAddress.setText(form.region);
                    });
                    regionPicker.show();
                });
                break;
            case R.id.iv_add_video:
                // The try video, uploaded as on the recorded lessons' screen.
                startActivityForResult(VideoUploadQiNiuActivity.newIntent(this, form.try_video_url, null), RecordingVideoEditActivity.REQUEST_TRY_VIDEO);
                break;
            case R.id.iv_video_del:
                iv_video_del.setVisibility(View.GONE);
                // Cleared to an empty string, not null, before the next submit.
                form.try_video_url = "";
                iv_add_video.setImageResource(R.mipmap.btn_add_grey);
                iv_add_video.setScaleType(ImageView.ScaleType.CENTER);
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
        // With the online switch off, the online price is always sent empty.
        String onlinePrice = online ? etOnlinePrice.getText().toString().trim() : "";
        String offlinePrice = etOfflinePrice.getText().toString().trim();
        // At least one price is required. For example, online off with an empty offline price is
        // rejected.
        if (TextUtils.isEmpty(onlinePrice) && TextUtils.isEmpty(offlinePrice)) {
            showToast("请输入课程价格");
            return;
        }
        // The argument order must match postClass; the id is null for a new class.
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).postClass(classId == 0 ? null : String.valueOf(classId),
                classType, title, etInfo.getText().toString().trim(), (String) ivIcon.getTag(),
                onlinePrice, offlinePrice, etNum.getText().toString().trim(), etAddress.getText().toString().trim(),
                form.category_ids, form.category_names, form.level, form.level_text, form.way, form.way_text, form.class_time,
                form.province, form.city, form.region, form.can_try, form.try_video_url))
                .subscribe(this::onSaved);
    }

    void onSaved(PostClassResultBean result) {
        // Posts a RefreshEvent of type 8 to listeners before this screen closes.
        EventBus.getDefault().post(new RefreshEvent(8, true));
        // Only a newly created recorded class moves on to its lesson videos; an edited one just
        // gets the toast.
        if (classType == TYPE_RECORDED && classId == 0) {
            PostClassBean postClassBean = new PostClassBean();
            postClassBean.id = result.class_id;
            // The new class starts with an empty time list for the lesson-video screen.
            postClassBean.time = new ArrayList<>();
            startActivity(RecordingVideoEditActivity.newIntent(this, result.class_id, postClassBean, result.help_info));
        } else {
            showToast("提交成功，等待审核");
        }
        // Closes in both branches.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RecordingVideoEditActivity.REQUEST_TRY_VIDEO) {
            // The thumbnail comes from the local "path" extra, while the form keeps the uploaded
            // "url".
            Bitmap frame = BitmapUtils.getVideoThumbnail(data.getStringExtra("path"));
            iv_add_video.setImageBitmap(frame);
            iv_add_video.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_video_del.setVisibility(View.VISIBLE);
            form.try_video_url = data.getStringExtra("url");
        } else if (resultCode == RESULT_OK) {
            // Any other OK result goes to photoUtils for the cover photo; results that are not OK
            // are ignored.
            photoUtils.onActivityResult(requestCode, resultCode, data);
        }
    }
}
