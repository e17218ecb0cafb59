/*
 * Binds an OrgHomeActivity's header, avatar button, module list, comment list and text views from
 * a view tree, and sends clicks on the comment "more" text and the back button to the activity's
 * onClick. It implements Unbinder directly with no base class, so its unbind is the whole cleanup
 * for this activity. The back button gets no field on the activity and is kept here only so its
 * listener can be removed.
 */
package com.solvovio.client.module.organization_v2;

import androidx.annotation.UiThread;
import android.view.View;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

/**
 * Binds OrgHomeActivity's views and click handlers from the layout; unbind() undoes every assignment made here.
 */
public class OrgHomeActivity_ViewBinding implements Unbinder {
  private OrgHomeActivity target;

  /**
   * The only reference to the back button, held solely so unbind can detach its listener.
   */
  private View viewIbtnBack;

  private View tv_comment_moreView;

  @UiThread
  public OrgHomeActivity_ViewBinding(OrgHomeActivity target) {
    // The window's decor view is the root, so the whole activity hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgHomeActivity_ViewBinding(final OrgHomeActivity target, View source) {
    // No base binding runs first, since this class only implements Unbinder.
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or the view has another type; the quoted
    // text names the failing field.
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    target.flbtn_avatar = Utils.findRequiredViewAsType(source, R.id.flbtn_avatar, "field 'flbtn_avatar'", FloatingActionButton.class);
    target.ll_modules = Utils.findRequiredViewAsType(source, R.id.ll_modules, "field 'll_modules'", LinearLayout.class);
    target.rcy_comment = Utils.findRequiredViewAsType(source, R.id.rcy_comment, "field 'rcy_comment'", RecyclerView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.tv_about_us = Utils.findRequiredViewAsType(source, R.id.tv_about_us, "field 'tv_about_us'", TextView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    // This view is both stored in a field and given a click handler, as its description says.
    view = Utils.findRequiredView(source, R.id.tv_comment_more, "field 'tv_comment_more' and method 'onClick'");
    target.tv_comment_more = Utils.castView(view, R.id.tv_comment_more, "field 'tv_comment_more'", TextView.class);
    tv_comment_moreView = view;
    // The debounced listener ignores further clicks until a reset it posts to the main thread has
    // run, so one fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a method is bound here, so the view is not cast and no activity field is set.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    viewIbtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call the same onClick, so the activity has to tell them apart by
        // the view it receives.
        target.onClick(v);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
    // The target is nulled first, so a second call throws instead of clearing twice.
    OrgHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine view fields set in the constructor are nulled; the back button has none.
    target.rl_header = null;
    target.flbtn_avatar = null;
    target.ll_modules = null;
    target.rcy_comment = null;
    target.ll_comment = null;
    target.tv_toolbar_title = null;
    target.tv_about_us = null;
    target.tv_comment_count = null;
    target.tv_comment_more = null;

    // Listeners are removed through the views kept here, because the activity no longer holds
    // them.
    viewIbtnBack.setOnClickListener(null);
    viewIbtnBack = null;

    tv_comment_moreView.setOnClickListener(null);
    tv_comment_moreView = null;
  }
}
