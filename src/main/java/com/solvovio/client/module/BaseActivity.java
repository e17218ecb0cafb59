/*
 * Shared activity behaviour for a title bar and common dialogs: after each setContentView it binds
 * optional toolbar views through ButterKnife and hides the right button. The setTitle, search,
 * left and right setters then switch which of these views are visible and what their clicks do. By
 * default the right button opens MusicActivity, and its play icon follows App.isPlaying on resume
 * and pause, with themeColor choosing a white or dark variant. It also owns one loading dialog
 * whose 30-second auto-dismiss timer is cancelled in onDestroy, plus helpers for toasts, a 500 ms
 * click throttle, a login check that posts LoginEvent, and map filling.
 */
package com.solvovio.client.module;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.event.LoginEvent;
import com.solvovio.client.module.playMusic.MusicActivity;
import com.solvovio.client.utils.DensityUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscription;

public class BaseActivity extends AppCompatActivity {
    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @Nullable
    @BindView(R.id.btn_left)
    protected LinearLayout btnLeft;
    @Nullable
    @BindView(R.id.left_text)
    protected TextView leftText;
    @Nullable
    @BindView(R.id.left_icon)
    protected ImageView leftIcon;

    @Nullable
    @BindView(R.id.btn_right)
    protected LinearLayout btnRight;
    @Nullable
    @BindView(R.id.title_text)
    protected TextView titleText;
    @Nullable
    @BindView(R.id.right_text)
    protected TextView rightText;
    @Nullable
    @BindView(R.id.right_icon)
    public ImageView rightIcon;
    @Nullable
    @BindView(R.id.right_icon2)
    protected ImageView right_icon2;

    @Nullable
    @BindView(R.id.tb_layout)
    protected TabLayout tab_layout;

    @Nullable
    @BindView(R.id.ll_search)
    protected LinearLayout ll_search;

    @Nullable
    @BindView(R.id.tv_search)
    protected TextView tv_search;

    /**
     * Overwritten on every showTips call with views from the newly inflated toast layout.
     */
    TextView tipsText;
    ImageView tipsIcon;

    /**
     * When false, onResume and onPause leave the right icon untouched.
     */
    protected boolean playMusicEnabled = true;
    /**
     * Holds a color resource id, not a resolved color; updatePlayingIcon compares it with
     * R.color.colorAccent to pick the white or the dark play icon.
     */
    int themeColor = R.color.colorAccent;

    /**
     * Set in onCreate; the ContextCompat and dialog calls below use it, so they must not run
     * before onCreate.
     */
    protected BaseActivity activity;
    protected AlertDialog loadingDialog;
    /**
     * Pending 30-second auto-dismiss from showLoading, kept so a newer call or onDestroy can
     * cancel it.
     */
    private Subscription loadingTimer;
    /**
     * Time in milliseconds of the last click isFastClick let through; it starts at 0, so the first
     * click always passes.
     */
    private long lastClickTime;
    protected int mode = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow inflation so the ids exist; hiding the right button afterwards means
        // each new layout starts with it gone until a setRight call shows it.
        ButterKnife.bind(this);
        hideRightButton();
    }

    /**
     * Default handler for both title-bar buttons; setLeftBackButton, setLeftTitle and
     * setRightDefaultIcon reinstall it after other setters have replaced the listener.
     */
    @OnClick({R.id.btn_left, R.id.btn_right})
    @Optional
    public void onClickBase(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.btn_right:
                // When music is hidden app-wide, the right button's default click does nothing.
                if(!App.hideMusic){
                    Intent intent = new Intent(this, MusicActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 应用主色风格
     */
    public void applyAccentStyle() {
        int colorWhite = ContextCompat.getColor(activity, R.color.white);
        int colorAccent = ContextCompat.getColor(activity, R.color.colorAccent);

        if (titleText != null) {
            titleText.setTextColor(colorWhite);
        }

        if (leftText != null) {
            leftText.setTextColor(colorWhite);
        }

        if (rightText != null) {
            rightText.setTextColor(colorWhite);
        }

        if (leftIcon != null) {
            leftIcon.setImageResource(R.mipmap.btn_back);
        }

        if (rightIcon != null) {
            rightIcon.setImageResource(R.mipmap.btn_play_white);
        }

        if (toolbar != null) {
            toolbar.setBackgroundColor(colorAccent);
        }
        // Records the resource id so later updatePlayingIcon calls choose the white animation and
        // icon.
        setThemeColor(R.color.colorAccent);
    }

    /**
     * 应用白色背景风格
     */
    public void applyLightStyle() {
        int colorA9 = ContextCompat.getColor(activity, R.color.text_color_normal);
        int colorWhite = ContextCompat.getColor(activity, R.color.white);

        if (titleText != null) {
            titleText.setTextColor(colorA9);
        }

        if (leftText != null) {
            leftText.setTextColor(colorA9);
        }

        if (rightText != null) {
            rightText.setTextColor(colorA9);
        }

        if (leftIcon != null) {
            leftIcon.setImageResource(R.mipmap.btn_back_black);
        }

        if (rightIcon != null) {
            rightIcon.setImageResource(R.mipmap.btn_play);
        }

        if (toolbar != null) {
            toolbar.setBackgroundColor(colorWhite);
        }
        // Any id other than R.color.colorAccent makes updatePlayingIcon use the dark icon set.
        setThemeColor(R.color.white);
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public int getThemeColor() {
        return themeColor;
    }

    /**
     * The title and the search box take turns: showing the title hides the search box, and
     * setSearchClickListener does the reverse.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (titleText != null) {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }
        if (ll_search != null) {
            ll_search.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the right button's click listener but leaves the button itself visible; right_icon2
     * is not hidden here.
     */
    public void clearRightButton() {
        if (rightIcon != null) {
            rightIcon.setVisibility(View.GONE);
        }
        if (rightText != null) {
            rightText.setVisibility(View.GONE);
        }
        if (btnRight != null) {
            btnRight.setOnClickListener(null);
        }
    }

    public void setToolbarHidden(boolean isHidden) {
        if (toolbar != null) {
            toolbar.setVisibility(isHidden ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 隐藏左边显示内容
     */
    public void hideLeftButton() {
        // INVISIBLE rather than GONE, so the left button keeps its space in the toolbar layout.
        if (btnLeft != null) {
            btnLeft.setVisibility(View.INVISIBLE);
        }
    }

    public void hideRightButton() {
        if (btnRight != null) {
            btnRight.setVisibility(View.GONE);
        }
    }

    public void setLeftBackButton() {
        if (btnLeft != null) {
            // Restores the default back behaviour in case setLeftIcon installed another listener.
            btnLeft.setOnClickListener((view) -> onClickBase(view));
        }
        if (btnLeft != null) {
            btnLeft.setVisibility(View.VISIBLE);
        }
        if (leftIcon != null) {
            leftIcon.setVisibility(View.VISIBLE);
        }
        if (leftText != null) {
            leftText.setVisibility(View.GONE);
        }
    }

    public void setLeftIcon(@DrawableRes int res, View.OnClickListener listener) {
        if (btnLeft != null) {
            btnLeft.setOnClickListener(listener);
        }
        if (btnLeft != null) {
            btnLeft.setVisibility(View.VISIBLE);
        }
        if (leftIcon != null) {
            leftIcon.setImageResource(res);
        }
        if (leftIcon != null) {
            leftIcon.setVisibility(View.VISIBLE);
        }
        if (leftText != null) {
            leftText.setVisibility(View.GONE);
        }
    }

    /**
     * Custom icons go into right_icon2, so rightIcon, which updatePlayingIcon animates, stays
     * hidden and untouched.
     */
    public void setRightIcon(@DrawableRes int res, View.OnClickListener listener) {
        if (btnRight != null) {
            btnRight.setOnClickListener(listener);
        }
        if (btnRight != null) {
            btnRight.setVisibility(View.VISIBLE);
        }
        if (right_icon2 != null) {
            right_icon2.setImageResource(res);
        }
        if (right_icon2 != null) {
            right_icon2.setVisibility(View.VISIBLE);
        }
        if (rightIcon != null) {
            rightIcon.setVisibility(View.GONE);
        }
        if (rightText != null) {
            rightText.setVisibility(View.GONE);
        }
    }

    public void setRightText(String title, View.OnClickListener listener) {
        if (btnRight != null) {
            btnRight.setOnClickListener(listener);
        }
        if (btnRight != null) {
            btnRight.setVisibility(View.VISIBLE);
        }
        if (rightText != null) {
            rightText.setText(title);
        }
        if (rightText != null) {
            rightText.setVisibility(View.VISIBLE);
        }
        if (right_icon2 != null) {
            right_icon2.setVisibility(View.GONE);
        }
        if (rightIcon != null) {
            rightIcon.setVisibility(View.GONE);
        }
    }

    public void setSearchClickListener(View.OnClickListener listener) {
        if (ll_search != null) {
            ll_search.setOnClickListener(listener);
        }
        if (ll_search != null) {
            ll_search.setVisibility(View.VISIBLE);
        }
        if (titleText != null) {
            titleText.setVisibility(View.GONE);
        }

    }

    /**
     * Switches the right button back to the play icon and the MusicActivity click; btnRight's own
     * visibility is left as is, so it stays gone if hideRightButton ran last.
     */
    public void setRightDefaultIcon() {
        if (btnRight != null) {
            btnRight.setOnClickListener((view) -> onClickBase(view));
        }
        if (rightText != null) {
            rightText.setVisibility(View.GONE);
        }
        if (right_icon2 != null) {
            right_icon2.setVisibility(View.GONE);
        }
        if (rightIcon != null) {
            rightIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changes only the text and the visibility; whatever click listener btnRight already has is
     * kept.
     */
    public void setRightTitle(CharSequence title) {
        if (btnRight != null) {
            btnRight.setVisibility(View.VISIBLE);
        }
        if (right_icon2 != null) {
            right_icon2.setVisibility(View.GONE);
        }
        if (rightText != null) {
            rightText.setText(title);
        }
        if (rightText != null) {
            rightText.setVisibility(View.VISIBLE);
        }
        if (rightIcon != null) {
            rightIcon.setVisibility(View.GONE);
        }
    }

    public void setLeftTitle(CharSequence title) {
        if (btnLeft != null) {
            btnLeft.setVisibility(View.VISIBLE);
        }
        if (btnLeft != null) {
            btnLeft.setOnClickListener((view) -> onClickBase(view));
        }
        if (leftText != null) {
            leftText.setVisibility(View.VISIBLE);
        }
        if (leftText != null) {
            leftText.setText(title);
        }
        if (leftIcon != null) {
            leftIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 修改播放图标
     *
     * @param isAtOncePlaying 是否立刻显示播放状态
     */
    public void updatePlayingIcon(boolean isAtOncePlaying) {
        // Only a visible play icon is updated; an icon hidden by a custom right button or by
        // App.hideMusic is left alone.
        if (rightIcon != null && rightIcon.getVisibility() == View.VISIBLE) {
            // isAtOncePlaying lets a caller show the playing animation before App.isPlaying has
            // been set.
            if (App.isPlaying || isAtOncePlaying) {
                AnimationDrawable drawable;
                // Example: after applyLightStyle, themeColor is R.color.white, so this test fails
                // and the dark anim_music animation is used.
                if (getThemeColor() == R.color.colorAccent) {
                    drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_music_white);
                } else {
                    drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_music);
                }
                rightIcon.setImageDrawable(drawable);
                // A freshly loaded AnimationDrawable does not run until start is called.
                drawable.start();
            } else {
                if (getThemeColor() == R.color.colorAccent) {
                    rightIcon.setImageResource(R.mipmap.btn_play_white);
                } else {
                    rightIcon.setImageResource(R.mipmap.btn_play);
                }
            }
        }
    }

    private void hideRightIcon() {
        if (rightIcon != null) {
            rightIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // hideMusic takes precedence, so the icon is hidden rather than refreshed.
        if (playMusicEnabled){
            if(!App.hideMusic){
                updatePlayingIcon(false);
            }else{
                hideRightIcon();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playMusicEnabled && !App.hideMusic) {
            updatePlayingIcon(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending auto-dismiss so it cannot fire against this activity's dialog after
        // destruction.
        if (loadingTimer != null) {
            loadingTimer.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 提示信息
     */
    public void showTips(String text, @DrawableRes int iconId) {
        // Inflated fresh on each call; these views live only inside this toast.
        View toastView = getLayoutInflater().inflate(R.layout.pop_tips, null, false);
        tipsIcon = (ImageView) toastView.findViewById(R.id.tips_icon);
        tipsText = (TextView) toastView.findViewById(R.id.tips_text);

        tipsIcon.setBackgroundResource(iconId);
        tipsText.setText(text);

        ViewGroup.LayoutParams layoutParams = tipsText.getLayoutParams();
        // Fixes the text width to the x750 dimension instead of letting it wrap its content.
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.x750);
        tipsText.setLayoutParams(layoutParams);

        Toast toast = new Toast(this);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * 分享回调当前activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI so share callbacks reach it; subclasses that
        // override this must call super.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void showLoading() {
        // The dialog is created once and then reused; it is cancelable, unlike the one from
        // showBlockingLoading.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(activity).setView(R.layout.layout_loading).show();
        } else {
            loadingDialog.show();
        }

        // 30秒后自动关闭
        if (loadingTimer != null) {
            // Example: calls at 0 s and at 20 s leave only the second timer, so the dialog closes
            // at 50 s, not at 30 s.
            loadingTimer.unsubscribe();
        }
        // observeOn moves the callback to the main thread, since Observable.timer emits on a
        // background scheduler by default and the dialog may only be touched on the main thread.
        loadingTimer = Observable.timer(30L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((aLong) -> {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 显示阻塞式LoadingDialog，用户无法取消
     */
    public void showBlockingLoading() {
        hideLoading();
        // Replaces loadingDialog, so later showLoading calls reuse this non-cancelable dialog
        // instead of building a cancelable one.
        loadingDialog = new AlertDialog.Builder(activity).setView(R.layout.layout_loading).setCancelable(false).show();
    }

    /**
     * Only dismisses; a pending auto-dismiss timer stays scheduled and finds the dialog already
     * closed.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public void showToast(String content) {
        // Uses the application context so the toast holds no reference to this activity, and
        // returns silently before App exists.
        if (App.getInstance() == null) {
            return;
        }
        Toast.makeText(App.getInstance(), content, Toast.LENGTH_SHORT).show();
    }

    public int getColorValue(@ColorRes int id) {
        return ContextCompat.getColor(activity, id);
    }

    /**
     * 控制快速点击，一定时间内不可再次点击。
     *
     * @return TRUE 表示当前点击的速度过高，应该拦截
     */
    public boolean isFastClick() {
        // Example: with lastClickTime at 1000, a click at 1300 is only 300 ms later, so it returns
        // true and lastClickTime stays 1000; a click at 1600 is 600 ms later and passes.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 500) {
            lastClickTime = currentTime;
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检查需要登录并执行登录事件
     *
     * @return true：需要登录
     */
    protected boolean checkLoginRequired() {
        // TextUtils.isEmpty treats a null token as empty, so a missing token also posts the
        // LoginEvent.
        boolean isLoginRequired = TextUtils.isEmpty(App.token);

        if (isLoginRequired) {
            EventBus.getDefault().post(new LoginEvent());
        }
        return isLoginRequired;
    }

    protected void putIfNotEmpty(Map<String, String> params, String key, String value) {
        // Example: key "page" with value "" adds nothing, so the map never carries empty-string
        // entries.
        if (params == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        params.put(key, value);
    }

    protected int getAdaptedSize(int value) {
        return DensityUtils.dp2px(activity, value);
    }

    protected boolean isListEmpty(List list) {
        // Returns true for null as well as for an empty list, so callers need no separate null
        // check.
        return (list == null || list.isEmpty() || list.size() == 0) ? true : false;
    }
}
