/*
 * Main screen of the app: a bottom navigation bar switches among four tab fragments that are
 * created on first selection and afterwards only hidden or shown inside content_view. onCreate
 * wires up the chat message listener, EventBus, a network-state receiver, audio focus and the
 * music service, and onDestroy undoes each of these. The fields voucherId, sign and sellerId hold
 * the current share-card voucher, filled from the show-voucher response or a QR event and then
 * sent to the detail and activate requests. The detail response opens either a bind-card popup
 * chain or a cash-coupon chain. Each resume also scans the clipboard for an exchange code, and
 * first-run guide overlays advance one step per tap.
 */
package com.solvovio.client.module;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.base.manager.MusicManager;
import com.solvovio.client.base.service.MusicService;
import com.solvovio.client.bean.BannerBeanV2;
import com.solvovio.client.bean.Coupon;
import com.solvovio.client.bean.CouponBean;
import com.solvovio.client.bean.ExchangeStatusBean;
import com.solvovio.client.bean.QrCodeInfoBean;
import com.solvovio.client.bean.VoucherActivateBean;
import com.solvovio.client.bean.VoucherDetailBean;
import com.solvovio.client.bean.VoucherShowBean;
import com.solvovio.client.event.StatusEvent;
import com.solvovio.client.event.LoginEvent;
import com.solvovio.client.event.MusicPlayEvent;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.common.Web2Activity;
import com.solvovio.client.module.find.fxcircle.CircleFragment;
import com.solvovio.client.module.login.BindWechatActivity;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.mine.MineFragment;
import com.solvovio.client.module.studyPlan.StudyPlanFragment;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.apiv3.ActivityAPIService;
import com.solvovio.client.network.apiv3.UserAPIService;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.utils.AppInfo;
import com.solvovio.client.utils.CacheUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.PermissionUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.PreferenceUtils;
import com.solvovio.client.base.manager.ActivityRecorder;
import com.solvovio.client.view.pop.CustomWebPopup;
import com.solvovio.client.view.pop.PopConfirm;
import com.solvovio.client.view.pop.PopFxCard;
import com.solvovio.client.view.pop.PopFxCardCashCoupon;
import com.solvovio.client.view.pop.PopFxCardFinish;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.enums.PopupAnimation;
import com.logging.core.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the bottom navigation listener so every tab selection, including the programmatic
 * click in onCreate and setSelectedItemId in onNewIntent, arrives at onNavigationItemSelected.
 */
public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "MainActivity";
    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView bottomNavigationView;

    @BindView(R.id.content_view)
    protected FrameLayout contentView;

    @BindView(R.id.rl_wechat_bind_tip)
    protected RelativeLayout rl_wechat_bind_tip;

    /**
     * Floating share-card entry whose visibility follows the show-voucher response. It is hidden
     * again after a successful activation, a received coupon, or a tap while no voucher id is
     * stored.
     */
    @BindView(R.id.iv_fx_card)
    ImageView iv_fx_card;

    /**
     * Main guide overlay; taps on it step through ll_guide_3, ll_guide_4 and ll_guide_5 before it
     * closes.
     */
    @BindView(R.id.fl_guide)
    FrameLayout fl_guide;
    /**
     * Study guide overlay; taps step from ll_guide_1 to ll_guide_2 before it closes. It is opened
     * by a RefreshEvent of type 56.
     */
    @BindView(R.id.ll_guide)
    LinearLayout ll_guide;
    @BindView(R.id.ll_guide_1)
    LinearLayout ll_guide_1;
    @BindView(R.id.ll_guide_2)
    LinearLayout ll_guide_2;
    @BindView(R.id.ll_guide_3)
    LinearLayout ll_guide_3;
    @BindView(R.id.ll_guide_4)
    LinearLayout ll_guide_4;
    @BindView(R.id.ll_guide_5)
    LinearLayout ll_guide_5;


    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast instead of leaving.
     */
    private long lastBackPressTime;
    /**
     * Each tab fragment stays null until its tab is first selected, and is then reused for the
     * life of the activity.
     */
    HomeFragment3 homeFragment;
    CircleFragment circleFragment;
    MineFragment mineFragment;
    StudyPlanFragment studyPlanFragment;
    /**
     * The voucher identity is overwritten by applyVoucherShow and by RefreshEvent type 48, so
     * detail and activate requests use whichever source wrote last.
     */
    String voucherId;
    String sign;
    String sellerId;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables such as
     * hideTipRunnable run on the UI thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState keeps FragmentActivity from restoring old
        // fragments, so the fragment fields that start at null match what the fragment manager
        // holds.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        ActivityRecorder.getInstance().record(MainActivity.class);
        setToolbarColor(R.color.white);
        bottomNavigationView.inflateMenu(R.menu.menu_bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        ((BottomNavigationMenuView) bottomNavigationView.getChildAt(0)).getChildAt(0).performClick();

        // Errors from the chat client are swallowed so that a failed listener registration does
        // not stop the rest of onCreate.
        try {
            EMClient.getInstance().chatManager().addMessageListener(messageListener);
        } catch (Exception ignored) {
        }

        EventBus.getDefault().register(this);
        registerWifiReceiver();

        // Sends a fixed analytics "visit" event with constant attributes on every creation of this
        // activity.
        Map<String, String> map = new HashMap<String, String>();
        map.put("user1", "张三");
        map.put("num", "1");
        MobclickAgent.onEvent(mContext, "visit", map);
        initAudioFocus();
        loadFxCardVoucher();
        // Asks for location, camera and microphone permissions together; all three callbacks are
        // empty, so the result changes nothing here.
        PermissionUtils.requestPermissions(this, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(List<String> deniedPermission) {
            }

            @Override
            public void onAlreadyGranted() {
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);


        // The preference defaults to true, so the main guide shows on first launch and keeps
        // showing until the last fl_guide tap writes false.
        if (PreferenceUtils.getBoolean("config", "main_guide", true)) {
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) ll_guide_4.getLayoutParams();
            // The left margin scales with screen width at 29/375. For example, a 375 px screen
            // gives 29 px and a 1080 px screen gives 1080*29/375 = 83 px after integer division.
            p.leftMargin = DensityUtils.getScreenWidth(mContext) * 29 / 375;
            ll_guide_4.setLayoutParams(p);
            fl_guide.setVisibility(View.VISIBLE);
            ll_guide_3.setVisibility(View.VISIBLE);
            // The guide starts at step 3 with its message button shown; steps 4 and 5 are reached
            // by tapping fl_guide.
            ll_guide_3.findViewById(R.id.ibtn_msg).setVisibility(View.VISIBLE);
        }
        // Starting the service before binding keeps it running as a started service after
        // unbindService in onDestroy; BIND_AUTO_CREATE creates it if it is not yet up.
        startMusicService();
        bindService(new Intent(this, MusicService.class), serviceConnection, Service.BIND_AUTO_CREATE);
    }

    private void startMusicService() {
        startService(new Intent(this, MusicService.class));
    }

    /**
     * Stays null until onServiceConnected, which also passes the instance to MusicManager for
     * other screens.
     */
    private MusicService musicService = null;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Logger.d("tester", "MainActivity " + DensityUtils.getScreenHeight(this));
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast only works when MusicService returns its LocalBinder, which requires the
            // service to run in this process.
            MusicService.LocalBinder localBinder = (MusicService.LocalBinder) service;
            musicService = localBinder.getService();
            MusicManager.getInstance().setMusicService(musicService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    //首次加载AudioFocus
    private void initAudioFocus() {
        // Requests permanent focus on the music stream once at startup; the grant result is not
        // checked, and focus changes are delivered to AudioFocusListener.
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        audioFocusListener = new AudioFocusListener();
        audioManager.requestAudioFocus(audioFocusListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
    }

    AudioManager audioManager;
    AudioFocusListener audioFocusListener;

    /**
     * Turns focus changes into EventBus RefreshEvents: type 53 on a transient loss (with or
     * without ducking) and type 52 on a regain. A permanent loss abandons focus, which unregisters
     * this listener.
     */
    private class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager
                    .AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                //短暂的失去焦点，只需暂停音频播放
                EventBus.getDefault().post(new RefreshEvent(53, true));
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                //获得焦点
                EventBus.getDefault().post(new RefreshEvent(52, true));
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                //失去焦点
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        }

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // hideAllFragments commits its own transaction first, so every visible tab is hidden
        // before this second transaction adds or shows the chosen one.
        hideAllFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (item.getItemId()) {
            case R.id.tab_home:
                setToolbarWhite();
                // The first selection adds the fragment and later selections only show it, so tab
                // state survives switching. The visibility hint is set back to true because
                // hideAllFragments cleared it on every existing fragment.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment3();
                    transaction.add(R.id.content_view, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                homeFragment.setUserVisibleHint(true);
                updateMusicIcon(false);
                break;
            case R.id.tab_circle:
                setToolbarWhite();
                if (circleFragment == null) {
                    circleFragment = new CircleFragment();
                    transaction.add(R.id.content_view, circleFragment);
                } else {
                    transaction.show(circleFragment);
                }
                circleFragment.setUserVisibleHint(true);
                updateMusicIcon(false);
                break;
            case R.id.tab_plan:
                // Unlike the other three tabs, the plan tab does not call updateMusicIcon, so it
                // keeps whatever music icon state the previous tab left.
                hideLeft();
                setToolbarAccent();
                if (studyPlanFragment == null) {
                    studyPlanFragment = new StudyPlanFragment();
                    transaction.add(R.id.content_view, studyPlanFragment);
                } else {
                    transaction.show(studyPlanFragment);
                }
                studyPlanFragment.setUserVisibleHint(true);
                break;
            case R.id.tab_mine:
                hideLeft();
                setToolbarAccent();
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.content_view, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                mineFragment.setUserVisibleHint(true);

                updateMusicIcon(false);
                break;
        }
        transaction.commit();
        // Returning true tells BottomNavigationView to mark the tapped item as selected.
        return true;
    }

    //加载分享卡券弹窗
    private void loadFxCardVoucher() {
        fetchShowVoucher();
    }

    //首页分享卡券
    private void fetchShowVoucher() {
        // Subscribes with only a success handler; when the request succeeds, applyVoucherShow
        // receives the response.
        new RetryingObservable<>(ApiClient.create(ActivityAPIService.class)
                .isShowVoucher()).subscribe(this::applyVoucherShow);
    }

    private void applyVoucherShow(VoucherShowBean voucherShowBean) throws Exception {
        iv_fx_card.setVisibility(voucherShowBean.isShow() ? View.VISIBLE : View.GONE);
        // The voucher fields are copied even when isShow is false; the hidden entry then cannot be
        // tapped to use them, but a later event can still overwrite them.
        voucherId = voucherShowBean.voucher_id;
        sign = voucherShowBean.sign;
        sellerId = voucherShowBean.seller_id;
        if (voucherShowBean.isShow()) {
            ImageLoader.load(mContext, voucherShowBean.img_url).into(iv_fx_card);
            // Auto-opens the card once: performClick goes through onClick to fetchVoucherDetail,
            // and handleVoucherDetail then sets the shown flag, so later launches only display the
            // icon.
            if (!UserManager.isFxCardShown()) {
                iv_fx_card.performClick();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra defaults to 1, so any new intent without "itemId" or with a non-zero
        // value switches to the circle tab. Only an explicit 0 keeps the current tab.
        int position = intent.getIntExtra("itemId", 1);
        if (position != 0) {
            bottomNavigationView.setSelectedItemId(R.id.tab_circle);
        }

    }

    @Subscribe
    public void onMusicPlayChangeEvent(MusicPlayEvent event) {
        Intent intent = new Intent(this, MusicService.class);

        // Position -2 is ignored, -1 asks the service for the next track with MEDIA_NEXT, and any
        // other value, including 0, asks it to play that position.
        if (event.position == -2)
            return;

        if (event.position == -1) {//切换下一首
            intent.putExtra("action", "MEDIA_NEXT");
            intent.putExtra("next", true);
        } else {//切換別首
            intent.putExtra("action", "MEDIA_PLAY");
            intent.putExtra("position", event.position);
        }

        // Commands reach MusicService through startService intents rather than the bound instance,
        // so they work even before onServiceConnected has run.
        startService(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a code copied in another app is picked up as soon as the user
        // returns to this screen.
        checkClipboardExchange();
        AppInfo.refresh();
    }


    /**
     * 检测剪贴板中是否有兑换码，兑换码位于“：”与“”，”之间
     */
    private void checkClipboardExchange() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (!clipboard.hasPrimaryClip()) {
            return;
        }
        if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            // Only the first item of a plain-text clip is examined; other MIME types are skipped.
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            if (item.getText() != null) {
                String key = item.getText().toString();

                // Takes the text after the first full-width colon and before the first closing
                // quote followed by a full-width comma. For example, "码：AB12”，" gives keyIndex 1
                // and keyIndex2 6, and substring(2, 6) yields "AB12". When the quote comes before
                // the colon, nothing is requested.
                int keyIndex = key.indexOf("：");
                int keyIndex2 = key.indexOf("”，");
                if (keyIndex != -1 && keyIndex2 > keyIndex) {
                    key = key.substring(keyIndex + 1, keyIndex2);
                    requestExchangeStatus(key);
                }
            }
        }
    }

    private void requestExchangeStatus(String key) {
        // A successful status goes to handleExchangeStatus and failures go through the shared
        // RetryingObservable error handling.
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).exchange_Pop(key)).subscribe(this::handleExchangeStatus, MainActivity::handleRequestError);
    }

    private void handleExchangeStatus(ExchangeStatusBean bean) throws Exception {
        // Any status other than 1 leaves the clipboard as is, so the same code is sent to the
        // server again on the next resume.
        if (bean.getStatus() == 1) {
            showExchangePopup(bean);
        }
    }


    private static void handleRequestError(Throwable e) throws Exception {
        RetryingObservable.handleError(e);
    }

    private void showExchangePopup(ExchangeStatusBean bean) {
        CustomWebPopup popup = new CustomWebPopup(this, bean);
        // Returning true from onBackPressed consumes the back key, so the popup closes only
        // through a touch outside or its own controls. The animation is picked by enum ordinal 3,
        // so reordering PopupAnimation changes it.
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed() {
                        return true;
                    }
                })
                .popupAnimation(PopupAnimation.values()[3])
                .dismissOnTouchOutside(true)
                .asCustom(popup)
                .show();
        // Clearing the clipboard after the popup is shown stops the next onResume from finding and
        // submitting the same code again.
        clearClipboard();
    }


    /**
     * Static and based on the application context from CacheUtils, so it can be called without an
     * activity. Any clipboard exception is printed rather than thrown.
     */
    public static void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager) CacheUtils.getContext().getSystemService(CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                ClipData clipData = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(clipData);
                clipboard.setText(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending tip-hide runnable is removed first so it cannot animate a view of this
        // destroyed activity. Each following step undoes one registration made in onCreate.
        handler.removeCallbacks(hideTipRunnable);
        try {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        } catch (Exception ignored) {

        }
        unregisterWifiReceiver();
        audioManager.abandonAudioFocus(audioFocusListener);
        EventBus.getDefault().unregister(this);
        unbindService(serviceConnection);
    }

    /**
     * Each received chat message is posted on its own to EventBus as an EMMessage, so subscribers
     * to that type get them one at a time. Command messages are only logged.
     */
    public EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage msg : messages) {
                EventBus.getDefault().post(msg);
                Logger.d("收到消息   " + msg.toString());
            }
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object o) {

        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
            Logger.d("收到透传消息   " + list.toString());
        }
    };


    /**
     * Runs in a separate transaction, committed before the caller's, and skips fragments that were
     * never created.
     */
    private void hideAllFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction, homeFragment);
        hideFragment(transaction, circleFragment);
        hideFragment(transaction, mineFragment);
        hideFragment(transaction, studyPlanFragment);
        transaction.commit();
    }


    private void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        if (null != fragment) {
            // Only visible fragments get a hide call, but every existing fragment has its
            // visibility hint cleared so that only the tab chosen next reports being visible.
            if (fragment.isVisible()) {
                transaction.hide(fragment);
            }
            fragment.setUserVisibleHint(false);
        }
    }

    @OnClick({R.id.iv_fx_card, R.id.rl_wechat_bind_tip, R.id.iv_close, R.id.ll_guide, R.id.fl_guide})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.fl_guide:
                // Each tap hides the current step and shows the next. After step 5 the overlay
                // closes and "main_guide" is stored as false, so it does not appear on the next
                // launch.
                if (ll_guide_3.getVisibility() == View.VISIBLE) {
                    ll_guide_3.setVisibility(View.GONE);
                    ll_guide_4.setVisibility(View.VISIBLE);
                } else if (ll_guide_4.getVisibility() == View.VISIBLE) {
                    ll_guide_4.setVisibility(View.GONE);
                    ll_guide_5.setVisibility(View.VISIBLE);
                } else {
                    ll_guide_5.setVisibility(View.GONE);
                    fl_guide.setVisibility(View.GONE);
                    PreferenceUtils.putBoolean("config", "main_guide", false);
                }
                break;
            case R.id.ll_guide:
                // Closing the study guide writes "study_guide" as true, a different key from the
                // main guide, which stores false when done.
                if (ll_guide_1.getVisibility() == View.VISIBLE) {
                    ll_guide_1.setVisibility(View.GONE);
                    ll_guide_2.setVisibility(View.VISIBLE);
                } else {
                    ll_guide.setVisibility(View.GONE);
                    PreferenceUtils.putBoolean("config", "study_guide", true);
                }
                break;
            case R.id.iv_close:
                // Cancels the scheduled fade so it cannot run later on the already hidden tip; the
                // tip is hidden at once without animating.
                handler.removeCallbacks(hideTipRunnable);
                rl_wechat_bind_tip.setVisibility(View.GONE);
                break;
            case R.id.rl_wechat_bind_tip:
                startActivity(BindWechatActivity.createIntent(mContext, "", ""));
                break;

            case R.id.iv_fx_card:
                // When no voucher id is stored, the entry hides itself and no request is made.
                if (TextUtils.isEmpty(voucherId)) {
                    iv_fx_card.setVisibility(View.GONE);
                    return;
                }
                fetchVoucherDetail();
                break;
        }
    }


    private void fetchVoucherDetail() {
        new RetryingObservable<>(ApiClient.create(ActivityAPIService.class).
                detailVoucher(voucherId, sign, sellerId)).subscribe(this::handleVoucherDetail);
    }

    private void handleVoucherDetail(VoucherDetailBean voucherDetailBean) throws Exception {
        // The flag is set before checking page_type, so every detail response, even one with an
        // unknown page type, counts as shown and stops the automatic open in applyVoucherShow.
        UserManager.setFxCardShown(true);
        switch (voucherDetailBean.page_type) {
            case 1://活动券绑定详情
                // Page type 1 starts the bind chain: the card popup's action opens
                // showBindConfirm, and its confirm runs activateVoucher2, whose result goes to
                // handleActivateResult.
                new PopFxCard(this, voucherDetailBean, this::showBindConfirm).showFullScreen();
                break;
            case 2://现金券领取
                // Page type 2 needs a coupon object; without one nothing is shown. Any other page
                // type shows nothing either.
                if (voucherDetailBean.coupon == null)
                    return;
                showCashCoupon(voucherDetailBean.coupon);
                break;
        }
    }

    private void showBindConfirm(View view) {
        PopConfirm bindPop = new PopConfirm(this, this::activateVoucher2, null);
        bindPop.setContent("卡片将与您的微信账户绑定，请确认！");
        bindPop.showFullScreen();
    }


    private void activateVoucher2(View view) {
        // Sends the stored voucher fields, so the activation targets the voucher whose detail was
        // last fetched unless an event replaced them in the meantime.
        new RetryingObservable<>(ApiClient.create(ActivityAPIService.class)
                .activateVoucher(voucherId, sign, sellerId)).subscribe(this::handleActivateResult);
    }

    private void handleActivateResult(VoucherActivateBean voucherActivateBean) throws Exception {
        // A failed activation leaves the entry visible and shows nothing.
        if (voucherActivateBean.isSuccess()) {
            new PopFxCardFinish(this, voucherActivateBean).showFullScreen();
            iv_fx_card.setVisibility(View.GONE);
        }
    }


    private void showCashCoupon(Coupon coupon) {
        // The lambda captures this coupon so that the popup's action claims the coupon it
        // displayed.
        new PopFxCardCashCoupon(this, coupon, v -> receiveCoupon(coupon, v)).showFullScreen();
    }

    private void receiveCoupon(Coupon coupon, View v) {
        new RetryingObservable<>(ApiClient.create(ActivityAPIService.class)
                .receiveReword(coupon.id_identify)).subscribe(this::showReceiveSuccess);
    }

    private void showReceiveSuccess(CouponBean couponBean) throws Exception {
        // The success dialog's confirm button opens the coupon's web page titled by order_64. The
        // card entry is hidden at once because the reward has been claimed.
        PopConfirm receiveSuccess = new PopConfirm(this, v -> openCouponPage(couponBean, v), null);
        receiveSuccess.setContent("领取成功");
        receiveSuccess.setConfirmtext("查看优惠券");
        receiveSuccess.showFullScreen();
        iv_fx_card.setVisibility(View.GONE);
    }

    private void openCouponPage(CouponBean couponBean, View v) {
        startActivity(Web2Activity.createIntent(mContext, couponBean.coupon_html_url, getString(R.string.order_64)));
    }

    @Subscribe
    public void loginEvent(LoginEvent event) {
        // Every LoginEvent starts LoginActivity, regardless of which screen posted it.
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // event.data is cast to the bean that each type expects, so a poster has to send matching
        // data. Types 52 and 53, posted by this class's focus listener, fall through with no
        // action here.
        switch (event.type) {
            case 25:
                BannerBeanV2.BindInfo bannerBean = (BannerBeanV2.BindInfo) event.data;
                // The tip fades in over 1 ms and is scheduled to hide after weixin_time_length
                // seconds; for example, 5 gives a delay of 5000 ms.
                if (bannerBean.had_bind_weixin == 0) {
                    rl_wechat_bind_tip.setVisibility(View.VISIBLE);
                    ObjectAnimator.ofFloat(rl_wechat_bind_tip, "alpha", 0, 1).setDuration(1).start();
                    handler.postDelayed(hideTipRunnable, bannerBean.weixin_time_length * 1000);
                }
                break;
            case 48:
                QrCodeInfoBean.QrCodeInfo qrCodeInfo1 = (QrCodeInfoBean.QrCodeInfo) event.data;
                // A scanned QR code replaces the stored voucher and follows the same detail path
                // as tapping the card entry.
                voucherId = qrCodeInfo1.voucher_id;
                sign = qrCodeInfo1.sign;
                sellerId = qrCodeInfo1.seller_id;
                fetchVoucherDetail();
                break;
            case 49:
                QrCodeInfoBean.QrCodeInfo qrCodeInfo2 = (QrCodeInfoBean.QrCodeInfo) event.data;
                if (qrCodeInfo2.coupon != null)
                    showCashCoupon(qrCodeInfo2.coupon);
                break;
            case 50:
                // Asks the server again whether to show the card entry, and updates its visibility
                // and stored voucher.
                fetchShowVoucher();
                break;
            case 56:
                ll_guide.setVisibility(View.VISIBLE);
                ll_guide_1.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Posted with a delay by event type 25 and removed by iv_close or onDestroy.
     */
    Runnable hideTipRunnable = () -> {
        hideWechatBindTip();
    };

    private void hideWechatBindTip() {
        // The tip fades out over 500 ms and becomes GONE only when the animation ends, so it stays
        // clickable while fading.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rl_wechat_bind_tip, "alpha", 1, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rl_wechat_bind_tip.setVisibility(View.GONE);
            }
        });
        animator.setDuration(500).start();
    }

    @Override
    public void onBackPressed() {
        // A second press within 1500 ms leaves through the default back handling. For example,
        // presses at 10000 ms and 11200 ms differ by 1200 and exit, while a press at 11600 ms
        // would differ by 1600, show the toast again and reset the timer.
        if (System.currentTimeMillis() - lastBackPressTime < 1500) {
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, getString(R.string.main_01), Toast.LENGTH_SHORT).show();
        }
    }

    BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {//intent获取网络状态
            String action = intent.getAction();
            final Bundle bundle = intent.getExtras();//获取bundle 携带的数据
            // Only the disabled and enabled Wi-Fi states are posted as StatusEvents; the
            // transitional and unknown states are just logged.
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {//WIFI开关状态改变
                final int wifiState = intent.getIntExtra(WifiManager
                        .EXTRA_WIFI_STATE, -1);
                Logger.e("WIFI状态", "wifiState:" + wifiState);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        EventBus.getDefault().post(StatusEvent.WIFI_DISENABLED);
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        Logger.e("WIFI状态", "wifiState:WIFI_STATE_DISABLING");
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        Logger.e("WIFI状态", "wifiState:WIFI_STATE_ENABLING");
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        EventBus.getDefault().post(StatusEvent.WIFI_ENABLED);
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        Logger.e("WIFI状态", "wifiState:WIFI_STATE_UNKNOWN");
                        break;
                    default:
                        break;
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // A null NetworkInfo posts nothing. A connected, available network posts a Wi-Fi
                // or mobile event, with other connected types posting nothing, and any other state
                // posts NETWORK_UNAVAILABLE.
                NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (null != info) {
                    if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            EventBus.getDefault().post(StatusEvent.WIFI_CONNECTED);
                        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            EventBus.getDefault().post(StatusEvent.MOBILE_CONNECTED);
                        }
                    } else {
                        EventBus.getDefault().post(StatusEvent.NETWORK_UNAVAILABLE);
                    }
                }
            }
        }
    };

    private void registerWifiReceiver() {
        // Of the five actions registered, only the Wi-Fi state change and the connectivity change
        // match a branch in onReceive; the other three reach the receiver and do nothing.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE");
        filter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
        registerReceiver(wifiReceiver, filter);
    }

    private void unregisterWifiReceiver() {
        unregisterReceiver(wifiReceiver);
    }
}
