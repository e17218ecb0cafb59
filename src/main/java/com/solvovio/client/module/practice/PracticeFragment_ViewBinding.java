/*
 * Connects a PracticeFragment to the views of its layout and sends clicks on four of those views
 * to the fragment's onClick, then undoes all of it in unbind. The constructor looks up each view
 * by id under the source view, checks its type and writes it into the matching fragment field. The
 * lookup descriptions name the field and method, for the error raised when a view is missing or
 * has the wrong type. The four clickable views are also kept in private fields so unbind can
 * detach their listeners. The fragment's view fields must not be used after unbind, which nulls
 * them all and can run only once.
 */
package com.solvovio.client.module.practice;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.github.mikephil.charting.charts.LineChart;

public class PracticeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, held until unbind; null here means the bindings were already cleared,
   * which unbind uses to reject a second call.
   */
  private PracticeFragment target;

  /**
   * This field and the three below keep only the views that got a click listener, so unbind can
   * remove those listeners without looking the views up again.
   */
  private View viewPracticeNumText;

  private View viewAddPractice;

  private View viewFind;

  /**
   * The add-practice button has no field on the fragment, so this is the only reference kept to
   * it.
   */
  private View viewAddPracticeButton;

  @UiThread
  public PracticeFragment_ViewBinding(final PracticeFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.tv_chart_desc = Utils.findRequiredViewAsType(source, R.id.tv_chart_desc, "field 'tv_chart_desc'", TextView.class);
    target.tv_record_empty = Utils.findRequiredViewAsType(source, R.id.tv_record_empty, "field 'tv_record_empty'", TextView.class);
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    // Reused for each view that needs both a field and a click listener: the plain view is kept
    // for listener cleanup, and castView gives the typed field.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_practice_num_text, "field 'tv_practice_num_text' and method 'onClick'");
    target.tv_practice_num_text = Utils.castView(view, R.id.tv_practice_num_text, "field 'tv_practice_num_text'", TextView.class);
    viewPracticeNumText = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. All four listeners call the same
    // onClick, so the fragment must tell the views apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_mypractice = Utils.findRequiredViewAsType(source, R.id.ll_mypractice, "field 'll_mypractice'", LinearLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_practice, "field 'tv_add_practice' and method 'onClick'");
    target.tv_add_practice = Utils.castView(view, R.id.tv_add_practice, "field 'tv_add_practice'", TextView.class);
    viewAddPractice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_mypractice_empty = Utils.findRequiredViewAsType(source, R.id.ll_mypractice_empty, "field 'll_mypractice_empty'", LinearLayout.class);
    target.tv_week_top_mine = Utils.findRequiredViewAsType(source, R.id.tv_week_top_mine, "field 'tv_week_top_mine'", TextView.class);
    target.ll_ranking = Utils.findRequiredViewAsType(source, R.id.ll_ranking, "field 'll_ranking'", LinearLayout.class);
    target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    target.tv_week_top_text = Utils.findRequiredViewAsType(source, R.id.tv_week_top_text, "field 'tv_week_top_text'", TextView.class);
    target.ll_knowledge_all = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_all, "field 'll_knowledge_all'", LinearLayout.class);
    target.rv_week_top = Utils.findRequiredViewAsType(source, R.id.rv_week_top, "field 'rv_week_top'", RecyclerView.class);
    target.rv_my_practice = Utils.findRequiredViewAsType(source, R.id.rv_my_practice, "field 'rv_my_practice'", RecyclerView.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.rv_knowledge = Utils.findRequiredViewAsType(source, R.id.rv_knowledge, "field 'rv_knowledge'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_find, "field 'll_find' and method 'onClick'");
    target.ll_find = Utils.castView(view, R.id.ll_find, "field 'll_find'", LinearLayout.class);
    viewFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_find = Utils.findRequiredViewAsType(source, R.id.iv_find, "field 'iv_find'", ImageView.class);
    target.ll_knowledge = Utils.findRequiredViewAsType(source, R.id.ll_knowledge, "field 'll_knowledge'", LinearLayout.class);
    // Only a listener is bound here; the description names just the method because no fragment
    // field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_add_practice, "method 'onClick'");
    viewAddPracticeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears target before anything else, so a second call hits the null check and throws instead of
   * clearing the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    PracticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field keeps the fragment from holding views after its layout is released.
    target.tablayout = null;
    target.lineChart = null;
    target.tv_chart_desc = null;
    target.tv_record_empty = null;
    target.tv_total_num = null;
    target.tv_practice_num_text = null;
    target.ll_mypractice = null;
    target.iv_bg = null;
    target.tv_add_practice = null;
    target.ll_mypractice_empty = null;
    target.tv_week_top_mine = null;
    target.ll_ranking = null;
    target.ll_chart = null;
    target.tv_week_top_text = null;
    target.ll_knowledge_all = null;
    target.rv_week_top = null;
    target.rv_my_practice = null;
    target.rv_recommend = null;
    target.rv_knowledge = null;
    target.ll_find = null;
    target.iv_find = null;
    target.ll_knowledge = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the fragment
    // through target.
    viewPracticeNumText.setOnClickListener(null);
    viewPracticeNumText = null;
    viewAddPractice.setOnClickListener(null);
    viewAddPractice = null;
    viewFind.setOnClickListener(null);
    viewFind = null;
    viewAddPracticeButton.setOnClickListener(null);
    viewAddPracticeButton = null;
  }
}
