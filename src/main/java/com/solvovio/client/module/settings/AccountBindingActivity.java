/*
 * Lists the user's login account and the other accounts linked to it, as returned by the server,
 * and lets the user link or unlink QQ, WeChat and Weibo accounts or change the phone number. The
 * list is rebuilt on every resume and after each successful link or unlink, so returning from the
 * phone screens also refreshes it. Linking runs in three steps: a tap starts UMShareAPI OAuth,
 * oauthListener saves the access token and asks for the profile, and bindListener turns the
 * profile into a bindThirdAccount request. The shareApi and accessToken fields carry state between
 * these steps.
 */
package com.solvovio.client.module.settings;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.bean.AccountTypeBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.UserAPIService;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class AccountBindingActivity extends BaseActivity {

  @BindView(R.id.ll_register)
  LinearLayout ll_register;
  @BindView(R.id.ll_order_way)
  LinearLayout ll_order_way;
  /**
   * Latest server response, replaced on each load.
   */
  AccountTypeBean accountType;
  /**
   * Set on the first link tap; oauthListener calls it, so it must be set before any OAuth callback
   * runs.
   */
  private UMShareAPI shareApi;
  /**
   * Saved from the OAuth result and sent with the link request.
   */
  private String accessToken;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_account_binding);
    setTitle(getString(R.string.setting_04));
    clearRightButton();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Loading here rather than in onCreate refreshes the rows after PhoneNumActivity or
    // ChangePhoneActivity closes.
    loadAccountTypes();
  }

  private void loadAccountTypes() {
    // On success both containers are emptied before rows are added, so repeated loads don't
    // duplicate rows. Only the first register entry is shown, and get(0) expects at least one.
    new ApiRequest<>(ApiClient.create(UserAPIService.class).getAccountType())
        .subscribe(bean -> {
          this.accountType = bean;
          ll_register.removeAllViews();
          addRegisterItem(bean.register.get(0), ll_register);
          ll_order_way.removeAllViews();
          for (AccountTypeBean.RegisterBean i : bean.other)
            addOtherItem(i, ll_order_way);
          hideLoading();
        });
  }

  //登录方式
  private void addRegisterItem(AccountTypeBean.RegisterBean bean, LinearLayout ll_container) {
    // Builds the login-method row. Its bind label is set but then hidden, and only a "mobile" row
    // is clickable, opening PhoneNumActivity.
    View view = View.inflate(activity, R.layout.activity_account_binding_item, null);
    ImageView ivType = view.findViewById(R.id.iv_type);
    TextView tvName = view.findViewById(R.id.tv_name);
    TextView tvId = view.findViewById(R.id.tv_id);
    TextView tvBind = view.findViewById(R.id.tv_bind);
    ivType.setImageResource(bean.getTypeImage());
    tvName.setText(bean.getTypeText());
    // An empty ID hides the id text instead of showing a blank line.
    if (TextUtils.isEmpty(bean.ID))
      tvId.setVisibility(View.GONE);
    else
      tvId.setText(bean.ID);
    tvBind.setText(bean.is_register == 1 ? "已绑定" : "+  绑定");
    ll_container.addView(view);
    tvBind.setVisibility(View.GONE);
    if ("mobile".equals(bean.type)) {
      view.setOnClickListener(v -> startActivity(new Intent(activity, PhoneNumActivity.class)));
    }
  }

  //其他绑定
  private void addOtherItem(AccountTypeBean.RegisterBean bean, LinearLayout ll_container) {
    // Builds a linked-account row whose button unlinks when is_register is 1 and links otherwise.
    View view = View.inflate(activity, R.layout.activity_account_binding_item, null);
    ImageView ivType = view.findViewById(R.id.iv_type);
    TextView tvName = view.findViewById(R.id.tv_name);
    TextView tvId = view.findViewById(R.id.tv_id);
    TextView tvBind = view.findViewById(R.id.tv_bind);
    ivType.setImageResource(bean.getTypeImage());
    tvName.setText(bean.getTypeText());
    tvId.setText(bean.ID);
    tvBind.setText(bean.is_register == 1 ? "已绑定" : "+  绑定");
    // Linked rows get a grey button. A tap unlinks QQ, wechat or weibo on the server, while mobile
    // opens PhoneNumActivity.
    if (bean.is_register == 1) {
      tvBind.setBackgroundResource(R.drawable.shape_bt_bind_grey);
      tvBind.setTextColor(ContextCompat.getColor(activity, R.color.font_color_3));
      tvBind.setOnClickListener(v -> {
        showLoading();
        switch (bean.type) {
          case "QQ":
          case "wechat":
          case "weibo":
            // After unlinking succeeds, a toast confirms it and the list reloads to show the new
            // state.
            new ApiRequest<>(ApiClient.create(UserAPIService.class).unThirdBind(bean.type)).subscribe(bean1 -> {
              hideLoading();
              showToast("解绑成功");
              loadAccountTypes();
            });
            break;
          case "mobile":
            hideLoading();
            startActivity(new Intent(activity, PhoneNumActivity.class));
            break;
        }
      });
    } else {
      // Unlinked rows start OAuth for the matching platform; mobile opens ChangePhoneActivity
      // instead.
      tvBind.setOnClickListener(v -> {
        showLoading();
        // Kept in a field because oauthListener needs the same instance to request the profile.
        shareApi = UMShareAPI.get(this);
        switch (bean.type) {
          case "QQ":
            shareApi.doOauthVerify(this, SHARE_MEDIA.QQ, oauthListener);
            break;
          case "wechat":
            shareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, oauthListener);
            break;
          case "weibo":
            shareApi.doOauthVerify(this, SHARE_MEDIA.SINA, oauthListener);
            break;
          case "mobile":
            hideLoading();
            // Request code 1 gets no special handling in onActivityResult; the refresh comes from
            // onResume.
            startActivityForResult(ChangePhoneActivity.newIntent(activity, false, true), 1);
            break;
        }
      });
    }
    ll_container.addView(view);
  }

  /**
   * First step of linking: on success it asks the platform for the user's profile, which arrives
   * in bindListener.
   */
  private UMAuthListener oauthListener = new UMAuthListener() {
    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
      shareApi.getPlatformInfo(AccountBindingActivity.this, share_media, bindListener);
      // accessToken is set just after the profile request starts, and bindThirdAccount reads it
      // later from bindListener's callback.
      accessToken = map.get("access_token");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
      Toast.makeText(AccountBindingActivity.this.getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
      hideLoading();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
      hideLoading();
    }
  };

  /**
   * Second step of linking: turns the platform's profile map into the arguments of
   * bindThirdAccount.
   */
  private UMAuthListener bindListener = new UMAuthListener() {
    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
      String nick_name = map.get("screen_name");

      String image = map.get("profile_image_url");
      String openid = map.get("openid");
      // Weibo accounts are identified by uid, the others by openid.
      String uid = share_media == SHARE_MEDIA.SINA ? map.get("uid") : openid;

      // Platform codes sent to the server: WEIXIN 2, QQ 3, SINA 4, otherwise 1. For example a QQ
      // login passes 3.
      int accountType = 1;
      if (share_media == SHARE_MEDIA.WEIXIN)
        accountType = 2;
      if (share_media == SHARE_MEDIA.QQ)
        accountType = 3;
      if (share_media == SHARE_MEDIA.SINA)
        accountType = 4;

      bindThirdAccount(nick_name, image, uid, accountType);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
      Toast.makeText(AccountBindingActivity.this.getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
      hideLoading();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
      hideLoading();
    }
  };
  /**
   * On success, reloading the list refreshes the rows and hides the loading indicator. Error
   * message "300015" shows a toast that the account is already linked to another user, and any
   * other error goes to the shared ApiRequest handler.
   */
  private void bindThirdAccount(String nick_name, String image, String openID, int type) {
    new ApiRequest<>(ApiClient.create(UserAPIService.class).thirdBind(openID, type, nick_name, image, accessToken)).subscribe(
        bean -> loadAccountTypes(),
        err -> {
          hideLoading();
          if ("300015".equals(err.getMessage()))
            Toast.makeText(activity, "已被其它账号绑定", Toast.LENGTH_SHORT).show();
          else
            ApiRequest.errorHandler.call(err);
        });
  }

  /**
   * Only passes the result to the superclass.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

}
