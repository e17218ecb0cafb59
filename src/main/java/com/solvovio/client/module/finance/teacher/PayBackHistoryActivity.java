/*
 * Shows support totals for one crowdfunding item and four tabs, each showing a
 * PayBackHistoryFragment filtered by a status key. onCreate requests the totals, recovers any tab
 * fragments the fragment manager restored by tag, then clicks the first tab. Each tab click hides
 * every fragment and clears every tab's selection in one transaction, selects the tapped tab, and
 * shows its fragment or creates and adds it on first use. A lookup tag must equal the tag the
 * fragment was added with, or a recreated activity would add a second copy.
 */
package com.solvovio.client.module.finance.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.FinanceAPIService;

public class PayBackHistoryActivity extends BaseActivity {
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    @BindView(R.id.btn_all)
    TextView btnAll;
    @BindView(R.id.btn_wait_send)
    TextView btnWaitSend;
    @BindView(R.id.btn_wait_receive)
    TextView btnWaitReceive;
    @BindView(R.id.btn_end)
    TextView btnEnd;


    String crowdId;

    public static Intent createIntent(Context context, String crowdId) {
        Intent intent = new Intent(context, PayBackHistoryActivity.class);
        intent.putExtra("crowdId", crowdId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_back_history);
        setTitle(getString(R.string.crowd_funding_18));
        clearRightButton();
        crowdId = getIntent().getStringExtra("crowdId");

        // The three totals are filled in whenever the request succeeds, independently of the tab
        // setup below.
        new ApiRequest<>(ApiClient.create(FinanceAPIService.class).getSupportRecord(crowdId))
                .subscribe(record -> {
                    tvNum1.setText(record.people_total);
                    tvNum2.setText(record.money_total);
                    tvNum3.setText(record.collection_total);
                });

        // After recreation the fragment manager restores added fragments, so they are found by tag
        // here instead of being created again; on a fresh start all four are null.
        allFragment = (PayBackHistoryFragment) getSupportFragmentManager().findFragmentByTag("ALL");
        waitSendFragment = (PayBackHistoryFragment) getSupportFragmentManager().findFragmentByTag("WAIT_SEND");
        waitReceiveFragment = (PayBackHistoryFragment) getSupportFragmentManager().findFragmentByTag("WAIT_TAKE");
        completeFragment = (PayBackHistoryFragment) getSupportFragmentManager().findFragmentByTag("COMPLETE");

        // Goes through onClick, so the first tab is selected and its fragment is created or shown
        // by the same path as a tap.
        btnAll.performClick();
    }

    @OnClick({R.id.btn_all, R.id.btn_wait_send, R.id.btn_wait_receive, R.id.btn_end})
    public void onClick(View v) {
        if (isFastClick()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Hiding everything first leaves only the tapped tab's fragment visible once the
        // transaction commits.
        hideAllFragments(transaction);
        v.setSelected(true);
        switch (v.getId()) {
            case R.id.btn_all:
                // Each branch uses one string as both the status key and the tag, and it matches
                // the tag onCreate looks up.
                if (allFragment == null) {
                    allFragment = PayBackHistoryFragment.newInstance("ALL", crowdId);
                    transaction.add(R.id.content_view, allFragment, "ALL");
                } else {
                    transaction.show(allFragment);
                }
                break;
            case R.id.btn_wait_send:
                if (waitSendFragment == null) {
                    waitSendFragment = PayBackHistoryFragment.newInstance("WAIT_SEND", crowdId);
                    transaction.add(R.id.content_view, waitSendFragment, "WAIT_SEND");
                } else {
                    transaction.show(waitSendFragment);
                }
                break;
            case R.id.btn_wait_receive:
                if (waitReceiveFragment == null) {
                    waitReceiveFragment = PayBackHistoryFragment.newInstance("WAIT_TAKE", crowdId);
                    transaction.add(R.id.content_view, waitReceiveFragment, "WAIT_TAKE");
                } else {
                    transaction.show(waitReceiveFragment);
                }
                break;
            case R.id.btn_end:
                if (completeFragment == null) {
                    completeFragment = PayBackHistoryFragment.newInstance("COMPLETE", crowdId);
                    transaction.add(R.id.content_view, completeFragment, "COMPLETE");
                } else {
                    transaction.show(completeFragment);
                }
                break;
        }


        // The hide, add and show steps apply together at this commit.
        transaction.commit();
    }


    /**
     * Each field stays null until its tab is first clicked, unless its fragment was restored
     * after recreation.
     */
    PayBackHistoryFragment allFragment;
    PayBackHistoryFragment waitSendFragment;
    PayBackHistoryFragment waitReceiveFragment;
    PayBackHistoryFragment completeFragment;

    public void hideAllFragments(FragmentTransaction transaction) {
        // Null checks skip tabs never opened; fragments that are already hidden are left out of
        // the transaction.
        if (allFragment != null && !allFragment.isHidden()) {
            transaction.hide(allFragment);
        }
        if (waitSendFragment != null && !waitSendFragment.isHidden()) {
            transaction.hide(waitSendFragment);
        }

        if (waitReceiveFragment != null && !waitReceiveFragment.isHidden()) {
            transaction.hide(waitReceiveFragment);
        }

        if (completeFragment != null && !completeFragment.isHidden()) {
            transaction.hide(completeFragment);
        }

        // Every tab is unselected here, and onClick then selects only the tapped one.
        btnAll.setSelected(false);
        btnWaitSend.setSelected(false);
        btnWaitReceive.setSelected(false);
        btnEnd.setSelected(false);
    }

}
