/*
 * Lets a teacher edit their profile. onCreate loads the current info once and fills the text
 * views. Each row tap opens an editor (InputActivity, VideoUploadActivity, the photo picker or a
 * selection popup), and onActivityResult or the popup callbacks write the result back into the
 * views. The views also hold state: tags keep the audience and category id arrays and any new
 * video url. The footer button reads every value back from the views and tags, submits them and
 * closes the screen on success.
 */
package com.solvovio.client.module.teacher.mine;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.utils.BitmapUtils;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.PhotoUtils;
import com.solvovio.client.view.PopAudiences;
import com.solvovio.client.view.PopClassType;
import com.squareup.picasso.Picasso;

import java.io.File;

public class TeacherInfoEditActivity extends BaseActivity {
  /**
   * Request codes are matched in onActivityResult, which also passes every OK result on to
   * photoUtils.
   */
  private static final int REQUEST_NAME = 1001;
  private static final int REQUEST_COLLEGES = 1002;
  private static final int REQUEST_MASTER = 1003;
  private static final int REQUEST_MAJOR = 1004;
  private static final int REQUEST_TEACH_YEAR = 1005;
  private static final int REQUEST_HONOR = 1006;
  private static final int REQUEST_SLOGEN = 1007;
  private static final int REQUEST_TEACH_IDEA = 1008;
  private static final int REQUEST_SHOW_VIDEO = 1009;
  /**
   * Created on the first avatar tap and reused afterwards, so its callback is set only once.
   */
  PhotoUtils photoUtils;
  @BindView(R.id.iv_avatar) ImageView iv_avatar;
  @BindView(R.id.tv_name) TextView tv_name;
  @BindView(R.id.tv_category) TextView tv_category;
  @BindView(R.id.tv_audiences) TextView tv_audiences;
  @BindView(R.id.tv_colleges) TextView tv_colleges;
  @BindView(R.id.tv_master) TextView tv_master;
  @BindView(R.id.tv_major) TextView tv_major;
  @BindView(R.id.tv_teach_year) TextView tv_teach_year;
  @BindView(R.id.tv_honor) TextView tv_honor;
  @BindView(R.id.tv_show_video) TextView tv_show_video;
  @BindView(R.id.tv_teacher_slogen) TextView tv_teacher_slogen;
  @BindView(R.id.tv_teach_idea) TextView tv_teach_idea;

  /**
   * Null until loadTeacherInfo succeeds; until then onClick ignores every tap.
   */
  TeacherJoinInfoBean teacherInfo;
  PopClassType classTypePopup;
  PopAudiences audiencesPopup;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_teacher_info_edit);
    setTitle(getString(R.string.edit_info));
    loadTeacherInfo();
  }

  private void loadTeacherInfo() {
    new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getTeacherInfo2()).subscribe(info -> {
      teacherInfo = info;
      Picasso.with(activity).load(info.avatar).fit().centerCrop().transform(new CircleTransform()).into(iv_avatar);
      tv_name.setText(info.username);
      tv_category.setText(info.category_names);
      // The footer casts this tag back to String[] when it submits.
      tv_category.setTag(info.category_ids);
      tv_audiences.setText(info.audiences);
      tv_audiences.setTag(info.audience_ids);
      tv_colleges.setText(info.colleges);
      tv_master.setText(info.master);
      tv_major.setText(info.major);
      // The unit is added for display; both the footer and the year editor strip it off again.
      tv_teach_year.setText(info.teach_year + getString(R.string.unit_year));
      tv_honor.setText(info.honor);
      tv_teacher_slogen.setText(info.teacher_slogen);
      tv_teach_idea.setText(info.teach_idea);
      // tv_show_video's tag stays null here, so the footer sends a null video unless
      // VideoUploadActivity returns a new url.
      tv_show_video.setText(TextUtils.isEmpty(info.show_video) ? getString(R.string.file_02) : getString(R.string.file_03));
    });
  }

  @OnClick({R.id.btn_footer, R.id.ll_name, R.id.ll_category, R.id.ll_audiences, R.id.ll_avatar,
          R.id.ll_teach_year, R.id.ll_honor, R.id.ll_colleges, R.id.ll_teacher_slogen,
          R.id.ll_teach_idea, R.id.ll_master, R.id.ll_major, R.id.ll_show_video
  })
  public void onClick(View view) {
    if (teacherInfo == null) {
      return;
    }
    switch (view.getId()) {
      case R.id.ll_avatar:
        if (photoUtils == null) {
          photoUtils = new PhotoUtils(activity);
          photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
            @Override
            public void onPhotoSelected(String filePath) {
              // Shows the chosen file right away, compresses it, then uploads it; only a
              // successful upload stores the returned url in the avatar's tag.
              File decodeBitmap = new File(filePath);
              Picasso.with(activity).load(decodeBitmap).transform(new CircleTransform()).fit().centerCrop().into(iv_avatar);
              BitmapUtils.compress(decodeBitmap.getPath(), true, 358400L, 500, 500);
              // Loading is hidden on both success and failure, so the spinner never stays up after
              // the upload.
              new RetryingObservable<>(ApiClient.create(CommonApi.class).uploadImgAvatar(PhotoUtils.createFilePart(decodeBitmap))).subscribe(bean -> {
                hideLoading();
                iv_avatar.setTag(bean.url);
                showToast(getString(R.string.success_pic_upload));
              }, throwable -> {
                ApiRequest.errorHandler.call(throwable);
                hideLoading();
              });
            }

            @Override
            public void onLoading(boolean loading) {
              if (loading) {
                showLoading();
              }
              else {
                hideLoading();
              }
            }
          });
        }
        photoUtils.selectPhoto();
        break;
      case R.id.ll_audiences:
        if (audiencesPopup == null) {
          // Audiences are fetched only on the first tap; after that the cached popup is shown
          // again without reloading.
          new ApiRequest<>(ApiClient.create(ClassAPIService.class).getAudiences()).subscribe(audiences -> {
            audiencesPopup = new PopAudiences(activity, audiences, v -> {
              // More than two ids are refused: for example, picking 3 shows the check_05 toast and
              // the popup stays open with nothing saved.
              if (audiencesPopup.getSelectedIds()!=null&&audiencesPopup.getSelectedIds().length > 2) {
                showToast(getString(R.string.check_05));
                return;
              }
              tv_audiences.setText(audiencesPopup.getSelectedTexts());
              tv_audiences.setTag(audiencesPopup.getSelectedIds());
              audiencesPopup.dismiss();
            });
            audiencesPopup.show(null);
          });
        }
        else {
          audiencesPopup.show(null);
        }
        break;
      case R.id.ll_category:
        if (classTypePopup == null) {
          // The popup is created once and reused.
          classTypePopup = new PopClassType(activity, null, 4);
        }
        // The dismiss listener is set again on each tap. On dismiss, picking more than 4 clears
        // the text and the tag, so the footer then sends null categories; an empty pick leaves the
        // earlier choice as it was.
        classTypePopup.setOnDismissListener(() -> {
          hideRightButton();
          if (classTypePopup.getSelectedList().size() > 4) {
            showToast(getString(R.string.check_04));
            tv_category.setText("");
            tv_category.setTag(null);
            return;
          }
          else if(classTypePopup.getSelectedIds()==null||classTypePopup.getSelectedIds().length==0){
            return;
          }
          tv_category.setText(classTypePopup.getSelectedTexts());
          tv_category.setTag(classTypePopup.getSelectedIds());
        });
        // The popup drops down from the toolbar, and the confirm title is shown on the right while
        // it is open; dismissing it hides that button again.
        classTypePopup.showAsDropDown(toolbar);
        setRightTitle(getString(R.string.confirm));
        break;
      case R.id.btn_footer:
        // A tag that was never set is sent as a null array.
        String[] audiences = tv_audiences.getTag() != null ? (String[]) tv_audiences.getTag() : null;
        String[] category = tv_category.getTag() != null ? (String[]) tv_category.getTag() : null;

        // The teach_year placeholder teacher_28 is sent as "", and otherwise the unit is removed:
        // for example "5" plus the unit is sent as "5".
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).teacherInfoEdit(
                tv_name.getText().toString().trim(),
                tv_colleges.getText().toString().trim(),
                tv_major.getText().toString().trim(),
                tv_master.getText().toString().trim(),
                tv_teach_year.getText().toString().equals(getString(R.string.teacher_28)) ? "" : tv_teach_year.getText().toString().replace(getString(R.string.unit_year), "").trim(),
                tv_show_video.getTag() == null ? null : (String) tv_show_video.getTag(),
                tv_teacher_slogen.getText().toString().trim(),
                tv_teach_idea.getText().toString().trim(),
                tv_honor.getText().toString().trim(),
                audiences,
                category
        )).subscribe(result -> {
          showToast(getString(R.string.success_save));
          // The screen closes only after the save succeeds.
          finish();
        });
        break;
      case R.id.ll_name:
        startActivityForResult(InputActivity.createIntent(activity, getString(R.string.nickname), tv_name.getText().toString()), REQUEST_NAME);
        break;
      case R.id.ll_colleges:
        // Colleges, master and major can be edited only while the loaded value is empty. The check
        // uses teacherInfo, not the view, so a value set in this session can still be edited until
        // the screen is reloaded.
        if (!TextUtils.isEmpty(teacherInfo.colleges)) {
          showToast(getString(R.string.userinfo_13));
          return;
        }
        startActivityForResult(InputActivity.createIntent(activity, getString(R.string.teacher_24), tv_colleges.getText().toString()), REQUEST_COLLEGES);
        break;
      case R.id.ll_master:
        if (!TextUtils.isEmpty(teacherInfo.master)) {
          showToast(getString(R.string.userinfo_13));
          return;
        }
        startActivityForResult(InputActivity.createIntent(activity, getString(R.string.teacher_23), tv_master.getText().toString()), REQUEST_MASTER);
        break;
      case R.id.ll_major:
        if (!TextUtils.isEmpty(teacherInfo.major)) {
          showToast(getString(R.string.userinfo_13));
          return;
        }
        startActivityForResult(InputActivity.createIntent(activity, getString(R.string.teacher_22), tv_major.getText().toString()), REQUEST_MAJOR);
        break;
      case R.id.ll_teach_year:
        // The unit (or the placeholder) is stripped so the editor receives only the number. The
        // request code is also passed to the editor.
        startActivityForResult(InputActivity.createIntent(activity, getString(R.string.teacher_25), tv_teach_year.getText().toString().equals(getString(R.string.teacher_28)) ? "" : tv_teach_year.getText().toString().replace(getString(R.string.unit_year), ""), REQUEST_TEACH_YEAR), REQUEST_TEACH_YEAR);
        break;
      case R.id.ll_honor:
        startActivityForResult(InputActivity.createIntent(activity, getString(R.string.teacher_26), tv_honor.getText().toString()), REQUEST_HONOR);
        break;
      case R.id.ll_teacher_slogen:
        startActivityForResult(InputActivity.createIntent(activity, getString(R.string.introduction), tv_teacher_slogen.getText().toString()), REQUEST_SLOGEN);
        break;
      case R.id.ll_teach_idea:
        startActivityForResult(InputActivity.createIntent(activity, getString(R.string.teacher_27), tv_teach_idea.getText().toString()), REQUEST_TEACH_IDEA);
        break;
      case R.id.ll_show_video:
        // The video editor gets the current video and the current slogan text, and it returns
        // both.
        startActivityForResult(VideoUploadActivity.createIntent(activity, teacherInfo.show_video, tv_teacher_slogen.getText().toString()), REQUEST_SHOW_VIDEO);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only OK results are handled, and their data is read without a null check.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_NAME:
          tv_name.setText(data.getStringExtra("content"));
          break;
        case REQUEST_COLLEGES:
          tv_colleges.setText(data.getStringExtra("content"));
          break;
        case REQUEST_MASTER:
          tv_master.setText(data.getStringExtra("content"));
          break;
        case REQUEST_MAJOR:
          tv_major.setText(data.getStringExtra("content"));
          break;
        case REQUEST_TEACH_YEAR:
          // An empty year shows the placeholder teacher_28, which the footer turns back into "".
          if (TextUtils.isEmpty(data.getStringExtra("content"))) {
            tv_teach_year.setText(getString(R.string.teacher_28));
          }
          else {
            tv_teach_year.setText(data.getStringExtra("content") + getString(R.string.unit_year));
          }
          break;
        case REQUEST_HONOR:
          tv_honor.setText(data.getStringExtra("content"));
          break;
        case REQUEST_SLOGEN:
          tv_teacher_slogen.setText(data.getStringExtra("content"));
          break;
        case REQUEST_TEACH_IDEA:
          tv_teach_idea.setText(data.getStringExtra("content"));
          break;
        case REQUEST_SHOW_VIDEO:
          String url = data.getStringExtra("url");
          // An empty url keeps the earlier tag, and the label then shows whether any url is held.
          tv_show_video.setTag(TextUtils.isEmpty(url) ? tv_show_video.getTag() : url);
          tv_show_video.setText(tv_show_video.getTag() == null ? getString(R.string.file_02) : getString(R.string.file_03));
          String solgen = data.getStringExtra("solgen");
          // The slogan is always replaced by the returned "solgen" extra.
          tv_teacher_slogen.setText(solgen);
      }
      // Every OK result is also passed to photoUtils with 100 by 100, so picker results come back
      // through this method too.
      if (photoUtils != null) {
        photoUtils.onActivityResult(requestCode, resultCode, data, 100, 100);
      }
    }
  }
}
