/*
 * Collects a participant's sign-up details for an art activity, checks them locally, verifies an
 * SMS code with the server and then submits the form. The activity id and schedule type arrive
 * through the intent built by newIntent and are read once in onCreate. Pickers fill the gender,
 * birth date, place, division and age-group text views, and onViewClicked later reads those same
 * views back as the values it submits. Sending a code starts a 60-second countdown that disables
 * the code button. Submission runs the code check first, then the form post, and on success it
 * broadcasts a refresh event and closes the screen.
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
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.ResultData;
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

public class ArtActivtiySignUpActivity extends BaseActivity {
    /**
     * Length of the resend lockout. The countdown emits COUNTDOWN_SECONDS + 1 ticks so that the
     * label can reach 0.
     */
    private static final long COUNTDOWN_SECONDS = 60;
    public static final int MAX_AGE = 70;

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
    /**
     * tv_place shows the chosen place and tv_division shows the division derived from it. Only the
     * division is submitted.
     */
    @BindView(R.id.tv_place)
    TextView tv_place;
    @BindView(R.id.tv_division)
    TextView tv_division;
    @BindView(R.id.tv_age_group)
    TextView tv_age_group;
    /**
     * Held so onDestroy can stop the countdown's ticks.
     */
    private Disposable countdownDisposable;
    private long activityId;
    private String scheduleType;

    /**
     * The extra keys must match the ones onCreate reads.
     */
    public static Intent newIntent(Context context, long activityId, String scheduleType) {
        return new Intent(context, ArtActivtiySignUpActivity.class)
                .putExtra("activity_id", activityId)
                .putExtra("activity_schedule_type", scheduleType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_sign_up);
        setTitle(getString(R.string.activity_sign_up));
        setToolbarWhite();
        // Missing extras give activityId 0 and a null scheduleType, and both are passed on
        // unchanged to the submit call.
        activityId = this.getIntent().getLongExtra("activity_id", 0);
        scheduleType = this.getIntent().getStringExtra("activity_schedule_type");
    }

    @OnClick({R.id.frame_sex, R.id.frame_age, R.id.btn_sign_up, R.id.tv_code, R.id.frame_place})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frame_sex:
                DensityUtils.hideKeyboard(this);
                // Preselects index 1 when the current text is the female label and index 0
                // otherwise, so an empty or hint value opens on 0.
                showGenderPicker(TextUtils.equals(tvGender.getText().toString(),
                        getString(R.string.female)) ? 1 : 0);
                break;
            case R.id.frame_age:
                showBirthdayPicker();
                break;
            case R.id.btn_sign_up:
                // Values are read from the views rather than kept in fields, so whatever the
                // pickers last wrote is what gets sent. The age value is the yyyy-MM-dd birth date
                // written by onBirthdaySelected.
                String name = editName.getText().toString().trim();
                String gender = tvGender.getText().toString().trim();
                String age = tvAge.getText().toString().trim();
                String phone = editPhone.getText().toString().trim();
                String code = editCode.getText().toString().trim();
                String place = tv_division.getText().toString().trim();
                String age_group = tv_age_group.getText().toString().trim();
                // Checks run in a fixed order and return at the first failure, so at most one
                // toast appears per tap. The place and age-group checks compare against the hint
                // text only, so an empty label passes them.
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.please_name));
                    return;
                }
                if (TextUtils.isEmpty(gender)) {
                    showToast(getString(R.string.please_gender));
                    return;
                }
                if (TextUtils.isEmpty(age) || TextUtils.equals(age, getResources().getString(R.string.hint_choose))) {
                    showToast(getString(R.string.please_age));
                    return;
                }

                if (TextUtils.equals(place, getResources().getString(R.string.hint_choose))) {
                    showToast("请选择赛区");
                    return;
                }

                if (TextUtils.equals(age_group, getResources().getString(R.string.hint_choose))) {
                    showToast("请选择年龄组");
                    return;
                }
                if (!PhoneUtils.isMobileNumber(phone)) {
                    showToast(getString(R.string.input_phone));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.hint_identifying_code));
                    return;
                }
                if (TextUtils.equals(gender, getString(R.string.hint_choose))) {
                    showToast(getResources().getString(R.string.please_gender));
                    return;
                }
                // No network call is made until every check above has passed.
                checkCodeThenSubmit(name, gender, age, activityId, phone, code, place, age_group);
                break;
            case R.id.tv_code:
                DensityUtils.hideKeyboard(this);
                String phone1 = editPhone.getText().toString().trim();
                // The number is sent as typed here; only the sign-up path runs it through
                // PhoneUtils.isMobileNumber.
                sendVerificationCode(phone1);
                break;
            case R.id.frame_place:
                showPlacePicker();
                break;
        }
    }

    /**
     * The code check must succeed before the form is posted. Its result body is ignored, and a
     * failure goes to the shared error handler without submitting.
     */
    private void checkCodeThenSubmit(String name, String gender, String age, long activityId, String phone, String code, String division, String age_group) {
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).checkMobileCodeV2(phone, 2, code))
                .subscribe(result -> onCodeChecked(name, gender, age, activityId, phone, division, age_group, result),
                        error -> onCheckCodeError(error));
    }

    private void onCodeChecked(String name, String gender, String age, long activityId, String phone, String division, String age_group, Object result) throws Exception {
        submitToServer(name, gender, age, activityId, phone, division, age_group);
    }

    private static void onCheckCodeError(Throwable error) throws Exception {
        RetryingObservable.handleError(error);
    }

    /**
     * Flattens the eight place arrays, in order, into one list, so options1 is an index into that
     * combined list and not into any single array.
     */
    private void showPlacePicker() {
        SingleOptionsPickerView pvOptions = new SingleOptionsPickerView(mContext);
        int[] ids = {R.array.place01, R.array.place02, R.array.place03, R.array.place04, R.array.place05, R.array.place06, R.array.place07, R.array.place08};
        final ArrayList<String> places = new ArrayList<>();
        for (int id : ids) {
            String[] place = getResources().getStringArray(id);
            for (String s : place) {
                places.add(s);
            }
        }
        pvOptions.setPicker(places);
        pvOptions.setOnOptionsSelectListener(new SingleOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int i4) {
                tv_place.setText(places.get(options1));
                updateDivision(places.get(options1));
            }
        });
        pvOptions.show();
    }

    /**
     * Finds which of the eight arrays holds the place and uses that array's position as the index
     * into R.array.place, so that array needs its entries in the same order. For example, a place
     * found only in place03 gives i = 2, and the division is division[2]. If no array matches,
     * divisionId stays 0; if several match, the last one wins.
     */
    private void updateDivision(String place) {
        String[] division = getResources().getStringArray(R.array.place);
        int[] ids = {R.array.place01, R.array.place02, R.array.place03, R.array.place04, R.array.place05, R.array.place06, R.array.place07, R.array.place08};
        int divisionId = 0;
        for (int i = 0; i < ids.length; i++) {
            String[] places = getResources().getStringArray(ids[i]);
            for (String s : places) {
                if (s.equals(place)) {
                    divisionId = i;
                }
            }
        }
        tv_division.setText(division[divisionId]);
    }

    private void showBirthdayPicker() {
        TimePickerView timePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setTitle(getString(R.string.birthday));
        // Years run from 1900 to the current year, and the picker opens on today.
        timePickerView.setRange(1900, Calendar.getInstance().get(Calendar.YEAR));
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        timePickerView.show();
        timePickerView.setOnTimeSelectListener(date -> onBirthdaySelected(date));
    }

    /**
     * The full date goes to tvAge, and only its year feeds the age group.
     */
    private void onBirthdaySelected(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        tvAge.setText(sdf.format(date));

        sdf = new SimpleDateFormat("yyyy");
        updateAgeGroup(Integer.valueOf(sdf.format(date)));
    }

    private void updateAgeGroup(int birthYear) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Date date = new Date();
        // Age is the difference of the year numbers alone, with month and day not considered. A
        // birth year 18 below the current year gives an age of 18 and the first label. Ages 19 to
        // 45 get the second label, and 46 or more get the third.
        int age = Integer.valueOf(format.format(date)) - birthYear;
        if (age <= 18) {
            tv_age_group.setText("少儿组");
        } else if (age > 18 && age <= 45) {
            tv_age_group.setText("中青年组");
        } else if (age > 45) {
            tv_age_group.setText("中老年组");
        }
    }

    /**
     * Only a successful send starts the countdown, so a failed request leaves the button usable.
     */
    private void sendVerificationCode(String phone) {
        ApiClient.create(CommonApi.class)
                .sendMsg(phone, 2)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(data -> onCodeSent(data),
                        error -> onSendCodeError(error));
    }

    private void onCodeSent(ResultData data) throws Exception {
        startCountdown();
    }

    private static void onSendCodeError(Throwable error) throws Exception {
        RetryingObservable.handleError(error);
    }

    private void startCountdown() {
        // interval starts at 0 and take(61) stops after tick 60, so the label counts 60, 59 ... 0,
        // and onComplete fires right after the 0.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(COUNTDOWN_SECONDS + 1)
                .compose(RetryingObservable.<Long>transformer(mCompositeDisposable))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        onCountdownTick(value);
                    }

                    public void onCountdownTick(Long tick) {
                        // Tick 0 arrives at once, so the button is disabled as soon as the
                        // countdown starts.
                        tvCode.setClickable(false);
                        tvCode.setEnabled(false);
                        tvCode.setText((COUNTDOWN_SECONDS - tick) + " " + getString(R.string.skip));
                        tvCode.setTextColor(getResources().getColor(R.color.font_color_3));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Restores the button when the countdown finishes, so another code can be
                        // requested.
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
        // The countdown can still be running when the screen closes, and disposing it stops
        // further ticks from touching tvCode.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    private void submitToServer(String name, String gender, String age, long activityId, String phone, String division, String age_group) {
        // The loading dialog is hidden in both the success callback and the error callback.
        showLoadingDialog();
        ApiClient.create(ActivityAPIService.class)
                .getSubmitArtActivity(name, gender, age, activityId, 1, phone, division, age_group, scheduleType)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(data -> onSubmitSuccess(data), error -> onSubmitError(error));
    }

    private void onSubmitSuccess(ResultData data) throws Exception {
        // The event is posted before finish so subscribers on other screens can reload their
        // activity data.
        EventBus.getDefault().post(new ActivityRefreshEvent());
        finish();
        hideLoadingDialog();
    }

    private void onSubmitError(Throwable error) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(error);
    }

    private void showGenderPicker(int index) {
        GenderPickerView picker = new GenderPickerView(mContext);
        picker.setOnGenderSelectListener(gender -> setGender(gender));
        picker.setSelectOption(index);
        picker.show();
    }

    private void setGender(String gender) {
        tvGender.setText(gender);
    }
}
