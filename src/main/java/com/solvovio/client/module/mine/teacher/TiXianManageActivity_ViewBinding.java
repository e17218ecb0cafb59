/*
 * Wires TiXianManageActivity's two text entries to its changePsw() and forgetPsw() methods through
 * debounced click listeners, and undoes that in unbind(). No views are stored in activity fields.
 * The two View fields exist only so their listeners can be cleared later.
 */
package com.solvovio.client.module.mine.teacher;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class TiXianManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TiXianManageActivity target;

  private View changePswView;
  private View forgetPswView;
  @UiThread
  public TiXianManageActivity_ViewBinding(TiXianManageActivity target) {
    // Searches the activity's full window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }
  @UiThread
  public TiXianManageActivity_ViewBinding(final TiXianManageActivity target, View source) {
    super(target, source);
    this.target = target;
    // Throws with this message if the layout lacks the id, so a layout that drops tv_changepsw
    // fails at bind time instead of silently losing the click.
    View tv_changepsw = Utils.findRequiredView(source, R.id.tv_changepsw, "method 'changePsw'");
    changePswView = tv_changepsw;
    tv_changepsw.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePsw();
      }
    });
    View tv_forgetpsw = Utils.findRequiredView(source, R.id.tv_forgetpsw, "method 'forgetPsw'");
    forgetPswView = tv_forgetpsw;
    tv_forgetpsw.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPsw();
      }
    });
  }
  @Override
  public void unbind() {
    TiXianManageActivity target = this.target;
    // Guards against unbinding twice: target is nulled just below, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    changePswView.setOnClickListener(null);
    changePswView = null;
    forgetPswView.setOnClickListener(null);
    forgetPswView = null;
    super.unbind();
  }
}
