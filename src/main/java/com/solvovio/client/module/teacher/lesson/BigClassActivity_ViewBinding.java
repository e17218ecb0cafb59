/*
 * Binds BigClassActivity's tab strip, pager, footer row and footer button into its fields and
 * routes clicks on the footer button and the right header button to onClick, on top of the base
 * activity binding. unbind clears those fields and listeners, then hands over to the base unbind.
 */
package com.solvovio.client.module.teacher.lesson;

import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class BigClassActivity_ViewBinding extends BaseActivity_ViewBinding {
	private BigClassActivity target;

	private View viewFooter;
	private View viewRight;

	@UiThread
	public BigClassActivity_ViewBinding(BigClassActivity target) {
		// Uses the decor view as the search root, so ids are looked up across the whole window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BigClassActivity_ViewBinding(final BigClassActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
		target.ll_footer = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'll_footer'", LinearLayout.class);
		// One lookup serves both the field and the listener; castView checks that the view is a
		// Button.
		view = Utils.findRequiredView(source, R.id.btn_footer, "field 'btn_footer' and method 'onClick'");
		target.btn_footer = Utils.castView(view, R.id.btn_footer, "field 'btn_footer'", Button.class);
		viewFooter = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// btn_right has no field; it is found only to attach the listener, and the lookup throws
		// if the layout lacks it.
		view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
		viewRight = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		BigClassActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tabLayout = null;
		target.viewPager = null;
		target.ll_footer = null;
		target.btn_footer = null;

		viewFooter.setOnClickListener(null);
		viewFooter = null;
		viewRight.setOnClickListener(null);
		viewRight = null;

		super.unbind();
	}
}
