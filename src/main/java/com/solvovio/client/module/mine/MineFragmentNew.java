package com.solvovio.client.module.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.event.LoginSuccessEvent;
import com.solvovio.client.event.LogoutEvent;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.module.BaseFragment;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.mine.account.AccountNewActivity;
import com.solvovio.client.module.mine.collection.CollectionActivity;
import com.solvovio.client.module.mine.evaluate.EvaluateListActivity;
import com.solvovio.client.module.mine.message.MessageActivity;
import com.solvovio.client.module.mine.order.OrderHomeActivity;
import com.solvovio.client.module.settings.SettingsActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.DownloadService;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.DensityUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MineFragmentNew extends BaseFragment {

    @BindView(R.id.tv_unread_count)
    TextView tv_unread_count;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_username)
    TextView tv_username;

    String avatarUrl;
    String apkUrl;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshUserState();
        loadAppMenu();
    }

    private void loadAppMenu() {
        new RetryingObservable<>(ApiClient.create(CommonAPIService.class).getAppMyMenu()).subscribe(appMenu -> {
            this.apkUrl = appMenu.apk_url;
        });

    }

    @Override
    public View createView() {
        return View.inflate(getContext(), R.layout.fragment_mine_new, null);
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        refreshUserState();
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        refreshUserState();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            refreshUserState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        if (!TextUtils.isEmpty(App.token)) {
            updateUnreadCount();
        }
        refreshUserState();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void updateUnreadCount() {
        int count = 0;
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        for (String key : conversations.keySet()) {
            EMConversation emConversation = conversations.get(key);

            // only one-to-one chats are counted
            List<EMMessage> messages = emConversation.getAllMessages();
            if (messages.size() == 0) continue;
            if (messages.get(0).getChatType() != EMMessage.ChatType.Chat) continue;
            count += emConversation.getUnreadMsgCount();
        }

        if (count != 0) {
            tv_unread_count.setVisibility(View.VISIBLE);
            tv_unread_count.setText(count > 99 ? "99" : (count + ""));
        } else {
            tv_unread_count.setVisibility(View.GONE);
        }
    }

    private void refreshUserState() {
        try {
            if (getUserVisibleHint()) {
                if (!TextUtils.isEmpty(App.token)) {
                    loadUserInfo();
                } else {
                    showLoggedOutState();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadUserInfo() {
        new ApiRequest<>(ApiClient.create(UserAPIService.class).getUserInfo()).subscribe(userInfo -> {

            if (avatarUrl == null || !avatarUrl.equals(userInfo.getAvatar())) {
                avatarUrl = userInfo.getAvatar();
                try {
                    ImageLoader.load(activity, userInfo.getAvatar())
                            .transform(new CircleTransform())
                            .into(ivAvatar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String username = userInfo.getUsername();
            tv_username.setText(username);

            App.user = userInfo;
            UserManager.saveUser(userInfo);
        });
    }

    private void showLoggedOutState() {
        avatarUrl = null;
        Picasso.with(getContext()).load(R.drawable.weidenglubeijingtu)
                .fit().centerCrop().transform(new CircleTransform()).into(ivAvatar);
        tv_username.setText(getString(R.string.not_logged_in));

    }

    @OnClick({
            R.id.btn_comment,
            R.id.btn_download,
            R.id.btn_favorite,
            R.id.btn_message,
            R.id.btn_order,
            R.id.btn_switch,
            R.id.btn_settings,
            R.id.btn_user_info,
            R.id.btn_wallet})
    public void onClick(View v) {
        if (isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_comment://评价我的
                if (TextUtils.isEmpty(App.token)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getContext(), EvaluateListActivity.class);
                    intent.putExtra("isTeacher", false);
                    startActivity(intent);
                }
                break;
            case R.id.btn_download://下载管理
                startActivity(new Intent(getContext(), DownloadManagerActivity.class));
                break;
            case R.id.btn_favorite://我的收藏
                if (TextUtils.isEmpty(App.token)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), CollectionActivity.class));
                }
                break;
            case R.id.btn_message://我的消息
                if (TextUtils.isEmpty(App.token)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), MessageActivity.class));
                }
                break;
            case R.id.btn_order://我的订单
                if (TextUtils.isEmpty(App.token)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), OrderHomeActivity.class));
                }
                break;
            case R.id.btn_settings://设置
                startActivity(new Intent(getContext(), SettingsActivity.class));
                break;
            case R.id.btn_switch://艺术家模式
                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.solvovio.teacher");
                if (intent == null) {
                    DensityUtils.showConfirmDialog(activity, "下载并安装教师端app", button -> {
                        downloadApk(apkUrl);
                    });
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.btn_user_info://个人资料
                if (TextUtils.isEmpty(App.token)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(StudentInfoActivity.createIntent(getContext(), true));
                }
                break;
            case R.id.btn_wallet://我的钱包
                if (TextUtils.isEmpty(App.token)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), AccountNewActivity.class));
                }
                break;
        }
    }

    protected AlertDialog loadingDialog;

    protected void showLoadingDialog() {
        loadingDialog = new AlertDialog.Builder(getContext()).setView(R.layout.layout_loading).show();
        // closes the dialog after 30 seconds at the latest
        Observable.timer(30L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void downloadApk(String apkUrl) {
        String path = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/fxartist.apk";
        File out = new File(path);
        ApiClient.create(DownloadService.class).downFile(apkUrl)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(responseBody -> {
                    saveApkFile(responseBody, out);
                    installApk(out);
                }, Throwable::printStackTrace);
    }

    public void saveApkFile(ResponseBody responseBody, File out) {
        try (ResponseBody body = responseBody;
             InputStream is = body.byteStream();
             FileOutputStream fos = new FileOutputStream(out)) {
            byte[] b = new byte[1024 * 4];
            int len = 0;
            while ((len = is.read(b)) != -1) {
                fos.write(b, 0, len);
            }
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private void installApk(File file) {
        Intent installFirstStep = new Intent();
        installFirstStep
                .setAction("android.intent.action.VIEW");
        installFirstStep.addCategory("android.intent.category.DEFAULT");
        installFirstStep.setType("application/vnd.android.package-archive");
        installFirstStep.setData(Uri.fromFile(file));
        installFirstStep.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        installFirstStep.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(installFirstStep);
    }
}
