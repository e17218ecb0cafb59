/*
 * Binds ContentActivity's single text view with ButterKnife and clears it again in unbind.
 */
package com.solvovio.client.module.common;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ContentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContentActivity target;

  public ContentActivity_ViewBinding(ContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContentActivity_ViewBinding(ContentActivity target, View rootView) {
    super(target, rootView);
    this.target = target;

    // Throws if tv_content is absent from the layout or is not a TextView.
    target.tv_content = Utils.findRequiredViewAsType(rootView, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    ContentActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;

    super.unbind();
  }
}
