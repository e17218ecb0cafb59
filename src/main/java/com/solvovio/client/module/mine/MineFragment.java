/*
 * Builds the account tab. With a token it shows the avatar, name and ID; without one it shows a
 * placeholder. It also shows VIP status and reveals one button based on a teacher status, then
 * routes taps on its menu items to other screens. refreshUserInfo is the shared entry point and
 * runs on activity creation, resume, un-hiding and login or logout events, which the fragment
 * receives only between onResume and onPause. A menu request stores an APK URL. If the package
 * opened by the switch button is not installed, a confirm dialog downloads that APK into the app's
 * external downloads folder and then starts the installer.
 */
package com.solvovio.client.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.AppMyMenu;
import com.solvovio.client.bean.StatusBean;
import com.solvovio.client.bean.UserBean;
import com.solvovio.client.bean.VipUserInfoBean;
import com.solvovio.client.event.LoginEvent;
import com.solvovio.client.event.LogoutEvent;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.module.examination.SelectGradeActivity;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.mine.account.AccountNewActivity;
import com.solvovio.client.module.mine.card.CardsActivity;
import com.solvovio.client.module.mine.client.ClientActivity;
import com.solvovio.client.module.mine.collection.CollectionActivity;
import com.solvovio.client.module.mine.data.DataActivity;
import com.solvovio.client.module.mine.invite.InviteRegisterActivity;
import com.solvovio.client.module.mine.order.OrderHomeActivity;
import com.solvovio.client.module.mine.settlement.SettlementActivity;
import com.solvovio.client.module.mine.vip.AmbassadorActivity;
import com.solvovio.client.module.mine.vip.VipActivity;
import com.solvovio.client.module.settings.SettingsActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.DownloadService;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.network.ApiConfig.ApiServiceType;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.CacheUtils;
import com.solvovio.client.utils.UriUtils;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.view.pop.PopMineShare;
import com.solvovio.client.utils.DensityUtils;
import com.squareup.picasso.Picasso;

import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;

    @BindView(R.id.iv_avatar_vip)
    ImageView iv_avatar_vip;

    @BindView(R.id.tv_username)
    TextView tv_username;

    /**
     * Bound to btn_score; onTeacherStatusLoaded makes it visible when the reported status is not
     * 1.
     */
    @BindView(R.id.btn_score)
    TextView btn_artist;

    @BindView(R.id.tv_vip_status)
    TextView tv_vip_status;

    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;

    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;

    @BindView(R.id.ll_romote)
    LinearLayout ll_romote;

    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.fragment_mine_new, null);
    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshUserInfo();
        // The menu is requested once per activity creation, while refreshUserInfo also runs again
        // on each resume.
        loadAppMenu();
    }

    /**
     * Set only when the menu response arrives, so it stays null until then; onDownloadConfirm
     * reads it.
     */
    String apkUrl;

    private void loadAppMenu() {
        new RetryingObservable<>(ApiClient.create(CommonAPIService.class).getAppMyMenu()).subscribe(bean -> {
            onAppMenuLoaded(bean);
        });
    }

    private void onAppMenuLoaded(AppMyMenu bean) throws Exception {
        apkUrl = bean.apk_url;
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        refreshUserInfo();
    }

    @Subscribe
    public void onLoginSuccess(LoginEvent event) {
        refreshUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refreshes when the fragment is shown again after being hidden among sibling fragments.
        if (!hidden) refreshUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with onPause, so login or logout events posted while paused are
        // not received; the refresh just below covers that gap.
        EventBus.getDefault().register(this);
        refreshUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void refreshUserInfo() {
        // Exceptions thrown while building or subscribing the requests are printed and swallowed,
        // so one failure does not crash the tab.
        try {
            // No requests are made while the fragment is not the page the user sees.
            if (!getUserVisibleHint()) return;
            // An empty token counts as logged out: only the placeholder is shown and no profile
            // request is made.
            if (TextUtils.isEmpty(App.token)) {
                showNotLoggedIn();
            } else
                loadUserInfo();

            // The VIP and teacher requests are sent whether or not a token is present.
            new RetryingObservable<>(ApiClient.create(UserAPIService.class).getUserInfoNew())
                    .subscribe(bean -> onVipInfoLoaded(bean));

            // This request's subscription is added to mCompositeDisposable through the
            // transformer, and its errors go to onError.
            ApiClient.create(UserAPIService.class)
                    .getTeacher()
                    .compose(RetryingObservable.transformer(mCompositeDisposable))
                    .subscribe(bean -> onTeacherStatusLoaded(bean), e -> onError(e));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onVipInfoLoaded(VipUserInfoBean data) throws Exception {
        // A response without user_info leaves the VIP views as they were.
        if (data.user_info == null) return;
        iv_avatar_vip.setVisibility(data.user_info.isVip() ? View.VISIBLE : View.GONE);
        // The VIP row becomes visible on any response that has user_info; the iv_avatar_vip
        // overlay appears only when isVip is true.
        ll_vip.setVisibility(View.VISIBLE);
        tv_vip_status.setText(data.user_info.vip_status_text + " " + data.user_info.btn_text);
    }

    private void onTeacherStatusLoaded(StatusBean bean) throws Exception {
        if (bean.getData() == null) return;
        // This only shows the button and nothing here hides it again, so once shown it stays
        // visible for the life of this view.
        if (bean.getData().getStatus() != 1)
            btn_artist.setVisibility(View.VISIBLE);
    }

    private static void onError(Throwable error) throws Exception {
        RetryingObservable.handleError(error);
    }

    private void loadUserInfo() {

        // The live request goes through a cache provider keyed by UserManager's cache key; the
        // evict provider decides whether that cached entry is dropped and fetched again.
        ApiClient.createCache(ApiServiceType.class)
                .getUserInfo(ApiClient.create(com.solvovio.client.network.apiv3.UserAPIService.class).getUserInfo(),
                        new DynamicKey(UserManager.getCacheKey()),
                        new EvictDynamicKey(UserManager.getEvictProvider()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(userBean -> onUserInfoLoaded(userBean));
    }


    private void onUserInfoLoaded(UserBean userBean) throws Exception {

        // An empty avatar URL falls back to the same bundled drawable that showNotLoggedIn uses.
        if (TextUtils.isEmpty(userBean.getData().getAvatar()))
            Picasso.with(getContext()).load(R.drawable.weidenglubeijingtu).fit().centerCrop()
                    .transform(new CircleTransform()).into(iv_avatar);
        else {
            try {
                ImageLoader.load(mContext, userBean.getData().getAvatar())
                        .transform(new CircleTransform())
                        .into(iv_avatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String name = userBean.getData().getUsername();
        // Puts the name and the ID on two lines; for user_id 42 the second line reads (ID:42).
        tv_username.setText(name + "\n(ID:" + userBean.getData().getUser_id() + ")");

        // Publishes the profile to App.user and UserManager and clears the need-refresh flag, so
        // later reads of either see this response.
        App.user = userBean.getData();
        UserManager.saveUser(userBean.getData());
        UserManager.setNeedRefresh(false);
    }

    private void showNotLoggedIn() {
        Picasso.with(getContext()).load(R.drawable.weidenglubeijingtu).fit().centerCrop()
                .transform(new CircleTransform()).into(iv_avatar);
        tv_username.setText(getString(R.string.not_logged_in));
    }

    /**
     * Callback of the confirm dialog; it passes on whatever apkUrl the menu request stored.
     */
    private void onDownloadConfirm(View view) {
        downloadApk(apkUrl);
    }

    private void downloadApk(String apkUrl) {
        // Uses a fixed file name, and FileOutputStream truncates, so each download overwrites the
        // previous one.
        String filepath = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/teacher_app.apk";
        File file = new File(filepath);
        // Both the request and onApkDownloaded run on an IO thread, so the file is written off the
        // main thread and the installer is started from that thread too.
        ApiClient.create(DownloadService.class)
                .downFile(apkUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(body -> onApkDownloaded(file, body), Throwable::printStackTrace);
    }

    /**
     * The whole body is written before installing, so the installer sees a complete file; if the
     * write throws, installApk is skipped.
     */
    private void onApkDownloaded(File file, ResponseBody body) throws Exception {
        writeResponseToFile(body, file);
        installApk(file);
    }

    private void installApk(File file) {

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("application/vnd.android.package-archive");
        intent.setData(UriUtils.getUri(mContext, file));
        intent.setDataAndType(UriUtils.getUri(mContext, file), "application/vnd.android.package-archive");
        // The read grant lets the installer open the file through the Uri from UriUtils; NEW_TASK
        // starts the installer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Copies the body in 4096-byte chunks. Try-with-resources closes the file, the stream and the
     * body in reverse order. An IOException is printed and rethrown unchecked, so the RxJava error
     * callback in downloadApk receives it.
     */
    public void writeResponseToFile(ResponseBody body, File apkFile) {
        try (ResponseBody res = body;
             InputStream ins = res.byteStream();
             FileOutputStream fos = new FileOutputStream(apkFile)) {
            byte[] buf = new byte[4096];
            int len;
            // read returns -1 at end of stream, and each write uses len, so a short last chunk is
            // written without padding.
            while ((len = ins.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @OnClick({R.id.ll_share, R.id.btn_score, R.id.btn_order, R.id.btn_favorite,
            R.id.btn_wallet, R.id.btn_cards, R.id.btn_client, R.id.btn_download,
            R.id.btn_settlement, R.id.ibtn_settings, R.id.btn_user_info, R.id.btn_switch,
            R.id.tvMember, R.id.tvInvite, R.id.ll_vip, R.id.tv_follow, R.id.btn_data})
    public void onClick(View v) {
        // A tap that doubleClick reports as a repeat is ignored, which keeps one tap from opening
        // a screen twice.
        if (doubleClick()) return;
        // Most items need a token and send logged-out users to LoginActivity instead; settings,
        // downloads, score, switch, share, VIP and follow open without that check.
        switch (v.getId()) {
            case R.id.btn_data:
                if (TextUtils.isEmpty(App.token)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(mActivity, DataActivity.class));
                break;
            case R.id.ibtn_settings:
                startActivity(new Intent(getContext(), SettingsActivity.class));
                break;
            case R.id.btn_user_info:
                if (TextUtils.isEmpty(App.token)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(StudentInfoActivity.createIntent(getContext(), true));
                break;
            case R.id.btn_settlement:
                if (TextUtils.isEmpty(App.token)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(mActivity, SettlementActivity.class));
                break;
            case R.id.btn_client:
                if (TextUtils.isEmpty(App.token)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(mActivity, ClientActivity.class));
                break;
            case R.id.btn_wallet:
                if (TextUtils.isEmpty(App.token)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getContext(), AccountNewActivity.class));
                break;
            case R.id.btn_order:
                if (TextUtils.isEmpty(App.token)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getContext(), OrderHomeActivity.class));
                break;
            case R.id.btn_favorite:
                if (TextUtils.isEmpty(App.token)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getContext(), CollectionActivity.class));
                break;
            case R.id.btn_cards:
                if (TextUtils.isEmpty(App.token)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getContext(), CardsActivity.class));
                break;
            case R.id.btn_download:
                startActivity(new Intent(getContext(), DownloadManagerActivity.class));
                break;
            case R.id.btn_score:
                startActivity(SelectGradeActivity.newIntent(mContext, 1));
                break;
            case R.id.btn_switch:
                // getLaunchIntentForPackage returns null when the package is not installed, and
                // that null leads to the download offer.
                Intent launchIntent = getActivity().getPackageManager().
                        getLaunchIntentForPackage("com.solvovio.teacher");
                if (launchIntent == null) {
                    DensityUtils.showConfirmDialog(mContext, "下载并安装示例教师app", this::onDownloadConfirm);
                } else {
                    startActivity(launchIntent);
                }
                break;
            case R.id.ll_share: // 我要推广
                new PopMineShare(mActivity).showFullScreen();
                break;
            case R.id.tvInvite: // 我的邀请
                if (TextUtils.isEmpty(App.token)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // Besides the token, invite also needs a network connection and shows a toast when
                // there is none.
                if (CacheUtils.isNetworkAvailable()) {
                    startActivity(new Intent(mContext, InviteRegisterActivity.class));
                } else {
                    showToast("网路连接失败");
                }
                break;
            case R.id.tvMember: // 我是大使
                if (TextUtils.isEmpty(App.token)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(mActivity, AmbassadorActivity.class));
                break;
            case R.id.ll_vip:
                startActivity(new Intent(mContext, VipActivity.class));
                break;
            case R.id.tv_follow:
                startActivity(new Intent(mContext, FollowArtistActivity.class));
                break;
        }
    }
}
