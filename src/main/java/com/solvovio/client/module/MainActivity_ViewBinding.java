/*
 * Binds MainActivity to its layout in the same way: fields for the navigation bar, content frame,
 * bind tip, card image and guide overlay, and click listeners that all forward to target.onClick.
 * unbind clears those fields, then uses the held views to detach the listeners. It must be called
 * exactly once, on the UI thread.
 */
package com.solvovio.client.module;

import androidx.annotation.UiThread;
import android.view.View;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

/**
 * Binds MainActivity's views and click handlers from the layout; unbind() undoes every assignment made here.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These views are held only so that unbind can detach their listeners; the iv_close view is
   * reachable only here.
   */
  private View iv_fx_cardView;

  private View rl_wechat_bind_tipView;

  private View viewIvClose;

  private View ll_guideView;

  private View fl_guideView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view covers the whole window, so the layout has to be set on the activity before
    // this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", FrameLayout.class);
    // Like the next three views, the bind tip needs both a field and a click handler, so it is
    // looked up once and cast for the field.
    view = Utils.findRequiredView(source, R.id.rl_wechat_bind_tip, "field 'rl_wechat_bind_tip' and method 'onClick'");
    target.rl_wechat_bind_tip = Utils.castView(view, R.id.rl_wechat_bind_tip, "field 'rl_wechat_bind_tip'", RelativeLayout.class);
    rl_wechat_bind_tipView = view;
    // The listener captures target, which keeps the activity reachable from the view until unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fx_card, "field 'iv_fx_card' and method 'onClick'");
    target.iv_fx_card = Utils.castView(view, R.id.iv_fx_card, "field 'iv_fx_card'", ImageView.class);
    iv_fx_cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_guide, "field 'fl_guide' and method 'onClick'");
    target.fl_guide = Utils.castView(view, R.id.fl_guide, "field 'fl_guide'", FrameLayout.class);
    fl_guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guide, "field 'll_guide' and method 'onClick'");
    target.ll_guide = Utils.castView(view, R.id.ll_guide, "field 'll_guide'", LinearLayout.class);
    ll_guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The five guide panels are bound as fields only; they get no click handler.
    target.ll_guide_1 = Utils.findRequiredViewAsType(source, R.id.ll_guide_1, "field 'll_guide_1'", LinearLayout.class);
    target.ll_guide_2 = Utils.findRequiredViewAsType(source, R.id.ll_guide_2, "field 'll_guide_2'", LinearLayout.class);
    target.ll_guide_3 = Utils.findRequiredViewAsType(source, R.id.ll_guide_3, "field 'll_guide_3'", LinearLayout.class);
    target.ll_guide_4 = Utils.findRequiredViewAsType(source, R.id.ll_guide_4, "field 'll_guide_4'", LinearLayout.class);
    target.ll_guide_5 = Utils.findRequiredViewAsType(source, R.id.ll_guide_5, "field 'll_guide_5'", LinearLayout.class);
    // The close icon only forwards clicks and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields first releases the activity's references to the views.
    target.bottomNavigationView = null;
    target.contentView = null;
    target.rl_wechat_bind_tip = null;
    target.iv_fx_card = null;
    target.fl_guide = null;
    target.ll_guide = null;
    target.ll_guide_1 = null;
    target.ll_guide_2 = null;
    target.ll_guide_3 = null;
    target.ll_guide_4 = null;
    target.ll_guide_5 = null;

    // Detaching each listener removes its capture of the activity.
    iv_fx_cardView.setOnClickListener(null);
    iv_fx_cardView = null;

    rl_wechat_bind_tipView.setOnClickListener(null);
    rl_wechat_bind_tipView = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    ll_guideView.setOnClickListener(null);
    ll_guideView = null;

    fl_guideView.setOnClickListener(null);
    fl_guideView = null;
  }
}
