/*
 * Connects CircleSearchActivity to its layout through Butter Knife. The constructor finds each
 * bound view by id under the given root and stores it in the activity's fields. It also attaches
 * debouncing click listeners to the search and back buttons, and both forward to the activity's
 * onClick. unbind reverses all of this and can run once per binding.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class CircleSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CircleSearchActivity target;

  private View viewDoSearch;

  private View viewBack;

  public CircleSearchActivity_ViewBinding(CircleSearchActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CircleSearchActivity_ViewBinding(final CircleSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequired call throws an exception naming the field when the id is missing or the
    // view has the wrong type, so a layout mismatch fails at bind time.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
    target.rv_record = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rv_record'", RecyclerView.class);
    target.ll_search_record = Utils.findRequiredViewAsType(source, R.id.ll_search_record, "field 'll_search_record'", LinearLayout.class);
    target.ll_search_result = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'll_search_result'", LinearLayout.class);
    target.rv_dynamics = Utils.findRequiredViewAsType(source, R.id.rv_dynamics, "field 'rv_dynamics'", RecyclerView.class);
    target.rv_circle = Utils.findRequiredViewAsType(source, R.id.rv_circle, "field 'rv_circle'", RecyclerView.class);
    target.rv_user = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rv_user'", RecyclerView.class);
    View view;
    // tv_do_search is both a field and a click target, so it is looked up once and reused for the
    // cast and the listener; ibtn_back is only a click target and gets no field.
    view = Utils.findRequiredView(source, R.id.tv_do_search, "field 'tv_do_search' and method 'onClick'");
    target.tv_do_search = Utils.castView(view, R.id.tv_do_search, "field 'tv_do_search'", TextView.class);
    viewDoSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CircleSearchActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.rv_hot = null;
    target.rv_record = null;
    target.ll_search_record = null;
    target.ll_search_result = null;
    target.rv_dynamics = null;
    target.rv_circle = null;
    target.rv_user = null;
    target.tv_do_search = null;
    target.tab_layout = null;

    // The listeners are removed so the views no longer hold the activity through the listener's
    // captured target.
    viewDoSearch.setOnClickListener(null);
    viewDoSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
