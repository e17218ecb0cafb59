/*
 * Binds PracticePlayActivity's four view fields to their layout ids and sends taps on btn_finish
 * to onFinishClick. btn_finish is looked up twice, once for the field and once as the click
 * target; that second lookup is kept in view0 so unbind can detach its listener. unbind nulls the
 * fields and the listener, then lets BaseActivity_ViewBinding undo its own part.
 */
package com.solvovio.client.module.practice.play;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class PracticePlayActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PracticePlayActivity target;
    private View view0;

    public PracticePlayActivity_ViewBinding(PracticePlayActivity target) {
        // Without a root, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PracticePlayActivity_ViewBinding(final PracticePlayActivity target, View source) {
        super(target, source);
        this.target = target;
        View view;
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
        target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", VideoView.class);
        target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onFinishClick'");
        view0 = view;
        // A debouncing listener drops rapid repeat taps before they reach onFinishClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinishClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PracticePlayActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_progress = null;
        target.tv_video_title = null;
        target.video_view = null;
        target.btn_finish = null;
        view0.setOnClickListener(null);
        view0 = null;
        super.unbind();
    }
}
