package com.solvovio.client.module.mine.evaluate;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class EvaluateListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EvaluateListActivity target;

  /**
   * Binds against the window's decor view, so the ids are looked up across the whole activity
   * layout.
   */
  @UiThread
  public EvaluateListActivity_ViewBinding(EvaluateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateListActivity_ViewBinding(EvaluateListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tab_layout = Utils.b(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.viewpager = Utils.b(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  /**
   * A second call throws. The fields are nulled so the activity keeps no references to its views,
   * and the base bindings are released last.
   */
  @Override
  public void unbind() {
    EvaluateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.viewpager = null;

    super.unbind();
  }
}
