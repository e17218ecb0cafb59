/*
 * Connects a PopPlaylist to its inflated layout: it looks up ibtn_module and recyclerView, stores
 * them in the popup's fields, and sends clicks on ibtn_module, rl_root and btn_delete_all to
 * PopPlaylist.onClick through ButterKnife's debouncing listeners. unbind clears those fields and
 * listeners and works once; a second call throws IllegalStateException.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopPlaylist_ViewBinding implements Unbinder {
  private PopPlaylist target;

  /**
   * Each of these three view fields keeps one clickable view so unbind can detach its listener.
   */
  private View view2131296467;

  private View view2131296778;

  private View view2131297448;

  public PopPlaylist_ViewBinding(final PopPlaylist target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the view, so all four ids must exist in the
    // inflated layout.
    view = Utils.findRequiredView(source, R.id.ibtn_module, "field 'ibtn_module' and method 'onClick'");
    target.ibtn_module = Utils.castView(view, R.id.ibtn_module, "field 'ibtn_module'", ImageButton.class);
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onClick'");
    view2131297448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_all, "method 'onClick'");
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopPlaylist target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so a repeated unbind finds null and throws.
    this.target = null;

    target.ibtn_module = null;
    target.recyclerView = null;

    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131297448.setOnClickListener(null);
    view2131297448 = null;
  }
}
