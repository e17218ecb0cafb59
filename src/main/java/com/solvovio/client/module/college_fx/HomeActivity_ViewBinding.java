/*
 * Connects HomeActivity's @BindView fields to views under the source view. It also routes clicks
 * on tv_add_subject, tv_mine and ibtn_back to HomeActivity.onClick through debouncing listeners.
 * unbind reverses all of this: it sets every bound field to null, detaches the three click
 * listeners and drops the stored view references. A second unbind call throws.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
	private HomeActivity target;

	/**
	 * These views are kept only so unbind can remove the click listeners that the constructor
	 * sets.
	 */
	private View addSubjectView;
	private View mineView;
	private View backButtonView;

	public HomeActivity_ViewBinding(HomeActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public HomeActivity_ViewBinding(HomeActivity target, View source) {
		super(target, source);

		this.target = target;

		target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
		target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
		target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
		target.tv_banner_empty = Utils.findRequiredViewAsType(source, R.id.tv_banner_empty, "field 'tv_banner_empty'", TextView.class);
		target.rl_message = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rl_message'", RelativeLayout.class);
		target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
		target.btn_exam = Utils.findRequiredViewAsType(source, R.id.btn_exam, "field 'btn_exam'", Button.class);

		View view;
		// tv_add_subject is both a bound field and a click target, so it is looked up once, cast
		// for the field and then given the listener.
		view = Utils.findRequiredView(source, R.id.tv_add_subject, "field 'tv_add_subject' and method 'onClick'");
		target.tv_add_subject = Utils.castView(view, R.id.tv_add_subject, "field 'tv_add_subject'", TextView.class);
		addSubjectView = view;
		// DebouncingOnClickListener filters out rapid repeat clicks before calling onClick, and
		// onClick also checks doubleClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
		target.banner_message = Utils.findRequiredViewAsType(source, R.id.banner_message, "field 'banner_message'", ConvenientBanner.class);

		// tv_mine and ibtn_back have no bound field; they are looked up only to attach the click
		// route.
		view = Utils.findRequiredView(source, R.id.tv_mine, "method 'onClick'");
		mineView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
		backButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

	}

	@Override
	public void unbind() {
		HomeActivity target = this.target;
		// A null target means unbind has already run once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.app_bar = null;
		target.tabLayout = null;
		target.viewpager = null;
		target.tv_toolbar_title = null;
		target.tv_banner_empty = null;
		target.rl_message = null;
		target.rl_banner = null;
		target.btn_exam = null;
		target.tv_add_subject = null;
		target.banner = null;
		target.banner_message = null;

		// Clearing the listeners stops the retained views from calling back into the activity
		// after unbind.
		addSubjectView.setOnClickListener(null);
		addSubjectView = null;
		mineView.setOnClickListener(null);
		mineView = null;
		backButtonView.setOnClickListener(null);
		backButtonView = null;

		super.unbind();
	}
}
