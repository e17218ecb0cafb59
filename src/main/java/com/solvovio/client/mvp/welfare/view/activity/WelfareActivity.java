/*
 * Shows the welfare screen: getLayoutId and createPresenter give BaseActivity the activity_welfare
 * layout and a presenter, and initView casts that presenter to WelfarePresenter, passes it this
 * activity and the bound RecyclerView, then starts loading with loadData(true). The presenter
 * reaches the pull-to-refresh widget back through getSwipeRefreshLayout, so both bound fields must
 * be set before initView runs, or nulls reach the presenter.
 */
package com.solvovio.client.mvp.welfare.view.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.base.mvp.BaseActivity;
import com.solvovio.client.base.mvp.BasePresenter;
import com.solvovio.client.mvp.welfare.contract.WelfareContract;
import com.solvovio.client.mvp.welfare.presenter.WelfarePresenter;

public class WelfareActivity extends BaseActivity implements WelfareContract.View2 {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("示例福利");

        ((WelfarePresenter) presenter).setActivity(this);
        ((WelfarePresenter) presenter).setRecyclerView(recyclerView);
        ((WelfarePresenter) presenter).loadData(true);

    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * The casts in initView require the result to be a WelfarePresenter or a subclass, which an
     * overriding subclass can supply.
     */
    protected WelfarePresenter newPresenter(){
        return new WelfarePresenter();
    }

}
