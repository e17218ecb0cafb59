/*
 * Second teacher-join step. It shows a form for name, ID number, mobile with an SMS code, and two
 * ID card photos, prefilled from the TeacherJoinInfoBean that TeacherJoin1Activity passes in the
 * intent. Each photo is picked through PhotoUtils, previewed locally and uploaded, and the
 * uploaded URL stored as the ImageView's tag is what submit sends. The code button requests an SMS
 * code and starts a once-per-second countdown that onDestroy cancels. Submit validates the form,
 * saves it through saveTeacherJoinInfo, and on success opens TeacherJoin3Activity and closes.
 */
package com.solvovio.client.module.join;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.logger.core.Logger;
import com.solvovio.client.R;
import com.solvovio.client.bean.TeacherJoinInfoBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.utils.PhoneUtils;
import com.solvovio.client.utils.PhotoUtils;
import com.solvovio.client.utils.DensityUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class TeacherJoin2Activity extends BaseActivity {

  @BindView(R.id.et_name) EditText et_name;
  @BindView(R.id.et_id_card) EditText et_id_card;
  @BindView(R.id.et_mobile) EditText et_mobile;
  @BindView(R.id.btn_code) Button btn_code;
  @BindView(R.id.et_code) EditText et_code;
  @BindView(R.id.tv_reason) TextView tv_reason;
  @BindView(R.id.iv_idcard_positive) ImageView iv_idcard_positive;
  @BindView(R.id.iv_idcard_negative) ImageView iv_idcard_negative;
  @BindView(R.id.ll_idcard_positive) LinearLayout ll_idcard_positive;
  @BindView(R.id.ll_idcard_negative) LinearLayout ll_idcard_negative;
  @BindView(R.id.ll_code) LinearLayout ll_code;

  TeacherJoinInfoBean teacherJoinInfo;
  /**
   * Shared by all four EditTexts: on gaining focus, the cursor is moved to the end of the text,
   * posted 100 ms later on the view.
   */
  private View.OnFocusChangeListener focusListener =
      (view, hasFocus) -> {
        if (hasFocus) {
          EditText editText = (EditText) view;
          editText.postDelayed(() -> editText.setSelection(editText.getText().length()), 100);
        }
      };

  /**
   * The extra key must match the one read in onCreate, which reads it back with
   * getSerializableExtra.
   */
  public static Intent newIntent(Context context, TeacherJoinInfoBean bean) {
    return new Intent(context, TeacherJoin2Activity.class).putExtra("TeacherJoinInfo", bean);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_teacher_join2);

    clearRightButton();
    setTitle(getString(R.string.title_join_teacher2));
    // Null when started without the extra; initViews then skips all prefilling.
    teacherJoinInfo = (TeacherJoinInfoBean) getIntent().getSerializableExtra("TeacherJoinInfo");
    initViews();
    // Created after initViews; the photo click handlers and onActivityResult need it to be
    // non-null.
    photoUtils = new PhotoUtils(this);
  }

  private void initViews() {
    if (teacherJoinInfo != null) {
      if (!TextUtils.isEmpty(teacherJoinInfo.reason_desc)) {
        tv_reason.setText(teacherJoinInfo.reason_desc);
        tv_reason.setVisibility(View.VISIBLE);
      }

      et_name.setText(teacherJoinInfo.teacher_name);
      et_id_card.setText(teacherJoinInfo.id_card);
      // A stored mobile hides the code row, and submit asks for a code only while that row is
      // visible.
      if (!TextUtils.isEmpty(teacherJoinInfo.mobile)) {
        et_mobile.setText(teacherJoinInfo.mobile);
        ll_code.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(teacherJoinInfo.face_view)) {
        ll_idcard_positive.setVisibility(View.GONE);
        iv_idcard_positive.setVisibility(View.VISIBLE);
        // The existing URL becomes the tag, so submit resends it without a new upload.
        iv_idcard_positive.setTag(teacherJoinInfo.face_view);
        Picasso.with(activity)
            .load(teacherJoinInfo.face_view)
            .fit()
            .centerCrop()
            .into(iv_idcard_positive);
      }

      if (!TextUtils.isEmpty(teacherJoinInfo.back_view)) {
        ll_idcard_negative.setVisibility(View.GONE);
        iv_idcard_negative.setVisibility(View.VISIBLE);
        iv_idcard_negative.setTag(teacherJoinInfo.back_view);
        Picasso.with(activity)
            .load(teacherJoinInfo.back_view)
            .fit()
            .centerCrop()
            .into(iv_idcard_negative);
      }
    }

    et_mobile.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

          @Override
          public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

          @Override
          public void afterTextChanged(Editable editable) {
            String mobile = et_mobile.getText().toString().trim();
            // Reacts only at exactly 11 characters. Typing the stored number back hides the code
            // row; any other 11-digit number shows it. Other lengths leave the row as it is.
            if (mobile.length() == 11) {
              ll_code.setVisibility(
                  teacherJoinInfo != null && mobile.equals(teacherJoinInfo.mobile) ? View.GONE : View.VISIBLE);
            }
          }
        });

    et_name.setOnFocusChangeListener(focusListener);
    et_id_card.setOnFocusChangeListener(focusListener);
    et_mobile.setOnFocusChangeListener(focusListener);
    et_code.setOnFocusChangeListener(focusListener);
  }

  /**
   * Countdown length; the button shows 59s down to 0s before it re-enables.
   */
  int countdownSeconds = 59;
  Subscription countdownSubscription;

  /**
   * Builds the observer for Observable.interval, which emits 0, 1, 2, and so on. The label is
   * countdownSeconds minus the tick: tick 0 shows "59s", tick 30 shows "29s", and tick 59 replaces
   * the label with the resend text, enables the button and ends the subscription.
   */
  public Subscriber<Long> createCountdownSubscriber() {
    return new Subscriber<Long>() {
      @Override
      public void onCompleted() {
        Logger.d("onCompleted");
      }

      @Override
      public void onError(Throwable e) {
        Logger.e(e);
      }

      @Override
      public void onNext(Long aLong) {
        btn_code.setText(String.format("%ds", (countdownSeconds - aLong)));
        if (aLong == 0) {
          btn_code.setEnabled(false);
        } else if (aLong == countdownSeconds) {
          btn_code.setEnabled(true);
          btn_code.setText(getString(R.string.resend));
          // countdownSubscription is assigned in the send callback, and the first tick comes only
          // after one second, so it is set by the time tick 59 arrives.
          countdownSubscription.unsubscribe();
        }
      }
    };
  }

  @OnClick({
    R.id.iv_idcard_positive,
    R.id.ll_idcard_positive,
    R.id.iv_idcard_negative,
    R.id.ll_idcard_negative,
    R.id.btn_submit,
    R.id.btn_code
  })
  public void onClick(View view) {
    if (isFastClick()) return;
    switch (view.getId()) {
      case R.id.iv_idcard_positive:
      case R.id.ll_idcard_positive:
        // Only one callback is kept, so each tap replaces it and only the side tapped last
        // receives the picked photo.
        photoUtils.setCallback(
            new PhotoUtils.PhotoCallback() {
              @Override
              public void onPhotoSelected(String filePath) {
                File file = new File(filePath);
                ll_idcard_positive.setVisibility(View.GONE);
                iv_idcard_positive.setVisibility(View.VISIBLE);
                iv_idcard_positive.setTag(null);
                // The local preview appears before the upload finishes. The tag is cleared here and
                // set only on a successful upload, so submit waits until then.
                Picasso.with(activity)
                    .load(Uri.fromFile(file))
                    .fit()
                    .centerCrop()
                    .into(iv_idcard_positive);
                // 上传图片
                new RetryingObservable<>(
                        ApiClient.create(CommonApi.class)
                            .uploadImg(PhotoUtils.createFilePart(file), 1))
                    .subscribe(
                        upload -> {
                          // Clears the loading indicator that onLoading showed.
                          hideLoading();
                          iv_idcard_positive.setTag(upload.url);
                          Toast.makeText(
                                  activity, getString(R.string.success_pic_upload), Toast.LENGTH_SHORT)
                              .show();
                        },
                            RetryingObservable.errorConsumer);
              }

              @Override
              public void onLoading(boolean loading) {
                showLoading();
              }
            });
        photoUtils.selectPhoto();
        break;
      case R.id.ll_idcard_negative:
      case R.id.iv_idcard_negative:
        photoUtils.setCallback(
            new PhotoUtils.PhotoCallback() {
              @Override
              public void onPhotoSelected(String filePath) {
                File file = new File(filePath);
                ll_idcard_negative.setVisibility(View.GONE);
                iv_idcard_negative.setVisibility(View.VISIBLE);
                iv_idcard_negative.setTag(null);
                Picasso.with(activity)
                    .load(Uri.fromFile(file))
                    .fit()
                    .centerCrop()
                    .into(iv_idcard_negative);
                // 上传图片
                new RetryingObservable<>(
                        ApiClient.create(CommonApi.class)
                            .uploadImg(PhotoUtils.createFilePart(file), 1))
                    .subscribe(
                        upload -> {
                          hideLoading();
                          iv_idcard_negative.setTag(upload.url);
                          Toast.makeText(
                                  activity, getString(R.string.success_pic_upload), Toast.LENGTH_SHORT)
                              .show();
                        },
                            RetryingObservable.errorConsumer);
              }

              @Override
              public void onLoading(boolean loading) {
                showLoading();
              }
            });
        photoUtils.selectPhoto();
        break;
      case R.id.btn_code:
        // An invalid number returns here before the button is disabled.
        if (!PhoneUtils.isMobileNumber(et_mobile.getText().toString())) return;
        // Disabled before the request so repeat taps cannot send twice; the error branch
        // re-enables it.
        btn_code.setEnabled(false);
        new RetryingObservable<>(
                ApiClient.create(CommonApi.class)
                    .sendMobileCode(et_mobile.getText().toString().trim(), 1))
            .subscribe(
                status -> {
                  // The countdown starts only after the server accepts the send; observeOn moves
                  // the ticks to the main thread because onNext changes the button.
                  countdownSubscription =
                      Observable.interval(1, TimeUnit.SECONDS)
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(createCountdownSubscriber());
                },
                e -> {
                  btn_code.setEnabled(true);
                  ApiRequest.errorHandler.call(e);
                });
        break;
      case R.id.btn_submit:
        // Each check returns early on failure, in form order.
        if (DensityUtils.checkEmpty(et_name, getString(R.string.name))) return;
        if (DensityUtils.checkEmpty(et_id_card, getString(R.string.ID_card))) return;
        if (!PhoneUtils.isMobileNumber(et_mobile.getText().toString())) return;
        // The code is required only while its row is visible (see initViews and the mobile
        // watcher).
        if (ll_code.getVisibility() == View.VISIBLE) {
          if (DensityUtils.checkEmpty(et_code, getString(R.string.identifying_code))) return;
        }

        String name = et_name.getText().toString().trim();
        String idCard = et_id_card.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        String mobileCode = et_code.getText().toString().trim();
        // A visible photo with no tag means its upload is pending or failed, so submit silently
        // stops. A side never picked keeps its image hidden and is sent as null.
        if (iv_idcard_positive.getVisibility() == View.VISIBLE && iv_idcard_positive.getTag() == null) return;
        if (iv_idcard_negative.getVisibility() == View.VISIBLE && iv_idcard_negative.getTag() == null) return;
        String faceView =
            iv_idcard_positive.getTag() != null ? (String) iv_idcard_positive.getTag() : null;
        String backView =
            iv_idcard_negative.getTag() != null ? (String) iv_idcard_negative.getTag() : null;

        // Only this step's fields are filled; every remaining parameter is passed as null.
        new ApiRequest<>(
                ApiClient.create(UserAPIService.class)
                    .saveTeacherJoinInfo(
                        1,
                        name,
                        idCard,
                        mobile,
                        mobileCode,
                        faceView,
                        backView,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null))
            .subscribe(
                teacher -> {
                  // Passes the bean received from the intent, not the values just entered.
                  startActivity(TeacherJoin3Activity.newIntent(activity, teacherJoinInfo));
                  finish();
                },
                ApiRequest.errorHandler);
        break;
    }
  }

  private PhotoUtils photoUtils;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards the result so PhotoUtils can deliver the picked photo to the current callback.
    photoUtils.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    // Null if no code was ever sent; stops the timer from updating the button after the activity
    // is destroyed.
    if (countdownSubscription != null) countdownSubscription.unsubscribe();
    super.onDestroy();
  }
}
