/*
 * Butter Knife binding that fills ConcertActivity's rv_show and srl_refresh fields from the view
 * tree and nulls them on unbind. The one-argument constructor searches the window's decor view,
 * and the other searches a given root. Both fail if either id is missing or has the wrong type.
 */
package com.solvovio.client.module.organization_v2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ConcertActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConcertActivity target;

  public ConcertActivity_ViewBinding(ConcertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConcertActivity_ViewBinding(ConcertActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_show = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rv_show'", RecyclerView.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ConcertActivity target = this.target;
    // unbind works once; target is nulled, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_show = null;
    target.srl_refresh = null;

    super.unbind();
  }
}
