/*
 * Starts in password mode; the switch link flips between the password fields and the SMS-code
 * fields, and the login button builds the matching request. Every route ends in login(request),
 * which shows the loading dialog, and then in onLoggedIn, which loads the user with the new token.
 * These routes are password, SMS code, WeChat, QQ, and a LoginEvent2 from registration or reset.
 * The activity stays registered on EventBus from onCreate to onDestroy so it can receive that
 * event.
 */
package com.solvovio.client.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.LoginBean;
import com.solvovio.client.event.LoginEvent2;
import com.solvovio.client.event.LoginSuccessEvent;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.api.UserAPIService;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录: by mobile and password, or by mobile and SMS code; WeChat and QQ sign in through Umeng.
 * A login stores the token and the user (App, UserManager), posts LoginSuccessEvent and closes
 * with RESULT_OK. After a registration or a password reset (LoginEvent2) it logs in with those
 * credentials.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.tv_switch)
    TextView tv_switch;

    /**
     * True while logging in by SMS code.
     */
    boolean codeMode;
    /**
     * Kept from the authorization step for the profile step's thirdLogin call; if both platforms
     * are tried, the latest authorization's token is the one used.
     */
    private String accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("登录");
        setMode(false);
        // Paired with unregister in onDestroy; while registered, a LoginEvent2 starts a login on
        // this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setMode(boolean codeMode) {
        this.codeMode = codeMode;
        // Only one of the two input groups is visible at a time; the switch label names the other
        // mode.
        ll_password.setVisibility(codeMode ? View.GONE : View.VISIBLE);
        ll_code.setVisibility(codeMode ? View.VISIBLE : View.GONE);
        tv_switch.setText(codeMode ? "密码登录" : "验证码登录");
    }

    @OnClick({R.id.tv_switch, R.id.tv_send_code, R.id.btn_login, R.id.tv_register, R.id.tv_forget, R.id.iv_wechat, R.id.iv_qq})
    public void onClick(View view) {
        // doubleClick() is checked before the switch, so it applies to every button here, the mode
        // switch included.
        if (doubleClick()) return;
        switch (view.getId()) {
            case R.id.tv_switch:
                setMode(!codeMode);
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.createIntent(this, false, null));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, RestPassActivity.class));
                break;
            case R.id.iv_wechat:
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.iv_qq:
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
                break;
        }
    }

    private void sendCode() {
        String phone = checkedPhone(et_phone);
        if (phone == null) return;
        sendSmsCode(tv_send_code, phone, 10002);
    }

    private void login() {
        String phone = checkedPhone(et_phone);
        if (phone == null) return;
        rx.Observable<ResultData<LoginBean>> request;
        if (codeMode) {
            // The code is trimmed but the password is not, so spaces typed around a password are
            // sent as part of it.
            String code = et_code.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码");
                return;
            }
            request = ApiClient.create(UserAPIService.class).loginByCode(phone, code);
        } else {
            String password = et_password.getText().toString();
            if (TextUtils.isEmpty(password)) {
                showToast("请输入密码");
                return;
            }
            request = ApiClient.create(UserAPIService.class).login(phone, password);
        }
        login(request);
    }

    /**
     * Every login route ends here; the loading dialog stays up until onLoggedIn's success path or
     * onLoginError hides it.
     */
    private void login(rx.Observable<ResultData<LoginBean>> request) {
        showLoadingDialog();
        new ApiRequest<>(request).subscribe(bean -> onLoggedIn(bean.getToken()), this::onLoginError);
    }

    /**
     * With the token set, the user is loaded; only then is the login kept.
     */
    private void onLoggedIn(String token) {
        // The token is set before getUserInfo is requested and cleared again if that fails, so a
        // failed user load leaves App.token null.
        App.token = token;
        new ApiRequest<>(ApiClient.create(UserAPIService.class).getUserInfo()).subscribe(user -> {
            hideLoadingDialog();
            // The user is saved and marked for refresh before LoginSuccessEvent is posted, so the
            // save always comes before the event.
            UserManager.saveUser(user);
            UserManager.setNeedRefresh(true);
            EventBus.getDefault().post(new LoginSuccessEvent());
            showToast("登录成功");
            setResult(RESULT_OK);
            finish();
        }, e -> {
            App.token = null;
            onLoginError(e);
        });
    }

    private void onLoginError(Throwable e) {
        hideLoadingDialog();
        ApiRequest.errorHandler.call(e);
    }

    /**
     * Registered or reset a password: log in with the same mobile and password.
     */
    @Subscribe
    public void onLoginEvent2(LoginEvent2 event) {
        // Password mode is forced because the event brings a password; the fields are filled so
        // the screen shows the credentials being used.
        setMode(false);
        et_phone.setText(event.getPhone());
        et_password.setText(event.getPassword());
        login(ApiClient.create(UserAPIService.class).login(event.getPhone(), event.getPassword()));
    }

    private static String platformName(SHARE_MEDIA platform) {
        // Any platform other than QQ is named 微信 (WeChat).
        return platform == SHARE_MEDIA.QQ ? "QQ" : "微信";
    }

    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Kept in a field because the profile step that follows needs it for thirdLogin.
            accessToken = data.get("access_token");
            UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, platform, infoListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // No loading dialog is showing during authorization, since it appears only when
            // login(request) runs, so these handlers only toast.
            showToast(platformName(platform) + "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showToast("已取消" + platformName(platform) + "登录");
        }
    };

    private final UMAuthListener infoListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Account type codes as in AccountBindingActivity: 2 WeChat, 3 QQ.
            int type = platform == SHARE_MEDIA.QQ ? 3 : 2;
            // The third-party login goes through the same login(request) as the password route, so
            // the token and the user are handled the same way.
            login(ApiClient.create(UserAPIService.class).thirdLogin(data.get("openid"), type,
                    data.get("screen_name"), data.get("profile_image_url"), accessToken));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showToast(platformName(platform) + "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showToast("已取消" + platformName(platform) + "登录");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets UMShareAPI handle the activity results of the WeChat or QQ authorization it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
