/*
 * Connects a PracticeHomeActivity to the views of its layout, on top of what
 * BaseActivity_ViewBinding binds. The constructor finds each view by id, type-checks it into the
 * activity's field, and sends clicks on the find row, the add-practice text, the practice-count
 * text and the add-practice button to onClick. unbind clears every field set here and the four
 * click listeners, then lets the base binding undo its part. Bind once per view tree and unbind at
 * most once.
 */
package com.solvovio.client.module.practice;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import com.github.mikephil.charting.charts.LineChart;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

/**
 * Binds PracticeHomeActivity's views and click handlers from the layout; unbind() undoes every assignment made here.
 */
public class PracticeHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity; it is null after unbind, so a second call is caught.
   */
  private PracticeHomeActivity target;

  /**
   * Clickable views, kept only so unbind can remove their listeners.
   */
  private View ll_findView;

  private View tv_practice_num_textView;

  /**
   * The add-practice button has no activity field, so this is the only reference to it.
   */
  private View viewBtnAddPractice;

  private View tv_add_practiceView;

  @UiThread
  public PracticeHomeActivity_ViewBinding(PracticeHomeActivity target) {
    // Binds against the window's decor view, which contains every id of the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeHomeActivity_ViewBinding(final PracticeHomeActivity target, View source) {
    // The base binding runs first, so its fields are set before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException with this description if the id is
    // absent or the view has another type.
    target.ll_mypractice = Utils.findRequiredViewAsType(source, R.id.ll_mypractice, "field 'll_mypractice'", LinearLayout.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.rv_week_top = Utils.findRequiredViewAsType(source, R.id.rv_week_top, "field 'rv_week_top'", RecyclerView.class);
    target.tv_week_top_text = Utils.findRequiredViewAsType(source, R.id.tv_week_top_text, "field 'tv_week_top_text'", TextView.class);
    target.tv_week_top_mine = Utils.findRequiredViewAsType(source, R.id.tv_week_top_mine, "field 'tv_week_top_mine'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    target.tv_chart_desc = Utils.findRequiredViewAsType(source, R.id.tv_chart_desc, "field 'tv_chart_desc'", TextView.class);
    target.ll_ranking = Utils.findRequiredViewAsType(source, R.id.ll_ranking, "field 'll_ranking'", LinearLayout.class);
    target.rv_my_practice = Utils.findRequiredViewAsType(source, R.id.rv_my_practice, "field 'rv_my_practice'", RecyclerView.class);
    // Bound both as a field and as a click source, so the view is also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_find, "field 'll_find' and method 'onClick'");
    target.ll_find = Utils.castView(view, R.id.ll_find, "field 'll_find'", LinearLayout.class);
    ll_findView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_practice, "field 'tv_add_practice' and method 'onClick'");
    target.tv_add_practice = Utils.castView(view, R.id.tv_add_practice, "field 'tv_add_practice'", TextView.class);
    tv_add_practiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_mypractice_empty = Utils.findRequiredViewAsType(source, R.id.ll_mypractice_empty, "field 'll_mypractice_empty'", LinearLayout.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    // The layout id line_chart is bound to the field lineChart.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.ll_knowledge_all = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_all, "field 'll_knowledge_all'", LinearLayout.class);
    target.ll_knowledge = Utils.findRequiredViewAsType(source, R.id.ll_knowledge, "field 'll_knowledge'", LinearLayout.class);
    target.rv_knowledge = Utils.findRequiredViewAsType(source, R.id.rv_knowledge, "field 'rv_knowledge'", RecyclerView.class);
    target.iv_find = Utils.findRequiredViewAsType(source, R.id.iv_find, "field 'iv_find'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_practice_num_text, "field 'tv_practice_num_text' and method 'onClick'");
    target.tv_practice_num_text = Utils.castView(view, R.id.tv_practice_num_text, "field 'tv_practice_num_text'", TextView.class);
    tv_practice_num_textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_record_empty = Utils.findRequiredViewAsType(source, R.id.tv_record_empty, "field 'tv_record_empty'", TextView.class);
    // Bound for its click only, which is why the description names a method and no field.
    view = Utils.findRequiredView(source, R.id.btn_add_practice, "method 'onClick'");
    viewBtnAddPractice = view;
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
    PracticeHomeActivity target = this.target;
    // Throws rather than clearing a binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object remains.
    target.ll_mypractice = null;
    target.tab_layout = null;
    target.rv_week_top = null;
    target.tv_week_top_text = null;
    target.tv_week_top_mine = null;
    target.iv_bg = null;
    target.tv_total_num = null;
    target.tv_chart_desc = null;
    target.ll_ranking = null;
    target.rv_my_practice = null;
    target.ll_find = null;
    target.tv_add_practice = null;
    target.ll_mypractice_empty = null;
    target.rv_recommend = null;
    target.ll_chart = null;
    target.lineChart = null;
    target.ll_knowledge_all = null;
    target.ll_knowledge = null;
    target.rv_knowledge = null;
    target.iv_find = null;
    target.tv_practice_num_text = null;
    target.tv_record_empty = null;

    // Removing the listeners drops the anonymous listeners that capture the activity.
    ll_findView.setOnClickListener(null);
    ll_findView = null;

    tv_practice_num_textView.setOnClickListener(null);
    tv_practice_num_textView = null;

    viewBtnAddPractice.setOnClickListener(null);
    viewBtnAddPractice = null;

    tv_add_practiceView.setOnClickListener(null);
    tv_add_practiceView = null;

    // The base binding is undone last, after this class's own fields, the reverse of the
    // constructor's order.
    super.unbind();
  }
}
