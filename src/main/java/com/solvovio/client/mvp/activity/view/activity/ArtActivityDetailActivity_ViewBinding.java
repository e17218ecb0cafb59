/*
 * Connects an ArtActivityDetailActivity to its layout. The constructor finds each view under a
 * root view and stores it in the activity's fields. It also wires three views to the activity's
 * onViewClicked through debouncing click listeners. The binding keeps the activity and the clicked
 * views so that unbind can detach the listeners and null every field it set. unbind works once; a
 * second call throws.
 */
package com.solvovio.client.mvp.activity.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ArtActivityDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ArtActivityDetailActivity target;

  private View btnWorksSubmitView;

  private View tvSeeMoreView;

  private View tvActivtyView;

  /**
   * Binds against the window's decor view, so the activity must already have its layout set when
   * this runs.
   */
  public ArtActivityDetailActivity_ViewBinding(ArtActivityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArtActivityDetailActivity_ViewBinding(final ArtActivityDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // text names the field in that error.
    target.ivActivityImg = Utils.findRequiredViewAsType(source, R.id.iv_activity_img, "field 'ivActivityImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.rvStage = Utils.findRequiredViewAsType(source, R.id.rvStage, "field 'rvStage'", RecyclerView.class);
    target.rvWorks = Utils.findRequiredViewAsType(source, R.id.rv_works, "field 'rvWorks'", RecyclerView.class);
    View view;
    // The view is found untyped first so the same view can be cast into the field and also keep
    // the click listener that unbind later removes.
    view = Utils.findRequiredView(source, R.id.btn_works_submit, "field 'btnWorksSubmit' and method 'onViewClicked'");
    target.btnWorksSubmit = Utils.castView(view, R.id.btn_works_submit, "field 'btnWorksSubmit'", Button.class);
    this.btnWorksSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tvNextDay = Utils.findRequiredViewAsType(source, R.id.tvNextDay, "field 'tvNextDay'", TextView.class);
    target.tvWorks1 = Utils.findRequiredViewAsType(source, R.id.tvWorks1, "field 'tvWorks1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_more, "field 'tv_see_more' and method 'onViewClicked'");
    target.tv_see_more = Utils.castView(view, R.id.tv_see_more, "field 'tv_see_more'", TextView.class);
    this.tvSeeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets only a click listener and no field on the activity, so unbind just clears its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_activty, "method 'onViewClicked'");
    this.tvActivtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArtActivityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActivityImg = null;
    target.tvTitle = null;
    target.webView = null;
    target.rvStage = null;
    target.rvWorks = null;
    target.btnWorksSubmit = null;
    target.tv_time = null;
    target.tvNextDay = null;
    target.tvWorks1 = null;
    target.tv_see_more = null;

    // Dropping the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    btnWorksSubmitView.setOnClickListener(null);
    btnWorksSubmitView = null;
    tvSeeMoreView.setOnClickListener(null);
    tvSeeMoreView = null;
    tvActivtyView.setOnClickListener(null);
    tvActivtyView = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
