/*
 * Connects the layout's views to GradeDetailActivity's annotated fields and routes the confirm
 * button's clicks to onViewClicked. Binding looks up each view in the given root view, and unbind
 * clears every field and the click listener, so the activity holds no view references after
 * teardown.
 */
package com.solvovio.client.module.examination;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.solvovio.client.view.video.JzvdStdPL;

public class GradeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private GradeDetailActivity target;

    private View viewBtnConfirm;

    public GradeDetailActivity_ViewBinding(GradeDetailActivity target) {
        // The one-argument form binds against the window's decor view, so the whole activity
        // layout is searched.
        this(target, target.getWindow()
                .getDecorView());
    }

    public GradeDetailActivity_ViewBinding(GradeDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws, naming the field, if the id is missing or the view has a
        // different type.
        target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
        target.rvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rvGrade'", RecyclerView.class);
        target.ed_evaluation = Utils.findRequiredViewAsType(source, R.id.ed_evaluation, "field 'ed_evaluation'", TextView.class);
        target.tvTotalGrade = Utils.findRequiredViewAsType(source, R.id.tv_total_grade, "field 'tvTotalGrade'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClicked'");
        target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
        // The raw button view is kept in its own field so unbind can remove its listener.
        viewBtnConfirm = view;
        // The debouncing listener drops a repeat click that arrives before the next frame, so one
        // quick double tap cannot start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.jzvdstd_pl = Utils.findRequiredViewAsType(source, R.id.jzvdstd_pl, "field 'jzvdstd_pl'", JzvdStdPL.class);
    }

    @Override
    public void unbind() {
        GradeDetailActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvItem = null;
        target.rvGrade = null;
        target.ed_evaluation = null;
        target.tvTotalGrade = null;
        target.btn_confirm = null;
        // Clearing the player field here is the case that showThumbnail's null check guards
        // against.
        target.jzvdstd_pl = null;

        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;

        // The base binding is unbound last, after this class's own fields and listener.
        super.unbind();
    }
}
