/*
 * Looks up the toolbar, title, search and tab views in an activity's view tree, stores them on the
 * BaseActivity fields, and clears them again on unbind. The two button containers also get click
 * listeners that forward to target.onClickBase. The views holding those listeners are kept in
 * fields so that unbind can detach them. Every other view is optional: if the layout lacks one,
 * its field is set to null instead of failing. unbind may run only once per binding.
 */
package com.solvovio.client.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.google.android.material.tabs.TabLayout;

public class BaseActivity_ViewBinding implements Unbinder {
	private BaseActivity target;

	/**
	 * Kept only so unbind can remove the listener; it stays null when the lookup finds no left
	 * button.
	 */
	private View btnLeftView;
	private View btnRightView;

	public BaseActivity_ViewBinding(BaseActivity target) {
		// Searches the window's decor view, so views anywhere in the activity's window, including
		// the toolbar, are found.
		this(target, target.getWindow().getDecorView());
	}

	public BaseActivity_ViewBinding(final BaseActivity target, View view) {
		this.target = target;

		View view1;
		view1 = view.findViewById(R.id.btn_left);
		target.btnLeft = Utils.castView(view1, R.id.btn_left, "field 'btnLeft'", LinearLayout.class);
		// The listener is attached only when the layout contains the button; otherwise both the
		// field and btnLeftView stay null.
		if (view1 != null) {
			btnLeftView = view1;
			view1.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onClickBase(p0);
				}
			});
		}
		target.leftText = Utils.findOptionalViewAsType(view, R.id.left_text, "field 'leftText'", TextView.class);
		target.leftIcon = Utils.findOptionalViewAsType(view, R.id.left_icon, "field 'leftIcon'", ImageView.class);
		target.titleText = Utils.findOptionalViewAsType(view, R.id.title_text, "field 'titleText'", TextView.class);
		view1 = view.findViewById(R.id.btn_right);
		target.btnRight = Utils.castView(view1, R.id.btn_right, "field 'btnRight'", LinearLayout.class);
		if (view1 != null) {
			btnRightView = view1;
			view1.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onClickBase(p0);
				}
			});
		}
		target.rightText = Utils.findOptionalViewAsType(view, R.id.right_text, "field 'rightText'", TextView.class);
		target.rightIcon = Utils.findOptionalViewAsType(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
		target.right_icon2 = Utils.findOptionalViewAsType(view, R.id.right_icon2, "field 'right_icon2'", ImageView.class);
		target.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.ll_search = Utils.findOptionalViewAsType(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
		target.tv_search = Utils.findOptionalViewAsType(view, R.id.tv_search, "field 'tv_search'", TextView.class);
		target.tab_layout = Utils.findOptionalViewAsType(view, R.id.tb_layout, "field 'tab_layout'", TabLayout.class);
	}

	@Override
	public void unbind() {
		// Copying target first lets the method detect a second call: the field is nulled at once,
		// so a repeated unbind reaches the exception below.
		BaseActivity target = this.target;
		if (target != null) {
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

			if (btnLeftView != null) {
				btnLeftView.setOnClickListener(null);
				btnLeftView = null;
			}
			if (btnRightView != null) {
				btnRightView.setOnClickListener(null);
				btnRightView = null;
			}
		} else {
			throw new IllegalStateException("Bindings already cleared.");
		}
	}
}
