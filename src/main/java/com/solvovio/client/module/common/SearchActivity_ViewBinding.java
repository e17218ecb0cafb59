/*
 * Connects SearchActivity's annotated fields and its cancel handler to views found under a source
 * view, and undoes this in unbind. The one-argument constructor uses the activity window's decor
 * view as the source. Every lookup is required, so a layout lacking any of these ids fails during
 * binding. unbind clears the stored target first, so a second call throws.
 */
package com.solvovio.client.module.common;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind checks and clears it to detect a repeated call.
   */
  private SearchActivity target;

  /**
   * Kept so unbind can detach the click listener installed here.
   */
  private View cancelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    // The superclass binds its own members before this class fills the activity's fields.
    super(target, source);

    this.target = target;

    target.rv_list_1 = Utils.findRequiredViewAsType(source, R.id.rv_list_1, "field 'rv_list_1'", RecyclerView.class);
    target.rv_list_2 = Utils.findRequiredViewAsType(source, R.id.rv_list_2, "field 'rv_list_2'", RecyclerView.class);
    target.rv_list_3 = Utils.findRequiredViewAsType(source, R.id.rv_list_3, "field 'rv_list_3'", RecyclerView.class);
    target.rv_list_4 = Utils.findRequiredViewAsType(source, R.id.rv_list_4, "field 'rv_list_4'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_header1 = Utils.findRequiredViewAsType(source, R.id.tv_header1, "field 'tv_header1'", TextView.class);
    target.tv_header2 = Utils.findRequiredViewAsType(source, R.id.tv_header2, "field 'tv_header2'", TextView.class);
    target.tv_header3 = Utils.findRequiredViewAsType(source, R.id.tv_header3, "field 'tv_header3'", TextView.class);
    target.tv_header4 = Utils.findRequiredViewAsType(source, R.id.tv_header4, "field 'tv_header4'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
    cancelView = view;
    // The debouncing listener collapses rapid repeat clicks into one call to the activity's
    // OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list_1 = null;
    target.rv_list_2 = null;
    target.rv_list_3 = null;
    target.rv_list_4 = null;
    target.et_search = null;
    target.tv_header1 = null;
    target.tv_header2 = null;
    target.tv_header3 = null;
    target.tv_header4 = null;
    target.ll_empty = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;

    // The superclass unbinds last, after this class has cleared its fields.
    super.unbind();
  }
}
