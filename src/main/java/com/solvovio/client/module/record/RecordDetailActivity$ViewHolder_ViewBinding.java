/*
 * Binds the seven view fields of a comment row holder to the views in an inflated row, and later
 * releases them. The constructor looks up each id in the source view, and unbind clears every
 * field. A binding object can be unbound only once, because the second call finds its target
 * already gone.
 */
package com.solvovio.client.module.record;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class RecordDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set by the constructor and cleared at the end of unbind, so
   * null means the binding was already released.
   */
  private RecordDetailActivity.ViewHolder target;

  @UiThread
  public RecordDetailActivity$ViewHolder_ViewBinding(RecordDetailActivity.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the row layout must
    // contain all seven views.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnZan = Utils.findRequiredViewAsType(source, R.id.btn_zan, "field 'btnZan'", TextView.class);
    target.btnReplay = Utils.findRequiredViewAsType(source, R.id.btn_replay, "field 'btnReplay'", TextView.class);
    target.rootReplay = Utils.findRequiredViewAsType(source, R.id.root_replay, "field 'rootReplay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDetailActivity.ViewHolder target = this.target;
    // Reading the field into a local first lets the check and the clearing work on one reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.btnZan = null;
    target.btnReplay = null;
    target.rootReplay = null;

    // Dropping the holder reference means a repeated unbind call reaches the throw above.
    this.target = null;
  }
}
