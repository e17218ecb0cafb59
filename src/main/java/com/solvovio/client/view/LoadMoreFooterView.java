/*
 * Footer for a SwipeToLoadLayout load-more gesture that reports the gesture state as English text
 * in one label, while a frame animation plays from inflation onward. The swipe layout calls the
 * trigger methods as the drag moves, is released, loads and resets, and each call overwrites the
 * label. The label is found only in onFinishInflate, so the view must be inflated from a layout
 * holding both ids before any callback arrives.
 */
package com.solvovio.client.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.solvovio.client.R;

public class LoadMoreFooterView extends LinearLayout implements SwipeLoadMoreTrigger, SwipeTrigger {

    private TextView mLoadingLabel;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLoadMore() {
        mLoadingLabel.setText("LOADING MORE");
    }

    @Override
    public void onPrepare() {
        mLoadingLabel.setText("");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Until this runs mLoadingLabel is null, and every trigger method dereferences it.
        mLoadingLabel = (TextView) findViewById(R.id.pulListViewFooter_loadingLabel);
        ImageView loadingView = (ImageView) findViewById(R.id.anim_loading);
        // The cast requires the image's drawable to be an AnimationDrawable; it is started once
        // here, on inflation.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingView.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // yScrolled is negative while pulling up. Once the drag covers the footer's full
            // height, for example -120 with a 120 px footer, releasing will start loading.
            if (yScrolled <= -getHeight()) {
                mLoadingLabel.setText("RELEASE TO LOAD MORE");
            } else {
                mLoadingLabel.setText("SWIPE TO LOAD MORE");
            }
        } else {
            // isComplete is set while the footer scrolls back after loading.
            mLoadingLabel.setText("LOAD MORE RETURNING");
        }
    }

    @Override
    public void onRelease() {
        mLoadingLabel.setText("LOADING MORE");
    }

    @Override
    public void onComplete() {
        mLoadingLabel.setText("COMPLETE");
    }

    @Override
    public void onReset() {
        mLoadingLabel.setText("");
    }
}
