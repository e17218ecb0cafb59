/*
 * Runs a teacher's outgoing video call to one user through the Hyphenate EMClient call manager,
 * starting with a local camera preview. onCreate pauses music playback and sets up the call
 * manager with its surfaces, state listener, frame brightness processor and bitrate limits. It
 * then reads user, order and lesson ids from the intent and builds the ImExt payload. Tapping
 * start stops the preview, dials with ImExt as a JSON extension, and arms a timer that ends an
 * unanswered call. The shared state listener swaps layouts when the call is accepted or
 * disconnected. Hang-up, pause, back and timeout each end the call and report an event through
 * recordCallEvent, which carries the server's event id forward in eventId.
 */
package com.solvovio.client.module.living;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.CallEventRecordBean;
import com.solvovio.client.base.manager.ActivityRecorder;
import com.solvovio.client.module.mine.evaluate.EvaluateActivity;
import com.solvovio.client.base.service.MusicService;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.LivingAPIService;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.DensityUtils;
import com.google.android.cameraview.CameraView;
import com.google.gson.Gson;
import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMLocalSurfaceView;
import com.hyphenate.media.EMOppositeSurfaceView;
import com.squareup.picasso.Picasso;
import com.superrtc.sdk.VideoView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TeacherCallActivity extends AppCompatActivity {

    private static final String TAG = "TeacherCallActivity";
    /**
     * Filled by ButterKnife.bind in onCreate; each id must exist in activity_call before any of
     * these fields is used.
     */
    @BindView(R.id.bt_reject_call)
    TextView bt_reject_call;
    @BindView(R.id.btn_answer_call)
    TextView btn_answer_call;
    @BindView(R.id.iv_call_pause)
    ImageView iv_call_pause;
    @BindView(R.id.iv_camera_switch)
    ImageView iv_camera_switch;
    @BindView(R.id.rl_video_call)
    RelativeLayout rl_video_call;
    @BindView(R.id.ll_call_view)
    RelativeLayout ll_call_view;
    @BindView(R.id.iv_background)
    ImageView iv_background;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.bt_start)
    Button bt_start;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.cv_camera)
    CameraView cv_camera;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_network_unstable)
    TextView tv_network_unstable;
    @BindView(R.id.ll_call_end)
    LinearLayout ll_call_end;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.localSurface)
    EMLocalSurfaceView localSurface;
    @BindView(R.id.oppositeSurface)
    EMOppositeSurfaceView oppositeSurface;
    @BindView(R.id.tv_call_status)
    TextView tv_call_status;
    @BindView(R.id.tv_call_desc)
    TextView tv_call_desc;
    @BindView(R.id.btn_comment)
    Button btn_comment;
    /**
     * The activity itself, set in onCreate and used for services, Picasso and dialogs.
     */
    Context context;
    protected AudioManager audioManager;

    /**
     * Event id sent with the next call event; it starts at "0" and is replaced by the event_id of
     * each record response as it arrives.
     */
    String eventId = "0";


    /**
     * Callee of the video call and the key for loading the chat profile; read from the "user_id"
     * extra.
     */
    String userId;

    String orderId;

    String lessonId;

    /**
     * Unanswered-call timer started by bt_start. It is stopped on accept, hang-up, a REJECTED
     * disconnect, the timeout itself and onDestroy.
     */
    Subscription callTimer;

    /**
     * Call payload built in onCreate from the intent ids and the logged-in user, and sent as JSON
     * with makeVideoCall.
     */
    ImExt imExt;

    /**
     * Countdown of the call-end dialog; unsubscribed when it expires and again in onDestroy.
     */
    Subscription dialogCountdown;

    /**
     * Registered as the call manager's camera processor in onCreate; with brightness at 0 it only
     * clamps luma.
     */
    private CameraBrightnessProcessor cameraProcessor = new CameraBrightnessProcessor();

    /**
     * Set by the timer before it ends the call, so the generic disconnect branch shows the timeout
     * text and hides the comment button.
     */
    boolean callTimedOut = false;

    /**
     * Set when the CONNECTED state arrives and never reset here.
     */
    boolean callConnected;

    /**
     * Extra keys must match the ones onCreate reads; missing extras arrive there as null.
     */
    public static Intent createIntent(Context context, String userId, String orderId, String lessonId) {
        Intent intent = new Intent(context, TeacherCallActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("order_id", orderId);
        intent.putExtra("lesson_id", lessonId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtils.initWindow(this);
        setContentView(R.layout.activity_call);
        ButterKnife.bind(this);
        context = this;
        // The preview runs until dialing starts or the activity is destroyed, and both paths stop
        // it.
        cv_camera.setVisibility(View.VISIBLE);
        cv_camera.start();

        // Playback is paused by sending the MEDIA_PAUSE action to MusicService, only when the
        // app-wide flag says music is playing.
        if (App.isPlaying) {
            Intent intent = new Intent(context, MusicService.class);
            intent.putExtra("action", "MEDIA_PAUSE");
            context.startService(intent);
        }
        // Registered here and cleared in onDestroy.
        ActivityRecorder.getInstance().record(TeacherCallActivity.class);


        // Any leftover RTC connection is cleared before this screen's surfaces are attached to the
        // call manager.
        EMClient.getInstance().callManager().clearRtcConnection();
        EMClient.getInstance().callManager().setSurfaceView(localSurface, oppositeSurface);
        // Keeps the screen on and lets the call show and wake the device over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Puts the local preview surface above the remote video surface.
        localSurface.setZOrderMediaOverlay(true);
        oppositeSurface.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
        localSurface.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
        // The listener is removed by pause, hang-up, VIDEO_PAUSE, the back-confirm path and
        // onDestroy.
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
        EMClient.getInstance().callManager().setCameraDataProcessor(cameraProcessor);
        EMClient.getInstance().callManager().getCallOptions().setIsSendPushIfOffline(false);//可以设置如果被叫方不在线，是否给被叫方推送电话。
        // Video bitrate is held between 600 and 800 kbps.
        EMClient.getInstance().callManager().getCallOptions().setMaxVideoKbps(800);
        EMClient.getInstance().callManager().getCallOptions().setMinVideoKbps(600);
        configureAudio();

        userId = getIntent().getStringExtra("user_id");
        orderId = getIntent().getStringExtra("order_id");
        lessonId = getIntent().getStringExtra("lesson_id");

        // App.user must already be set, since the caller's name, id and avatar come from it.
        imExt = new ImExt();
        imExt.order_id = orderId;
        imExt.user_name = App.user.getReal_name();
        imExt.lesson_id = lessonId;
        imExt.user_id = App.user.getUser_id();
        imExt.user_icon = App.user.getAvatar();
        loadChatUser();
    }

    private void loadChatUser() {
        // Shows the callee's name and a circle-cropped avatar once the chat profile arrives;
        // nothing is shown if the request never succeeds.
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).getForChat(userId))
                .subscribe(bean -> {
                    tv_nick.setText(bean.username);
                    Picasso.with(context).load(bean.avatar).fit().centerCrop().transform(new CircleTransform()).into(iv_header);
                });
    }

    /**
     * Eight ids share this handler; btn_close has no bound field and simply delegates to
     * onBackPressed.
     */
    @OnClick({R.id.bt_reject_call, R.id.bt_start, R.id.btn_close, R.id.iv_camera_switch, R.id.iv_call_pause, R.id.btn_back, R.id.iv_back, R.id.btn_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_close:
                onBackPressed();
                break;
            // The screen closes before the evaluation screen opens, with the lesson id and fixed
            // arguments passed as they stand.
            case R.id.btn_comment:
                finish();
                startActivity(EvaluateActivity.buildNeedIntent(this, "0", lessonId, "5", "1", "0"));
                break;
            case R.id.iv_call_pause:
                // After confirmation the pause event is reported and both media streams paused.
                // The listener is removed before endCall so the resulting disconnect does not
                // change the layout. The screen closes whether or not the SDK throws.
                DensityUtils.showConfirmDialog(this, getString(R.string.live_07), (view) -> {
                    try {
                        recordCallEvent(eventId, "call_pause");
                        EMClient.getInstance().callManager().pauseVideoTransfer();
                        EMClient.getInstance().callManager().pauseVoiceTransfer();
                        EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
                        EMClient.getInstance().callManager().endCall();
                        finish();
                    } catch (HyphenateException e) {
                        finish();
                        e.printStackTrace();
                    }
                });

                break;
            case R.id.iv_camera_switch:
                EMClient.getInstance().callManager().switchCamera();
                break;
            case R.id.bt_start:
                // Switches from the preview layout to the calling layout. The preview camera is
                // stopped before dialing.
                tv_call_status.setText(getString(R.string.live_01));
                bt_reject_call.setText(getString(R.string.live_02));
                bt_start.setVisibility(View.GONE);
                iv_back.setVisibility(View.GONE);
                tv_call_desc.setVisibility(View.GONE);
                ll_call_view.setVisibility(View.VISIBLE);
                iv_background.setVisibility(View.VISIBLE);
                btn_answer_call.setVisibility(View.GONE);
                if (cv_camera.isCameraOpened()) {
                    cv_camera.stop();
                }
                cv_camera.setVisibility(View.GONE);
                try {
                    EMClient.getInstance().callManager().makeVideoCall(userId, new Gson().toJson(imExt));
                    // The start event and the timer follow only when makeVideoCall returned
                    // without throwing.
                    recordCallEvent(eventId, "call_start");
                    startCallTimer();

                } catch (EMServiceNotReadyException e) {
                    e.printStackTrace();
                    String msg = "";
                    // Two error codes get their own message; any other appends the code, for
                    // example live_05 text followed by 803.
                    switch (e.getErrorCode()) {
                        case 801:
                            msg = getString(R.string.live_04);
                            break;
                        case 802:
                            msg = getString(R.string.live_03);
                            break;
                        default:
                            msg = getString(R.string.live_05) + e.getErrorCode();
                            break;
                    }
                    Toast.makeText(TeacherCallActivity.this, msg, Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            case R.id.bt_reject_call:
                try {
                    // The timer stops first so a timeout can't fire while hanging up. The button
                    // is disabled against repeat taps, and the listener is removed so the
                    // disconnect doesn't replace the tip. If no call is active, the exception
                    // skips the event and the tip, and the screen closes at once.
                    if (callTimer != null) {
                        callTimer.unsubscribe();
                    }
                    bt_reject_call.setClickable(false);
                    EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
                    EMClient.getInstance().callManager().endCall();

                    recordCallEvent(eventId, "call_end");

                    showTip(getString(R.string.live_06));
                    // The tip stays visible for 3000 ms before the screen closes.
                    bt_reject_call.postDelayed(() -> finish(), 3000);
                } catch (EMNoActiveCallException e) {
                    e.printStackTrace();
                    finish();
                }
                break;
        }
    }

    /**
     * Posted to the UI thread because the call-state listener also calls it.
     */
    private void showTip(String msg) {
        runOnUiThread(() -> {
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText(msg);
        });
    }

    private void startCallTimer() {
        // ends the call when nobody answers within 60 seconds
        callTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((seconds) -> {
                    // interval(0, 1) emits 0 at once and then one value per second, so the first
                    // value above 60 is 61, about 61 seconds after dialing.
                    if (seconds > 60) {
                        // The flag is set before endCall so a disconnect callback caused by it
                        // already sees the timeout.
                        callTimedOut = true;
                        try {
                            recordCallEvent(eventId, "call_timeout");
                            EMClient.getInstance().callManager().endCall();
                            tv_call_desc.setText(getString(R.string.live_08));
                            tv_call_desc.setVisibility(View.VISIBLE);
                            btn_comment.setVisibility(View.GONE);
                            ll_call_view.setVisibility(View.GONE);
                            ll_call_end.setVisibility(View.VISIBLE);
                            iv_background.setVisibility(View.VISIBLE);
                        } catch (EMNoActiveCallException e) {
                            e.printStackTrace();
                            finish();
                        }
                        // Stopping here makes the timeout branch run at most once.
                        if (callTimer != null) {
                            callTimer.unsubscribe();
                        }
                    }
                });
    }

    /**
     * set call state listener
     */
    private EMCallStateChangeListener callStateListener = new EMCallStateChangeListener() {

        // Layout changes here are wrapped in runOnUiThread, except the direct calls in the
        // unavailable and rejected branches.
        @Override
        public void onCallStateChanged(CallState callState, CallError error) {
            switch (callState) {
                case CONNECTING: // 正在连接对方
                    break;
                case CONNECTED: // 双方已经建立连接
                    callConnected = true;
                    break;

                // Once answered, the timer is stopped so the 61-second timeout cannot end a live
                // call, and the video layout replaces the calling layout.
                case ACCEPTED: // 电话接通成功
                    runOnUiThread(() -> {
                        if (callTimer != null) {
                            callTimer.unsubscribe();
                        }
                        rl_video_call.setVisibility(View.VISIBLE);
                        iv_background.setVisibility(View.GONE);
                        ll_call_view.setVisibility(View.GONE);

                    });
                    break;
                case NETWORK_UNSTABLE:
                    runOnUiThread(() -> {
                        tv_network_unstable.setVisibility(View.VISIBLE);
                    });
                    break;
                case NETWORK_NORMAL:
                    runOnUiThread(() -> {
                        tv_network_unstable.setVisibility(View.GONE);
                    });
                    break;
                case DISCONNECTED: // 电话断了
                    // These errors leave the screen as it is, with no tip and no timed close.
                    switch (error) {
                        case ERROR_TRANSPORT:
                        case ERROR_NORESPONSE:
                        case ERROR_BUSY:
                        case ERROR_NO_DATA:
                        case ERROR_LOCAL_SDK_VERSION_OUTDATED:
                        case ERROR_REMOTE_SDK_VERSION_OUTDATED:
                            break;
                        // Unavailable and rejected both show a tip, disable hang-up and close the
                        // screen after 3000 ms; only rejected stops the timer.
                        case ERROR_UNAVAILABLE:
                            showTip(getString(R.string.live_09));
                            bt_reject_call.setClickable(false);
                            tv_call_desc.postDelayed(() -> finish(), 3000);
                            break;
                        case REJECTED:
                            if (callTimer != null) {
                                callTimer.unsubscribe();
                            }
                            showTip(getString(R.string.live_10));
                            bt_reject_call.setClickable(false);
                            tv_call_desc.postDelayed(() -> finish(), 3000);
                            break;
                        // Any other error, including an ordinary hang-up, shows the end layout;
                        // the text depends on whether the timer ended the call.
                        default:
                            runOnUiThread(() -> {
                                if (callTimedOut) {
                                    tv_call_desc.setText(getString(R.string.live_08));
                                    btn_comment.setVisibility(View.GONE);
                                } else {
                                    tv_call_desc.setText(getString(R.string.live_11));
                                }
                                ll_call_view.setVisibility(View.GONE);
                                rl_video_call.setVisibility(View.GONE);
                                ll_call_end.setVisibility(View.VISIBLE);
                                tv_call_desc.setVisibility(View.VISIBLE);
                                iv_background.setVisibility(View.VISIBLE);
                            });

                            break;
                    }
                    break;
                // A paused remote video is treated as the end of the call. The listener is removed
                // first so later states are ignored, then the end dialog opens on the UI thread.
                case VIDEO_PAUSE:
                    EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
                    runOnUiThread(() -> showCallEndDialog());
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Routes call audio to the speaker in communication mode; any exception is printed and the
     * call continues.
     */
    protected void configureAudio() {
        try {
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
            }
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back never reaches the default handler. It is ignored while the calling layout is visible
     * and closes the screen once the end layout is shown. In any other state it asks for
     * confirmation first.
     */
    @Override
    public void onBackPressed() {
        if (ll_call_view.getVisibility() != View.VISIBLE) {
            if (ll_call_end.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                DensityUtils.showConfirmDialog(this, getString(R.string.live_12), (view) -> {
                    try {
                        rl_video_call.setVisibility(View.GONE);
                        // The end event is reported before endCall, so it is sent even when no
                        // call is active and the catch closes the screen.
                        recordCallEvent(eventId, "call_end");
                        EMClient.getInstance().callManager().endCall();

                        iv_background.setVisibility(View.VISIBLE);
                        tv_call_desc.setText(getString(R.string.live_11));
                        ll_call_view.setVisibility(View.GONE);
                        rl_video_call.setVisibility(View.GONE);
                        ll_call_end.setVisibility(View.VISIBLE);
                        tv_call_desc.setVisibility(View.VISIBLE);
                        iv_background.setVisibility(View.VISIBLE);
                    } catch (EMNoActiveCallException e) {
                        finish();
                    }
                });
            }

        }
    }

    @Override
    protected void onDestroy() {
        // After super.onDestroy, both timers, the camera and the listener are released so no
        // callback touches destroyed views.
        super.onDestroy();
        if (callTimer != null) {
            callTimer.unsubscribe();
        }
        if (dialogCountdown != null) {
            dialogCountdown.unsubscribe();
        }
        if (cv_camera.isCameraOpened()) {
            cv_camera.stop();
        }
        EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
        ActivityRecorder.getInstance().clear();
    }

    /**
     * Adjusts luma in place in each camera frame before the SDK sends it. Only the first
     * width*height bytes are touched, so chroma is unchanged.
     */
    class CameraBrightnessProcessor implements EMCallManager.EMCameraDataProcessor {
        byte brightness = 0;//亮度调节量(负值为变暗，正值为变亮)

        /**
         * Synchronized with onProcessData so a frame is processed with a single brightness value.
         */
        synchronized void setBrightness(byte brightness) {
            this.brightness = brightness;
        }

        @Override
        public synchronized void onProcessData(byte[] data, Camera camera, int width, int height, int rotateAngle) {
            int Y;
            int length = width * height;
            for (int i = 0; i < length; i++) {//NV21格式中，前width * height个字节是Y(黑白)，接着的数据是UV(彩色)
                // Masking turns the signed byte into 0..255; a stored -6 reads as 250.
                Y = data[i] & 0xff;
                Y += brightness;
                // Result is clamped to 16..235. With brightness 0, 250 becomes 235 and 5 becomes
                // 16; with brightness 20, 100 becomes 120.
                if (Y < 16) {//因为RGB存在范围，所以也相应做越界判断
                    Y = 16;
                }
                if (Y > 235) {
                    Y = 235;
                }
                data[i] = (byte) Y;
            }
        }
    }

    public void showCallEndDialog() {
        try {
            // The call may already be over when VIDEO_PAUSE arrives, so a missing active call is
            // only printed.
            EMClient.getInstance().callManager().endCall();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_call, null);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        TextView tv_finish = (TextView) view.findViewById(R.id.tv_item_1);
        view.findViewById(R.id.view_split).setVisibility(View.GONE);
        view.findViewById(R.id.tv_item_2).setVisibility(View.GONE);
        tv_finish.setTextColor(ContextCompat.getColor(context, R.color.b9));
        tv_finish.setText(getString(R.string.live_13) + "（3s）");
        tv_finish.setOnClickListener((v) -> {
            finish();
        });

        tv_message.setText(getString(R.string.live_14));

        builder.setView(view);
        // counts down and closes the screen after three seconds
        dialogCountdown = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((seconds) -> {
                    if (seconds > 3) {
                        // Unsubscribed before finish so no further tick updates the text of a
                        // closing screen.
                        dialogCountdown.unsubscribe();
                        finish();
                    } else {
                        tv_finish.setText(getString(R.string.live_13) + "（" + (3 - seconds) + "）s");
                    }
                });
        builder.show();

    }

    /*
     * 辅导记录
     * */

    private void recordCallEvent(String eventId, String event_type) {
        // Reports one event with the current eventId and lessonId. The parameter shadows the
        // field, so this.eventId is what stores the returned id. For example, the first report
        // sends "0" and the next one sends the id that response returned, if it has arrived by
        // then.
        new RetryingObservable<>(ApiClient.create(LivingAPIService.class).record(eventId, event_type, lessonId)).subscribe((CallEventRecordBean beans) -> {
            this.eventId = beans.event_id;
        });
    }

}
