/*
 * Wires the VIP screen's views into a VipActivity using ButterKnife's helpers. The constructor
 * looks up each required view under the given root and stores it in the activity's fields. It also
 * attaches a debounced click listener to the commit button that calls the activity's onClick.
 * unbind reverses this by nulling every field and detaching the listener, and it may run only once
 * per binding: a second call throws IllegalStateException.
 */
package com.solvovio.client.module.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class VipActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind; null here marks the binding as already
     * released.
     */
    private VipActivity boundActivity;
    /**
     * Kept only so unbind can remove the click listener that the constructor attached.
     */
    private View commitView;

    public VipActivity_ViewBinding(VipActivity vipActivity) {
        // Without an explicit root, views are looked up under the window's decor view, so the
        // activity's content must already be set when this runs.
        this(vipActivity, vipActivity.getWindow().getDecorView());
    }

    public VipActivity_ViewBinding(VipActivity vipActivity, View view) {
        super(vipActivity, view);
        this.boundActivity = vipActivity;
        // Each lookup throws if the id is missing from the layout or the view is not of the
        // requested class, and the quoted text names the field in the message. A layout that drops
        // one of these ids therefore fails at bind time rather than later.
        vipActivity.tv_welcome = Utils.findRequiredViewAsType(view, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
        vipActivity.tv_card_text = Utils.findRequiredViewAsType(view, R.id.tv_card_text, "field 'tv_card_text'", TextView.class);
        vipActivity.ll_privilege_root = Utils.findRequiredViewAsType(view, R.id.ll_privilege_root, "field 'll_privilege_root'", LinearLayout.class);
        vipActivity.ll_privileges = Utils.findRequiredViewAsType(view, R.id.ll_privileges, "field 'll_privileges'", LinearLayout.class);
        vipActivity.rv_course_free = Utils.findRequiredViewAsType(view, R.id.rv_course_free, "field 'rv_course_free'", RecyclerView.class);
        vipActivity.tv_title1 = Utils.findRequiredViewAsType(view, R.id.tv_title1, "field 'tv_title1'", TextView.class);
        vipActivity.ll_course_free = Utils.findRequiredViewAsType(view, R.id.ll_course_free, "field 'll_course_free'", LinearLayout.class);
        vipActivity.ll_course_discount = Utils.findRequiredViewAsType(view, R.id.ll_course_discount, "field 'll_course_discount'", LinearLayout.class);
        vipActivity.tv_title2 = Utils.findRequiredViewAsType(view, R.id.tv_title2, "field 'tv_title2'", TextView.class);
        vipActivity.tv_sub_title2 = Utils.findRequiredViewAsType(view, R.id.tv_sub_title2, "field 'tv_sub_title2'", TextView.class);
        vipActivity.tv_title3 = Utils.findRequiredViewAsType(view, R.id.tv_title3, "field 'tv_title3'", TextView.class);
        vipActivity.tv_sub_title3 = Utils.findRequiredViewAsType(view, R.id.tv_sub_title3, "field 'tv_sub_title3'", TextView.class);
        vipActivity.rv_course_discount = Utils.findRequiredViewAsType(view, R.id.rv_course_discount, "field 'rv_course_discount'", RecyclerView.class);
        vipActivity.tv_title4 = Utils.findRequiredViewAsType(view, R.id.tv_title4, "field 'tv_title4'", TextView.class);
        vipActivity.tv_sub_title4 = Utils.findRequiredViewAsType(view, R.id.tv_sub_title4, "field 'tv_sub_title4'", TextView.class);
        vipActivity.tv_notice_title = Utils.findRequiredViewAsType(view, R.id.tv_notice_title, "field 'tv_notice_title'", TextView.class);
        vipActivity.tv_notice_content = Utils.findRequiredViewAsType(view, R.id.tv_notice_content, "field 'tv_notice_content'", TextView.class);
        // tv_commit is fetched once as a plain View because it is both a field and a click target,
        // and the description names both uses so a missing id reports either.
        View commit = Utils.findRequiredView(view, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
        vipActivity.tv_commit = (TextView) Utils.castView(commit, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        this.commitView = commit;
        // The debouncing listener drops repeat clicks that arrive too close together, then passes
        // the click to the activity.
        commit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                vipActivity.onClick(view);
            }
        });
        vipActivity.iv_img4 = Utils.findRequiredViewAsType(view, R.id.iv_img4, "field 'iv_img4'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The activity is copied to a local and the field is nulled first, so any later call falls
        // through to the exception below.
        VipActivity vipActivity = this.boundActivity;
        if (vipActivity != null) {
            this.boundActivity = null;
            vipActivity.tv_welcome = null;
            vipActivity.tv_card_text = null;
            vipActivity.ll_privilege_root = null;
            vipActivity.ll_privileges = null;
            vipActivity.rv_course_free = null;
            vipActivity.tv_title1 = null;
            vipActivity.ll_course_free = null;
            vipActivity.ll_course_discount = null;
            vipActivity.tv_title2 = null;
            vipActivity.tv_sub_title2 = null;
            vipActivity.tv_title3 = null;
            vipActivity.tv_sub_title3 = null;
            vipActivity.rv_course_discount = null;
            vipActivity.tv_title4 = null;
            vipActivity.tv_sub_title4 = null;
            vipActivity.tv_notice_title = null;
            vipActivity.tv_notice_content = null;
            vipActivity.tv_commit = null;
            vipActivity.iv_img4 = null;
            // Removing the listener stops the view from holding the activity through the anonymous
            // class that captured it.
            this.commitView.setOnClickListener(null);
            this.commitView = null;
            // The base binding is released last, after this class's own fields.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
