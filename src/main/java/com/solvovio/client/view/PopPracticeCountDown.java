/*
 * Shows a full-screen countdown of count seconds, with a tip text, a circular progress bar and the
 * whole seconds left. The constructor fills the views and posts startTimer 400 ms later.
 * initView() then runs a 10 ms interval on the main thread, which drives the bar and the label
 * until the time runs out, waits one more second, notifies closeListener and dismisses. dismiss()
 * stops the pending start or the running interval whenever the popup closes, and the dismiss
 * listener set in show() notifies closeListener only for an early close.
 */
package com.solvovio.client.view;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvovio.client.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PopPracticeCountDown extends PopupWindow {
    private Activity mContext;
    View view;
    @BindView(R.id.cpb_play)
    CustomCircleProgressBar cpb_play;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_count)
    TextView tv_count;
    CloseListener closeListener;

    Subscription timer;
    // Kept so that dismiss() can cancel the start if it has not run yet.
    private final Runnable startTimer = this::initView;
    /**
     * max is the total in milliseconds, and lastTime is the milliseconds left, counting down from
     * max.
     */
    int max;
    int lastTime;

    public PopPracticeCountDown(Activity context, String tip, int count, CloseListener closeListener) {
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.pop_practice_count_down, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);

        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        this.closeListener = closeListener;
        tv_tip.setText(tip);
        max = count * 1000;
        lastTime = count * 1000;

        tv_count.setText(count + "");
        cpb_play.setMaxProgress(max);
        cpb_play.setProgress(0);

        tv_tip.postDelayed(startTimer, 400);
    }

    private void initView() {
        timer = Observable.interval(10, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((tick) -> {
                    lastTime -= 10;

                    cpb_play.setProgress(max - lastTime);
                    tv_count.setText(lastTime / 1000 + "");

                    if (lastTime <= 0) {
                        // Unsubscribing stops further ticks, so lastTime ends at 0 or below. The
                        // dismiss listener's lastTime > 0 check then keeps closeListener from
                        // being called a second time.
                        timer.unsubscribe();
                        tv_tip.postDelayed(() -> {
                            if (closeListener != null) {
                                closeListener.onClose();
                            }
                            dismiss();
                        }, 1000);
                    }
                });
    }

    public void show(View dropView) {
        if (dropView != null) {
            // On this path the activity is not dimmed, and the dismiss listener only notifies
            // closeListener, and only before the countdown runs out (its end notifies it itself).
            showAsDropDown(dropView);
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

    /**
     * From API level N on, the height is reset to the screen height minus the anchor's visible
     * bottom, so the popup fills only the space below the anchor. For example, a 1920 px screen
     * and an anchor ending at 400 px give 1520 px.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        // Closing early (back press, outside tap) stops the countdown, or keeps it from starting.
        tv_tip.removeCallbacks(startTimer);
        if (timer != null) {
            timer.unsubscribe();
        }
        super.dismiss();
    }

    /**
     * Dims the activity window to 70% opacity while the popup is up. Its dismiss listener restores
     * full opacity and notifies closeListener on an early close, and it replaces any dismiss
     * listener set earlier.
     */
    private void popOutShadow() {
        final WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
        setOnDismissListener(() -> {
            WindowManager.LayoutParams restored = mContext.getWindow().getAttributes();
            restored.alpha = 1f;
            mContext.getWindow().setAttributes(restored);
            if (closeListener != null && lastTime > 0) {
                closeListener.onClose();
            }
        });
    }

    public interface CloseListener {
        void onClose();
    }
}
