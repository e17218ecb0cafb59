/*
 * Shows four tabs of order records, each a RecordOrderFragment built from a list of statuses and
 * stacked in one container so that only the selected one is visible. onCreate first recovers any
 * fragments the fragment manager already holds under their tags, then simulates a click on the
 * wait-consume button. onClick uses hideAllFragments to hide every existing fragment and clear
 * every button's selection, then marks the clicked button and either adds its fragment or shows
 * it. The four fragment fields act as a cache, so each tab's fragment is created at most once per
 * activity instance.
 */
package com.solvovio.client.module.mine.recordOrder;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;

public class RecordOrderActivity extends BaseActivity {

	@BindView(R.id.btn_wait_pay) TextView btnWaitPay;
	@BindView(R.id.btn_wait_consume) TextView btnWaitConsume;
	@BindView(R.id.btn_end) TextView btnEnd;
	@BindView(R.id.btn_refund) TextView btnRefund;
	@BindView(R.id.content_view) FrameLayout contentView;

	/**
	 * Each field stays null until its tab is first opened, unless a fragment was restored under
	 * its tag. A non-null value means the fragment is already in the container and only needs
	 * show.
	 */
	RecordOrderFragment waitPayFragment, waitConsumeFragment, endFragment, refundFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recond_order);
		// These lookups must run before performClick below, because onClick chooses between add
		// and show based on whether these fields are null.
		FragmentManager fm = getSupportFragmentManager();
		// Using the same tags as onClick lets fragments restored after the activity is recreated
		// be reused instead of added a second time on top of them.
		waitPayFragment = (RecordOrderFragment) fm.findFragmentByTag("waitPay");
		waitConsumeFragment = (RecordOrderFragment) fm.findFragmentByTag("waitConsume");
		endFragment = (RecordOrderFragment) fm.findFragmentByTag("end");
		refundFragment = (RecordOrderFragment) fm.findFragmentByTag("refund");

		// Open the "wait consume" tab first
		btnWaitConsume.performClick();
		setTitle("录音棚");
	}


	@OnClick({R.id.btn_wait_pay, R.id.btn_end, R.id.btn_wait_consume, R.id.btn_refund}) public void onClick(View v) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Hiding first and then showing in the same transaction leaves one fragment visible after
		// commit. Clearing every selection here, before setSelected(true), leaves only the clicked
		// button highlighted.
		hideAllFragments(transaction);
		v.setSelected(true);
		switch (v.getId()) {
			case R.id.btn_wait_pay:
				if (waitPayFragment == null) {
					waitPayFragment = RecordOrderFragment.newInstance("WAIT_PAY");
					transaction.add(R.id.content_view, waitPayFragment, "waitPay");
				} else {
					transaction.show(waitPayFragment);
				}
				break;
			case R.id.btn_end:
				if (endFragment == null) {
					endFragment = RecordOrderFragment.newInstance("COMPLETE");
					transaction.add(R.id.content_view, endFragment, "end");
				} else {
					transaction.show(endFragment);
				}
				break;
			case R.id.btn_refund:
				if (refundFragment == null) {
					// The status argument is a comma-separated list. REFUNDFAILBYS appears both
					// here and in the wait-consume list, so such orders are requested by both
					// tabs.
					refundFragment = RecordOrderFragment.newInstance("BEFOREREFUND,REFUNDING,REFUNDED,REFUNDFAILBYS");
					transaction.add(R.id.content_view, refundFragment, "refund");
				} else {
					transaction.show(refundFragment);
				}
				break;
			case R.id.btn_wait_consume:
				if (waitConsumeFragment == null) {
					waitConsumeFragment = RecordOrderFragment.newInstance("PAY,REFUNDBYTEACHER,REFUNDFAILBYT,REFUNDFAILBYS");
					transaction.add(R.id.content_view, waitConsumeFragment, "waitConsume");
				} else {
					transaction.show(waitConsumeFragment);
				}
				break;
		}
		transaction.commit();
	}

	/**
	 * Only fragments that exist and are not already hidden are queued for hiding. The caller owns
	 * the transaction and must commit it.
	 */
	public void hideAllFragments(FragmentTransaction transaction) {
		if (waitPayFragment != null && !waitPayFragment.isHidden()) transaction.hide(waitPayFragment);
		if (waitConsumeFragment != null && !waitConsumeFragment.isHidden()) transaction.hide(waitConsumeFragment);
		if (endFragment != null && !endFragment.isHidden()) transaction.hide(endFragment);
		if (refundFragment != null && !refundFragment.isHidden()) transaction.hide(refundFragment);

		btnWaitPay.setSelected(false);
		btnWaitConsume.setSelected(false);
		btnEnd.setSelected(false);
		btnRefund.setSelected(false);
	}
}
