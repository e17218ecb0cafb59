/*
 * Sets BindWechatActivity's title and tip text views from the root view and sends bind-button
 * clicks through a debouncing listener to onClick. unbind() clears the fields and that listener,
 * and throws on a second call.
 */
package com.solvovio.client.module.login;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class BindWechatActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindWechatActivity target;

  /**
   * The bind button has no activity field; this reference is what lets unbind() remove its
   * listener.
   */
  private View btnBindView;

  @UiThread
  public BindWechatActivity_ViewBinding(BindWechatActivity target) {
    // Binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWechatActivity_ViewBinding(final BindWechatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onClick'");
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindWechatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_tips = null;

    btnBindView.setOnClickListener(null);
    btnBindView = null;

    super.unbind();
  }
}
