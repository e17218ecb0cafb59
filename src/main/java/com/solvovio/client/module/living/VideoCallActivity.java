/*
 * Shows a video call through the Hyphenate SDK's call manager: onCreate pauses background music,
 * lets the window wake the device and appear over the lock screen, hands the local preview and
 * remote video surfaces plus a brightness filter to the call manager, and wires the hang-up button
 * to end the call. The SDK then passes camera frames to BrightnessCameraProcessor. The EventBus
 * registration made in onCreate is undone in onDestroy.
 */
package com.solvovio.client.module.living;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.service.MusicService;
import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.media.EMLocalSurfaceView;
import com.hyphenate.media.EMOppositeSurfaceView;
import com.superrtc.sdk.VideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoCallActivity extends AppCompatActivity {

    @BindView(R.id.opposite_surface)
    EMOppositeSurfaceView oppositeSurface;

    @BindView(R.id.local_surface)
    EMLocalSurfaceView localSurface;

    @BindView(R.id.btn_hangup_call)
    Button btn_hangup_call;

    Context activityContext;
    private AudioManager audioManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        ButterKnife.bind(this);
        activityContext = this;
        // The pause is sent only when App.isPlaying is true, and nothing in this class
        // resumes playback.
        if(App.isPlaying){
            Intent intent = new Intent(activityContext, MusicService.class);
            intent.putExtra("action", "MEDIA_PAUSE");
            activityContext.startService(intent);
        }
        // These flags let the call screen turn the display on, appear above the keyguard and keep
        // the screen from sleeping while it is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Placing the local preview on top keeps it drawn above the remote surface.
        localSurface.setZOrderMediaOverlay(true);
        localSurface.setZOrderOnTop(true);
        localSurface.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);

        // 设置通话全屏时显示模式，EMCallViewScaleModeAspectFill铺满全屏
        oppositeSurface.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);

        // The SDK renders into these two views; they have to be bound before this line, which
        // ButterKnife.bind above guarantees.
        EMClient.getInstance().callManager().setSurfaceView(localSurface, oppositeSurface);
        // cameraProcessor is set by a field initializer, so it already exists when onCreate runs.
        EMClient.getInstance().callManager().setCameraDataProcessor(cameraProcessor);

        btn_hangup_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // endCall throws EMNoActiveCallException when no call is in progress; that case is
                // only logged.
                try {
                    EMClient.getInstance().callManager().endCall();
                } catch (EMNoActiveCallException e) {
                    e.printStackTrace();
                }
            }
        });
        // Paired with the unregister in onDestroy; EventBus throws if the same object is
        // registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private BrightnessCameraProcessor cameraProcessor = new BrightnessCameraProcessor();

    // Adjusts the luma (Y) plane of each camera frame by a brightness delta, clamped to 16..235.
    class BrightnessCameraProcessor implements EMCallManager.EMCameraDataProcessor {
        /**
         * Signed byte, so the range is -128..127: positive values brighten and negative ones
         * darken.
         */
        byte brightnessDelta = 0;

        /**
         * Synchronized with onProcessData, so a new delta takes effect between frames and not
         * partway through one.
         */
        synchronized void setBrightnessDelta(byte uDelta) {
            Log.d("VideoCallActivity", "brigntness uDelta:" + uDelta);
            brightnessDelta = uDelta;
        }

        @Override
        public synchronized void onProcessData(byte[] data, Camera camera, int width, int height, int rotateAngle) {
            // Only the first width*height bytes, one luma byte per pixel, are changed; any bytes
            // after them are left alone. For 640x480 that is 307200 bytes.
            int frameSize = width * height;

            for (int i = 0;i < frameSize;i++) {
                // Masking with 0xff reads the byte as 0..255: a stored (byte)250 with a delta of
                // 10 gives 260, which is clamped to 235, whereas without the mask it would read as
                // -6.
                int yVal = (data[i] &0xff) + brightnessDelta;

                if (yVal < 16) yVal = 16;
                if (yVal > 235) yVal = 235;

                data[i] = (byte)yVal;
            }
        }
    }

    protected void configureAudioMode() {
        try {

            // Turns the speakerphone on only when it is off, then switches to communication mode;
            // any exception from the audio service is logged and ignored.
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
            }
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onMessageReceived(EMMessage message) {
    }
}
