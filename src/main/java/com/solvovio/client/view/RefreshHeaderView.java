/*
 * Header for a swipe-to-load layout that only plays a frame animation. The animation starts once
 * inflation finishes and keeps running. Every refresh and swipe callback has an empty body, so the
 * drag offset and refresh state never change what the header shows.
 */
package com.solvovio.client.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.solvovio.client.R;

public class RefreshHeaderView extends FrameLayout implements SwipeRefreshTrigger , SwipeTrigger {

    public RefreshHeaderView(Context context) {
        super(context);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPrepare() {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ImageView ivLoading = (ImageView) findViewById(R.id.anim_loading);
        AnimationDrawable animationDrawable = ((AnimationDrawable) ivLoading.getDrawable());
        animationDrawable.start();
    }

    @Override
    public void onMove(int offset, boolean isComplete, boolean isAutomatic) {
        if (!isComplete && offset >= getHeight()) {
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onReset() {

    }
}
