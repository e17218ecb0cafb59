/*
 * Plays one live room's video stream and runs its chat overlay, its trial-watch limit and its pay
 * flow. onCreate reads the room id, title and type from the intent and fetches the play path,
 * after a mobile-data confirmation when not on Wi-Fi. applyPlayData stores the qualities, gift
 * list and chat group, builds the LivePlayer, and then either starts it or shows the pay popup.
 * When rendering starts on an unpaid stream, playerListener starts a one-second timer, and
 * pollConsumer stops playback once the trial length is used up. Barrages, gifts and join notices
 * go out as group chat messages and come back through EventBus subscriptions that add them to the
 * two list adapters. Watch time is reported through recordWatch2, and mainHandler polls the room
 * status every 3 seconds after a player error or a payment.
 */
package com.solvovio.client.module.living;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.PaintDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.base.manager.ActivityRecorder;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.bean.CallEventRecordBean;
import com.solvovio.client.bean.GiftBean;
import com.solvovio.client.bean.LivingBarrageBean;
import com.solvovio.client.bean.LivingBean;
import com.solvovio.client.bean.LivingGiftBean;
import com.solvovio.client.bean.LivingUserBean;
import com.solvovio.client.bean.PreviewOrderBean;
import com.solvovio.client.event.PayEvent;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.event.StatusEvent;
import com.solvovio.client.manager.ListenerRegistry;
import com.solvovio.client.module.mine.account.AccountNewActivity;
import com.solvovio.client.module.mine.evaluate.EvaluateActivity;
import com.solvovio.client.module.organization_v2.ConfirmOrderActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.LivingAPIService;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.KeyboardUtils;
import com.solvovio.client.utils.ShareUtils;
import com.solvovio.client.utils.StatusBarUtils;
import com.solvovio.client.view.FadeInLeftAnimator;
import com.solvovio.client.view.pop.PopLivingDefinition;
import com.solvovio.client.view.pop.PopLivingGiftLists;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.nineoldandroids.animation.ObjectAnimator;
import com.pili.pldroid.player.PLMediaPlayer;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LivingActivity extends BaseActivity implements CustomAdapt {

    private static final String TAG = LivingActivity.class.getSimpleName();

    /**
     * Values of the "type" attribute on chat messages. onMessageReceived(EMMessage) compares
     * against these three to decide which extra attribute to parse and which list gets the entry.
     */
    public static final String TYPE_JOIN = "201";
    private static final String TYPE_BARRAGE = "200";
    private static final String TYPE_GIFT = "100";
    /**
     * Values of had_pay on the first video quality. With 0 the pay bar shows and the trial timer
     * runs, with 1 the pay bar hides and watching is only recorded, and with 2 the trial popup
     * shows and playback stops at once.
     */
    private static final int PAY_NOT_REQUIRED = 0;
    private static final int PAY_REQUIRED = 1;
    /**
     * living_room_status codes read by onLivingStatusLoaded, which also handles a fourth code, 3,
     * written there as a literal.
     */
    private static final int ROOM_LIVING = 1;
    private static final int ROOM_NOT_STARTED = 0;
    private static final int ROOM_ENDED = 2;
    /**
     * The what code of the delayed message that makes mainHandler call pollLivingStatus.
     */
    private static final int MSG_POLL_STATUS = 1;

    /**
     * Decoded video size, set in onPrepared and read by resizeSurface to keep the aspect ratio.
     * Both are 0 until the first prepare finishes.
     */
    int videoWidth, videoHeight;

    @BindView(R.id.surfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.tv_living_definition)
    TextView tvLivingDefinition;
    @BindView(R.id.tv_living_definition_title)
    TextView tvLivingDefinitionTitle;
    @BindView(R.id.ll_title_content)
    LinearLayout llTitleContent;
    @BindView(R.id.recyclerView_gift)
    RecyclerView recyclerViewGift;
    @BindView(R.id.rv_barrage)
    RecyclerView rv_barrage;
    @BindView(R.id.tv_open_key_board)
    TextView tvOpenKeyBoard;
    @BindView(R.id.et_open_key_board)
    EditText et_open_key_board;
    @BindView(R.id.cb_living_lock)
    CheckBox cb_living_lock;
    @BindView(R.id.iv_open_key_board_send)
    ImageView iv_open_key_board_send;
    @BindView(R.id.rl_interaction)
    RelativeLayout rlInteraction;
    @BindView(R.id.rl_open_key_board)
    RelativeLayout rlOpenKeyBoard;
    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.root_bottomBar)
    LinearLayout rootBottomBar;
    @BindView(R.id.activity_living)
    FrameLayout activityLiving;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.ll_living_pay)
    LinearLayout llLivingPay;
    @BindView(R.id.ll_live_status)
    LinearLayout ll_live_status;
    @BindView(R.id.iv_live_load)
    ImageView iv_live_load;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    /**
     * Input inside the edit view that showEditView inflates. It stays null until that view is
     * first shown, which is why clearInput checks it.
     */
    EditText barrageEditText;
    /**
     * wifiDialog is the mobile-data warning and networkDialog is the disconnect dialog.
     * onMessageReceived(StatusEvent) checks whether each one is showing to decide whether to
     * restart playback. commentDialog is checked by onLivingStatusLoaded.
     */
    AlertDialog wifiDialog, networkDialog, commentDialog;

    /**
     * URL of the first quality from the play path. Every re-prepare of the player uses it,
     * including those in onResume and after a status poll.
     */
    private String videoUrl = null;
    /**
     * Set by applyOrientation. It decides how the lock checkbox behaves and whether the chat area
     * slides up with the keyboard.
     */
    private boolean isLandscape = false;
    /**
     * Passed to the player on each resume. showFreeWatchPopup sets it to true and onPayStatus sets
     * it back to false.
     */
    private boolean freeWatch = false;

    PopupWindow freeWatchPopup;
    GiftAdapter giftAdapter;
    BarrageAdapter barrageAdapter;
    PopLivingDefinition definitionPopup;
    PopLivingGiftLists giftPopup;

    /**
     * Qualities from the play path. Index 0 gives the URL, the model id and the pay state, and a
     * size of exactly 2 makes the quality switcher visible. It is null until the play path loads:
     * the layout helpers check for that, while the keyboard, lock and input handlers read size()
     * directly.
     */
    ArrayList<Bean.VideoQuality> videoQualities;
    ArrayList<Bean.LivingGift> liveGifts;
    /**
     * Values from the play path. recordData goes back with every watch record, and payOrder is
     * used both to preview the order and to open its confirmation.
     */
    private String recordData, payOrder;
    /**
     * recordId starts at 0 and is replaced by the id the server returns from each watch record.
     * recordLength holds the tick index of the trial timer for the current session.
     */
    private int recordId = 0, recordLength = 0;
    /**
     * Stored from can_comment when the room reports status 3. A value of 1 makes back press offer
     * the evaluation dialog instead of the exit confirmation.
     */
    int canComment;
    LivePlayer player;
    /**
     * Subscriptions of the trial timer and of the trial-end step. onPayStatus disposes them and
     * onDestroy stops the timer.
     */
    Disposable recordDisposable;
    Disposable playTimerDisposable;
    // Trial length in seconds, replaced by the server's value once the play path is loaded
    private int tryPlayLength = 10 * 60;
    /**
     * Seconds the server says were already watched. It is -1 before the play path loads and again
     * right after a payment. The trial ends when recordLength + playLength exceeds tryPlayLength.
     */
    private int playLength = -1;
    /**
     * Set by the lock checkbox. While it is true, onBackPressed only shows a toast.
     */
    private boolean screenLocked = false;

    String lessonId;
    private String livingId, groupId, title;
    private int livingType;
    int modelId;
    /**
     * Starts as "0" and is replaced by the id returned from recordEvent. The exit event passes the
     * current value as its first argument.
     */
    String eventId = "0";
    private LivingUserBean userBean;
    /**
     * Whole play-path payload. The share button and the share-visibility check read its share
     * info, so both need a loaded path.
     */
    Bean livingBean;
    Disposable pollDisposable;
    /**
     * Wallet balance as a string, set when loadBalance returns and lowered locally after each
     * gift. Gift clicks are ignored while it is null.
     */
    String balance;
    /**
     * The last barrage built by sendBarrageMessage. clearInput adds it to the list so the sender
     * sees their own message without waiting for the chat echo.
     */
    LivingBean barrageBean;
    /**
     * Bottom input view inflated by showEditView. It is replaced on every open and detached by
     * removeEditView.
     */
    View editView;

    /**
     * Ends the trial: it stops the per-second timer, reports the watched seconds, shows the pay
     * popup and stops the player. It is always subscribed through the main-thread scheduler
     * because the interval ticks off the UI thread.
     */
    Consumer pollConsumer = new Consumer() {
        @Override
        public void accept(Object o) throws Exception {

            // Disposing first matters: every tick past the limit would otherwise schedule this
            // consumer again and open another popup.
            if (playTimerDisposable != null) playTimerDisposable.dispose();

            recordWatch2();
            showFreeWatchPopup();
            player.stop();
        }
    };
    /**
     * Reacts to player events: an error starts status polling, the first rendered frame starts the
     * trial or watch bookkeeping, and prepare sizes the surface.
     */
    LivePlayer.PlayerListener playerListener = new LivePlayer.PlayerListener() {

        @Override
        public void onError() {
            // Shows the cover image and queues a status poll in 3 seconds. A later "living" status
            // re-prepares and restarts the player.
            iv_bg.setVisibility(View.VISIBLE);
            scheduleStatusPoll();
        }

        @Override
        public boolean onInfo(PLMediaPlayer player, int what, int extra) {
            // 3: video rendering has started
            if (what == 3) {

                ll_live_status.setVisibility(View.GONE);
                iv_live_load.setVisibility(View.GONE);
                iv_bg.setVisibility(View.GONE);

                // The pay state is read from the first quality only. For unpaid streams the timer
                // branch runs only while recordLength is still 0.
                if (videoQualities.get(0).had_pay == 0) {
                    if (recordLength == 0) {
                        // Trial time is left, so a watch record is sent and counting starts.
                        // Otherwise the trial was already used up before this session, and the
                        // trial-end consumer runs at once.
                        if (playLength < tryPlayLength) {
                            recordWatch2();

                            // Counts watched seconds and ends the trial once it is used up
                            playTimerDisposable = Observable.interval(1, TimeUnit.SECONDS).subscribe(seconds -> {
                                // The interval emits 0, 1, 2 and so on, one per second, so
                                // recordLength is the tick index, one less than the elapsed
                                // seconds.
                                recordLength = Integer.parseInt(seconds + "");
                                System.out.println("record_length: " + recordLength);
                                // Example: with tryPlayLength 600 and playLength 550 the check
                                // first passes at tick 51, about 52 seconds into the session.
                                if (recordLength + playLength > tryPlayLength) {
                                    recordDisposable = Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(pollConsumer);
                                }
                            });

                        } else {
                            pollDisposable = Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(pollConsumer);
                        }
                    }
                } else if (videoQualities.get(0).had_pay == 1) {
                    // A paid stream has no limit, so only the start of watching is recorded.
                    recordWatch2();
                } else if (videoQualities.get(0).had_pay == 2) {
                    // For had_pay 2 the count is cleared before reporting, so no trial seconds are
                    // sent.
                    recordLength = 0;
                    recordWatch2();
                }
            }
            return true;
        }

        // Video dimensions are only known once prepare finishes, so the surface is sized here and
        // not in applyPlayData.
        @Override
        public void onPrepared(PLMediaPlayer player) {
            videoHeight = player.getVideoHeight();
            videoWidth = player.getVideoWidth();
            resizeSurface();
        }
    };
    /**
     * Switches the send icon of the landscape input between its idle image (empty text) and its
     * active image (any text).
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s.length() == 0) {
                iv_open_key_board_send.setBackgroundResource(R.mipmap.living_send_default);
            } else {
                iv_open_key_board_send.setBackgroundResource(R.mipmap.living_send_press);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Main-looper handler used only for status polling. scheduleStatusPoll queues the message
     * here, and showFreeWatchPopup and onDestroy remove it.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_POLL_STATUS:
                    pollLivingStatus();
                    break;
            }
        }
    };
    /**
     * Handles a gift pick from the gift popup: it charges the local balance, then broadcasts,
     * shows and reports the gift.
     */
    PopLivingGiftLists.OnGiftClickListener giftClickListener = new PopLivingGiftLists.OnGiftClickListener() {

        @Override
        public void onGiftClick(final LivingBean bean, int position, final int giftId) {
            // Does nothing until balance has arrived from loadBalance. Throws if either string is
            // not a number.
            if (balance == null) return;
            // Both strings are parsed as doubles. Example: a balance of "10.00" and a price of "3"
            // leave 7.0, which is stored as "7.00". A remainder of exactly 0 still sends the gift,
            // and a negative one offers a top-up instead.
            double ba = Double.parseDouble(balance);
            double gift = Double.parseDouble(bean.getLivingGiftBean().getGift_quantity());
            final double remaining = ba - gift;
            DecimalFormat df = new DecimalFormat("#0.00");
            if (remaining >= 0) {
                balance = remaining + "";
                // The formatted string replaces the raw one, and it is the value later shown in
                // the popup as the remaining money.
                balance = df.format(remaining);
                // Sending runs on a new thread. sendGift moves the local display back to the UI
                // thread with runOnUiThread.
                new Thread(() -> sendGift(bean, giftId)).start();
            } else {
                DensityUtils.showConfirmDialog(mContext, "余额不足", "当前的余额不足，充值才可以继续送礼，是否去充值？",
                        this::openAccount);
            }
        }

        // Rewrites the bean as a gift from the current user, sends it to the chat group with type,
        // user and gift attributes, adds it to the local gift list, and reports it to the server.
        private void sendGift(LivingBean bean, final int giftId) {
            bean.setType(TYPE_GIFT);
            bean.getLivingUserBean().setUsername(App.user.getUsername());
            bean.getLivingUserBean().setAvatar(App.user.getAvatar());
            final LivingGiftBean gift = new LivingGiftBean(bean.getLivingGiftBean().getGift_name(), bean.getLivingGiftBean().getGift_pic(), bean.getLivingGiftBean().getGift_quantity());
            bean.setLivingGiftBean(gift);
            bean.setLivingUserBean(new LivingUserBean(App.user.getUsername(), App.user.getAvatar()));

            GiftBean sendGift = new GiftBean();
            sendGift.setGift_pic(bean.getLivingGiftBean().getGift_pic());
            sendGift.setGift_name(bean.getLivingGiftBean().getGift_name());
            sendGift.setGift_price(bean.getLivingGiftBean().getGift_quantity());
            sendGift.setUsername(App.user.getUsername());
            sendGift.setId(giftId);
            // The body carries the GiftBean JSON, but receivers here read only the type, user and
            // gift attributes.
            EMMessage islogin = EMMessage.createTxtSendMessage(new Gson().toJson(sendGift), groupId);
            islogin.setChatType(EMMessage.ChatType.GroupChat);
            islogin.setAttribute("type", TYPE_GIFT);

            // If a conversion throws, the object stays null and is still attached as the
            // attribute.
            JSONObject userObject = null, giftObject = null;

            try {
                userObject = new JSONObject(new Gson().toJson(userBean));
                giftObject = new JSONObject(new Gson().toJson(gift));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            islogin.setAttribute("user", userObject);
            islogin.setAttribute("gift", giftObject);

            EMClient.getInstance().chatManager().sendMessage(islogin);

            runOnUiThread(() -> showGift(bean));

            // Server-side gift record, sent through the retrying wrapper. Success updates the
            // popup's balance.
            new RetryingObservable<>(ApiClient.create(LivingAPIService.class).sendGift("" + giftId, livingId, livingType))
                    .subscribe(this::onGiftSent);
        }

        private void showGift(LivingBean bean) {
            giftAdapter.addGift(bean);
        }

        private void onGiftSent(String s) throws Exception {
            // Shows the balance that was already lowered locally; the server response string is
            // not read.
            giftPopup.setResidueMoney(balance);
        }

        private void openAccount(View v) {
            mContext.startActivity(new Intent(mContext, AccountNewActivity.class));
        }
    };

    /**
     * Builds the launch intent with the extras onCreate reads: "img", "id", "title" and "type".
     */
    public static Intent createIntent(Context context, String thumbPath, String id, int liveType, String content, String name) {
        Intent intent = new Intent(context, LivingActivity.class);
        intent.putExtra("img", thumbPath);
        intent.putExtra("id", id);
        intent.putExtra("title", content);
        intent.putExtra("type", liveType);
        return intent;
    }

    /**
     * Puts the same four extras as the overload above.
     */
    public static Intent createIntent(Context context, String thumbPath, String id, int liveType, String content) {
        Intent intent = new Intent(context, LivingActivity.class);
        intent.putExtra("img", thumbPath);
        intent.putExtra("id", id);
        intent.putExtra("title", content);
        intent.putExtra("type", liveType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_living);

        // Takes music-stream focus for the stream; onDestroy abandons it.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        livingId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        livingType = getIntent().getIntExtra("type", 0);
        // Registration comes before the login check, so onDestroy's unregister calls have
        // something to match even when the activity finishes at once.
        EventBus.getDefault().register(this);
        ListenerRegistry.getInstance().register(this);

        // A true result finishes the activity before any view or player setup.
        if (checkLogin()) {
            finish();
            return;
        }
        userBean = new LivingUserBean(App.user.getUsername(), App.user.getAvatar());
        setTitle(title);
        applyOrientation();
        initBarrageList();
        initGiftList();
        loadBalance();
        ActivityRecorder.getInstance().record(LivingActivity.class);

        // Shows the loading overlay with its animated background until the first frame renders.
        // The cast requires iv_live_load's background to be an AnimationDrawable.
        ll_live_status.setVisibility(View.VISIBLE);
        iv_live_load.setVisibility(View.VISIBLE);
        tv_hint.setText("加载中...");
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_live_load.getBackground();
        if (!animationDrawable.isRunning()) animationDrawable.start();

        // Off Wi-Fi, the play path is not requested until the user picks "continue", which calls
        // retryPlayPath; "exit" finishes the activity. A later Wi-Fi event can also trigger the
        // load.
        if (!DensityUtils.isWifiConnected(this)) {
            wifiDialog = DensityUtils.showChoiceDialog(this, "当前为非Wi-Fi网络环境，继续观看会消耗手机流量", "退出", this::exitActivity, "继续", this::retryPlayPath, false);
            return;
        }

        ApiClient.create(LivingAPIService.class).getPlayPath(livingId, livingType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayPathLoaded,
                        LivingActivity::handleError);
    }

    private void exitActivity(View view) {
        finish();
    }

    /**
     * Same play-path request as onCreate, reached from the mobile-data dialog or from a Wi-Fi
     * event while no player exists yet.
     */
    private void retryPlayPath(View view) {
        ApiClient.create(LivingAPIService.class).getPlayPath(livingId, livingType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRetryPlayPathLoaded,
                        LivingActivity::handleRetryError);
    }

    /**
     * Same field copy as onPlayPathLoaded before handing over to applyPlayData.
     */
    private void onRetryPlayPathLoaded(ResultData data) throws Exception {
        payOrder = ((Bean) data.getData()).pay_order;
        recordData = ((Bean) data.getData()).record_data;
        lessonId = ((Bean) data.getData()).lesson_id;
        tryPlayLength = ((Bean) data.getData()).try_play_length;
        playLength = ((Bean) data.getData()).play_length;
        applyPlayData(data);
    }

    private static void handleRetryError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }

    /**
     * Copies the order, record and trial fields, then hands the payload to applyPlayData. The
     * trial fields have to be set first because the render callback compares them.
     */
    private void onPlayPathLoaded(ResultData data) throws Exception {
        payOrder = ((Bean) data.getData()).pay_order;
        recordData = ((Bean) data.getData()).record_data;
        lessonId = ((Bean) data.getData()).lesson_id;
        tryPlayLength = ((Bean) data.getData()).try_play_length;
        playLength = ((Bean) data.getData()).play_length;
        applyPlayData(data);
    }

    private static void handleError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }

    /**
     * Turns a play-path response into a running or blocked player. A non-zero code shows an error
     * toast and finishes. An empty quality list returns before any player is created, so player
     * stays null.
     */
    private void applyPlayData(ResultData<Bean> data) {

        if (data.getCode() == 0) {
            livingBean = data.getData();
            videoQualities = data.getData().getVideo_qualitys();
            if (videoQualities.size() == 0) return;

            videoUrl = videoQualities.get(0).video_url;
            modelId = videoQualities.get(0).model_id;
            groupId = data.getData().group_id;
            liveGifts = data.getData().live_gifts;

            // The quality switcher appears only when exactly two qualities exist. Landscape uses
            // the label in the title bar, portrait the one in the bottom area.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (videoQualities.size() == 2) {
                    tvLivingDefinitionTitle.setVisibility(View.VISIBLE);
                }
            } else {
                if (videoQualities.size() == 2) {
                    tvLivingDefinition.setVisibility(View.VISIBLE);
                }
            }
            tvLivingDefinitionTitle.setText(videoQualities.get(0).quality_text);
            tvLivingDefinition.setText(videoQualities.get(0).quality_text);

            // A new player is created on every call and replaces any earlier one in the field.
            player = LivePlayer.create(this);
            player.setPlayerListener(playerListener);
            player.setSurfaceView(mSurfaceView).setVideoPath(videoUrl).prepare();

            // Pay state of the first quality: 0 shows the pay bar, 1 hides it, and 2 shows the
            // trial popup, stops the player and returns, so no join message is sent.
            if (videoQualities.get(0).had_pay == PAY_NOT_REQUIRED) {
                llLivingPay.setVisibility(View.VISIBLE);
            } else if (videoQualities.get(0).had_pay == 1) {
                llLivingPay.setVisibility(View.GONE);
            } else if (videoQualities.get(0).had_pay == 2) {
                showFreeWatchPopup();
                llLivingPay.setVisibility(View.VISIBLE);
                player.stop();
                return;
            }

            // Starts now only if the surface is not still being created. onResume prepares and
            // starts the player again in any case.
            if (!mSurfaceView.getHolder().isCreating()) player.start();

            // The share icon hides when the share info forbids sharing, and the join notice tells
            // others in the group that this user arrived.
            if (!livingBean.getShareInfo().canShare()) ivShare.setVisibility(View.GONE);
            sendJoinMessage();
        } else {
            Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * The gift list is made non-focusable so it cannot take focus away from the chat input.
     */
    private void initGiftList() {
        giftAdapter = new GiftAdapter(this);
        recyclerViewGift.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewGift.setItemAnimator(new FadeInLeftAnimator());
        recyclerViewGift.setAdapter(giftAdapter);
        recyclerViewGift.setFocusableInTouchMode(false);
        recyclerViewGift.setFocusable(false);
    }

    /**
     * Fetches the wallet balance through the retrying wrapper. Until it returns, gift clicks do
     * nothing.
     */
    private void loadBalance() {
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).getBalance())
                .subscribe(this::setBalance);
    }

    private void setBalance(String balance) throws Exception {
        this.balance = balance;
    }

    /**
     * Stops playback, shows the cover, hides the pay bar and opens a full-screen dimmed popup with
     * close and pay buttons. It also marks the session as free watch for the player and cancels
     * any queued status poll, since a "living" poll result would restart the stream behind the
     * popup.
     */
    private void showFreeWatchPopup() {
        player.stop();
        iv_bg.setVisibility(View.VISIBLE);
        llLivingPay.setVisibility(View.GONE);
        freeWatchPopup = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_free_watch, null);
        View closeBtn = view.findViewById(R.id.iv_close);
        View payBtn = view.findViewById(R.id.btn_pay);
        freeWatchPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        freeWatchPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        freeWatchPopup.setContentView(view);
        freeWatchPopup.setOutsideTouchable(false);
        freeWatchPopup.setClippingEnabled(false);
        freeWatchPopup.setFocusable(true);
        freeWatchPopup.setBackgroundDrawable(new PaintDrawable(ContextCompat.getColor(mContext, R.color.black_55_transparent)));
        freeWatchPopup.showAtLocation(activityLiving, Gravity.NO_GRAVITY, 0, 0);
        closeBtn.setOnClickListener(this::dismissFreeWatch);
        payBtn.setOnClickListener(this::payForFreeWatch);
        freeWatch = true;
        player.setFreeWatch(freeWatch);
        mainHandler.removeMessages(MSG_POLL_STATUS);
    }

    /**
     * Only closes the popup; playback stays stopped.
     */
    private void dismissFreeWatch(View view) {
        freeWatchPopup.dismiss();
    }

    /**
     * Starts the same order flow as the pay bar.
     */
    private void payForFreeWatch(View view) {
        requestOrder(modelId);
    }

    /**
     * Only landscape changes the layout here; portrait keeps the XML layout.
     */
    private void applyOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutLandscapeBars();
            isLandscape = true;
        } else {
            isLandscape = false;
        }
    }

    /**
     * Sets up the barrage list and the landscape input. An editor action on that input sends
     * through onKeyboardEditorAction, and typing swaps the send icon.
     */
    private void initBarrageList() {
        barrageAdapter = new BarrageAdapter(LivingActivity.this);
        barrageAdapter.setUser(userBean);
        barrageAdapter.setRecyclerView(rv_barrage);
        rv_barrage.setLayoutManager(new LinearLayoutManager(mContext));
        rv_barrage.setItemAnimator(new FadeInLeftAnimator());
        rv_barrage.setAdapter(barrageAdapter);
        barrageAdapter.init();

        et_open_key_board.setOnEditorActionListener(this::onKeyboardEditorAction);
        et_open_key_board.addTextChangedListener(textWatcher);
    }

    /**
     * Runs on every editor action. It hides the keyboard, sends only for the IME send action, and
     * always clears the field. Returning false leaves the default action handling in place.
     */
    private boolean onKeyboardEditorAction(TextView v, int actionId, KeyEvent event) {
        DensityUtils.hideKeyboard(this);
        onEditorAction(v.getText().toString().trim(), actionId);
        et_open_key_board.setText("");
        et_open_key_board.clearFocus();
        return false;
    }

    /**
     * Checking the barrage box hides barrages and unchecking shows them again. The lock box hides
     * or restores the bars.
     */
    @OnCheckedChanged({R.id.cb_barrage_isshow, R.id.cb_living_lock})
    public void onChecked(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            case R.id.cb_barrage_isshow:
                if (isChecked) {
                    barrageAdapter.setShowBarrage(false);
                } else {
                    barrageAdapter.setShowBarrage(true);
                }
                DensityUtils.hideKeyboard(this);
                break;

            case R.id.cb_living_lock:
                // In landscape both branches request sensor landscape, so locking only hides the
                // bars. In portrait, locking pins the screen to portrait and unlocking hands
                // orientation back to the system.
                if (isLandscape) {
                    if (isChecked) {
                        llToolBar.setVisibility(View.GONE);
                        rootBottomBar.setVisibility(View.GONE);
                        ivShare.setVisibility(View.GONE);
                        llTitleContent.setVisibility(View.GONE);
                        screenLocked = true;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else {
                        llToolBar.setVisibility(View.VISIBLE);
                        rootBottomBar.setVisibility(View.VISIBLE);
                        ivShare.setVisibility(View.VISIBLE);
                        llTitleContent.setVisibility(View.VISIBLE);
                        screenLocked = false;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                } else {
                    if (isChecked) {
                        DensityUtils.hideKeyboard(this);
                        llToolBar.setVisibility(View.GONE);
                        rootBottomBar.setVisibility(View.GONE);
                        ivShare.setVisibility(View.GONE);
                        llTitleContent.setVisibility(View.GONE);
                        tvLivingDefinition.setVisibility(View.GONE);
                        screenLocked = true;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        llToolBar.setVisibility(View.VISIBLE);
                        rootBottomBar.setVisibility(View.VISIBLE);
                        ivShare.setVisibility(View.VISIBLE);
                        llTitleContent.setVisibility(View.VISIBLE);
                        if (videoQualities.size() == 2) {
                            tvLivingDefinition.setVisibility(View.VISIBLE);
                        }
                        screenLocked = false;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }
                break;
        }
    }

    @Override
    public Object getLastCustomNonConfigurationInstance() {
        return super.getLastCustomNonConfigurationInstance();
    }

    /**
     * Portrait placement: a 165dp gift list with a 288x170dp barrage list below it, a 64dp bottom
     * bar, the share icon over the bar's right end, the lock box 200dp from the top, and the
     * tap-to-type label instead of the inline input.
     */
    private void layoutPortraitBars() {
        if (videoQualities != null) {
            if (videoQualities.size() == 2) {
                tvLivingDefinition.setVisibility(View.VISIBLE);
                tvLivingDefinitionTitle.setVisibility(View.GONE);
            }
        }
        RelativeLayout.LayoutParams recyclerViewGiftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 165));
        recyclerViewGift.setLayoutParams(recyclerViewGiftParams);

        RelativeLayout.LayoutParams recyclerViewBarrageParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(this, 288), DensityUtils.dp2px(this, 170));
        recyclerViewBarrageParams.addRule(RelativeLayout.BELOW, R.id.recyclerView_gift);
        recyclerViewBarrageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rv_barrage.setLayoutParams(recyclerViewBarrageParams);

        FrameLayout.LayoutParams rootBottomBarParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 64));
        rootBottomBarParams.gravity = Gravity.BOTTOM;
        rootBottomBar.setLayoutParams(rootBottomBarParams);

        ((ViewGroup) ivShare.getParent()).removeView(ivShare);
        FrameLayout.LayoutParams shareParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shareParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        shareParams.rightMargin = DensityUtils.dp2px(this, 13);
        shareParams.bottomMargin = DensityUtils.dp2px(this, 64);
        ivShare.setLayoutParams(shareParams);
        // The icon was detached from its old parent just above, because a view can have only one
        // parent at a time.
        flContent.addView(ivShare);

        FrameLayout.LayoutParams cb_living_lock_params = (FrameLayout.LayoutParams) cb_living_lock.getLayoutParams();
        cb_living_lock_params.topMargin = DensityUtils.dp2px(mContext, 200);
        cb_living_lock.setLayoutParams(cb_living_lock_params);

        tvOpenKeyBoard.setVisibility(View.VISIBLE);
        rlOpenKeyBoard.setVisibility(View.GONE);
        DensityUtils.hideKeyboard(this);

        rootBottomBar.setVisibility(View.VISIBLE);
        flContent.setVisibility(View.VISIBLE);
    }

    /**
     * Fits the surface to the video's aspect ratio. In landscape the height is the screen height
     * and the width is scaled: a 1280x720 video on a 720-pixel-high screen gets width 720 * (1280
     * / 720) = 1280.
     */
    private void resizeSurface() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
            int width = videoWidth;
            int height = videoHeight;
            if (width > height) {
                params.height = getScreenDimension(0);
                params.width = (int) (getScreenDimension(0) * ((float) width / (float) height));
            } else {
                params.height = getScreenDimension(0);
                // For a portrait video the width shrinks instead: a 720x1280 video on a
                // 1080-pixel-high screen gets width 1080 / (1280 / 720) = 607.
                params.width = (int) (getScreenDimension(0) / ((float) height / (float) width));
            }
            params.gravity = Gravity.CENTER;
            if (params.width == 1920) params.width = 1908;
            mSurfaceView.setLayoutParams(params);
        } else {
            // In portrait the width is the screen width and the height is scaled: a 1280x720 video
            // on a 1080-pixel-wide screen gets height 1080 / (1280 / 720) = 607.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
            int width = videoWidth;
            int height = videoHeight;
            if (width > height) {
                params.width = getScreenDimension(1);
                params.height = (int) (getScreenDimension(1) / ((float) width / (float) height));
            } else {
                params.width = getScreenDimension(1);
                params.height = (int) (getScreenDimension(1) * ((float) height / (float) width));
            }
            params.gravity = Gravity.CENTER;
            mSurfaceView.setLayoutParams(params);
        }
    }

    /**
     * Landscape placement: the gift list is right-aligned 187dp down, the barrage list
     * left-aligned 178dp down, the share icon moves into the bottom bar, the lock box sits 120dp
     * from the top, and the inline input replaces the tap-to-type label.
     */
    private void layoutLandscapeBars() {
        if (videoQualities != null) {
            if (videoQualities.size() == 2) {
                tvLivingDefinition.setVisibility(View.GONE);
                tvLivingDefinitionTitle.setVisibility(View.VISIBLE);
            }
        }
        RelativeLayout.LayoutParams recyclerViewGiftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 165));
        recyclerViewGiftParams.topMargin = DensityUtils.dp2px(this, 187);
        recyclerViewGiftParams.rightMargin = DensityUtils.dp2px(this, 15);
        recyclerViewGiftParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        recyclerViewGift.setLayoutParams(recyclerViewGiftParams);

        RelativeLayout.LayoutParams recyclerViewBarrageParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(this, 288), DensityUtils.dp2px(this, 170));
        recyclerViewBarrageParams.topMargin = DensityUtils.dp2px(this, 178);
        recyclerViewBarrageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rv_barrage.setLayoutParams(recyclerViewBarrageParams);

        LinearLayout.LayoutParams shareParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shareParams.rightMargin = DensityUtils.dp2px(this, 13);
        ivShare.setLayoutParams(shareParams);

        FrameLayout.LayoutParams rootBottomBarParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 64));
        rootBottomBarParams.gravity = Gravity.BOTTOM;
        ((ViewGroup) ivShare.getParent()).removeView(ivShare);
        rootBottomBar.addView(ivShare);
        rootBottomBar.setLayoutParams(rootBottomBarParams);

        FrameLayout.LayoutParams cb_living_lock_params = (FrameLayout.LayoutParams) cb_living_lock.getLayoutParams();
        cb_living_lock_params.topMargin = DensityUtils.dp2px(mContext, 120);
        cb_living_lock.setLayoutParams(cb_living_lock_params);

        rootBottomBar.setVisibility(View.VISIBLE);
        tvOpenKeyBoard.setVisibility(View.GONE);
        rlOpenKeyBoard.setVisibility(View.VISIBLE);
        DensityUtils.hideKeyboard(this);

        // If the portrait edit view was open when rotating, it is removed and the chat area is
        // slid back.
        if (editView != null && editView.getVisibility() == View.VISIBLE) {
            removeEditView();
            slideInteractionDown();
        }
    }

    @Subscribe
    public void onMessageReceived(StatusEvent event) {
        // On Wi-Fi, playback restarts only if the disconnect or mobile-data dialog was showing.
        if (event.equals(StatusEvent.WIFI_CONNECTED)) {
            if (networkDialog != null && networkDialog.isShowing()) {
                networkDialog.dismiss();
                // The stream is torn down and prepared again from videoUrl, since the old
                // connection may have died with the network.
                player.stop();
                player.setSurfaceView(mSurfaceView).setVideoPath(videoUrl).prepare();
                player.start();
            }
            if (wifiDialog != null && wifiDialog.isShowing()) {
                wifiDialog.dismiss();
                // A null player means the first play path never loaded because the data warning
                // was never confirmed, so the path is fetched now.
                if (player == null) {
                    retryPlayPath(null);
                } else {
                    retryWifiPlay(null);
                }
            }
        } else if (event.equals(StatusEvent.MOBILE_CONNECTED)) {
            if (networkDialog != null && networkDialog.isShowing()) {
                networkDialog.dismiss();
            }
            if (wifiDialog != null && wifiDialog.isShowing()) {
                return;
            }
            if (player != null) player.stop();
            wifiDialog = DensityUtils.showAlertDialog(this, "当前为非Wi-Fi网络环境，继续观看直播会消耗手机流量。", this::retryWifiPlay, false);
        } else if (event.equals(StatusEvent.NETWORK_UNAVAILABLE)) {
            networkDialog = DensityUtils.showChoiceDialog(this, "网络已断开连接，请检查您的网络设置。", "退出", this::exitOnNetworkError, "去设置", this::openWifiSettings, false);
        }
    }

    /**
     * Re-prepares and restarts the current stream. It does nothing before a player exists.
     */
    private void retryWifiPlay(View view) {
        if (player == null) return;
        player.setSurfaceView(mSurfaceView).setVideoPath(videoUrl).prepare();
        player.start();
    }

    private void openWifiSettings(View view) {
        startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }

    private void exitOnNetworkError(View view) {
        finish();
    }

    /**
     * Parses group chat messages posted through EventBus. The user attribute is read for every
     * type, and gift and barrage messages also read their own attribute. List updates are posted
     * to the views so they run on the UI thread. A missing attribute or key throws, and that
     * message is dropped after its stack trace is printed.
     */
    @Subscribe
    public void onMessageReceived(EMMessage message) {
        // Before the play path loads groupId is null, so every message is skipped.
        if (!message.getTo().equals(groupId)) return;
        try {
            LivingBean livingBean = new LivingBean();
            String type = message.getStringAttribute("type");

            JSONObject userJson = message.getJSONObjectAttribute("user");

            String strUser = userJson.getString("username");
            String strAvatar = userJson.getString("avatar");

            livingBean.setType(type);
            livingBean.setLivingUserBean(new LivingUserBean(strUser, strAvatar));

            if (TextUtils.equals(type, TYPE_GIFT)) {
                JSONObject giftJson = message.getJSONObjectAttribute("gift");

                String giftName = giftJson.getString("gift_name");
                String giftPic = giftJson.getString("gift_pic");
                String giftQuantity = giftJson.getString("gift_quantity");

                livingBean.setLivingGiftBean(new LivingGiftBean(giftName, giftPic, giftQuantity));
                recyclerViewGift.post(() -> onGiftReceived(livingBean));
            } else if (TextUtils.equals(type, TYPE_BARRAGE)) {
                JSONObject jsonObject = message.getJSONObjectAttribute("barrage");
                String strMsg = jsonObject.getString("message");
                livingBean.setLivingBarrageBean(new LivingBarrageBean(strMsg));
                rv_barrage.post(() -> onBarrageReceived(livingBean));
            } else if (TextUtils.equals(type, TYPE_JOIN)) {
                // Join notices go into the barrage list with an empty barrage payload.
                livingBean.setLivingBarrageBean(new LivingBarrageBean());
                rv_barrage.post(() -> onJoinReceived(livingBean));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onGiftReceived(LivingBean bean) {
        giftAdapter.addGift(bean);
    }

    private void onBarrageReceived(LivingBean bean) {
        barrageAdapter.addBarrage(bean);
    }

    private void onJoinReceived(LivingBean bean) {
        barrageAdapter.addBarrage(bean);
    }

    /**
     * Runs after a payment event. It stops the trial timer, resets playLength to -1 and reports
     * watch time, clears free watch, cancels pending trial-end subscriptions, posts a refresh
     * event, queues a status poll and reloads the play path for the new pay state.
     */
    @Subscribe
    public void onPayStatus(PayEvent payEvent) {

        if (playTimerDisposable != null) playTimerDisposable.dispose();

        playLength = -1;
        recordWatch2();

        freeWatch = false;
        player.setFreeWatch(freeWatch);
        if (recordDisposable != null) recordDisposable.dispose();
        if (pollDisposable != null) pollDisposable.dispose();

        EventBus.getDefault().post(new RefreshEvent(7, true));

        scheduleStatusPoll();

        ApiClient.create(LivingAPIService.class).getPlayPath(livingId, livingType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPayResultLoaded,
                        LivingActivity::handleError);
    }

    /**
     * Refreshes the qualities and the order, record and trial fields. If the quality popup was
     * opened at some point, it is dismissed and the stream restarted. The trial popup closes and
     * the pay bar hides.
     */
    private void onPayResultLoaded(ResultData data) throws Exception {
        videoQualities = ((Bean) data.getData()).getVideo_qualitys();
        payOrder = ((Bean) data.getData()).pay_order;
        recordData = ((Bean) data.getData()).record_data;
        lessonId = ((Bean) data.getData()).lesson_id;
        tryPlayLength = ((Bean) data.getData()).try_play_length;
        playLength = ((Bean) data.getData()).play_length;

        if (definitionPopup != null) {
            definitionPopup.dismiss();
            player.stop();
            player.setSurfaceView(mSurfaceView).setVideoPath(videoUrl).prepare();
            player.start();
        }
        if (freeWatchPopup != null && freeWatchPopup.isShowing()) {
            freeWatchPopup.dismiss();
        }

        llLivingPay.setVisibility(View.GONE);
    }

    /**
     * The lock check runs first, so a locked screen blocks all exits. After that, a
     * comment-enabled room offers evaluation, and any other case asks for confirmation.
     */
    @Override
    public void onBackPressed() {
        et_open_key_board.clearFocus();

        if (screenLocked) {
            Toast.makeText(this, "请先解除锁定状态", Toast.LENGTH_SHORT).show();
            return;
        }

        if (canComment == 1) {
            commentDialog = DensityUtils.showChoiceDialog(this, "直播已结束，请您对本次直播活动进行评价。",
                    "暂不评价", this::closeWithoutComment,
                    "评价", this::openEvaluate, false);
            return;
        }

        DensityUtils.showConfirmDialog(this, "你确定要结束观看本次直播吗？", this::exitWatching);
    }

    private void closeWithoutComment(View view) {
        finish();
    }

    private void openEvaluate(View view) {
        // Opens the student evaluation for this room and lesson, then closes this screen.
        startActivity(EvaluateActivity.buildStudentIntent(mContext, livingId, lessonId, "" + livingType, "1", "0", ""));
        finish();
    }

    /**
     * Records the exit event before the default back handling finishes the activity.
     */
    private void exitWatching(View view) {
        recordEvent(eventId, "living_exit");
        super.onBackPressed();
    }

    /**
     * All buttons share the doubleClick() guard from the base class before the switch on the view
     * id.
     */
    @OnClick({R.id.tv_living_definition, R.id.tv_living_definition_title, R.id.tv_open_key_board, R.id.iv_open_key_board_send, R.id.iv_share,
            R.id.fl_content, R.id.btn_left, R.id.ll_living_pay, R.id.btn_gift})
    public void onClick(View view) {

        if (doubleClick()) return;

        switch (view.getId()) {

            case R.id.btn_gift:
                DensityUtils.hideKeyboard(this);
                et_open_key_board.clearFocus();
                // A new gift popup is built on every tap from the gift list of the play path.
                giftPopup = new PopLivingGiftLists(mContext, liveGifts);
                giftPopup.setOnGiftClickListener(giftClickListener);
                giftPopup.updateMoney();
                giftPopup.show(activityLiving);
                break;

            case R.id.tv_open_key_board:
                // The keyboard listener is registered before the keyboard opens so its first show
                // event is caught. onKeyboardHidden unregisters it, so each tap registers it
                // again.
                KeyboardUtils.register(this, keyboardListener);
                showEditView();
                DensityUtils.showKeyboard(this);
                break;

            case R.id.iv_open_key_board_send:
                sendBarrage(et_open_key_board.getText().toString().trim());
                et_open_key_board.setText("");
                et_open_key_board.clearFocus();
                DensityUtils.hideKeyboard(this);
                break;

            case R.id.iv_share:
                DensityUtils.hideKeyboard(this);
                et_open_key_board.clearFocus();
                // Reads livingBean, so sharing needs the play path to have loaded.
                ShareUtils.share(mContext, rootBottomBar, livingBean.getShareInfo());
                break;

            case R.id.fl_content:
                DensityUtils.hideKeyboard(this);
                et_open_key_board.clearFocus();
                break;
            case R.id.ll_living_pay:
                requestOrder(modelId);
                break;

            case R.id.tv_living_definition:
            case R.id.tv_living_definition_title:
                DensityUtils.hideKeyboard(this);
                // A fresh quality popup opens with the current label checked. A choice only
                // updates modelId through definitionChangeListener.
                definitionPopup = new PopLivingDefinition(this);
                definitionPopup.setOnDefinitionChangeListener(definitionChangeListener);
                definitionPopup.setVideoQuality(videoQualities);
                definitionPopup.setChecked(tvLivingDefinition.getText().toString());
                definitionPopup.showAtLocation(activityLiving, Gravity.NO_GRAVITY, 0, 0);
                // The trial popup is closed so the quality popup is not hidden under it.
                if (freeWatchPopup != null && freeWatchPopup.isShowing()) {
                    freeWatchPopup.dismiss();
                }
                break;

            case R.id.btn_left:
                onBackPressed();
                break;

        }
    }


    /**
     * Both callbacks only store the chosen model id; the other arguments are not read.
     */
    PopLivingDefinition.OnDefinitionChangeListener definitionChangeListener = new PopLivingDefinition.OnDefinitionChangeListener() {
        @Override
        public void normalDefinitionChange(String tag, String text, double size, int modelId) {
            LivingActivity.this.modelId = modelId;
        }

        @Override
        public void highDefinitionChange(String tag, String text, double size, int modelId) {
            LivingActivity.this.modelId = modelId;
        }
    };

    /**
     * Previews the order for payOrder through the retrying wrapper and, once that succeeds, opens
     * order confirmation for the same payOrder.
     */
    private void requestOrder(int modelId) {
        HashMap<String, String> params = new HashMap<>();
        addParams(params, "pay_order", payOrder);
        new RetryingObservable<>(ApiClient.create(CommonAPIService.class).previewOrder(payOrder))
                .subscribe(this::openConfirmOrder);
    }

    private void openConfirmOrder(PreviewOrderBean bean) throws Exception {
        startActivity(ConfirmOrderActivity.buildIntentWithPayOrder(mContext, payOrder));
    }

    /**
     * While the keyboard is up, portrait lifts the chat area and both orientations hide the
     * quality switcher and the share icon. Hiding the keyboard undoes all of that.
     */
    KeyboardUtils.KeyboardListener keyboardListener = new KeyboardUtils.KeyboardListener() {

        @Override
        public void onKeyboardShown(int height) {
            if (!isLandscape) {
                slideInteractionUp();
            }
            if (videoQualities.size() == 2) {
                tvLivingDefinition.setVisibility(View.GONE);
            }
            ivShare.setVisibility(View.GONE);
        }

        @Override
        public void onKeyboardHidden(int height) {
            // Unregistering here pairs with the register call in onClick, so only one listener is
            // active per keyboard session.
            KeyboardUtils.unregister();

            if (!isLandscape) {
                removeEditView();
                slideInteractionDown();
                rootBottomBar.setVisibility(View.VISIBLE);
            }
            if (videoQualities.size() == 2) {
                tvLivingDefinition.setVisibility(View.VISIBLE);
            }
            ivShare.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Inflates a new input row at the bottom of flContent, focuses it, and hides the bottom bar
     * until the row is removed.
     */
    private void showEditView() {
        editView = View.inflate(this, R.layout.layout_edit_view, null);
        barrageEditText = (EditText) editView.findViewById(R.id.et_barrage);

        ImageView sendBtn = (ImageView) editView.findViewById(R.id.iv_send_barrage);

        barrageEditText.setOnEditorActionListener(this::onCommentEditorAction);
        barrageEditText.requestFocus();
        sendBtn.setOnClickListener(this::onSendClick);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        editView.setLayoutParams(params);
        flContent.addView(editView);

        rootBottomBar.setVisibility(View.GONE);
    }

    /**
     * Any editor action closes the row and brings the bottom bar back, but only the IME send
     * action sends the text.
     */
    private boolean onCommentEditorAction(TextView v, int actionId, KeyEvent event) {
        onEditorAction(v.getText().toString().trim(), actionId);
        removeEditView();
        rootBottomBar.setVisibility(View.VISIBLE);
        return false;
    }

    private void onSendClick(View view) {
        sendBarrage(barrageEditText.getText().toString().trim());
        removeEditView();
        rootBottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the view was never shown or is already detached.
     */
    private void removeEditView() {
        if (editView != null && editView.getParent() != null) {
            ((ViewGroup) editView.getParent()).removeView(editView);
        }
    }

    // Lifts the chat area above the soft keyboard
    private void slideInteractionUp() {
        // Moves the chat area up by half the screen height minus 80 pixels, using integer
        // division. Example: on a 1920-pixel-high screen it goes to -880.
        ObjectAnimator.ofFloat(rlInteraction, "translationY", 0 - getScreenDimension(0) / 2 + 80)
                .setDuration(300).start();
    }

    private void slideInteractionDown() {
        ObjectAnimator.ofFloat(rlInteraction, "translationY", 0).setDuration(300).start();
    }

    /**
     * Text that is empty after the callers' trim is dropped by the filter. Otherwise the chat
     * message is sent on an io thread, and clearInput runs afterwards on the main thread.
     */
    private void sendBarrage(String message) {
        Observable.just(message)
                .filter(LivingActivity::isNotEmpty)
                .doOnNext(this::sendBarrageAfterFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onBarrageSent);
    }

    private static boolean isNotEmpty(String s) throws Exception {
        return !TextUtils.isEmpty(s);
    }

    private void sendBarrageAfterFilter(String s) throws Exception {
        sendBarrageMessage(s);
    }

    private void onBarrageSent(String s) throws Exception {
        clearInput();
    }

    /**
     * Sends only for the IME send action; any other action does nothing here.
     */
    private boolean onEditorAction(String message, int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendBarrage(message);
        }
        return true;
    }

    /**
     * Adds the barrage that sendBarrageMessage just stored, clears both inputs, restores the
     * portrait icons and position, then hides the keyboard and drops the keyboard listener.
     */
    private void clearInput() {
        barrageAdapter.addBarrage(barrageBean);
        if (barrageEditText != null) {
            barrageEditText.setText("");
        }
        if (et_open_key_board != null) {
            et_open_key_board.setText("");
        }
        if (!isLandscape) {
            slideInteractionDown();
            if (videoQualities.size() == 2) {
                tvLivingDefinition.setVisibility(View.VISIBLE);
            }
            ivShare.setVisibility(View.VISIBLE);
        }
        DensityUtils.hideKeyboard(this);
        KeyboardUtils.unregister();
    }

    /**
     * Tells the group that this user joined. Receivers read the type and user attributes, and the
     * body holds the bean's JSON.
     */
    private void sendJoinMessage() {
        LivingBean bean = new LivingBean();
        bean.setType(TYPE_JOIN);
        bean.setLivingUserBean(userBean);
        bean.setLivingBarrageBean(new LivingBarrageBean(""));

        EMMessage islogin = EMMessage.createTxtSendMessage(new Gson().toJson(bean), groupId);
        islogin.setChatType(EMMessage.ChatType.GroupChat);
        islogin.setAttribute("type", bean.getType());

        JSONObject userObject = null;

        try {
            userObject = new JSONObject(new Gson().toJson(bean.getLivingUserBean()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        islogin.setAttribute("user", userObject);
        EMClient.getInstance().chatManager().sendMessage(islogin);
    }

    /**
     * Stores the barrage in a field for clearInput, then sends it to the group with type, user and
     * barrage attributes. The status callback only logs.
     */
    private void sendBarrageMessage(String message) {
        LivingBarrageBean barrageBean = new LivingBarrageBean(message);
        this.barrageBean = new LivingBean();
        this.barrageBean.setType(TYPE_BARRAGE);
        this.barrageBean.setLivingUserBean(userBean);
        this.barrageBean.setLivingBarrageBean(barrageBean);

        EMMessage islogin = EMMessage.createTxtSendMessage(new Gson().toJson(this.barrageBean), groupId);
        islogin.setChatType(EMMessage.ChatType.GroupChat);
        islogin.setAttribute("type", TYPE_BARRAGE);

        JSONObject userObject = null, barrageObject = null;

        try {
            userObject = new JSONObject(new Gson().toJson(this.barrageBean.getLivingUserBean()));
            barrageObject = new JSONObject(new Gson().toJson(this.barrageBean.getLivingBarrageBean()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        islogin.setAttribute("user", userObject);
        islogin.setAttribute("barrage", barrageObject);
        com.c.b.KLog.d(" 发送弹幕消息 " + islogin.toString());
        islogin.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                com.c.b.KLog.d("发送成功");
            }

            @Override
            public void onError(int i, String s) {
                com.c.b.KLog.d("发送失败 code" + i + " 文字是 " + s);
            }

            @Override
            public void onProgress(int i, String s) {
                com.c.b.KLog.d("发送进度" + i + "     " + s);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(islogin);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, which needs them to complete share flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Final cleanup: the timer stops, and for had_pay 2 the count is cleared before the last watch
     * record. The trial-end subscriptions are disposed only when both exist. Then queued polls are
     * removed, the player stops, audio focus is released and both registries are unregistered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (playTimerDisposable != null) playTimerDisposable.dispose();

        if (videoQualities != null && videoQualities.size() != 0) {
            if (videoQualities.get(0).had_pay == 2) {
                recordLength = 0;
            }
        }
        recordWatch2();

        if (pollConsumer != null && recordDisposable != null
                && pollDisposable != null) {
            recordDisposable.dispose();
            pollDisposable.dispose();
        }

        mainHandler.removeMessages(MSG_POLL_STATUS);

        if (player != null) player.stop();

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);

        EventBus.getDefault().unregister(this);
        ListenerRegistry.getInstance().unregister();
    }

    /**
     * Re-prepares and restarts the stream on every resume, since onPause stopped it. Before the
     * play path loads, player is null and nothing happens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.setFreeWatch(freeWatch);
            player.setSurfaceView(mSurfaceView).setVideoPath(videoUrl).prepare();
            player.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) player.stop();
    }

    /**
     * Clears every queued message and callback on mainHandler first, so at most one poll is
     * pending, then queues a poll for 3 seconds later.
     */
    private void scheduleStatusPoll() {
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(MSG_POLL_STATUS), 3000);
    }

    /**
     * Each failed request queues another poll, so polling repeats every 3 seconds until a status
     * stops it.
     */
    private boolean pollLivingStatus() {
        ApiClient.create(LivingAPIService.class).getLivingStatus(livingId, livingType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLivingStatusLoaded,
                        this::onLivingStatusError);
        return true;
    }

    private void onLivingStatusError(Throwable throwable) {
        scheduleStatusPoll();
    }

    /**
     * Shows the cover and the server's status text, then acts on the room status. Codes other than
     * 0 to 3 leave the overlay as it is and queue no further poll.
     */
    private void onLivingStatusLoaded(ResultData data) throws Exception {
        iv_bg.setVisibility(View.VISIBLE);
        ll_live_status.setVisibility(View.VISIBLE);
        iv_live_load.setVisibility(View.VISIBLE);
        tv_hint.setText(((Bean) data.getData()).living_status_desc);
        // "Not started" and "ended" keep polling. "Living" restarts the player and queues no
        // further poll.
        if (((Bean) data.getData()).living_room_status == ROOM_NOT_STARTED) {
            scheduleStatusPoll();
        } else if (((Bean) data.getData()).living_room_status == ROOM_LIVING) {
            iv_live_load.setVisibility(View.INVISIBLE);
            player.stop();
            player.setSurfaceView(mSurfaceView).setVideoPath(videoUrl).prepare();
            player.start();
        } else if (((Bean) data.getData()).living_room_status == ROOM_ENDED) {
            iv_live_load.setVisibility(View.INVISIBLE);
            scheduleStatusPoll();
        } else if (((Bean) data.getData()).living_room_status == 3) {
            iv_live_load.setVisibility(View.INVISIBLE);
            if (commentDialog != null && commentDialog.isShowing()) return;

            canComment = ((Bean) data.getData()).can_comment;
        }
    }

    /**
     * Reports recordId, recordLength and recordData through the retrying wrapper. The returned id
     * replaces recordId, so the next report carries it.
     */
    private void recordWatch2() {
        new RetryingObservable<>(ApiClient.create(LivingAPIService.class).recordWatch(recordId, recordLength, recordData))
                .subscribe(this::saveRecordId);
    }

    private void saveRecordId(Bean bean) throws Exception {
        recordId = bean.record_id;
    }

    /**
     * Screen-adaptation design size of 375dp, measured along the height because isBaseOnWidth
     * returns false.
     */
    @Override
    public float getSizeInDp() {
        return 375;
    }

    /**
     * Index 0 returns the display height in pixels and index 1 the width. Any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getScreenDimension(int position) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightWidth[] = {displayMetrics.heightPixels, displayMetrics.widthPixels};
        return heightWidth[position];
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    public void updateMusicIcon(boolean isPlaying) {
    }

    /**
     * Sends an event record for this room through the retrying wrapper and keeps the returned
     * event id in eventId.
     */
    private void recordEvent(String type, String value) {
        new RetryingObservable<>(ApiClient.create(LivingAPIService.class).record(type, value, livingId))
                .subscribe(this::saveEventId);
    }

    private void saveEventId(CallEventRecordBean bean) throws Exception {
        eventId = bean.event_id;
    }
}
