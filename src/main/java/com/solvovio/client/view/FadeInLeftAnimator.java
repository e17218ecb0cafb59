package com.solvovio.client.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator whose added rows slide in from the left while fading in; removals, moves and
 * changes animate as with the default animator.
 */
public class FadeInLeftAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.animate().cancel();
        view.setAlpha(0f);
        view.setTranslationX(-view.getWidth() * 0.25f);
        dispatchAddStarting(holder);
        view.animate()
                .alpha(1f)
                .translationX(0f)
                .setDuration(getAddDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        view.setAlpha(1f);
                        view.setTranslationX(0f);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        dispatchAddFinished(holder);
                    }
                })
                .start();
        // Started here, so nothing is left for runPendingAnimations.
        return false;
    }
}
