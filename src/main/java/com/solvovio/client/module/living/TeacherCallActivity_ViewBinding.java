/*
 * Connects a TeacherCallActivity to its layout and later releases it: the constructor looks up
 * each required view by id, stores it in the activity's matching field, and attaches click
 * handlers, and unbind reverses both steps. Eight views send their clicks to the activity's single
 * onClick, and the binding keeps its own reference to each of them so unbind can still detach the
 * listener after the activity's fields are cleared. One of those views, btn_close, gets a click
 * handler but no field on the activity. Construct it on the UI thread after the layout is set, and
 * call unbind at most once.
 */
package com.solvovio.client.module.living;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.google.android.cameraview.CameraView;
import com.hyphenate.media.EMLocalSurfaceView;
import com.hyphenate.media.EMOppositeSurfaceView;

public class TeacherCallActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set in the constructor and nulled by unbind, so a null value marks the
     * binding as already released.
     */
    private TeacherCallActivity target;

    /**
     * Kept only so unbind can remove the listener; the other View fields below follow the same
     * pattern.
     */
    private View btStartView;

    private View btnCommentView;

    private View btnBackView;

    private View btRejectCallView;

    private View ivCallPauseView;

    private View ivCameraSwitchView;

    private View ivBackView;

    private View btnCloseView;

    @UiThread
    public TeacherCallActivity_ViewBinding(TeacherCallActivity activity) {
        // Uses the window's decor view as the search root, so every id must exist in the
        // activity's content view, which therefore has to be set already.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public TeacherCallActivity_ViewBinding(final TeacherCallActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another class; the quoted text names the field in that message.
        target.oppositeSurface = Utils.findRequiredViewAsType(view, R.id.oppositeSurface, "field 'oppositeSurface'", EMOppositeSurfaceView.class);
        target.localSurface = Utils.findRequiredViewAsType(view, R.id.localSurface, "field 'localSurface'", EMLocalSurfaceView.class);
        target.tv_call_desc = Utils.findRequiredViewAsType(view, R.id.tv_call_desc, "field 'tv_call_desc'", TextView.class);
        // A view that has both a field and a click handler is fetched once as a plain View and
        // then cast, so the same instance ends up in the field and in the listener reference.
        View view2 = Utils.findRequiredView(view, R.id.bt_start, "field 'bt_start' and method 'onClick'");
        target.bt_start = Utils.castView(view2, R.id.bt_start, "field 'bt_start'", Button.class);
        btStartView = view2;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main
        // thread has re-enabled it after the previous one, so a fast double tap reaches onClick
        // once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every handler passes the clicked view itself, so the activity's one onClick can
                // tell the buttons apart from that view, for example by its id.
                target.onClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.btn_comment, "field 'btn_comment' and method 'onClick'");
        target.btn_comment = Utils.castView(view2, R.id.btn_comment, "field 'btn_comment'", Button.class);
        btnCommentView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.btn_back, "field 'btn_back' and method 'onClick'");
        target.btn_back = Utils.castView(view2, R.id.btn_back, "field 'btn_back'", Button.class);
        btnBackView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_background = Utils.findRequiredViewAsType(view, R.id.iv_background, "field 'iv_background'", ImageView.class);
        target.ll_call_end = Utils.findRequiredViewAsType(view, R.id.ll_call_end, "field 'll_call_end'", LinearLayout.class);
        target.ll_call_view = Utils.findRequiredViewAsType(view, R.id.ll_call_view, "field 'll_call_view'", RelativeLayout.class);
        target.rl_video_call = Utils.findRequiredViewAsType(view, R.id.rl_video_call, "field 'rl_video_call'", RelativeLayout.class);
        target.tv_call_status = Utils.findRequiredViewAsType(view, R.id.tv_call_status, "field 'tv_call_status'", TextView.class);
        view2 = Utils.findRequiredView(view, R.id.bt_reject_call, "field 'bt_reject_call' and method 'onClick'");
        target.bt_reject_call = Utils.castView(view2, R.id.bt_reject_call, "field 'bt_reject_call'", TextView.class);
        btRejectCallView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_tip = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.btn_answer_call = Utils.findRequiredViewAsType(view, R.id.btn_answer_call, "field 'btn_answer_call'", TextView.class);
        target.iv_header = Utils.findRequiredViewAsType(view, R.id.iv_header, "field 'iv_header'", ImageView.class);
        target.tv_nick = Utils.findRequiredViewAsType(view, R.id.tv_nick, "field 'tv_nick'", TextView.class);
        target.tv_network_unstable = Utils.findRequiredViewAsType(view, R.id.tv_network_unstable, "field 'tv_network_unstable'", TextView.class);
        view2 = Utils.findRequiredView(view, R.id.iv_call_pause, "field 'iv_call_pause' and method 'onClick'");
        target.iv_call_pause = Utils.castView(view2, R.id.iv_call_pause, "field 'iv_call_pause'", ImageView.class);
        ivCallPauseView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.iv_camera_switch, "field 'iv_camera_switch' and method 'onClick'");
        target.iv_camera_switch = Utils.castView(view2, R.id.iv_camera_switch, "field 'iv_camera_switch'", ImageView.class);
        ivCameraSwitchView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cv_camera = Utils.findRequiredViewAsType(view, R.id.cv_camera, "field 'cv_camera'", CameraView.class);
        view2 = Utils.findRequiredView(view, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view2, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a click handler is bound here; the activity gets no btn_close field, so unbind
        // clears just this listener.
        view2 = Utils.findRequiredView(view, R.id.btn_close, "method 'onClick'");
        btnCloseView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherCallActivity target = this.target;
        // A second unbind call fails fast instead of quietly clearing fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding counts as released even if a later step
        // throws.
        this.target = null;

        // Nulling the activity's view fields lets the view tree be collected while the activity
        // object still exists.
        target.oppositeSurface = null;
        target.localSurface = null;
        target.tv_call_desc = null;
        target.bt_start = null;
        target.btn_comment = null;
        target.btn_back = null;
        target.iv_background = null;
        target.ll_call_end = null;
        target.ll_call_view = null;
        target.rl_video_call = null;
        target.tv_call_status = null;
        target.bt_reject_call = null;
        target.tv_tip = null;
        target.btn_answer_call = null;
        target.iv_header = null;
        target.tv_nick = null;
        target.tv_network_unstable = null;
        target.iv_call_pause = null;
        target.iv_camera_switch = null;
        target.cv_camera = null;
        target.iv_back = null;

        // Listeners are removed through the stored views, not the activity's fields, which were
        // just nulled; removing them also drops each listener's reference to the activity.
        btStartView.setOnClickListener(null);
        btStartView = null;
        btnCommentView.setOnClickListener(null);
        btnCommentView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btRejectCallView.setOnClickListener(null);
        btRejectCallView = null;
        ivCallPauseView.setOnClickListener(null);
        ivCallPauseView = null;
        ivCameraSwitchView.setOnClickListener(null);
        ivCameraSwitchView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
    }
}
