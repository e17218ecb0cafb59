/*
 * Connects MessageActivity's tabLayout, viewPager and toolbar fields to views in its layout, and
 * clears them again. The one-argument constructor searches the window's decor view, while the
 * two-argument one accepts any root and first runs the base binding. unbind works only once: it
 * nulls target first, so a second call throws IllegalStateException.
 */
package com.solvovio.client.module.mine.message;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MessageActivity target;

    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has another
        // type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.toolbar = null;

        // The base fields are cleared only after this class has nulled its own.
        super.unbind();
    }
}
