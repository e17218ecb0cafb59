/*
 * Connects UploadMediaActivity's four view fields and its two buttons to views found in the
 * inflated layout, and undoes this in unbind. Each lookup uses ButterKnife's required-view
 * helpers, which fail when the layout lacks the id. Both buttons get debounced listeners that call
 * the same target.onClick, which then branches on the view id. unbind clears the fields and
 * listeners, and it throws if the bindings were already cleared.
 */
package com.solvovio.client.module.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class UploadMediaActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UploadMediaActivity target;
    /**
     * The button views are kept so that unbind can detach their listeners.
     */
    private View confirmButton;
    private View reloadButton;

    public UploadMediaActivity_ViewBinding(UploadMediaActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public UploadMediaActivity_ViewBinding(final UploadMediaActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tv_progress_text = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tv_progress_text'", TextView.class);
        target.pb_progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb_progress'", ProgressBar.class);
        target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
        target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
        confirmButton = view;
        // The debouncing listener ignores rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_reload, "method 'onClick'");
        reloadButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        UploadMediaActivity target = this.target;
        // target also works as the "still bound" flag, so a second call to unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_progress_text = null;
        target.pb_progress = null;
        target.iv_preview = null;
        target.ll_progress = null;

        confirmButton.setOnClickListener(null);
        confirmButton = null;
        reloadButton.setOnClickListener(null);
        reloadButton = null;

        // The base class clears its own bindings after this class has cleared its own.
        super.unbind();
    }
}
