/*
 * Loads the signed-in user's profile into the form, then validates it and saves it back through
 * the user API. A missing token sends the user to the login screen before any request is made. The
 * fromMine flag, read from the intent, picks the title and decides whether a real name is
 * required. A successful save stores the returned user, flags it for refresh and returns RESULT_OK
 * to the caller.
 */
package com.solvovio.client.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.UserAPIService;

/**
 * 个人资料: the user's nickname, real name and sex, edited and saved; the mobile is shown. Opened
 * from the Mine page, or to fill in the student's details before booking a teacher's course.
 */
public class StudentInfoActivity extends BaseActivity {
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_real_name)
    EditText et_real_name;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.rb_female)
    RadioButton rb_female;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    /**
     * True when opened from the Mine page; false when the details must be complete (the real name
     * is then required).
     */
    boolean fromMine;

    /**
     * Callers pass fromMine explicitly; onCreate falls back to true when the extra is absent.
     */
    public static Intent createIntent(Context context, boolean fromMine) {
        return new Intent(context, StudentInfoActivity.class).putExtra("fromMine", fromMine);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_info);
        fromMine = getIntent().getBooleanExtra("fromMine", true);
        setTitle(fromMine ? "个人资料" : "完善学员信息");
        // The login check comes after setTitle but before the profile request, and return stops
        // onCreate so no request goes out without a token.
        if (TextUtils.isEmpty(App.token)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        new ApiRequest<>(ApiClient.create(UserAPIService.class).getUserInfo()).subscribe(user -> {
            et_username.setText(user.getUsername());
            et_real_name.setText(user.getReal_name());
            // Sex 1 checks the male button and 2 checks the female button; any other value leaves
            // both unchecked.
            rb_male.setChecked(user.getSex() == 1);
            rb_female.setChecked(user.getSex() == 2);
            // An empty mobile is shown as 未绑定 rather than being left blank.
            tv_phone.setText(TextUtils.isEmpty(user.getMobile()) ? "未绑定" : user.getMobile());
        });
    }

    @OnClick(R.id.btn_save)
    public void onClick(View view) {
        String username = et_username.getText().toString().trim();
        String realName = et_real_name.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showToast("请输入昵称");
            return;
        }
        // The real name is mandatory only when fromMine is false; from the Mine page it may be
        // saved empty.
        if (!fromMine && TextUtils.isEmpty(realName)) {
            showToast("请输入真实姓名");
            return;
        }
        // With neither button checked, sex is sent as null rather than as a number.
        Integer sex = rb_male.isChecked() ? Integer.valueOf(1) : rb_female.isChecked() ? Integer.valueOf(2) : null;
        showLoadingDialog();
        new ApiRequest<>(ApiClient.create(UserAPIService.class).updateUserInfo(username, realName, sex))
                .subscribe(user -> {
                    hideLoadingDialog();
                    UserManager.saveUser(user);
                    // The returned user replaces the cached one, and setNeedRefresh(true) marks
                    // the user data as needing a refresh.
                    UserManager.setNeedRefresh(true);
                    showToast("保存成功");
                    setResult(RESULT_OK);
                    finish();
                }, e -> {
                    // The loading dialog is hidden on both paths, so a failed save leaves the form
                    // usable.
                    hideLoadingDialog();
                    ApiRequest.errorHandler.call(e);
                });
    }
}
