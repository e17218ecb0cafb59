/*
 * Connects the classroom fragment to its inflated layout. The constructor stores seven required
 * views in the fragment's fields and attaches a debounced listener to seven clickable views. Each
 * listener forwards to the fragment's single onClick, which switches on the view id. The clickable
 * views are kept in fields so that unbind can detach their listeners. unbind clears every field
 * and listener and may run only once, because a repeat call throws.
 */
package com.solvovio.client.module.classroom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solvovio.client.R;

public class ClassFragmentNew_ViewBinding implements Unbinder {
    private ClassFragmentNew target;

    private View classView;
    private View personalTrainerView;
    private View showView;
    private View joinView;
    private View teacherMoreView;
    private View recordingView;
    private View orgMoreView;

    @UiThread
    public ClassFragmentNew_ViewBinding(ClassFragmentNew target, View source) {
        this.target = target;

        // One local variable is reused for each clickable lookup, and the field assignment right
        // after each lookup keeps the reference before it is overwritten.
        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.vp_video_live = Utils.findRequiredViewAsType(source, R.id.vp_video_live, "field 'vp_video_live'", ViewPager.class);
        target.rcy_teacher = Utils.findRequiredViewAsType(source, R.id.rcy_teacher, "field 'rcy_teacher'", RecyclerView.class);
        target.gv_org = Utils.findRequiredViewAsType(source, R.id.gv_org, "field 'gv_org'", GridLayout.class);
        target.gv_videos = Utils.findRequiredViewAsType(source, R.id.gv_videos, "field 'gv_videos'", GridLayout.class);
        target.ll_video_live = Utils.findRequiredViewAsType(source, R.id.ll_video_live, "field 'll_video_live'", LinearLayout.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_class, "method 'onClick'");
        classView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // accepted one, so a quick double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_personal_trainer, "method 'onClick'");
        personalTrainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_show, "method 'onClick'");
        showView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_join leads to the branch of onClick that sends the role-status request.
        view = Utils.findRequiredView(source, R.id.tv_join, "method 'onClick'");
        joinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_teacher_more, "method 'onClick'");
        teacherMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recording, "method 'onClick'");
        recordingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_org_more, "method 'onClick'");
        orgMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking the target into a local lets the field be cleared first, and the null check makes
        // a repeated unbind fail loudly.
        ClassFragmentNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.vp_video_live = null;
        target.rcy_teacher = null;
        target.gv_org = null;
        target.gv_videos = null;
        target.ll_video_live = null;
        target.swipeToLoadLayout = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the fragment.
        classView.setOnClickListener(null);
        classView = null;
        personalTrainerView.setOnClickListener(null);
        personalTrainerView = null;
        showView.setOnClickListener(null);
        showView = null;
        joinView.setOnClickListener(null);
        joinView = null;
        teacherMoreView.setOnClickListener(null);
        teacherMoreView = null;
        recordingView.setOnClickListener(null);
        recordingView = null;
        orgMoreView.setOnClickListener(null);
        orgMoreView = null;
    }
}
