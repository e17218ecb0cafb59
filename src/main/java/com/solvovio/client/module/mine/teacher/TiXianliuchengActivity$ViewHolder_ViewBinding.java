/*
 * Fills the four TextView fields of a TiXianliuchengActivity row holder from its item view, and
 * clears them again in unbind(). No listeners are involved. The holder's own constructor creates
 * this binding through ButterKnife.bind(this, itemView).
 */
package com.solvovio.client.module.mine.teacher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class TiXianliuchengActivity$ViewHolder_ViewBinding implements Unbinder {
  private TiXianliuchengActivity.ViewHolder target;

  @UiThread
  public TiXianliuchengActivity$ViewHolder_ViewBinding(TiXianliuchengActivity.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only the row view passed as source and throws if the id is missing or
    // has the wrong type, so the row layout must contain all four ids.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianliuchengActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.tv_time = null;
    target.tv_id = null;
  }
}
