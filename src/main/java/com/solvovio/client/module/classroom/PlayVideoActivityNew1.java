package com.solvovio.client.module.classroom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.appcompat.widget.ButtonBarLayout;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;

/**
 * A collapsing-toolbar screen. The play button shows only when the app bar is fully collapsed.
 */
public class PlayVideoActivityNew1 extends BaseActivity{


    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.playButton)
    ButtonBarLayout playButton;


    /**
     * Null until the first offset callback. Each branch checks it, so titles and visibility change
     * only on a state transition, not on every scroll pixel.
     */
    private ScrollState scrollState;

    public static Intent createIntent(Context context, String video_id, String img){
        return new Intent(context, PlayVideoActivityNew1.class).putExtra("video_id", video_id).putExtra("img", img);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video_new1);


        initCollapsingListener();
    }

    private void initCollapsingListener() {

        hideRightIcon();

        app_bar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {

            // An offset of 0 means fully expanded. An absolute offset at or beyond the total
            // scroll range means fully collapsed. Anything else is in between.
            if (verticalOffset == 0) {
                if (scrollState != ScrollState.EXPANDED) {
                    scrollState = ScrollState.EXPANDED;
                    collapsingToolbarLayout.setTitle("EXPANDED");
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (scrollState != ScrollState.COLLAPSED) {
                    collapsingToolbarLayout.setTitle("");
                    playButton.setVisibility(View.VISIBLE);
                    scrollState = ScrollState.COLLAPSED;
                }
            } else {
                if (scrollState != ScrollState.INTERNEDIATE) {
                    // The play button is hidden only when leaving the collapsed state for the
                    // intermediate one.
                    if(scrollState == ScrollState.COLLAPSED){
                        playButton.setVisibility(View.GONE);
                    }
                    collapsingToolbarLayout.setTitle("INTERNEDIATE");
                    scrollState = ScrollState.INTERNEDIATE;
                }
            }
        });

    }

    // Makes the status bar transparent and lets the content draw behind it.
    public void hideRightIcon() {
        // On KitKat the status bar can only be made translucent, not fully transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private enum  ScrollState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }


}
