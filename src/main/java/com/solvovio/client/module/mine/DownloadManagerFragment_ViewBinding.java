/*
 * Binds the fragment's list, footer and add-all button to its fields, and routes clicks on the
 * add-all and delete-all buttons to onClick through debouncing listeners. The constructor throws
 * if any required view is missing from source. unbind detaches both listeners and clears the
 * fields and references.
 */
package com.solvovio.client.module.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class DownloadManagerFragment_ViewBinding implements Unbinder {
  private DownloadManagerFragment target;

  /**
   * Kept so unbind can remove the click listener set on this view. The delete-all view has no
   * field on the fragment and is kept the same way below.
   */
  private View viewAddAll;

  private View viewDelAll;

  public DownloadManagerFragment_ViewBinding(final DownloadManagerFragment target, View source) {
    this.target = target;

    View view;
    target.rv_music = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'rv_music'", RecyclerView.class);
    target.rl_footer = Utils.findRequiredViewAsType(source, R.id.rl_footer, "field 'rl_footer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_all, "field 'tv_add_all' and method 'onClick'");
    target.tv_add_all = Utils.castView(view, R.id.tv_add_all, "field 'tv_add_all'", TextView.class);
    viewAddAll = view;
    // Debouncing drops clicks that come in quick succession before the listener re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_all, "method 'onClick'");
    viewDelAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadManagerFragment target = this.target;
    // Clearing target below makes a second unbind fail here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_music = null;
    target.rl_footer = null;
    target.tv_add_all = null;

    viewAddAll.setOnClickListener(null);
    viewAddAll = null;
    viewDelAll.setOnClickListener(null);
    viewDelAll = null;
  }
}
