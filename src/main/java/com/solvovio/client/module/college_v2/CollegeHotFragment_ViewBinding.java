/*
 * Attaches the hot-courses page's views to CollegeHotFragment's fields and routes four "more"
 * links to its onClick. The constructor looks up each id in the inflated layout and fails at the
 * first one that is missing or has the wrong type. Each "more" view gets a
 * DebouncingOnClickListener that forwards the tapped view. unbind drops the target, nulls every
 * field, then detaches and drops each listener. It may run only once; a second call throws
 * IllegalStateException.
 */
package com.solvovio.client.module.college_v2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class CollegeHotFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Nulling it there is what makes a second unbind throw.
     */
    private CollegeHotFragment target;

    /**
     * The four "more" views are kept only so unbind can remove their listeners.
     */
    private View liveMoreView;
    private View recommendMoreView;
    private View coursesMoreView;
    private View teacherMoreView;

    /**
     * target is final so the anonymous listeners below can reach it. Lookups run in order, so a
     * missing id stops the constructor with that field's name in the message, after the earlier
     * fields are already set.
     */
    public CollegeHotFragment_ViewBinding(final CollegeHotFragment target, View source) {
        this.target = target;

        // The pager, list and two grids come first, then the recommend/courses view pairs, each
        // looked up by its own id.
        target.vp_live_banner = Utils.findRequiredViewAsType(source, R.id.vp_live_banner, "field 'vp_live_banner'", ViewPager.class);
        target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
        target.gl_popular_courses = Utils.findRequiredViewAsType(source, R.id.gl_popular_courses, "field 'gl_popular_courses'", GridLayout.class);
        target.gl_teacher = Utils.findRequiredViewAsType(source, R.id.gl_teacher, "field 'gl_teacher'", GridLayout.class);
        target.fl_recommend_show = Utils.findRequiredViewAsType(source, R.id.fl_recommend_show, "field 'fl_recommend_show'", FrameLayout.class);
        target.fl_courses_show = Utils.findRequiredViewAsType(source, R.id.fl_courses_show, "field 'fl_courses_show'", FrameLayout.class);
        target.iv_recommend_img = Utils.findRequiredViewAsType(source, R.id.iv_recommend_img, "field 'iv_recommend_img'", ImageView.class);
        target.iv_courses_img = Utils.findRequiredViewAsType(source, R.id.iv_courses_img, "field 'iv_courses_img'", ImageView.class);
        target.tv_recommend_tag = Utils.findRequiredViewAsType(source, R.id.tv_recommend_tag, "field 'tv_recommend_tag'", TextView.class);
        target.tv_courses_tag = Utils.findRequiredViewAsType(source, R.id.tv_courses_tag, "field 'tv_courses_tag'", TextView.class);
        target.tv_recommend_title = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
        target.tv_courses_title = Utils.findRequiredViewAsType(source, R.id.tv_courses_title, "field 'tv_courses_title'", TextView.class);
        target.ll_recommend_hot = Utils.findRequiredViewAsType(source, R.id.ll_recommend_hot, "field 'll_recommend_hot'", LinearLayout.class);
        target.ll_courses_hot = Utils.findRequiredViewAsType(source, R.id.ll_courses_hot, "field 'll_courses_hot'", LinearLayout.class);
        target.tv_recommend_hot = Utils.findRequiredViewAsType(source, R.id.tv_recommend_hot, "field 'tv_recommend_hot'", TextView.class);
        target.tv_courses_hot = Utils.findRequiredViewAsType(source, R.id.tv_courses_hot, "field 'tv_courses_hot'", TextView.class);
        // Price views and the two VIP image views use the same required, type-checked lookup.
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
        target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
        target.iv_vip_price = Utils.findRequiredViewAsType(source, R.id.iv_vip_price, "field 'iv_vip_price'", ImageView.class);
        target.iv_vip_tag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'iv_vip_tag'", ImageView.class);
        // Section containers, the refresh layout and the ad containers close out the field
        // bindings.
        target.ll_live_banner = Utils.findRequiredViewAsType(source, R.id.ll_live_banner, "field 'll_live_banner'", LinearLayout.class);
        target.ll_recommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'll_recommend'", LinearLayout.class);
        target.ll_hot_class = Utils.findRequiredViewAsType(source, R.id.ll_hot_class, "field 'll_hot_class'", LinearLayout.class);
        target.ll_popular_teacher = Utils.findRequiredViewAsType(source, R.id.ll_popular_teacher, "field 'll_popular_teacher'", LinearLayout.class);
        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
        target.ll_ads = Utils.findRequiredViewAsType(source, R.id.ll_ads, "field 'll_ads'", LinearLayout.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);

        //正在直播的更多
        liveMoreView = Utils.findRequiredView(source, R.id.tv_live_more, "method 'onClick'");
        // All four listeners call the same onClick with the tapped view, so the fragment must tell
        // the links apart by view id.
        liveMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        //精品课程的更多
        recommendMoreView = Utils.findRequiredView(source, R.id.tv_recommend_more, "method 'onClick'");
        recommendMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        //热门课程的更多
        coursesMoreView = Utils.findRequiredView(source, R.id.tv_courses_more, "method 'onClick'");
        coursesMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        //热门老师的更多
        teacherMoreView = Utils.findRequiredView(source, R.id.tv_teacher_more, "method 'onClick'");
        teacherMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local first lets the field be nulled before the views are cleared.
        CollegeHotFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the layout's views.
        target.vp_live_banner = null;
        target.rv_recommend = null;
        target.gl_popular_courses = null;
        target.gl_teacher = null;
        target.fl_recommend_show = null;
        target.fl_courses_show = null;
        target.iv_recommend_img = null;
        target.iv_courses_img = null;
        target.tv_recommend_tag = null;
        target.tv_courses_tag = null;
        target.tv_recommend_title = null;
        target.tv_courses_title = null;
        target.ll_recommend_hot = null;
        target.ll_courses_hot = null;
        target.tv_recommend_hot = null;
        target.tv_courses_hot = null;
        target.tv_price = null;
        target.tv_old_price = null;
        target.tv_price2 = null;
        target.iv_vip_price = null;
        target.iv_vip_tag = null;
        target.ll_live_banner = null;
        target.ll_recommend = null;
        target.ll_hot_class = null;
        target.ll_popular_teacher = null;
        target.srl_refresh = null;
        target.ll_ads = null;
        target.bannerContainer = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous classes that point back at the fragment.
        liveMoreView.setOnClickListener(null);
        liveMoreView = null;
        recommendMoreView.setOnClickListener(null);
        recommendMoreView = null;
        coursesMoreView.setOnClickListener(null);
        coursesMoreView = null;
        teacherMoreView.setOnClickListener(null);
        teacherMoreView = null;
    }
}
