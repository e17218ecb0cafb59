/*
 * Shows an auto-scrolling list of reward records for one activity. newInstance stores the activity
 * id in the arguments, and initData reads it back. initData then attaches a GiftAdpter and a
 * looping layout manager to the bound list and requests the reward list. A non-empty reply
 * replaces the adapter data and starts auto-scrolling, which onDestroyView stops.
 */
package com.solvovio.client.mvp.activity.view.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.RewardBean;
import com.solvovio.client.mvp.activity.view.adpter.GiftAdpter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.ActivityAPIService;
import com.solvovio.client.view.rv.AutoPollRecyclerView;
import com.solvovio.client.view.rv.LooperVerLayManager;

public class RewardFragment extends BaseFragment {

    @BindView(R.id.rv)
    AutoPollRecyclerView rv;

    private GiftAdpter adapter;

    public static RewardFragment newInstance(String activity_id) {
        Bundle args = new Bundle();

        args.putString("id", activity_id);
        RewardFragment fragment = new RewardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.fragment_reward, null);
    }

    @Override
    public void initData() {
        super.initData();
        // Relies on the arguments set by newInstance; a fragment built without them has no
        // arguments to read here.
        String id = getArguments().getString("id");

        adapter = new GiftAdpter();
        LooperVerLayManager llmM = new LooperVerLayManager();

        rv.setLayoutManager(llmM);
        rv.setAdapter(adapter);

        // The base fragment's mCompositeDisposable is handed to the RetryingObservable
        // transformer. The layout manager is passed into the success callback so that looping is
        // switched on only after data arrives.
        ApiClient.create(ActivityAPIService.class)
                .getRewardList(id)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(data -> showRewards(llmM, data), RewardFragment::handleError);
    }

    private void showRewards(LooperVerLayManager llmM, ResultData<RewardBean> data) throws Exception {
        // An empty reward list leaves the adapter unchanged, looping off and the list not
        // scrolling.
        if (!data.getData().getReward().isEmpty()) {
            adapter.setNewData(data.getData().getReward());
            llmM.setLooperEnable(true);
            rv.start();
        }
    }

    private static void handleError(Throwable e) throws Exception {
        RetryingObservable.handleError(e);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the auto-scroll started in showRewards when the view is torn down.
        if(rv!=null){
            rv.stop();
        }
    }
}
