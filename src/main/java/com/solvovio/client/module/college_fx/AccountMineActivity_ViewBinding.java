/*
 * Connects AccountMineActivity's list, number label and add button to the inflated layout, and
 * routes add-button clicks to target.onClick through a debouncing listener. unbind clears those
 * fields and the listener, and it throws if called a second time.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class AccountMineActivity_ViewBinding extends BaseActivity_ViewBinding {
	private AccountMineActivity target;

	private View addButtonView;

	public AccountMineActivity_ViewBinding(AccountMineActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public AccountMineActivity_ViewBinding(final AccountMineActivity target, View source) {
		super(target, source);

		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.tv_my_mobile = Utils.findRequiredViewAsType(source, R.id.tv_my_mobile, "field 'tv_my_mobile'", TextView.class);
		// The description names both the field and the handler, so an error for a missing id
		// refers to both.
		View viewLbtn_addRclick = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
		target.btn_add = Utils.castView(viewLbtn_addRclick, R.id.btn_add, "field 'btn_add'", Button.class);
		// The view is kept so unbind can remove its listener after the activity's fields are
		// cleared.
		addButtonView = viewLbtn_addRclick;
		viewLbtn_addRclick.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		AccountMineActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is nulled before any clearing, so a repeated call hits the guard above.
		this.target = null;

		target.recyclerView = null;
		target.tv_my_mobile = null;
		target.btn_add = null;

		addButtonView.setOnClickListener(null);
		addButtonView = null;

		super.unbind();
	}
}
