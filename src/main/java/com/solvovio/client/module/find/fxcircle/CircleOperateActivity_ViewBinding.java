/*
 * Binds the operate activity's text view, recycler list and swipe-refresh layout to views looked
 * up by id in a source view, which by default is the window's decor view. The base binding runs
 * first on bind and last on unbind.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class CircleOperateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CircleOperateActivity target;

  public CircleOperateActivity_ViewBinding(CircleOperateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleOperateActivity_ViewBinding(CircleOperateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rv_manage = Utils.findRequiredViewAsType(source, R.id.rv_manage, "field 'rv_manage'", RecyclerView.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CircleOperateActivity target = this.target;
    // Target is nulled on the first unbind, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views before the base class clears
    // its own bindings.
    target.tv_content = null;
    target.rv_manage = null;
    target.srl_refresh = null;

    super.unbind();
  }
}
