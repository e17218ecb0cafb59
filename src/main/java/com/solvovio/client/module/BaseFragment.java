/*
 * Builds each screen's view through a subclass's createView and then initView, and drops the view
 * bindings again in onDestroyView. It also keeps the activity and context from onCreate, a page
 * counter starting at 1, a dp-to-px helper and a 500 ms click guard for subclasses.
 */
package com.solvovio.client.module;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvovio.client.utils.DensityUtils;

/**
 * Fragment的基类 of the older screens: createView builds the view, which is bound, then initView runs.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected Activity activity;
    protected int page = 1;
    private long lastClickTime;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both are captured here, so they stay null until onCreate has run; dp depends on context.
        activity = getActivity();
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView();
        // Binding comes before initView so that an overriding initView can use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public abstract View createView();

    public void initView() {
    }

    /**
     * True for a null or empty list.
     */
    protected boolean isEmpty(java.util.List list) {
        return list == null || list.isEmpty();
    }

    protected int dp(int value) {
        return DensityUtils.dp2px(context, value);
    }

    /**
     * True within 500 ms of the last accepted click.
     */
    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // A gap of exactly 500 ms still counts as fast. Example: if the last accepted click was at
        // 1000, a click at 1300 returns true and leaves lastClickTime alone, and a click at 1600
        // is accepted and becomes the new reference.
        if (currentTime - lastClickTime > 500) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran for this instance.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
