/*
 * Assigns the activity's six view fields from its layout. The one-argument constructor searches
 * the window's decor view, and the two-argument one searches any given root. Each lookup is by id
 * and fails if the view is missing, and unbind clears every field along with the stored target.
 */
package com.solvovio.client.module.classroom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class SearchClassActivity_ViewBinding implements Unbinder {
  private SearchClassActivity target;

  @UiThread
  public SearchClassActivity_ViewBinding(SearchClassActivity target) {
    // Delegates to the two-argument constructor with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchClassActivity_ViewBinding(SearchClassActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    target.historyView = Utils.findRequiredViewAsType(source, R.id.historyView, "field 'historyView'", RecyclerView.class);
    target.resultView = Utils.findRequiredViewAsType(source, R.id.resultView, "field 'resultView'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // rootEmpty is declared as a plain View, so it uses the untyped required lookup.
    target.rootEmpty = Utils.findRequiredView(source, R.id.root_empty, "field 'rootEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchClassActivity target = this.target;
    // A second call finds target already cleared and throws, so bindings are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.btnClear = null;
    target.historyView = null;
    target.resultView = null;
    target.root = null;
    target.rootEmpty = null;
  }
}
