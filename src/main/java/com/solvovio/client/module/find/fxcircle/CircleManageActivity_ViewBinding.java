/*
 * Binds CircleManageActivity's views for ButterKnife. Display-only fields are looked up and cast
 * by id. The info and announcement rows are both fields and click targets, while the ban and
 * complaint rows are click targets only. Every click goes through a debounced listener to the
 * activity's onClick. The unbind method clears all fields and listeners and refuses to run twice.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class CircleManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled by unbind. A second unbind sees the null and throws.
   */
  private CircleManageActivity target;

  /**
   * Each clickable row is kept in its own field, whether or not the activity has a field for it,
   * so unbind can detach its listener.
   */
  private View viewInfo;

  private View viewAnnounce;

  private View viewBan;

  private View viewComplain;

  public CircleManageActivity_ViewBinding(CircleManageActivity target) {
    // Without an explicit root, lookups search the window's decor view, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public CircleManageActivity_ViewBinding(final CircleManageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the field, if the layout has no view with that id or the
    // view is the wrong type.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_slogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tv_slogan'", TextView.class);
    target.tv_people_num = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tv_people_num'", TextView.class);
    target.tv_dynamic_num = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_num, "field 'tv_dynamic_num'", TextView.class);
    target.tv_role_type = Utils.findRequiredViewAsType(source, R.id.tv_role_type, "field 'tv_role_type'", TextView.class);
    // This local is reused for each clickable view, and each one is copied into its own field
    // before the next lookup.
    View view;
    // The info row is both a field and a click target, so one lookup is cast for the field and
    // also gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tv_info' and method 'onClick'");
    target.tv_info = Utils.castView(view, R.id.tv_info, "field 'tv_info'", TextView.class);
    viewInfo = view;
    // The debouncing listener ignores extra taps that arrive before the first is handled, so a
    // quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_announce, "field 'tv_announce' and method 'onClick'");
    target.tv_announce = Utils.castView(view, R.id.tv_announce, "field 'tv_announce'", TextView.class);
    viewAnnounce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ban row is bound only for its click. The activity has no field for it, so only viewBan
    // keeps it.
    view = Utils.findRequiredView(source, R.id.tv_ban, "method 'onClick'");
    viewBan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like ban, the complaint row is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.tv_complain, "method 'onClick'");
    viewComplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleManageActivity target = this.target;
    // Guards against unbinding twice. Clearing target right after makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops them from pointing at views of a layout that is being
    // torn down.
    target.iv_avatar = null;
    target.tv_title = null;
    target.tv_level = null;
    target.tv_slogan = null;
    target.tv_people_num = null;
    target.tv_dynamic_num = null;
    target.tv_role_type = null;
    target.tv_info = null;
    target.tv_announce = null;

    // Detaching each listener removes the view's reference back to the activity held by the
    // anonymous listener.
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewAnnounce.setOnClickListener(null);
    viewAnnounce = null;
    viewBan.setOnClickListener(null);
    viewBan = null;
    viewComplain.setOnClickListener(null);
    viewComplain = null;

    super.unbind();
  }
}
