/*
 * Wires RecordFinishActivity's next button to its no-argument onClick. No field is assigned; only
 * the listener and the view it is set on are kept. unbind clears both and throws if called a
 * second time.
 */
package com.solvovio.client.module.record.teacher;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class RecordFinishActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecordFinishActivity target;

  private View nextClickView;

  @UiThread
  public RecordFinishActivity_ViewBinding(RecordFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordFinishActivity_ViewBinding(final RecordFinishActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws when btn_next is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the view's reference to the activity.
    nextClickView.setOnClickListener(null);
    nextClickView = null;

    super.unbind();
  }
}
