/*
 * A test screen whose public methods taking a View open other screens with fixed arguments, pick
 * and upload a photo, log out, show an exchange popup, read the clipboard and log request header
 * text. onCreate wires the photo picker callback and registers the chat message listener, and
 * onDestroy removes that listener and unbinds the music service if it was bound. Photo results
 * flow from onActivityResult into PhotoUtils, then back through its callback to uploadFile. Logout
 * runs a server call whose success path clears the session in logout2.
 */
package com.solvovio.client.module;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.base.manager.ActivityRecorder;
import com.solvovio.client.base.manager.MusicManager;
import com.solvovio.client.base.service.MusicService;
import com.solvovio.client.bean.ExchangeStatusBean;
import com.solvovio.client.bean.UserLogoutBean;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.event.LogoutEvent;
import com.solvovio.client.module.living.LivingActivity;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.mvp.activity.view.activity.ActivityListActivity;
import com.solvovio.client.mvp.activity.view.activity.ArtActivityDetailActivity;
import com.solvovio.client.mvp.activity.view.activity.ArtActivityUpActivity;
import com.solvovio.client.mvp.activity.view.activity.ArtWorksDetailActivity;
import com.solvovio.client.mvp.activity.view.activity.PaintingUpActivity;
import com.solvovio.client.mvp.welfare.view.activity.WelfareActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.AppInfo;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.PhotoUtils;
import com.solvovio.client.view.pop.CustomWebPopup;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.soundcloud.android.crop.Crop;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TestActivity extends BaseActivity {
    /**
     * Created in onCreate; a selected photo path reaches it through onActivityResult and leaves
     * through the callback set there.
     */
    private PhotoUtils photoUtils;
    /**
     * Written only by onCropResult.
     */
    private ImageView  resultImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_test);

        resultImage = findViewById(R.id.result_image);
        photoUtils = new PhotoUtils(mContext);

        // Only the selected path is used; the loading flag is ignored.
        photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
            @Override
            public void onLoading(boolean loading) {

            }

            @Override
            public void onPhotoSelected(String s) {
                uploadFile(s);
            }
        });

        // Any exception while registering is dropped so the screen still opens; onDestroy removes
        // the same listener instance.
        try {
            EMClient.getInstance().chatManager().addMessageListener(messageListener);
        } catch (Exception e) {
        }
    }

    /**
     * Both callbacks are empty, so neither the uploaded key nor the progress is used by this
     * screen.
     */
    private void uploadFile(String file) {
        DensityUtils.uploadFile(this, new File(file), new DensityUtils.UploadCallback() {
            @Override
            public void onSuccess(String key, String fileName) {

            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    public void activity(View v) {
        startActivity(new Intent(this, ActivityListActivity.class));
    }

    public void detail(View v) {
        startActivity(ArtWorksDetailActivity.newIntent(this, "18", 4));
    }

    public void crop(View v) {
        // The chosen photo comes back through onActivityResult, which hands it to PhotoUtils.
        photoUtils.selectPhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to PhotoUtils with the two 100 arguments; this screen handles
        // no other request codes itself.
        photoUtils.onActivityResult(requestCode, resultCode, data, 100, 100);
    }

    /**
     * RESULT_OK shows the cropped image URI, RESULT_ERROR toasts the crop error message, and any
     * other code, such as a cancel, does nothing.
     */
    private void onCropResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            com.c.b.KLog.e("保存的是： " + Crop.getOutput(data));
            resultImage.setImageURI(Crop.getOutput(data));
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void login(View view) {
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void welfare(View view) {

        startActivity(new Intent(this, WelfareActivity.class));
    }


    public void upload(View v) {
        startActivity(ArtActivityUpActivity.createIntent(this, 4, ""));
    }

    public void unlogin(View v) {


        // The logout request is wrapped in RetryingObservable; success always goes to logout2,
        // while errors go to onLogoutError or the shared errorConsumer.
        new RetryingObservable<>(
                ApiClient.create(UserAPIService.class).logout()
        ).subscribe(new Consumer<UserLogoutBean>() {
            @Override
            public void accept(UserLogoutBean userLogoutBean) throws Exception {
                onLogoutSuccess(userLogoutBean);
            }
        }, App.token == null ? new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onLogoutError(throwable);
            }
        } : RetryingObservable.errorConsumer);
    }

    /**
     * The returned bean is not read; any successful response triggers the local logout.
     */
    private void onLogoutSuccess(UserLogoutBean bean) throws Exception {
        logout2();
    }

    /**
     * Only a missing token sends the user to login; with a token the error is otherwise ignored
     * here.
     */
    private void onLogoutError(Throwable throwable) throws Exception {
        if (App.token == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

    }

    /**
     * Builds a fixed bean with status 1 so the popup can be shown without asking the server.
     */
    public void pop(View view) {
        ExchangeStatusBean data = new ExchangeStatusBean();
        data.setUrl("http://m-test.app.example/h5/course/combination/combination.html?courseId=1212");
        data.setStatus(1);
        data.setExchange_code("45678");

        showExchangePopup(data);
    }

    public void ClipData(View view) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clip the method returns silently; otherwise only plain-text clips are read, and
        // only their first item.
        if (!cmb.hasPrimaryClip()) {
            return;
        } else if (cmb.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData.Item item = cmb.getPrimaryClip().getItemAt(0);
            if (item.getText() != null) {
                String paste = item.getText().toString();
                // Shows the text between the first full-width colon and the first "”，" after it.
                // For "code：ABC”，" the toast shows "ABC". A "”，" before the colon is skipped.
                int index1 = paste.indexOf("：");
                int index2 = paste.indexOf("”，", index1 + 1);
                if (index1 != -1 && index2 != -1) {
                    Toast.makeText(mContext, paste.substring(index1 + 1, index2), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Asks the server for the exchange state for the given version; errors go to the shared
     * RetryingObservable handler.
     */
    private void requestExchangePop(String version) {
        new RetryingObservable<>(ApiClient.create(com.solvovio.client.network.apiv3.UserAPIService.class).exchange_Pop(version))
                .subscribe(new Consumer<ExchangeStatusBean>() {
                    @Override
                    public void accept(ExchangeStatusBean bean) throws Exception {
                        onExchangeStatus(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }
                });
    }

    /**
     * Any status other than 1 shows nothing.
     */
    private void onExchangeStatus(ExchangeStatusBean bean) throws Exception {
        if (bean.getStatus() == 1) {
            showExchangePopup(bean);

        }
    }

    private static void handleError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }

    private void showExchangePopup(ExchangeStatusBean bean) {
        CustomWebPopup webPopup = new CustomWebPopup(this, bean);

        // The animation is chosen by ordinal, the fourth PopupAnimation constant, so reordering
        // that enum changes it.
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed() {
                        return true;
                    }
                })
                .popupAnimation(PopupAnimation.values()[3])
                .dismissOnTouchOutside(true)
                .asCustom(webPopup)
                .show();
    }

    /**
     * With no token the user goes to login. Otherwise the in-memory token and user are cleared
     * before the chat logout, stored data is cleared, then LogoutEvent is posted so subscribers
     * see an already cleared session, and the screen closes.
     */
    private void logout2() {
        if (App.token == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();

        } else {
            App.token = null;
            App.user = null;
            try {
                // A failing chat logout is printed and ignored so the local logout still
                // completes.
                EMClient.getInstance().logout(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            UserManager.clear();
            EventBus.getDefault().post(new LogoutEvent());
            finish();
        }
    }

    public void user(View view) {
        // Logs the header text built from the token, version, OS and device; the user id is
        // appended straight after the language with no separator, e.g. "Bearer abc" for token
        // "abc".
        com.c.b.KLog.d(new StringBuffer()
                .append("Authorization   : ").append(String.format("Bearer %s", UserManager.getToken()))
                .append("\n\n")
                .append("User-Agent  ：").append(String.format("%s/%s (Android; %s; %s; %s)", "FXYY", AppInfo.getVersionName(), Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL))
                .append("\n\n")
                .append("FXYYLanguage ：").append(String.format("%s", AppInfo.getLanguage()))
                .append(UserManager.getUser().getUser_id())
                .toString());
    }

    /**
     * Set only by bindMusic; a non-null value means a binding exists that onDestroy must undo.
     */
    MusicConnection musicConnection;

    @Override
    protected void onDestroy() {
        if (musicConnection != null) unbindService(musicConnection);
        try {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    private void bindMusicService() {
        // Runs only when MusicManager holds no service. Starting before binding keeps the service
        // running after this screen unbinds.
        if (MusicManager.getInstance().getMusicService() == null) {
            startMusicService();
            bindMusic();
        }
    }

    private void startMusicService() {
        Intent startService = new Intent(this, MusicService.class);
        startService(startService);

    }

    private void bindMusic() {
        Intent bindServiceIntent = new Intent();
        bindServiceIntent.setClass(this, MusicService.class);
        musicConnection = new MusicConnection();
        bindService(bindServiceIntent, musicConnection, Context.BIND_AUTO_CREATE);

    }


    private class MusicConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            com.c.b.KLog.e("wang", "onServiceConnected" + name);

            // The cast expects the binder returned by MusicService in this process; any other
            // binder would throw here.
            MusicService.LocalBinder localBinder = (MusicService.LocalBinder) service;

            MusicService musicService = localBinder.getService();
            MusicManager.getInstance().setMusicService(musicService);
            // Besides publishing the service, records this screen and a sample music entry in
            // ActivityRecorder.
            ActivityRecorder.getInstance().record(TestActivity.class);

            MusicEntity musicEntity = new MusicEntity();
            musicEntity.setName("名字");
            musicEntity.setAitisatname("作品");
            musicEntity.setOwner("fafa");
            ActivityRecorder.getInstance().setMusicEntity(musicEntity);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            com.c.b.KLog.e("wang", "onServiceDisconnected" + name);

        }
    }

    /**
     * Registered in onCreate and removed in onDestroy; only received messages are forwarded, the
     * other events are logged or ignored.
     */
    public EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            for (EMMessage message : messages) {
                // Each message is posted on its own, so EventBus subscribers for EMMessage receive
                // one event per message.
                EventBus.getDefault().post(message);
                com.c.b.KLog.d("收到消息   " + message.toString());
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
            com.c.b.KLog.d("收到透传消息   " + messages.toString());
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
            //收到已读回执
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
            //收到已送达回执
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };

    public void uploadWorks(View v) {
        startActivity(PaintingUpActivity.createIntent(this, 8, "1"));
    }

    public void live(View v) {
        startActivity(LivingActivity.createIntent(this, "http://tupian.qqjay.com/tou2/2018/1218/52daaa57158c447b2e2ca99e825f5d28.jpg", "10426", 1001, "直播测试"));

    }

    public void worksDetail(View v) {
        startActivity(ArtWorksDetailActivity.newIntent(mContext, "276", 8));
    }


    public void baoming(View view) {

    }

    //fxys://activity?id=35

    private void handleScheme(String sschem) {
        if (!sschem.startsWith("fxys://")) return;
        int lastIndex = sschem.lastIndexOf("?");
        String action = sschem.substring(7, lastIndex);
        String schem = sschem.substring(lastIndex + 1, sschem.length());
        // Without a token the user is sent to login and the scheme is dropped.
        if (TextUtils.isEmpty(App.token)) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            switch (action) {
                case "activity": {
                    startActivity(ArtActivityDetailActivity.createIntent(mContext, Long.valueOf(schem.split("=")[1])));
                }
                break;
            }
        }
    }
}
