package com.solvovio.client.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Base for screens driven by a presenter: the layout, then the presenter, then initView.
 */
public abstract class BaseActivity extends com.solvovio.client.base.BaseActivity implements BaseView {
    protected BasePresenter presenter;

    protected abstract int getLayoutId();

    protected abstract BasePresenter createPresenter();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        presenter = createPresenter();
        initView(savedInstanceState);
    }
}
