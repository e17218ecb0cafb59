/*
 * Binds VipActivity's card container, avatar and two header text views after the base activity's
 * bindings, and clears them in unbind before unbinding the base class. The one-argument
 * constructor searches the window's decor view.
 */
package com.solvovio.client.module.mine;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class VipActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VipActivity target;

    @UiThread
    public VipActivity_ViewBinding(VipActivity target) {
        // The decor view is searched, so the content view must already be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipActivity_ViewBinding(VipActivity target, View source) {
        // The base class's fields are bound before this class's four fields.
        super(target, source);
        this.target = target;
        // Each required lookup throws if activity_vip lacks the id, so a missing view fails during
        // binding, not later in loadVipCards.
        target.rootVip = Utils.findRequiredViewAsType(source, R.id.root_vip, "field 'rootVip'", LinearLayout.class);
        target.iv_vip_avatar = Utils.findRequiredViewAsType(source, R.id.iv_vip_avatar, "field 'iv_vip_avatar'", ImageView.class);
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    }

    @Override
    public void unbind() {
        VipActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of nulling the fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rootVip = null;
        target.iv_vip_avatar = null;
        target.tv_user = null;
        target.tv_desc = null;

        // The base class is unbound last, which mirrors the order used in the constructor.
        super.unbind();
    }
}
