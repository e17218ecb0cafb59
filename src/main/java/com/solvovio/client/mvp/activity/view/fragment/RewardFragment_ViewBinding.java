/*
 * Binds RewardFragment's rv field to the view with id rv in the source view, and clears it on
 * unbind. unbind may run once; a second call throws IllegalStateException.
 */
package com.solvovio.client.mvp.activity.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.view.rv.AutoPollRecyclerView;

public class RewardFragment_ViewBinding implements Unbinder {
  private RewardFragment target;

  public RewardFragment_ViewBinding(RewardFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", AutoPollRecyclerView.class);
  }

  @Override
  public void unbind() {
    RewardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
