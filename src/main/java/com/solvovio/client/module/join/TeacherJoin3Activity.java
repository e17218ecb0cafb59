/*
 * Third page of the teacher application form: it collects teaching categories and audiences, plus
 * either credentials (college, major, master, teaching years) or a video and slogan, depending on
 * a radio choice. onCreate reads a TeacherJoinInfoBean from the intent, and showInfo fills the
 * views from it. Selected ids travel as String[] tags on tv_category and tv_audience, and the
 * uploaded video URL travels as the tag of iv_add_video. Both submit and onBackPressed read these
 * tags back. Submit validates the chosen group and saves through the API. Back writes the current
 * values into the bean and reopens TeacherJoin2Activity with it, so edits survive moving between
 * pages.
 */
package com.solvovio.client.module.join;

import butterknife.ButterKnife;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.TeacherJoinInfoBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.common.InputActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.BitmapUtils;
import com.solvovio.client.utils.PhotoUtils;
import com.solvovio.client.view.PopAudiences;
import com.solvovio.client.view.PopClassType;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 资料提交：个人介绍
 */
public class TeacherJoin3Activity extends BaseActivity {
    private static final String TAG = "TeacherJoin3Activity";
    @BindView(R.id.tv_category)
    TextView tv_category;//教授品类
    @BindView(R.id.tv_audience)
    TextView tv_audience;//授课对象
    @BindView(R.id.et_colleges)
    EditText et_colleges;//毕业院校
    @BindView(R.id.et_master)
    EditText et_master;
    @BindView(R.id.et_teach_year)
    EditText et_teach_year;//教龄
    @BindView(R.id.tv_teach_idea)
    TextView tv_teach_idea;//教学理念
    @BindView(R.id.et_major)
    EditText et_major;//专业
    @BindView(R.id.tv_honor)
    TextView tv_honor;//荣誉称号经历
    @BindView(R.id.iv_add_video)
    ImageView iv_add_video;
    @BindView(R.id.iv_video_del)
    ImageView iv_video_del;//删除视频
    @BindView(R.id.et_slogen)
    EditText et_slogen;

    /**
     * Created in onCreate and used by the video click and onActivityResult, so both of those rely
     * on onCreate having run.
     */
    PhotoUtils photoUtils;
    @BindView(R.id.tv_reason)
    TextView tv_reason;

    @BindView(R.id.rb_professional)
    AppCompatRadioButton rb_professional;
    @BindView(R.id.rb_non_professional)
    AppCompatRadioButton rb_non_professional;
    @BindView(R.id.ll_professional)
    LinearLayout ll_professional;
    @BindView(R.id.ll_non_professional)
    LinearLayout ll_non_professional;
    @BindView(R.id.tv_optional)
    TextView tv_optional;

    /**
     * Null when the intent has no extra; showInfo then fills nothing, and onBackPressed creates an
     * empty bean.
     */
    TeacherJoinInfoBean teacherJoinInfo;
    /**
     * Created lazily and reused, so selections persist between openings of the popup.
     */
    PopClassType classTypePop;

    /**
     * The key must match the one onCreate reads back with getSerializableExtra.
     */
    public static Intent newIntent(final Context context, TeacherJoinInfoBean teacherJoinInfo) {
        return new Intent(context, TeacherJoin3Activity.class)
                .putExtra("TeacherJoinInfo", teacherJoinInfo);
    }

    /**
     * These request codes differ from 14 and 15, which onActivityResult hands to photoUtils.
     */
    private static final int REQUEST_HONOR = 1001;
    private static final int REQUEST_TEACH_IDEA = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_join3);
        // Binding must come before showInfo, which writes to the bound fields.
        ButterKnife.bind(this);
        setTitle(getString(R.string.title_join_teacher3));
        photoUtils = new PhotoUtils(this);
        teacherJoinInfo = (TeacherJoinInfoBean) getIntent().getSerializableExtra("TeacherJoinInfo");
        showInfo();
    }

    private void showInfo() {
        if (teacherJoinInfo != null) {
            // The reason line appears only when the bean has text; otherwise it keeps its layout
            // visibility.
            if (!TextUtils.isEmpty(teacherJoinInfo.reason_desc)) {
                tv_reason.setText(teacherJoinInfo.reason_desc);
                tv_reason.setVisibility(View.VISIBLE);
            }
            tv_category.setText(teacherJoinInfo.category_names);
            tv_audience.setText(teacherJoinInfo.audiences);

            // The tags carry the id arrays that submit and onBackPressed cast back to String[];
            // the text is for display only.
            tv_category.setTag(teacherJoinInfo.category_ids);
            tv_audience.setTag(teacherJoinInfo.audience_ids);

            et_colleges.setText(teacherJoinInfo.colleges);
            et_major.setText(teacherJoinInfo.major);
            et_master.setText(teacherJoinInfo.master);
            et_teach_year.setText(teacherJoinInfo.teach_year);
            et_slogen.setText(teacherJoinInfo.teacher_slogen);
            // The stored URL goes into the tag, so submit's video check passes without a new
            // upload.
            iv_add_video.setTag(teacherJoinInfo.teacher_video);

            if (!TextUtils.isEmpty(teacherJoinInfo.honor)) {
                tv_honor.setText(teacherJoinInfo.honor);
                tv_honor.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(teacherJoinInfo.teach_idea)) {
                tv_teach_idea.setText(teacherJoinInfo.teach_idea);
                tv_teach_idea.setVisibility(View.VISIBLE);
            }

            // Exactly one radio is checked here, and updateProfessionalLayout then reorders the
            // two sections to match.
            if (teacherJoinInfo.isProfessional()) {
                rb_professional.setChecked(true);
            } else {
                rb_non_professional.setChecked(true);
            }
            updateProfessionalLayout();

            et_colleges.setOnFocusChangeListener(focusListener);
            et_major.setOnFocusChangeListener(focusListener);
            et_master.setOnFocusChangeListener(focusListener);
            et_teach_year.setOnFocusChangeListener(focusListener);

            //展示视频封面
            if (teacherJoinInfo.teacher_video != null) {
                // The thumbnail is read on an io thread, and the bitmap is set on the main thread,
                // where view changes must run.
                Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
                    subscriber.onNext(BitmapUtils.getVideoThumbnail(teacherJoinInfo.teacher_video));
                })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(obj -> {
                        // The stream is typed Object, so the emitted thumbnail is cast back to
                        // Bitmap.
                        final Bitmap bitmap = (Bitmap) obj;
                        iv_add_video.setImageBitmap(bitmap);
                        iv_video_del.setVisibility(View.VISIBLE);
                    });
            }
        }
    }

    /**
     * Runs as a field initializer at construction, so it exists before showInfo attaches it. On
     * gaining focus, it moves the cursor to the end of the text 100 ms later.
     */
    private View.OnFocusChangeListener focusListener = (v, hasFocus) -> {
        if (hasFocus) {
            final EditText editText = (EditText) v;
            editText.postDelayed(() -> editText.setSelection(editText.getText().length()), 100);
        }
    };

    /**
     * Stays null until the first audience fetch succeeds; later taps reuse the same popup.
     */
    PopAudiences audiencePop;

    @OnClick({R.id.btn_left, R.id.btn_submit, R.id.ll_teach_idea, R.id.ll_honor, R.id.ll_autience, R.id.iv_add_video, R.id.iv_video_del, R.id.rb_professional, R.id.rb_non_professional, R.id.ll_category})
    public void onClick(View v) {
        // This extra guard works on top of the binding's debouncing, so fast repeated taps do
        // nothing.
        if (isFastClick()) return;
        switch (v.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.ll_category:
                if (classTypePop == null) classTypePop = new PopClassType(activity, null, 4);
                // The dismiss listener is set on every opening. If more than four categories are
                // chosen, the text and tag are cleared; with five picked, the user sees check_04,
                // and a later submit stops at check_07 because the popup still holds five.
                classTypePop.setOnDismissListener(() -> {
                    hideRightButton();
                    if (classTypePop.getSelectedList().size() > 4) {
                        showToast(getString(R.string.check_04));
                        tv_category.setText("");
                        tv_category.setTag(null);
                    } else {
                        tv_category.setText(classTypePop.getSelectedTexts());
                        tv_category.setTag(classTypePop.getSelectedIds());
                    }
                });
                classTypePop.showAsDropDown(toolbar);
                // The confirm title shows while the popup is open; the dismiss listener hides it
                // again.
                setRightTitle(getString(R.string.confirm));
                break;
            case R.id.ll_autience:
                if (audiencePop == null) {
                    // The first tap fetches the audience list from the server, builds the popup
                    // from it and shows it once the data arrives.
                    new ApiRequest<>(ApiClient.create(ClassAPIService.class).getAudiences())
                            .subscribe(audiences -> {
                                audiencePop = new PopAudiences(activity, audiences, v1 -> {
                                    // More than two ids keeps the popup open with a toast; for
                                    // example, three selected shows check_05 and nothing is
                                    // copied. Otherwise the texts and ids are copied and the popup
                                    // closes.
                                    if (audiencePop.getSelectedIds() != null && audiencePop.getSelectedIds().length > 2) {
                                        showToast(getString(R.string.check_05));
                                    } else {
                                        tv_audience.setText(audiencePop.getSelectedTexts());
                                        tv_audience.setTag(audiencePop.getSelectedIds());
                                        audiencePop.dismiss();
                                    }

                                });
                                audiencePop.show(null);
                            });
                } else {
                    audiencePop.show(null);
                }
                break;
            case R.id.btn_submit:
                // This repeats the category limit here, since the popup's selection can differ
                // from the tag set on dismiss.
                if (classTypePop != null && classTypePop.getSelectedList().size() > 4) {
                    showToast(getString(R.string.check_07));
                    return;
                }
                // The tags are null when nothing was chosen; the checks below treat null and empty
                // arrays alike.
                final String[] categoryIds = (String[]) tv_category.getTag();
                final String[] audienceIds = (String[]) tv_audience.getTag();
                final String colleges = et_colleges.getText().toString().trim();
                final String master = et_master.getText().toString().trim();
                final String teach_year = et_teach_year.getText().toString().trim();
                final String teach_idea = tv_teach_idea.getText().toString().trim();
                final String major = et_major.getText().toString().trim();
                final String honor = tv_honor.getText().toString().trim();
                final String teacher_video = (String) iv_add_video.getTag();
                final String teacher_slogen = et_slogen.getText().toString().trim();
                // The server gets "1" for professional and "0" otherwise.
                final String is_professional = rb_professional.isChecked() ? "1" : "0";
                if (categoryIds == null || categoryIds.length == 0) {
                    showToast(getString(R.string.teacher_join_22));
                    return;
                }
                if (audienceIds == null || audienceIds.length == 0) {
                    showToast(getString(R.string.teacher_join_23));
                    return;
                }
                // Professional needs college, major, master and teaching years, checked in that
                // order. Non-professional needs a video and a slogan. Fields from the other group
                // are still sent, possibly empty.
                if (rb_professional.isChecked()) {
                    if (TextUtils.isEmpty(colleges)) {
                        showToast(getString(R.string.teacher_join_24));
                        return;
                    }
                    if (TextUtils.isEmpty(major)) {
                        showToast(getString(R.string.teacher_join_25));
                        return;
                    }
                    if (TextUtils.isEmpty(master)) {
                        showToast(getString(R.string.teacher_join_26));
                        return;
                    }
                    if (TextUtils.isEmpty(teach_year)) {
                        showToast(getString(R.string.teacher_join_27));
                        return;
                    }
                } else {
                    // An empty tag left by deleting the video fails this check the same way as
                    // null.
                    if (TextUtils.isEmpty(teacher_video)) {
                        showToast(getString(R.string.teacher_join_28));
                        return;
                    }
                    if (TextUtils.isEmpty(teacher_slogen)) {
                        showToast(getString(R.string.teacher_join_29));
                        return;
                    }
                }

                // Only this page's values are filled; the six positions after the leading 2 are
                // passed as null.
                new ApiRequest<>(ApiClient.create(UserAPIService.class)
                        .saveTeacherJoinInfo(
                                2
                                , null
                                , null
                                , null
                                , null
                                , null
                                , null
                                , is_professional
                                , categoryIds
                                , audienceIds
                                , colleges
                                , master
                                , teach_year
                                , teach_idea
                                , teacher_video
                                , teacher_slogen
                                , major
                                , honor))
                        .subscribe(o -> {
                            // On success the page closes; errors go to ApiRequest.errorHandler,
                            // and the page stays open for another try.
                            showToast(getString(R.string.teacher_join_30));
                            finish();
                        }, ApiRequest.errorHandler);
                break;
            case R.id.iv_add_video:
                // The callback is replaced before each selectVideo, so the latest one handles the
                // chosen file.
                photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
                    @Override
                    public void onPhotoSelected(final String path) {
                        final File videoFile = new File(path);
                        // The limit is 50 × 1024 × 1024 = 52,428,800 bytes; a larger file stops
                        // here with check_06 and is never uploaded.
                        if (videoFile.length() > 50 * 1024 * 1024) {
                            hideLoading();
                            showToast(getString(R.string.check_06));
                            return;
                        }
                        //提取视频中的一帧
                        // A path that cannot be read gives no frame. In that case only the
                        // preview is skipped, and the upload still runs.
                        final Bitmap bmp = BitmapUtils.getVideoThumbnail(path);
                        if (bmp != null) {
                            iv_add_video.setImageBitmap(bmp);
                            iv_add_video.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            iv_video_del.setVisibility(View.VISIBLE);
                        }
                        // The tag is set only when the upload returns a URL, so submit accepts the
                        // video only after the upload has finished.
                        new RetryingObservable<>(ApiClient.create(CommonApi.class)
                                .uploadVideo(PhotoUtils.createFilePart(videoFile), 2))
                                .subscribe(bean -> {
                                    hideLoading();
                                    iv_add_video.setTag(bean.url);
                                    System.out.println("bean.url=====" + bean.url);
                                    Toast.makeText(activity,
                                            getString(R.string.success_video_upload),
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }, RetryingObservable.errorConsumer);
                    }

                    @Override
                    public void onLoading(final boolean loading) {
                        showBlockingLoading();
                    }
                });
                photoUtils.selectVideo();
                break;
            case R.id.iv_video_del:
                // An empty tag makes submit report a missing video, and back saves "" into the
                // bean.
                iv_video_del.setVisibility(View.GONE);
                iv_add_video.setTag("");
                iv_add_video.setImageResource(R.mipmap.btn_add_grey);
                iv_add_video.setScaleType(ImageView.ScaleType.CENTER);
                break;
            case R.id.rb_professional:
            // Both radios share the same handler, which re-runs the layout for the new choice.
            case R.id.rb_non_professional:
                updateProfessionalLayout();
                break;
            case R.id.ll_teach_idea:
                // InputActivity edits the current text and returns it under "content", which
                // onActivityResult reads.
                startActivityForResult(
                        InputActivity.createIntent(activity, getString(R.string.teacher_join_20),
                                tv_teach_idea.getText().toString()),
                        REQUEST_TEACH_IDEA);
                break;
            case R.id.ll_honor:
                startActivityForResult(
                        InputActivity.createIntent(activity, getString(R.string.teacher_join_19),
                                tv_honor.getText().toString()),
                        REQUEST_HONOR);
                break;
        }
    }

    /**
     * Reorders the two sections around tv_optional in the RelativeLayout. With professional
     * checked, tv_optional goes below ll_professional, and ll_non_professional goes below
     * tv_optional. The required section comes first, and the other follows the optional label.
     */
    private void updateProfessionalLayout() {
        RelativeLayout.LayoutParams llPL = (RelativeLayout.LayoutParams) ll_professional.getLayoutParams();
        RelativeLayout.LayoutParams tvPL = (RelativeLayout.LayoutParams) tv_optional.getLayoutParams();
        RelativeLayout.LayoutParams npPL = (RelativeLayout.LayoutParams) ll_non_professional.getLayoutParams();
        // removeRule exists only from API 17, so older devices keep their previous BELOW rules,
        // and addRule then overwrites them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tvPL.removeRule(RelativeLayout.BELOW);
            llPL.removeRule(RelativeLayout.BELOW);
            npPL.removeRule(RelativeLayout.BELOW);
        }
        if (rb_professional.isChecked()) {
            npPL.addRule(RelativeLayout.BELOW, R.id.tv_optional);
            tvPL.addRule(RelativeLayout.BELOW, R.id.ll_professional);
        }
        if (rb_non_professional.isChecked()) {
            llPL.addRule(RelativeLayout.BELOW, R.id.tv_optional);
            tvPL.addRule(RelativeLayout.BELOW, R.id.ll_non_professional);
        }
        // Setting the params again makes the new rules take effect in the next layout pass.
        tv_optional.setLayoutParams(tvPL);
        ll_professional.setLayoutParams(llPL);
        ll_non_professional.setLayoutParams(npPL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or input leaves every field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //选取结果交给 photoUtils 处理
                case 14:
                case 15:
                    photoUtils.onActivityResult(requestCode, resultCode, data);
                    break;
                case REQUEST_TEACH_IDEA:
                    // Made visible here because showInfo shows it only when the stored text is
                    // non-empty.
                    tv_teach_idea.setVisibility(View.VISIBLE);
                    tv_teach_idea.setText(data.getStringExtra("content"));
                    break;
                case REQUEST_HONOR:
                    tv_honor.setVisibility(View.VISIBLE);
                    tv_honor.setText(data.getStringExtra("content"));
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (teacherJoinInfo == null) {
            teacherJoinInfo = new TeacherJoinInfoBean();
        }
        final String[] categoryIds = (String[]) tv_category.getTag();
        final String[] audienceIds = (String[]) tv_audience.getTag();
        final String colleges = et_colleges.getText().toString().trim();
        final String master = et_master.getText().toString().trim();
        final String teach_year = et_teach_year.getText().toString().trim();
        final String teach_idea = tv_teach_idea.getText().toString().trim();
        final String major = et_major.getText().toString().trim();
        final String honor = tv_honor.getText().toString().trim();
        final String teacher_video = (String) iv_add_video.getTag();
        final String teacher_slogen = et_slogen.getText().toString().trim();
        final String is_professional = rb_professional.isChecked() ? "1" : "0";
        // Every value on the page overwrites the bean, including null tags when nothing was
        // chosen.
        teacherJoinInfo.category_ids = categoryIds;
        teacherJoinInfo.audience_ids = audienceIds;
        teacherJoinInfo.colleges = colleges;
        teacherJoinInfo.master = master;
        teacherJoinInfo.teach_year = teach_year;
        teacherJoinInfo.teach_idea = teach_idea;
        teacherJoinInfo.major = major;
        teacherJoinInfo.honor = honor;
        teacherJoinInfo.teacher_video = teacher_video;
        teacherJoinInfo.teacher_slogen = teacher_slogen;
        teacherJoinInfo.is_professional = is_professional;
        // Instead of the default back behaviour, this starts the previous page with the updated
        // bean and finishes this one.
        startActivity(TeacherJoin2Activity.newIntent(activity, teacherJoinInfo));
        finish();
    }
}
