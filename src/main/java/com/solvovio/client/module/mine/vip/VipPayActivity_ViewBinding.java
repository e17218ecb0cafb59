/*
 * Connects VipPayActivity's views and click handlers using ButterKnife's helpers. The constructor
 * stores three required views in the activity's fields. It routes clicks on both the commit view
 * and the agreement view through debounced listeners to the activity's onClick, which tells them
 * apart by view id. unbind clears the fields and detaches both listeners, and it throws
 * IllegalStateException if called a second time.
 */
package com.solvovio.client.module.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class VipPayActivity_ViewBinding extends BaseActivity_ViewBinding {
    private View agreementView;
    private VipPayActivity boundActivity;
    private View commitView;

    public VipPayActivity_ViewBinding(VipPayActivity vipPayActivity) {
        // The window's decor view serves as the lookup root, so the content view must be set
        // before this runs.
        this(vipPayActivity, vipPayActivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        VipPayActivity vipPayActivity = this.boundActivity;
        // A null activity means unbind already ran, which leads to the exception below.
        if (vipPayActivity != null) {
            this.boundActivity = null;
            vipPayActivity.tv_welcome = null;
            vipPayActivity.iv_avatar = null;
            vipPayActivity.rv_card = null;
            // Both listeners are removed because the constructor attached one to each view; these
            // two views are held only for this step.
            this.commitView.setOnClickListener(null);
            this.commitView = null;
            this.agreementView.setOnClickListener(null);
            this.agreementView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    public VipPayActivity_ViewBinding(VipPayActivity vipPayActivity, View view) {
        super(vipPayActivity, view);
        this.boundActivity = vipPayActivity;
        vipPayActivity.tv_welcome = Utils.findRequiredViewAsType(view, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
        vipPayActivity.iv_avatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        vipPayActivity.rv_card = Utils.findRequiredViewAsType(view, R.id.rv_card, "field 'rv_card'", RecyclerView.class);
        // The commit and agreement views are not stored in activity fields. Their lookup fails
        // only if the id is missing, and the message then names the onClick method.
        View commit = Utils.findRequiredView(view, R.id.tv_commit, "method 'onClick'");
        this.commitView = commit;
        commit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                vipPayActivity.onClick(view);
            }
        });
        View agreement = Utils.findRequiredView(view, R.id.tv_agreement, "method 'onClick'");
        this.agreementView = agreement;
        agreement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                vipPayActivity.onClick(view);
            }
        });
    }
}
