/*
 * Connects AddSexActivity to its layout. The constructor puts the two selection-marker images into
 * the activity's fields. It attaches debouncing click listeners to the male row, the female row
 * and the confirm button, and each forwards to the one onClick that branches on the view id.
 * unbind nulls the fields, detaches the three listeners, and then lets the base binding clean up.
 */
package com.solvovio.client.module.practice.init;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class AddSexActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddSexActivity target;
    /**
     * These three clickable views are held only so that unbind can remove their listeners.
     */
    private View viewRlMale, viewRlFemale, viewBtnOk;

    public AddSexActivity_ViewBinding(AddSexActivity target) {
        // Searches the window's decor view, so it is meant to run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public AddSexActivity_ViewBinding(final AddSexActivity target, View source) {
        super(target, source);

        this.target = target;

        target.iv_selected_male = Utils.findRequiredViewAsType(source, R.id.iv_selected_male, "field 'iv_selected_male'", ImageView.class);
        target.iv_selected_female = Utils.findRequiredViewAsType(source, R.id.iv_selected_female, "field 'iv_selected_female'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_male, "method 'onClick'");
        viewRlMale = view;
        // The debouncing listener suppresses rapid repeat clicks, on top of the activity's own
        // doubleClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_female, "method 'onClick'");
        viewRlFemale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddSexActivity target = this.target;
        // target is nulled before any cleanup, so calling unbind twice throws instead of touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_selected_male = null;
        target.iv_selected_female = null;


        viewRlMale.setOnClickListener(null);
        viewRlMale = null;

        viewRlFemale.setOnClickListener(null);
        viewRlFemale = null;

        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;


        super.unbind();
    }
}
