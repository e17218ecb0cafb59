/*
 * Connects AccountBindNextActivity's view fields and click handling to the inflated layout, and
 * releases them again. The two-argument constructor looks up each required view by id in source
 * and assigns it to the activity's fields. It also sends clicks on the resend label and close icon
 * to target.OnClick through debouncing listeners. unbind clears the fields and detaches both
 * listeners, and it can succeed only once.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.solvovio.client.view.VerificationCodeView;

public class AccountBindNextActivity_ViewBinding extends BaseActivity_ViewBinding {
	private AccountBindNextActivity target;

	private View resendView;
	private View closeView;

	public AccountBindNextActivity_ViewBinding(AccountBindNextActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public AccountBindNextActivity_ViewBinding(final AccountBindNextActivity target, View source) {
		super(target, source);

		this.target = target;

		// findRequiredViewAsType fails at bind time if the id is missing or has another type, so
		// the activity can use these fields without null checks.
		target.vcv_code = Utils.findRequiredViewAsType(source, R.id.vcv_code, "field 'vcv_code'", VerificationCodeView.class);
		target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
		target.ll_finish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'll_finish'", LinearLayout.class);
		target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
		target.tv_mobile_finish = Utils.findRequiredViewAsType(source, R.id.tv_mobile_finish, "field 'tv_mobile_finish'", TextView.class);
		// tv_resend is both a field and a click source, so it is found once, cast, and kept in
		// resendView for unbind.
		View viewLtv_resendRclick = Utils.findRequiredView(source, R.id.tv_resend, "field 'tv_resend' and method 'OnClick'");
		target.tv_resend = Utils.castView(viewLtv_resendRclick, R.id.tv_resend, "field 'tv_resend'", TextView.class);
		resendView = viewLtv_resendRclick;
		// The debouncing wrapper ignores clicks that arrive in quick succession before it calls
		// target.OnClick.
		viewLtv_resendRclick.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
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
		AccountBindNextActivity target = this.target;
		// This guard makes a second unbind fail instead of dereferencing views that were already
		// nulled.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.vcv_code = null;
		target.ll_check = null;
		target.ll_finish = null;
		target.tv_mobile = null;
		target.tv_mobile_finish = null;
		target.tv_resend = null;

		// Detaching the listeners stops these views from keeping the activity reachable through
		// the captured target.
		resendView.setOnClickListener(null);
		resendView = null;
		closeView.setOnClickListener(null);
		closeView = null;

		super.unbind();
	}
}
