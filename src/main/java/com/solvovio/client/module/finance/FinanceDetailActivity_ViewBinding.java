/*
 * Links FinanceDetailActivity's input field, action buttons, layouts, list and pull-to-refresh
 * layout to views in its layout, and sends clicks on six views to the activity's single onClick.
 * Each clickable view is found by id and kept in its own field so unbind can detach it later. Each
 * one gets a DebouncingOnClickListener that passes the tapped view to onClick. unbind clears the
 * nine activity fields, removes all six listeners and then runs the base class unbind; calling it
 * twice throws IllegalStateException.
 */
package com.solvovio.client.module.finance;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class FinanceDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
	private FinanceDetailActivity target;

	/**
	 * References to the six click targets, kept so unbind can remove their listeners; btn_right
	 * and btn_send have no matching field on the activity.
	 */
	private View viewBtnStart;
	private View viewBtnShare;
	private View viewBtnPhone;
	private View viewBtnPlay;
	private View viewBtnRight;
	private View viewBtnSend;

	@UiThread
	public FinanceDetailActivity_ViewBinding(FinanceDetailActivity target) {
		// Uses the window's decor view as the root, so the content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FinanceDetailActivity_ViewBinding(final FinanceDetailActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
		// btn_start, btn_share and btn_phone are cast to ImageView and btn_play to LinearLayout; a
		// view of another type in the layout makes binding fail here.
		target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", ImageView.class);
		viewBtnStart = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
		target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
		viewBtnShare = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onClick'");
		target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", ImageView.class);
		viewBtnPhone = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClick'");
		target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", LinearLayout.class);
		viewBtnPlay = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.rootAction = Utils.findRequiredViewAsType(source, R.id.root_action, "field 'rootAction'", LinearLayout.class);
		target.rootComment = Utils.findRequiredViewAsType(source, R.id.root_comment, "field 'rootComment'", LinearLayout.class);
		// The field name differs from the id: recyclerView is the view with id swipe_target inside
		// the pull-to-refresh layout.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
		target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
		// btn_right and btn_send are bound for clicks only, with no field assigned.
		view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
		viewBtnRight = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
		viewBtnSend = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		FinanceDetailActivity target = this.target;
		// A null target means unbind already ran, so a repeated call fails at once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etInfo = null;
		target.btnStart = null;
		target.btnShare = null;
		target.btnPhone = null;
		target.btnPlay = null;
		target.rootAction = null;
		target.rootComment = null;
		target.recyclerView = null;
		target.swipeToLoadLayout = null;

		// Listeners are removed before the references are dropped, so the views stop calling
		// onClick on the released activity.
		viewBtnStart.setOnClickListener(null);
		viewBtnStart = null;
		viewBtnShare.setOnClickListener(null);
		viewBtnShare = null;
		viewBtnPhone.setOnClickListener(null);
		viewBtnPhone = null;
		viewBtnPlay.setOnClickListener(null);
		viewBtnPlay = null;
		viewBtnRight.setOnClickListener(null);
		viewBtnRight = null;
		viewBtnSend.setOnClickListener(null);
		viewBtnSend = null;

		super.unbind();
	}
}
