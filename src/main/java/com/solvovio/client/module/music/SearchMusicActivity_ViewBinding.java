/*
 * Binds the search screen's six views into the activity's fields, searching either the activity's
 * window or a given root view, and sets them back to null on unbind. Each lookup is required, so a
 * missing id fails at bind time with the field's name in the message. rootEmpty is bound as a
 * plain View with no cast.
 */
package com.solvovio.client.module.music;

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

public class SearchMusicActivity_ViewBinding implements Unbinder {
  private SearchMusicActivity target;

  @UiThread
  public SearchMusicActivity_ViewBinding(SearchMusicActivity target) {
    // The single-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMusicActivity_ViewBinding(SearchMusicActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    target.historyView = Utils.findRequiredViewAsType(source, R.id.historyView, "field 'historyView'", RecyclerView.class);
    target.resultView = Utils.findRequiredViewAsType(source, R.id.resultView, "field 'resultView'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.rootEmpty = Utils.findRequiredView(source, R.id.root_empty, "field 'rootEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMusicActivity target = this.target;
    // Calling unbind a second time throws here, because target was set to null by the first call.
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
