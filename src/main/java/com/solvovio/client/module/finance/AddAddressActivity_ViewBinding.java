/*
 * Links AddAddressActivity's four view fields to views in its layout and sends clicks on the
 * region button, the right title button and the root layout to its single onClick. The constructor
 * finds each required view by id, keeps the clickable ones so unbind can detach their listeners,
 * and wraps each call in a DebouncingOnClickListener. unbind clears the fields and listeners, then
 * runs the base class unbind; a second call throws.
 */
package com.solvovio.client.module.finance;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class AddAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
	private AddAddressActivity target;

	/**
	 * Kept only so unbind can remove the click listeners set on these views.
	 */
	private View viewBtnAddress;
	private View viewBtnRight;
	private View viewActivityAddAddress;

	@UiThread
	public AddAddressActivity_ViewBinding(AddAddressActivity target) {
		// Binds against the window's decor view, so the content view must already be set before
		// this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
		target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
		// The region button is both a field and a click target, so it is found once as a View and
		// then cast to TextView.
		view = Utils.findRequiredView(source, R.id.btn_address, "field 'btnAddress' and method 'onClick'");
		target.btnAddress = Utils.castView(view, R.id.btn_address, "field 'btnAddress'", TextView.class);
		viewBtnAddress = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
		// btn_right and the root layout have no field on the activity; only their clicks are
		// bound.
		view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
		viewBtnRight = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_add_address, "method 'onClick'");
		viewActivityAddAddress = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		AddAddressActivity target = this.target;
		// A null target means the bindings were already released, so a repeated unbind fails at
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etName = null;
		target.etPhone = null;
		target.btnAddress = null;
		target.etAddress = null;

		viewBtnAddress.setOnClickListener(null);
		viewBtnAddress = null;
		viewBtnRight.setOnClickListener(null);
		viewBtnRight = null;
		viewActivityAddAddress.setOnClickListener(null);
		viewActivityAddAddress = null;

		super.unbind();
	}
}
