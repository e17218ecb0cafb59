package com.solvovio.client.mvp.welfare.contract;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvovio.client.base.mvp.BaseView;

/**
 * The welfare list: what its screen offers the presenter.
 */
public interface WelfareContract {

    interface View2 extends BaseView {
        /** The pull-to-refresh around the list; the presenter reloads on a pull. */
        SwipeRefreshLayout getSwipeRefreshLayout();
    }
}
