/*
 * Binds HomeFragment's views from a given root view and sends clicks on five "more" views to the
 * fragment's onClick; unbind clears the fields and listeners. Unlike BaseActivity's binding, every
 * lookup here is required, so a layout that lacks any of these ids makes the constructor throw
 * rather than leave a null field. tv_hotshow_more is both a field and a click source, while the
 * teacher, org, recommend and show views get only a listener. Each view with a listener is saved
 * in its own field so unbind can detach it.
 */
package com.solvovio.client.module;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as cleared.
     */
    private HomeFragment target;

    private View viewHotshowMore;
    private View viewOrgMore;
    private View viewTeacherMore;
    private View viewShowMore;
    private View viewRecommendMore;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and type-checks each view, and throws when either step
        // fails.
        target.ll_banner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'll_banner'", LinearLayout.class);
        target.ll_ads = Utils.findRequiredViewAsType(source, R.id.ll_ads, "field 'll_ads'", LinearLayout.class);
        target.vp_banner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vp_banner'", ViewPager.class);
        target.rcy_teacher = Utils.findRequiredViewAsType(source, R.id.rcy_teacher, "field 'rcy_teacher'", RecyclerView.class);
        target.gv_videos = Utils.findRequiredViewAsType(source, R.id.gv_videos, "field 'gv_videos'", GridLayout.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeRefreshLayout.class);
        target.fl_course1 = Utils.findRequiredViewAsType(source, R.id.fl_course1, "field 'fl_course1'", FrameLayout.class);
        target.iv_course1_img = Utils.findRequiredViewAsType(source, R.id.iv_course1_img, "field 'iv_course1_img'", ImageView.class);
        target.tv_course1_tag = Utils.findRequiredViewAsType(source, R.id.tv_course1_tag, "field 'tv_course1_tag'", TextView.class);
        target.tv_course1_title = Utils.findRequiredViewAsType(source, R.id.tv_course1_title, "field 'tv_course1_title'", TextView.class);
        // The description names both the field and the method, and appears in the exception text
        // if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_hotshow_more, "field 'tv_hotshow_more' and method 'onClick'");
        // castView checks the type, so a view with this id that is not a TextView also makes
        // binding fail.
        target.tv_hotshow_more = Utils.castView(view, R.id.tv_hotshow_more, "field 'tv_hotshow_more'", TextView.class);
        viewHotshowMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five views share one handler, so HomeFragment.onClick must branch on the
                // view id.
                target.onClick(v);
            }
        });
        target.ll_course1_hot = Utils.findRequiredViewAsType(source, R.id.ll_course1_hot, "field 'll_course1_hot'", LinearLayout.class);
        target.tv_course1_hot = Utils.findRequiredViewAsType(source, R.id.tv_course1_hot, "field 'tv_course1_hot'", TextView.class);
        target.gv_course = Utils.findRequiredViewAsType(source, R.id.gv_course, "field 'gv_course'", GridLayout.class);
        target.rv_show = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rv_show'", RecyclerView.class);
        target.rv_org = Utils.findRequiredViewAsType(source, R.id.rv_org, "field 'rv_org'", RecyclerView.class);
        // Only a listener is attached here; the fragment keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_teacher_more, "method 'onClick'");
        viewTeacherMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_org_more, "method 'onClick'");
        viewOrgMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recommend_more, "method 'onClick'");
        viewRecommendMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_show_more, "method 'onClick'");
        viewShowMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Throws on a repeated unbind, so callers must call it only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references releases the views while the fragment object itself stays
        // alive.
        target.ll_banner = null;
        target.ll_ads = null;
        target.vp_banner = null;
        target.rcy_teacher = null;
        target.gv_videos = null;
        target.swipeToLoadLayout = null;
        target.fl_course1 = null;
        target.iv_course1_img = null;
        target.tv_course1_tag = null;
        target.tv_course1_title = null;
        target.tv_hotshow_more = null;
        target.ll_course1_hot = null;
        target.tv_course1_hot = null;
        target.gv_course = null;
        target.rv_show = null;
        target.rv_org = null;

        // No null checks are needed, because a successful constructor guarantees all five views
        // were found.
        viewHotshowMore.setOnClickListener(null);
        viewHotshowMore = null;
        viewTeacherMore.setOnClickListener(null);
        viewTeacherMore = null;
        viewOrgMore.setOnClickListener(null);
        viewOrgMore = null;
        viewRecommendMore.setOnClickListener(null);
        viewRecommendMore = null;
        viewShowMore.setOnClickListener(null);
        viewShowMore = null;
    }
}
