/*
 * Base fragment that inflates the layout named by getLayoutId, binds ButterKnife fields onto it
 * and calls initViews, then calls initData once the activity is created. The root view is cached
 * in mRootView. Later onCreateView calls return that same view without inflating, binding or
 * calling initViews again. The context comes from onAttach, and onDestroy unbinds the views and
 * disposes the CompositeDisposable created in onCreate.
 */
package com.solvovio.client.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Fragment基类
 */
public abstract class MyBaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    private Unbinder mUnbinder;
    protected Context mContext;
    public View mRootView;
    protected CompositeDisposable mCompositeDisposable;

    protected int page = 1;
    private long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 800;

    protected abstract int getLayoutId();

    public abstract void initViews();

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            // A layout id of 0 means the subclass gave no layout, so creation fails at once with a
            // RuntimeException instead of inside the inflater.
            if (getLayoutId() == 0) {
                throw new RuntimeException("layoutResID==-1 have u create your layout?");
            }
            mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), container, false);
            mUnbinder = ButterKnife.bind(this, mRootView);
            initViews();
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
    }

    /**
     * Each accepted click starts a new 800 ms window. A click within 800 ms of the last accepted
     * one returns true and is not recorded.
     */
    protected boolean doubleClick() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = nowTime;
            return false;
        } else
            return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
        }
    }

}
