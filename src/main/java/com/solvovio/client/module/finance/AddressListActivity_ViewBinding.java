/*
 * Links AddressListActivity's empty-state text and layout, its list and its add button to views in
 * its layout, and sends clicks on the add button and the right title button to its single onClick.
 * Each listener is a DebouncingOnClickListener, and the clicked views are kept so unbind can
 * detach them. unbind clears the four fields and both listeners, then runs the base class unbind;
 * a second call throws IllegalStateException.
 */
package com.solvovio.client.module.finance;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class AddressListActivity_ViewBinding extends BaseActivity_ViewBinding {
	private AddressListActivity target;

	/**
	 * Kept only so unbind can remove the listeners set on these two views.
	 */
	private View viewBtnAdd;
	private View viewBtnRight;

	@UiThread
	public AddressListActivity_ViewBinding(AddressListActivity target) {
		// Uses the window's decor view as the root, so the content view must be set first.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
		target.rootEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'rootEmpty'", LinearLayout.class);
		target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
		// The add button is both a field and a click target, so it is found once and then cast to
		// Button.
		view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
		target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
		viewBtnAdd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// btn_right has no field on the activity; only its click is bound.
		view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
		viewBtnRight = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		AddressListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvShow = null;
		target.rootEmpty = null;
		target.swipeTarget = null;
		target.btnAdd = null;

		viewBtnAdd.setOnClickListener(null);
		viewBtnAdd = null;
		viewBtnRight.setOnClickListener(null);
		viewBtnRight = null;

		super.unbind();
	}
}
