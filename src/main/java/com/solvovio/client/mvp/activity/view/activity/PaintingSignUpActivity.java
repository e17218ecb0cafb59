/*
 * Runs a sign-up form for an art activity. Picker dialogs fill the text views for place, division,
 * birthday and gender, and picking a birthday also fills the age group. Tapping the code button
 * requests an SMS code and starts a 60-second countdown that disables the button. Tapping sign up
 * validates the fields, checks the entered code on the server, and only after that check succeeds
 * submits the form. A successful submit posts an ActivityRefreshEvent and closes the screen. The
 * activity id and schedule type come from the launching intent, and the countdown's disposable is
 * kept so onDestroy can stop it.
 */
package com.solvovio.client.mvp.activity.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.GenderPickerView;
import com.bigkoo.pickerview.SingleOptionsPickerView;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.event.ActivityRefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.network.apiv3.ActivityAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.PhoneUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class PaintingSignUpActivity extends BaseActivity {
    public static final int MAX_AGE = 70;
    /**
     * Length of the resend lockout. The countdown emits CODE_WAIT_SECONDS + 1 ticks, so the label
     * runs from 60 down to 0 before the button is enabled again.
     */
    private static final long CODE_WAIT_SECONDS = 60;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_place)
    TextView tv_place;
    @BindView(R.id.tv_division)
    TextView tv_division;
    @BindView(R.id.tv_age_group)
    TextView tv_age_group;
    private long activityId;

    private Disposable countDownDisposable;
    private String scheduleType;

    /**
     * The extra keys here must match the ones onCreate reads. A launch made some other way gets
     * activityId 0 and a null scheduleType.
     */
    public static Intent createIntent(Context context, long id, String scheduleType) {
        return new Intent(context, PaintingSignUpActivity.class).putExtra("activity_id", id).putExtra("activity_schedule_type", scheduleType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_sign_up);
        setTitle(getString(R.string.activity_sign_up));
        setToolbarWhite();
        activityId = getIntent().getLongExtra("activity_id", 0);
        scheduleType = getIntent().getStringExtra("activity_schedule_type");
    }

    /**
     * Every clickable view on the form comes through this single handler, wired by the generated
     * binding class.
     */
    @OnClick({R.id.btn_sign_up, R.id.frame_place, R.id.tv_code, R.id.frame_age, R.id.frame_sex, R.id.fl_division})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_division:
                DensityUtils.hideKeyboard(this);
                // Builds the division list from one string array. setDivision maps the picked
                // index back into this same list, so both must use the same list.
                final com.bigkoo.pickerview.SingleOptionsPickerView singlePicker = new com.bigkoo.pickerview.SingleOptionsPickerView(mContext);
                final ArrayList<String> list = new ArrayList<>();
                String[] divisions = getResources().getStringArray(R.array.place_02);
                for (int i = 0; i < divisions.length; i++) {
                    list.add(divisions[i]);
                }
                singlePicker.setPicker(list);
                singlePicker.setCyclic(false);
                singlePicker.setOnOptionsSelectListener((option1, option2, options3, options4) -> setDivision(list, option1, option2, options3, options4));
                singlePicker.show();
                break;
            case R.id.frame_place:
                showPlacePicker();
                break;
            case R.id.frame_age:
                showBirthdayPicker();
                break;
            case R.id.frame_sex:
                DensityUtils.hideKeyboard(this);
                // Preselects option 1 when the label currently shows the female string, and option
                // 0 otherwise, including when it still shows the placeholder.
                showGenderPicker(TextUtils.equals(tvGender.getText().toString(), getString(R.string.female)) ? 1 : 0);
                break;
            case R.id.btn_sign_up:
                String name = editName.getText().toString().trim();
                String sex = tvGender.getText().toString().trim();
                String age = tvAge.getText().toString().trim();
                String phone = editPhone.getText().toString().trim();
                String code = editCode.getText().toString().trim();
                String division = tv_division.getText().toString().trim();
                String ageGroup = tv_age_group.getText().toString().trim();
                // Checks run in this order, and the first failure shows its toast and stops. Age
                // fails when it is empty or still shows the hint_choose placeholder, while
                // division and age group fail only when they equal that placeholder.
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.please_name));
                } else if (TextUtils.isEmpty(sex)) {
                    showToast(getString(R.string.please_gender));
                } else if (TextUtils.isEmpty(age) || TextUtils.equals(age, getResources().getString(R.string.hint_choose))) {
                    showToast(getString(R.string.please_age));
                } else if (TextUtils.equals(division, getResources().getString(R.string.hint_choose))) {
                    showToast("请选择赛区");
                } else if (TextUtils.equals(ageGroup, getResources().getString(R.string.hint_choose))) {
                    showToast("请选择年龄组");
                } else if (!PhoneUtils.isMobileNumber(phone)) {
                    showToast(getString(R.string.input_phone));
                } else if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.hint_identifying_code));
                } else {
                    // Gender can still hold the placeholder text, which is not empty and so passes
                    // the earlier isEmpty check. This second test catches that case before
                    // anything is sent to the server.
                    if (TextUtils.equals(sex, getString(R.string.hint_choose))) {
                        showToast(getResources().getString(R.string.please_gender));
                    } else {
                        verifyCodeAndSubmit(name, sex, age, activityId, phone, code, division, ageGroup);
                    }
                }

                break;
            case R.id.tv_code:
                DensityUtils.hideKeyboard(this);
                sendVerifyCode(editPhone.getText().toString().trim());
                break;
        }
    }

    /**
     * Only the first index matters for a single-column picker. The other three arguments are
     * passed by the listener and ignored.
     */
    private void setDivision(ArrayList<String> list, int option1, int option2, int options3, int options4) {
        tv_division.setText(list.get(option1));
    }

    /**
     * Two steps in sequence. The code is checked with checkMobileCodeV2, using the same type
     * argument 2 that sendVerifyCode passes to sendMsg, and submitSignUp runs only from the
     * success callback. A failed check goes to RetryingObservable.handleError and nothing is
     * submitted.
     */
    private void verifyCodeAndSubmit(final String name, final String sex, final String age, final long activityId, final String phone, final String code,
                                     final String division, final String ageGroup) {
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).checkMobileCodeV2(phone, 2, code))
                .subscribe(o -> onVerifyCodeResult(name, sex, age, activityId, phone, division, ageGroup, o), e -> onVerifyError(e)
                );
    }

    /**
     * The server's response object is not inspected. Reaching this callback at all is what counts
     * as a passed check.
     */
    private void onVerifyCodeResult(String name, String sex, String age, long activityId, String phone, String division, String ageGroup,
                                    Object o) throws Exception {
        submitSignUp(name, sex, age, activityId, phone, division, ageGroup);
    }

    private static void onVerifyError(Throwable e) throws Exception {
        RetryingObservable.handleError(e);
    }

    private void showPlacePicker() {
        final com.bigkoo.pickerview.SingleOptionsPickerView singlePicker = new com.bigkoo.pickerview.SingleOptionsPickerView(mContext);
        // The eight arrays are joined in this order into one flat list. A picked index is
        // therefore a position across all of them. For example, index 0 is the first entry of
        // place01, and the index just after place01's last entry is the first entry of place02.
        final int[] placeRes = {R.array.place01, R.array.place02, R.array.place03, R.array.place04, R.array.place05, R.array.place06, R
                .array.place07, R.array.place08};
        final ArrayList<String> list = new ArrayList<>();
        for (int i : placeRes) {
            String[] temp = getResources().getStringArray(i);
            for (String aTemp : temp) {
                list.add(aTemp);
            }
        }
        singlePicker.setPicker(list);

        singlePicker.setOnOptionsSelectListener(new com.bigkoo.pickerview.SingleOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, int options4) {
                tv_place.setText(list.get(option1));
            }
        });

        singlePicker.show();
    }

    private void showBirthdayPicker() {
        TimePickerView pvTime = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTitle(getString(R.string.birthday));
        // Years run from 1900 up to the current year, and the picker opens on today's date.
        pvTime.setRange(1900, Calendar.getInstance().get(Calendar.YEAR));
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.show();
        pvTime.setOnTimeSelectListener(date -> onBirthdayPicked(date));

    }

    /**
     * The birthday goes into tvAge as yyyy-MM-dd, and that text is what the submit step later
     * sends as the age value.
     */
    private void onBirthdayPicked(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        tvAge.setText(format.format(date));
        // 计算年龄
        updateAgeGroup(Integer.valueOf(new SimpleDateFormat("yyyy").format(date)));
    }

    /**
     * The age is the current calendar year minus the birth year, with month and day ignored. A
     * difference of 4–6 picks the first group, 7–13 the second and 14–16 the third. Any other
     * difference leaves the age-group label as it was, for example the hint_choose placeholder,
     * which then fails validation.
     */
    private void updateAgeGroup(int birthYear) {
        int age = Integer.valueOf(new SimpleDateFormat("yyyy").format(new Date())) - birthYear;
        if (age > 3 & age <= 6) {
            tv_age_group.setText("幼儿组");
        } else if (age <= 13 & age > 6) {
            tv_age_group.setText("小学组");
        } else if (age > 13 & age <= 16) {
            tv_age_group.setText("初中组");
        }
    }

    /**
     * The SMS request is not checked for a valid phone number first. The countdown starts only
     * once the send call succeeds, and errors go to the shared handler, which leaves the button
     * clickable.
     */
    private void sendVerifyCode(String phone) {
        ApiClient.create(CommonApi.class)
                .sendMsg(phone, 2)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(result -> {
                            onCodeSent(result);
                        },
                        e -> onSendCodeError(e));
    }

    private void onCodeSent(ResultData result) throws Exception {
        startCountdown();
    }

    private static void onSendCodeError(Throwable e) throws Exception {
        RetryingObservable.handleError(e);
    }

    /**
     * interval(0, 1s) emits 0, 1, …, 60 at one-second steps, and take(61) ends the stream after
     * the tick that shows 0. onComplete then restores the button's state, text and colour.
     */
    private void startCountdown() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(CODE_WAIT_SECONDS + 1)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onNext(Long aLong) {
                        showCountdownTick(aLong);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept so onDestroy can stop the ticks and they no
                        // longer update a destroyed view.
                        countDownDisposable = d;
                    }

                    public void showCountdownTick(Long aLong) {
                        tvCode.setClickable(false);
                        tvCode.setEnabled(false);
                        // Tick n shows CODE_WAIT_SECONDS − n, so tick 0 shows 60 and the last tick
                        // shows 0.
                        tvCode.setText((CODE_WAIT_SECONDS - aLong) + " " + getString(R.string.skip));
                        tvCode.setTextColor(getResources().getColor(R.color.font_color_3));
                    }

                    // An error leaves the button disabled, because only onComplete enables it
                    // again.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        tvCode.setClickable(true);
                        tvCode.setEnabled(true);
                        tvCode.setText(getString(R.string.send_identifying_code));
                        tvCode.setTextColor(getResources().getColor(R.color.colorAccent));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
    }

    private void submitSignUp(String name, String sex, String age, long activityId, String phone, String division, String ageGroup) {
        // The loading dialog stays up until onSubmitSuccess or onSubmitError hides it.
        showLoadingDialog();
        ApiClient.create(ActivityAPIService.class)
                .getSubmitArtActivity(name, sex, age, activityId, 1, phone, division, ageGroup, scheduleType)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(result -> {
                            onSubmitSuccess(result);
                        },
                        e -> onSubmitError(e));
    }

    /**
     * Listeners such as activity lists are told to refresh before the screen closes.
     */
    private void onSubmitSuccess(ResultData result) throws Exception {
        EventBus.getDefault().post(new ActivityRefreshEvent());
        finish();
        hideLoadingDialog();
    }

    private void onSubmitError(Throwable e) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(e);
    }

    private void showGenderPicker(int sex) {
        GenderPickerView pvData = new GenderPickerView(mContext);
        pvData.setOnGenderSelectListener(gender -> setGender(gender));
        pvData.setSelectOption(sex);
        pvData.show();
    }

    private void setGender(String gender) {
        tvGender.setText(gender);
    }
}
