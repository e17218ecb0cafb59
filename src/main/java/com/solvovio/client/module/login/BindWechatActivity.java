/*
 * Shows a title and a tip from the intent, or fixed texts when those are empty. The bind button
 * runs two Umeng steps in turn: authorization, whose access token is kept in a field, then the
 * user's profile, whose openid, name and picture are sent with that token to thirdBind. A loading
 * dialog covers the whole chain, and each ending path hides it: a failed or cancelled step, or the
 * bind's success or error. Success closes with RESULT_OK; a user without a token is sent to login
 * instead.
 */
package com.solvovio.client.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.UserAPIService;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 绑定微信 (from the home page's tip): the user authorizes WeChat through Umeng and the account
 * is bound to it, so WeChat can log in next time.
 */
public class BindWechatActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Set by authListener and read by infoListener, so the profile step must follow authorization.
     */
    private String accessToken;

    /**
     * An empty title or tip keeps the screen's own text.
     */
    public static Intent createIntent(Context context, String title, String tips) {
        return new Intent(context, BindWechatActivity.class)
                .putExtra("title", title)
                .putExtra("tips", tips);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wechat);
        setTitle("绑定微信");
        String title = getIntent().getStringExtra("title");
        String tips = getIntent().getStringExtra("tips");
        // TextUtils.isEmpty treats a missing extra (null) the same as an empty one.
        tv_title.setText(TextUtils.isEmpty(title) ? "绑定微信账号" : title);
        tv_tips.setText(TextUtils.isEmpty(tips) ? "绑定后可使用微信快捷登录" : tips);
    }

    @OnClick(R.id.btn_bind)
    public void onClick(View view) {
        // An empty App.token means the user is not logged in; binding then opens LoginActivity and
        // stops before the loading dialog or any WeChat step.
        if (TextUtils.isEmpty(App.token)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        showLoadingDialog();
        // The outcome arrives in authListener, which chains to infoListener.
        UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /** The WeChat steps' listeners: a failed or cancelled step ends the wait and says so. */
    private abstract class WechatListener implements UMAuthListener {
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideLoadingDialog();
            showToast("微信授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideLoadingDialog();
            showToast("已取消微信授权");
        }
    }

    /**
     * On success, the profile is fetched next for the same platform; the bind is sent only after
     * that.
     */
    private final UMAuthListener authListener = new WechatListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            accessToken = data.get("access_token");
            UMShareAPI.get(BindWechatActivity.this).getPlatformInfo(BindWechatActivity.this, platform, infoListener);
        }
    };

    private final UMAuthListener infoListener = new WechatListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Account type 2 is WeChat, as in AccountBindingActivity.
            new ApiRequest<>(ApiClient.create(UserAPIService.class).thirdBind(data.get("openid"), 2,
                    data.get("screen_name"), data.get("profile_image_url"), accessToken))
                    .subscribe(status -> {
                        hideLoadingDialog();
                        showToast("绑定成功");
                        // RESULT_OK tells the opener that the account is now bound.
                        setResult(RESULT_OK);
                        finish();
                    }, e -> {
                        hideLoadingDialog();
                        // The error message 300015 is shown as "already bound by another account";
                        // any other error goes to the shared handler.
                        if ("300015".equals(e.getMessage())) {
                            showToast("已被其它账号绑定");
                        } else {
                            ApiRequest.errorHandler.call(e);
                        }
                    });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets UMShareAPI handle the activity results of the authorization it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
