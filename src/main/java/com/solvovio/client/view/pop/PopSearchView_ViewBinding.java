/*
 * Connects PopSearchView's bound fields and its cancel click to the views in its inflated layout.
 * The constructor runs during ButterKnife.bind, looks up each required id in source and assigns it
 * to the target. unbind later clears those fields and the one listener the constructor set.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopSearchView_ViewBinding implements Unbinder {
  private PopSearchView target;

  private View view7f090648;

  public PopSearchView_ViewBinding(PopSearchView target, View source) {
    this.target = target;

    // The required lookups fail when a view is missing or has the wrong type, so the layout must
    // contain all three ids.
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view7f090648 = view;
    // Taps pass through a debouncing listener before reaching target.onClick, which dismisses the
    // popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  public void unbind() {
    PopSearchView target = this.target;
    // Because the first call clears target, a second unbind throws instead of touching released
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_history = null;
    target.tv_cancel = null;
    target.et_search = null;

    view7f090648.setOnClickListener(null);
    view7f090648 = null;
  }
}
