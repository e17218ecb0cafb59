/*
 * Shows a full-screen popup that counts down a given number of seconds, filling a circular
 * progress bar and showing the whole seconds left. The constructor sets the texts and the bar's
 * range and posts the start 400 ms later; from then on a tick every 10 ms lowers the remaining
 * time on the main thread. Closing early cancels whichever of the pending start or the running
 * timer exists, and the close listener is then called from the dismiss listener chosen by show.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvovio.client.R;
import com.solvovio.client.view.CustomCircleProgressBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PopPracticeCountDown extends PopupWindow {
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.cpb_play)
    CustomCircleProgressBar cpb_play;
    @BindView(R.id.tv_count)
    TextView tv_count;

    private Activity mContext;
    View view;

    /**
     * max and lastTime are in milliseconds, and the bar's progress is always max minus lastTime.
     */
    int max;
    int lastTime;
    Disposable timer;
    // Kept so that dismiss() can cancel the start if it has not run yet.
    private final Runnable startTimer = this::initView;
    CloseListener closeListener;

    public PopPracticeCountDown(Activity context, String tip, int sec, CloseListener listener) {
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.pop_practice_count_down, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        closeListener = listener;

        tv_tip.setText(tip);
        // For sec = 3, max is 3000; the label starts at "3", shows "2" after the first tick (2990
        // ms left, by integer division) and reaches "0" after 300 ticks.
        lastTime = max = sec * 1000;
        tv_count.setText(sec + "");
        cpb_play.setMaxProgress(max);
        cpb_play.setProgress(0);

        tv_tip.postDelayed(startTimer, 400);

    }

    private void initView() {
        // Ticks are handled on the main thread, which also runs initView, so timer is assigned
        // before the first tick can read it.
        timer = Observable.interval(10, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    lastTime -= 10;
                    cpb_play.setProgress(max - lastTime);
                    tv_count.setText(lastTime / 1000 + "");
                    // After reaching zero, closing waits 1 s. The dismiss listeners set by show
                    // skip onClose once the count has run out, so it is called once.
                    if (lastTime <= 0) {
                        timer.dispose();
                        tv_tip.postDelayed(() -> {
                            closeListener.onClose();
                            dismiss();
                        }, 1000);
                    }
                });
    }

    public void show(View view) {
        if (view != null) {
            showAsDropDown(view);
            // A PopupWindow keeps one dismiss listener, so this one and the one in popOutShadow
            // stand in for each other depending on which branch runs.
            setOnDismissListener(() -> {
                if (closeListener != null && lastTime > 0) {
                    closeListener.onClose();
                }
            });
        } else {
            showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            popOutShadow();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // On API 24 and up the popup fills the space below the anchor; on a 2000 px screen, an
            // anchor whose visible bottom is at 300 px gives a height of 1700 px.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        // Closing early (back press, outside tap) stops the countdown, or keeps it from starting.
        tv_tip.removeCallbacks(startTimer);
        if (timer != null) {
            timer.dispose();
        }
        super.dismiss();
    }

    /**
     * 弹出阴影
     */
    private void popOutShadow() {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        // The activity window is drawn at 70% opacity while the popup shows, and its dismiss
        // listener sets it back to full opacity.
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = mContext.getWindow().getAttributes();
            lp1.alpha = 1f;
            mContext.getWindow().setAttributes(lp1);

            if (closeListener != null && lastTime > 0) {
                closeListener.onClose();
            }
        });
    }

    public interface CloseListener {
        void onClose();
    }
}
