/*
 * Binds CommentActivity's views and routes clicks on the five stars, the lesson label and the
 * submit button to its single onClick(View), which tells them apart by id. The superclass binding
 * runs first and handles the views BaseActivity declares. Each clickable view is kept in a field
 * so unbind can remove its listener; unbind nulls the activity's fields, detaches those listeners
 * and then unbinds the superclass. The lookups throw when a required view is missing or has the
 * wrong type.
 */
package com.solvovio.client.module.common;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class CommentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CommentActivity target;
    /**
     * Clickable views kept only so unbind can clear their listeners; btn_submit has no field in
     * the activity, so viewSubmit is its only reference here.
     */
    private View viewStar1;
    private View viewStar2;
    private View viewStar3;
    private View viewStar4;
    private View viewStar5;
    private View viewItem;
    private View viewSubmit;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        // Binds the base class's views before this class's own.
        super(target, source);

        this.target = target;

        View view;
        // The view is found once, cast into the field and given a listener; a failed lookup or
        // cast throws with the field and method named.
        view = Utils.findRequiredView(source, R.id.iv_star1, "field 'iv_star1' and method 'onClick'");
        target.iv_star1 = Utils.castView(view, R.id.iv_star1, "field 'iv_star1'", ImageView.class);
        viewStar1 = view;
        // DebouncingOnClickListener drops clicks that follow too closely and forwards the rest to
        // onClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Stars 2 to 5 repeat the star 1 pattern, each forwarding to the same onClick.
        view = Utils.findRequiredView(source, R.id.iv_star2, "field 'iv_star2' and method 'onClick'");
        target.iv_star2 = Utils.castView(view, R.id.iv_star2, "field 'iv_star2'", ImageView.class);
        viewStar2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_star3, "field 'iv_star3' and method 'onClick'");
        target.iv_star3 = Utils.castView(view, R.id.iv_star3, "field 'iv_star3'", ImageView.class);
        viewStar3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_star4, "field 'iv_star4' and method 'onClick'");
        target.iv_star4 = Utils.castView(view, R.id.iv_star4, "field 'iv_star4'", ImageView.class);
        viewStar4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_star5, "field 'iv_star5' and method 'onClick'");
        target.iv_star5 = Utils.castView(view, R.id.iv_star5, "field 'iv_star5'", ImageView.class);
        viewStar5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_title is display only, so it gets a field but no listener.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_item, "field 'tv_item' and method 'onClick'");
        target.tv_item = Utils.castView(view, R.id.tv_item, "field 'tv_item'", TextView.class);
        viewItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.rb_star = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rb_star'", RatingBar.class);
        // Looked up only for its click, so the description names just the method.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommentActivity target = this.target;
        // Calling unbind twice throws, since target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_star1 = null;
        target.iv_star2 = null;
        target.iv_star3 = null;
        target.iv_star4 = null;
        target.iv_star5 = null;
        target.tv_title = null;
        target.tv_item = null;
        target.ll_item = null;
        target.et_content = null;
        target.rb_star = null;

        // Removing the listeners stops stray taps from reaching onClick on a torn-down activity.
        viewStar1.setOnClickListener(null);
        viewStar1 = null;
        viewStar2.setOnClickListener(null);
        viewStar2 = null;
        viewStar3.setOnClickListener(null);
        viewStar3 = null;
        viewStar4.setOnClickListener(null);
        viewStar4 = null;
        viewStar5.setOnClickListener(null);
        viewStar5 = null;
        viewItem.setOnClickListener(null);
        viewItem = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        // The superclass unbind runs last, after this class's own fields and listeners are
        // released.
        super.unbind();
    }
}
