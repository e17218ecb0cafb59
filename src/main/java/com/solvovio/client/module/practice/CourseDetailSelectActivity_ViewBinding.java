/*
 * Looks up CourseDetailSelectActivity's views inside a root view, assigns them to the activity's
 * fields, and routes clicks on the select-all text, the more button, the back button and the add
 * text to the activity's onClick. These four click targets match the ids in the activity's
 * @OnClick list. The share button is bound only as a field, because the activity attaches its own
 * listener to it. unbind clears the fields and detaches the listeners, and may run only once.
 */
package com.solvovio.client.module.practice;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class CourseDetailSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CourseDetailSelectActivity target;

  /**
   * Each view that gets a click listener is held here so unbind can detach it later.
   */
  private View tvSelectAllView;

  private View ibtnMoreView;

  private View ibtnBackView;

  private View tvAddView;

  public CourseDetailSelectActivity_ViewBinding(CourseDetailSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailSelectActivity_ViewBinding(final CourseDetailSelectActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // tv_select_all is both a field and a click target, so it is found once as a plain View and
    // then cast, and the same instance receives the listener.
    View view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all' and method 'onClick'");
    target.tv_select_all = Utils.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    tvSelectAllView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.ibtn_share = Utils.findRequiredViewAsType(source, R.id.ibtn_share, "field 'ibtn_share'", ImageButton.class);
    target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_more, "method 'onClick'");
    ibtnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    ibtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailSelectActivity target = this.target;
    // A null target means unbind already ran; the binding cannot be released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_desc = null;
    target.tv_select_all = null;
    target.iv_bg = null;
    target.ibtn_share = null;
    target.rv_course = null;

    // Listeners are removed from the stored views so that later taps no longer reach the activity.
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    ibtnMoreView.setOnClickListener(null);
    ibtnMoreView = null;
    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;

    super.unbind();
  }
}
