/*
 * Attaches PaintingUpActivity's views from its layout to the activity's fields with ButterKnife's
 * Utils, and routes clicks on eight views to the activity's single onViewClicked handler. The
 * constructor looks up each id under the given root and stores the cast view on the target. For
 * each clickable view it also keeps the view in a viewSource field and sets a
 * DebouncingOnClickListener. unbind reverses this: it nulls the target's fields, detaches every
 * stored listener and then lets the base binding clear its own part. unbind may run only once per
 * binding.
 */
package com.solvovio.client.mvp.activity.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chinalwb.are.AREditText;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.solvovio.client.view.video.JzvdStdPL;

/**
 * Binding for one activity instance. target stays non-null from construction until unbind, and
 * that null check is what detects a second unbind.
 */
public class PaintingUpActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PaintingUpActivity target;

    /**
     * These clickable views are kept only so unbind can remove their listeners. viewSource and
     * viewSource1 also back fields on the target; viewSource2 through viewSource7 do not.
     */
    private View viewSource;
    private View viewSource1;
    private View viewSource2;
    private View viewSource3;
    private View viewSource4;
    private View viewSource5;
    private View viewSource6;
    private View viewSource7;

    /**
     * Uses the window's decor view as the lookup root, so it must run after the activity has set
     * its content view, or the required lookups fail.
     */
    public PaintingUpActivity_ViewBinding(PaintingUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * super runs first so the base class binds its own views before this class fills in the rest.
     */
    public PaintingUpActivity_ViewBinding(final PaintingUpActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException whose message names the field and
        // method when the id is absent under source. A layout missing any of these ids therefore
        // fails at bind time.
        view = Utils.findRequiredView(source, R.id.line_center, "field 'lineCenter' and method 'onViewClicked'");
        target.lineCenter = Utils.castView(view, R.id.line_center, "field 'lineCenter'", LinearLayout.class);
        viewSource = view;
        // Each listener passes the clicked view itself, so onViewClicked must tell the eight views
        // apart by their ids. DebouncingOnClickListener drops further clicks on any such listener
        // until the main thread runs its next posted task, which keeps a double tap from firing
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast together. A view of another class
        // under that id throws instead of being assigned.
        target.line10 = Utils.findRequiredViewAsType(source, R.id.line10, "field 'line10'", LinearLayout.class);
        target.line11 = Utils.findRequiredViewAsType(source, R.id.line11, "field 'line11'", LinearLayout.class);
        target.jzvdstdPl = Utils.findRequiredViewAsType(source, R.id.jzvdstd_pl, "field 'jzvdstdPl'", JzvdStdPL.class);
        target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);

        view = Utils.findRequiredView(source, R.id.edit_desc, "field 'editDesc' and method 'onViewClicked'");
        target.editDesc = Utils.castView(view, R.id.edit_desc, "field 'editDesc'", AREditText.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_tips_1 = Utils.findRequiredViewAsType(source, R.id.tv_tips_1, "field 'tv_tips_1'", TextView.class);

        target.editActor = Utils.findRequiredViewAsType(source, R.id.edit_actor, "field 'editActor'", EditText.class);
        target.editWord = Utils.findRequiredViewAsType(source, R.id.edit_word, "field 'editWord'", EditText.class);
        target.editSong = Utils.findRequiredViewAsType(source, R.id.edit_song, "field 'editSong'", EditText.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.ivPainting = Utils.findRequiredViewAsType(source, R.id.iv_painting, "field 'ivPainting'", ImageView.class);

        // This id and the five below are bound for clicks only; the activity holds no field for
        // them.
        view = Utils.findRequiredView(source, R.id.tv_update_works, "method 'onViewClicked'");
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.up_cover, "method 'onViewClicked'");
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlType, "method 'onViewClicked'");
        viewSource4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_works, "method 'onViewClicked'");
        viewSource5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.scr_edit, "method 'onViewClicked'");
        viewSource6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_works_submit, "method 'onViewClicked'");
        viewSource7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and clearing the field first means a second call hits the null
        // check and throws.
        PaintingUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lineCenter = null;
        target.line10 = null;
        target.line11 = null;
        target.jzvdstdPl = null;
        target.editTitle = null;
        target.editDesc = null;
        target.tv_tips_1 = null;
        target.editActor = null;
        target.editWord = null;
        target.editSong = null;
        target.tvType = null;
        target.ivPainting = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so views
        // that outlive it do not keep it reachable.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;
        viewSource5.setOnClickListener(null);
        viewSource5 = null;

        viewSource6.setOnClickListener(null);
        viewSource6 = null;
        viewSource7.setOnClickListener(null);
        viewSource7 = null;

        // Called last, so the base class clears its bindings after this class has cleared its own.
        super.unbind();
    }
}
