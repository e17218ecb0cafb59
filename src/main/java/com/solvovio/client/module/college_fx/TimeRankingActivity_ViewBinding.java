/*
 * Connects TimeRankingActivity's view fields to views looked up by id in the source view. It
 * routes btn_go clicks to the activity's onClick through a DebouncingOnClickListener. The
 * one-argument constructor uses the activity's decor view as the source. unbind nulls every field
 * and the click listener, then calls the base unbind. A second unbind throws IllegalStateException
 * because target is already null.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class TimeRankingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TimeRankingActivity target;

  /**
   * Kept so that unbind removes the listener from the same view it was set on.
   */
  private View viewBtnGo;

  public TimeRankingActivity_ViewBinding(TimeRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimeRankingActivity_ViewBinding(final TimeRankingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_rankping = Utils.findRequiredViewAsType(source, R.id.tv_rankping, "field 'tv_rankping'", TextView.class);
    target.cv_mine = Utils.findRequiredViewAsType(source, R.id.cv_mine, "field 'cv_mine'", CardView.class);
    // Looked up as a plain View first, so one reference serves both the Button cast and the
    // listener.
    View view = Utils.findRequiredView(source, R.id.btn_go, "field 'btn_go' and method 'onClick'");
    target.btn_go = Utils.castView(view, R.id.btn_go, "field 'btn_go'", Button.class);
    viewBtnGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TimeRankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_name = null;
    target.tv_rankping = null;
    target.cv_mine = null;
    target.btn_go = null;

    viewBtnGo.setOnClickListener(null);
    viewBtnGo = null;

    super.unbind();
  }
}
