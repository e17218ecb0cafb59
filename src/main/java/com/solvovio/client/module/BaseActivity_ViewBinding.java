/*
 * Wires BaseActivity's optional title-bar views to their fields and routes btn_left and btn_right
 * clicks to onClickBase; unbind undoes all of it. No view here is required, so a layout missing an
 * id leaves that field null instead of failing, which is why BaseActivity marks them @Nullable and
 * checks each one.
 */
package com.solvovio.client.module;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    /**
     * Kept only so unbind can detach the click listeners; null when the layout has no such view.
     */
    private View viewBtnLeft;
    private View viewBtnRight;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        // Searches the whole window, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;

        View view;
        view = source.findViewById(R.id.btn_left);
        // castView accepts null here, so a missing btn_left leaves btnLeft null and no listener is
        // attached.
        target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", LinearLayout.class);
        if (view != null) {
            viewBtnLeft = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // One entry point serves both buttons; onClickBase tells them apart by view
                    // id.
                    target.onClickBase(v);
                }
            });
        }
        // findOptionalViewAsType returns null for an absent id rather than throwing.
        target.leftText = Utils.findOptionalViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
        target.leftIcon = Utils.findOptionalViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
        target.titleText = Utils.findOptionalViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        view = source.findViewById(R.id.btn_right);
        target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", LinearLayout.class);
        if (view != null) {
            viewBtnRight = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickBase(v);
                }
            });
        }
        target.rightText = Utils.findOptionalViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.rightIcon = Utils.findOptionalViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        target.right_icon2 = Utils.findOptionalViewAsType(source, R.id.right_icon2, "field 'right_icon2'", ImageView.class);
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ll_search = Utils.findOptionalViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.tv_search = Utils.findOptionalViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.tab_layout = Utils.findOptionalViewAsType(source, R.id.tb_layout, "field 'tab_layout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // A second unbind fails fast instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLeft = null;
        target.leftText = null;
        target.leftIcon = null;
        target.titleText = null;
        target.btnRight = null;
        target.rightText = null;
        target.rightIcon = null;
        target.right_icon2 = null;
        target.toolbar = null;
        target.ll_search = null;
        target.tv_search = null;
        target.tab_layout = null;

        // Listeners are cleared only on views that existed at bind time.
        if (viewBtnLeft != null) {
            viewBtnLeft.setOnClickListener(null);
            viewBtnLeft = null;
        }
        if (viewBtnRight != null) {
            viewBtnRight.setOnClickListener(null);
            viewBtnRight = null;
        }
    }
}
