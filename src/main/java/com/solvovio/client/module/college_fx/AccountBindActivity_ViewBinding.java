/*
 * Connects AccountBindActivity's view fields and click handling to the inflated layout, and
 * releases them again. The one-argument constructor uses the window's decor view as the lookup
 * root. The two-argument constructor finds each required view by id, stores it on the target, and
 * routes clicks on next, delete and close to target.OnClick through debouncing listeners. The
 * clickable views are kept in fields so that unbind can detach their listeners after clearing the
 * target's fields.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class AccountBindActivity_ViewBinding extends BaseActivity_ViewBinding {
	private AccountBindActivity target;

	private View btnNextView;
	private View btnPhoneDeleteView;
	private View closeView;

	public AccountBindActivity_ViewBinding(AccountBindActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
		super(target, source);

		this.target = target;

		target.et_phone_login = Utils.findRequiredViewAsType(source, R.id.et_phone_login, "field 'et_phone_login'", EditText.class);
		// The view is found as a plain View first because it is both assigned to a field and given
		// a click listener; castView then checks its type against Button.
		View viewLbtn_nextRclick = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'OnClick'");
		target.btn_next = Utils.castView(viewLbtn_nextRclick, R.id.btn_next, "field 'btn_next'", Button.class);
		btnNextView = viewLbtn_nextRclick;
		viewLbtn_nextRclick.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		View viewLbtn_phone_deleteRclick = Utils.findRequiredView(source, R.id.btn_phone_delete, "field 'btn_phone_delete' and method 'OnClick'");
		target.btn_phone_delete = Utils.castView(viewLbtn_phone_deleteRclick, R.id.btn_phone_delete, "field 'btn_phone_delete'", ImageButton.class);
		btnPhoneDeleteView = viewLbtn_phone_deleteRclick;
		viewLbtn_phone_deleteRclick.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		// The close icon has no field on the activity, so only its listener is set, and the view
		// is kept for unbind.
		View viewLiv_closeRclick = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClick'");
		closeView = viewLiv_closeRclick;
		viewLiv_closeRclick.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		AccountBindActivity target = this.target;
		// unbind works once: a second call finds target already null and throws instead of
		// touching views that were already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.et_phone_login = null;
		target.btn_next = null;
		target.btn_phone_delete = null;

		// Removing the listeners stops these views from keeping the activity reachable through the
		// captured target.
		btnNextView.setOnClickListener(null);
		btnNextView = null;
		btnPhoneDeleteView.setOnClickListener(null);
		btnPhoneDeleteView = null;
		closeView.setOnClickListener(null);
		closeView = null;

		super.unbind();
	}
}
