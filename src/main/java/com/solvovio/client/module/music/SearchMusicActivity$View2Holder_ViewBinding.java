/*
 * Binds and releases the two views of a history row holder. The constructor looks up the info text
 * and the delete icon inside the row view and stores them on the holder, and unbind sets them back
 * to null. Because each lookup is required, this binding must only run on rows whose layout
 * contains both ids.
 */
package com.solvovio.client.module.music;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class SearchMusicActivity$View2Holder_ViewBinding implements Unbinder {
  private SearchMusicActivity.View2Holder target;

  @UiThread
  public SearchMusicActivity$View2Holder_ViewBinding(SearchMusicActivity.View2Holder target,
      View source) {
    this.target = target;

    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMusicActivity.View2Holder target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.btnDel = null;
  }
}
