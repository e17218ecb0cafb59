/*
 * Connects the member profile layout to MemberHomeActivity. The constructor stores nine views in
 * the activity's fields and routes taps on the follow button and the back arrow to the activity's
 * single onClick through debouncing listeners. The base binding runs first. unbind clears the
 * fields and listeners exactly once, then unbinds the base last.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class MemberHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MemberHomeActivity target;

    /**
     * Kept so unbind can detach the follow button's listener.
     */
    private View attentionView;

    /**
     * The back arrow has no field in the activity, so this reference is the only way to remove its
     * listener.
     */
    private View backView;

    public MemberHomeActivity_ViewBinding(MemberHomeActivity target) {
        // Searches the whole window content by using the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    public MemberHomeActivity_ViewBinding(final MemberHomeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tb_layout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tb_layout'", TabLayout.class);
        target.vp_data = Utils.findRequiredViewAsType(source, R.id.vp_data, "field 'vp_data'", ViewPager.class);
        // Fetched as a plain View so it can be cast into the activity field and also given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'onClick'");
        target.tv_attention = Utils.castView(view, R.id.tv_attention, "field 'tv_attention'", TextView.class);
        attentionView = view;
        // Repeated taps in quick succession are ignored. The activity's onClick then chooses
        // between following and unfollowing from the button's selected state.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_complaint = Utils.findRequiredViewAsType(source, R.id.tv_complaint, "field 'tv_complaint'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_care_num = Utils.findRequiredViewAsType(source, R.id.tv_care_num, "field 'tv_care_num'", TextView.class);
        target.tv_slogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tv_slogan'", TextView.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MemberHomeActivity target = this.target;
        // A second unbind is rejected because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb_layout = null;
        target.vp_data = null;
        target.tv_attention = null;
        target.tv_complaint = null;
        target.tv_name = null;
        target.tv_care_num = null;
        target.tv_slogan = null;
        target.iv_avatar = null;
        target.iv_bg = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which
        // capture the activity.
        attentionView.setOnClickListener(null);
        attentionView = null;
        backView.setOnClickListener(null);
        backView = null;

        super.unbind();
    }
}
