/*
 * Base for the app's screens: it holds the optional toolbar views, binds views with ButterKnife
 * once the layout is set, runs a loading dialog and keeps the shared helpers for toasts, the login
 * check, phone checks and the SMS code countdown. onCreate sets mContext and mCompositeDisposable,
 * so both are only ready after super.onCreate has run; helpers such as getColorByRes and
 * sendSmsCode rely on them. onDestroy unbinds the views and disposes the subscriptions and the
 * loading timer. Every toolbar view is null-checked before use, because a layout may leave any of
 * them out.
 */
package com.solvovio.client.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.module.playMusic.MusicActivity;
import com.solvovio.client.event.LoginEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.CacheUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.PhoneUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity的基类: the toolbar (bound by BaseActivity_ViewBinding; every part of it is optional in a
 * layout), the loading dialog and the shared helpers.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Uses the runtime subclass's name, so each screen logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    private static final int MIN_CLICK_DELAY_TIME = 800;

    /**
     * Filled by view binding; each stays null when the layout lacks that view, which is why every
     * toolbar method checks for null.
     */
    protected LinearLayout btnLeft;
    protected TextView leftText;
    protected ImageView leftIcon;
    protected TextView titleText;
    protected LinearLayout btnRight;
    protected TextView rightText;
    protected ImageView rightIcon;
    protected ImageView right_icon2;
    protected Toolbar toolbar;
    protected LinearLayout ll_search;
    protected TextView tv_search;
    protected TabLayout tab_layout;

    public Context mContext;
    protected AlertDialog loadingDialog;
    protected CompositeDisposable mCompositeDisposable;
    protected int page = 1;
    /**
     * Starts at 0, so the first doubleClick call is always accepted, since any current time minus
     * 0 exceeds 800.
     */
    private long lastClickTime;
    private Unbinder mUnbinder;
    /**
     * The pending auto-hide started by showLoadingDialog; it is disposed before a new one starts,
     * so only the latest timer can hide the dialog.
     */
    private Disposable loadingTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after the layout is inflated, so the bound views exist; the unbinder is
        // released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    public void onClickBase(View view) {
        if (view.getId() == R.id.btn_left) {
            onBackPressed();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Showing a title hides the search bar, so the two never show at the same time.
        if (titleText != null) {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }
        if (ll_search != null) {
            ll_search.setVisibility(View.GONE);
        }
    }

    public void setToolbarColor(@ColorRes int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(getColorByRes(color));
        }
    }

    /**
     * White toolbar with dark text and icons.
     */
    public void setToolbarWhite() {
        setToolbarStyle(R.color.white, R.color.text_color_normal, R.mipmap.btn_back_black);
    }

    /**
     * Toolbar in the accent colour with white text and icons.
     */
    public void setToolbarAccent() {
        setToolbarStyle(R.color.colorAccent, R.color.white, R.mipmap.btn_back);
    }

    private void setToolbarStyle(@ColorRes int background, @ColorRes int text, @DrawableRes int back) {
        setToolbarColor(background);
        // One text colour goes to the title and both side texts; any missing view is skipped.
        for (TextView view : new TextView[]{titleText, leftText, rightText}) {
            if (view != null) {
                view.setTextColor(getColorByRes(text));
            }
        }
        if (leftIcon != null) {
            leftIcon.setImageResource(back);
        }
    }

    public void hideLeft() {
        if (btnLeft != null) {
            // INVISIBLE rather than GONE keeps the button's space in the toolbar layout.
            btnLeft.setVisibility(View.INVISIBLE);
        }
    }

    public void setLeft(@DrawableRes int res, View.OnClickListener listener) {
        if (btnLeft != null) {
            btnLeft.setVisibility(View.VISIBLE);
            // The given listener replaces any click handler btnLeft had before.
            btnLeft.setOnClickListener(listener);
        }
        if (leftIcon != null) {
            leftIcon.setImageResource(res);
            leftIcon.setVisibility(View.VISIBLE);
        }
        // The icon and the text of the left button are exclusive: showing one hides the other.
        if (leftText != null) {
            leftText.setVisibility(View.GONE);
        }
    }

    /**
     * The click stays with the screen's own btn_left handler.
     */
    public void setLeftText(String text) {
        if (btnLeft != null) {
            btnLeft.setVisibility(View.VISIBLE);
        }
        if (leftText != null) {
            leftText.setText(text);
            leftText.setVisibility(View.VISIBLE);
        }
        if (leftIcon != null) {
            leftIcon.setVisibility(View.GONE);
        }
    }

    public void setNoRight() {
        if (btnRight != null) {
            btnRight.setVisibility(View.GONE);
        }
    }

    /**
     * The right button shows the play icon and opens the music player.
     */
    public void setRightMusic() {
        // Inside the lambda, this is the activity, so the player opens from the current screen.
        setRight(R.mipmap.btn_play, v -> startActivity(new Intent(this, MusicActivity.class)));
    }

    public void setRight(@DrawableRes int res, View.OnClickListener listener) {
        if (btnRight != null) {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setOnClickListener(listener);
        }
        // This variant uses right_icon2, not rightIcon; the other right views are hidden, so only
        // one of them shows.
        if (right_icon2 != null) {
            right_icon2.setImageResource(res);
            right_icon2.setVisibility(View.VISIBLE);
        }
        if (rightIcon != null) {
            rightIcon.setVisibility(View.GONE);
        }
        if (rightText != null) {
            rightText.setVisibility(View.GONE);
        }
    }

    public void setRight(String text, View.OnClickListener listener) {
        // setRightText makes the button visible and hides both icons before the listener is
        // attached.
        setRightText(text);
        if (btnRight != null) {
            btnRight.setOnClickListener(listener);
        }
    }

    /**
     * The click stays with the screen's own btn_right handler.
     */
    public void setRightText(String text) {
        if (btnRight != null) {
            btnRight.setVisibility(View.VISIBLE);
        }
        if (rightText != null) {
            rightText.setText(text);
            rightText.setVisibility(View.VISIBLE);
        }
        if (right_icon2 != null) {
            right_icon2.setVisibility(View.GONE);
        }
        if (rightIcon != null) {
            rightIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 提示信息
     */
    public void showTips(String text, @DrawableRes int iconId) {
        View toastView = getLayoutInflater().inflate(R.layout.pop_tips, null, false);
        ImageView tipsIcon = toastView.findViewById(R.id.tips_icon);
        TextView tipsText = toastView.findViewById(R.id.tips_text);
        tipsIcon.setBackgroundResource(iconId);
        tipsText.setText(text);
        ViewGroup.LayoutParams layoutParams = tipsText.getLayoutParams();
        // The text width is fixed to the R.dimen.x750 size, whatever the message length.
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.x750);
        tipsText.setLayoutParams(layoutParams);
        Toast toast = new Toast(this);
        // Shown at the top of the screen with no offset.
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * True within 800 ms of the last accepted click.
     */
    public boolean doubleClick() {
        long nowTime = System.currentTimeMillis();
        // Example: last accepted click at 1000 ms, click at 1500 ms gives 500 ≤ 800, so true and
        // lastClickTime stays 1000; a click at 1900 ms gives 900 > 800, so it is accepted and
        // becomes the new reference. Rejected clicks never extend the window.
        if (nowTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = nowTime;
            return false;
        }
        return true;
    }

    protected void addParams(Map<String, String> params, String key, String value) {
        // A null map, an empty key or an empty value leaves the map unchanged, so blank values are
        // never sent.
        if (params == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return;
        params.put(key, value);
    }

    protected int dip2px(float dpValue) {
        return DensityUtils.dp2px(mContext, dpValue);
    }

    public int getColorByRes(@ColorRes int res) {
        return ContextCompat.getColor(mContext, res);
    }

    protected boolean checkNull(List list) {
        return list == null || list.isEmpty();
    }

    public void showToast(String msg) {
        // Uses the context from CacheUtils rather than this activity; nothing shows when it is
        // null or the message is empty.
        if (CacheUtils.getContext() == null || TextUtils.isEmpty(msg)) return;
        Toast.makeText(CacheUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        // The dialog is built once and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(mContext).setView(R.layout.layout_loading).show();
        } else {
            loadingDialog.show();
        }
        // 超过一定时间自动取消
        if (loadingTimer != null) loadingTimer.dispose();
        // The timer fires on a background scheduler, so the result is moved to the main thread
        // before the dialog is touched.
        loadingTimer = Observable.timer(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> hideLoadingDialog());
    }

    // 不会自动取消
    public void showLoadingDialogLong() {
        // The pending auto-hide is cancelled first, so it cannot close this dialog.
        if (loadingTimer != null) loadingTimer.dispose();
        hideLoadingDialog();
        // The non-cancelable dialog replaces loadingDialog, so a later showLoadingDialog reuses
        // it, still non-cancelable, with the 30-second auto-hide.
        loadingDialog = new AlertDialog.Builder(mContext).setView(R.layout.layout_loading).setCancelable(false).show();
    }

    public void hideLoadingDialog() {
        // Does nothing when no dialog was built or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /**
     * True when not logged in; a LoginEvent then asks for the login screen.
     */
    public boolean checkLogin() {
        // This is the same test as App.isLogin, inverted: true tells the caller to stop.
        if (TextUtils.isEmpty(App.token)) {
            EventBus.getDefault().post(new LoginEvent());
            return true;
        }
        return false;
    }

    /**
     * The mobile typed into the field, or null after telling what is wrong with it.
     */
    protected String checkedPhone(EditText input) {
        // Trimmed, so surrounding spaces are neither checked nor returned.
        String phone = input.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return null;
        }
        if (!PhoneUtils.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
            return null;
        }
        return phone;
    }

    /**
     * Sends an SMS code of the given type to the mobile, then counts 60 s down on the button
     * before a code can be asked for again. The button stays disabled meanwhile.
     */
    protected void sendSmsCode(TextView button, String phone, int type) {
        // The button is disabled before the request, so repeated taps cannot send twice; both the
        // failure path and the end of the countdown enable it again.
        button.setEnabled(false);
        new ApiRequest<>(ApiClient.create(UserAPIService.class).sendSms(phone, type))
                .subscribe(status -> {
                    showToast("验证码已发送");
                    // 60s shows at once; the first interval tick comes 1 s later with n = 0,
                    // giving 59s, and n = 59 gives 0s, after which take(60) completes.
                    button.setText("60s");
                    // Kept in mCompositeDisposable, so the countdown stops when the screen is
                    // destroyed.
                    mCompositeDisposable.add(Observable.interval(1, TimeUnit.SECONDS)
                            .take(60)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(n -> button.setText(String.format("%ds", 59 - n)),
                                    e -> button.setEnabled(true),
                                    () -> {
                                        button.setEnabled(true);
                                        button.setText("重新发送");
                                    }));
                }, e -> {
                    button.setEnabled(true);
                    // After re-enabling the button, the error goes to the shared ApiRequest
                    // handler.
                    ApiRequest.errorHandler.call(e);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views are released and all subscriptions and the loading timer are disposed, so no
        // pending callback touches the destroyed screen.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mCompositeDisposable.dispose();
        if (loadingTimer != null) loadingTimer.dispose();
    }

    /**
     * Tells the screen whether music is playing, for a screen that shows a music icon; the base
     * toolbar has none, so it does nothing here.
     */
    public void updateMusicIcon(boolean isPlaying) {
    }
}
