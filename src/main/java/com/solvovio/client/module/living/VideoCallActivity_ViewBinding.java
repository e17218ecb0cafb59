/*
 * Binds VideoCallActivity's two video surfaces and its hang-up button by id, throwing when any of
 * them is missing or has the wrong type, and unbind clears those fields once and fails if called
 * again.
 */
package com.solvovio.client.module.living;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.hyphenate.media.EMLocalSurfaceView;
import com.hyphenate.media.EMOppositeSurfaceView;

public class VideoCallActivity_ViewBinding implements Unbinder {
    private VideoCallActivity target;

    @UiThread
    public VideoCallActivity_ViewBinding(VideoCallActivity activity) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public VideoCallActivity_ViewBinding(VideoCallActivity target, View view) {
        this.target = target;

        target.oppositeSurface = Utils.findRequiredViewAsType(view, R.id.opposite_surface, "field 'oppositeSurface'", EMOppositeSurfaceView.class);
        target.localSurface = Utils.findRequiredViewAsType(view, R.id.local_surface, "field 'localSurface'", EMLocalSurfaceView.class);
        target.btn_hangup_call = Utils.findRequiredViewAsType(view, R.id.btn_hangup_call, "field 'btn_hangup_call'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoCallActivity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oppositeSurface = null;
        target.localSurface = null;
        target.btn_hangup_call = null;
    }
}
