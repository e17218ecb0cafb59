/*
 * Binds MusicScoreActivity's layout views to its annotated fields and sends clicks on both the
 * play and buy buttons to the single onViewClicked, which tells them apart by view id. unbind
 * clears each field, removes both click listeners and then lets the base binding unbind, so the
 * activity keeps no view references after teardown.
 */
package com.solvovio.client.module.examination;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.github.barteksc.pdfviewer.PDFView;

public class MusicScoreActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MusicScoreActivity target;

    private View viewBtnPlay;
    private View viewBtnBuy;

    public MusicScoreActivity_ViewBinding(MusicScoreActivity target) {
        // The one-argument constructor searches the window's decor view, covering the whole
        // activity layout.
        this(target, target.getWindow()
                .getDecorView());
    }

    public MusicScoreActivity_ViewBinding(MusicScoreActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws, naming the field, when the id is missing or the view has
        // another type.
        target.line_music = Utils.findRequiredViewAsType(source, R.id.line_music, "field 'line_music'", LinearLayout.class);
        target.rl_music = Utils.findRequiredViewAsType(source, R.id.rl_music, "field 'rl_music'", RelativeLayout.class);
        target.orginalsong_music_pdf = Utils.findRequiredViewAsType(source, R.id.orginalsong_music_pdf, "field 'orginalsong_music_pdf'", PDFView.class);
        View view;
        // The lookup message names both the field and the click method this view feeds.
        view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onViewClicked'");
        target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageView.class);
        // The raw views are kept in their own fields so unbind can detach their listeners.
        viewBtnPlay = view;
        // The debouncing listener drops a repeat click that arrives before the next frame, so one
        // quick double tap cannot prepare the music or create an order twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
        target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
        viewBtnBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_audition = Utils.findRequiredViewAsType(source, R.id.tv_audition, "field 'tv_audition'", TextView.class);
    }

    @Override
    public void unbind() {
        MusicScoreActivity target = this.target;
        // Unbinding twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.line_music = null;
        target.rl_music = null;
        target.orginalsong_music_pdf = null;
        target.btnPlay = null;
        target.btnBuy = null;
        target.tv_audition = null;

        // The listeners are removed so the buttons no longer call into the unbound activity.
        viewBtnPlay.setOnClickListener(null);
        viewBtnPlay = null;
        viewBtnBuy.setOnClickListener(null);
        viewBtnBuy = null;

        super.unbind();
    }
}
