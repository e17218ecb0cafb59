/*
 * Binds ReportActivity's recyclerView field and routes btn_right taps to its onClick, which
 * submits the report. unbind nulls that field, removes the button listener and then calls the
 * parent unbind. It may run only once; a second call throws IllegalStateException.
 */
package com.solvovio.client.module.common;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class ReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReportActivity target;

  private View viewBtnRight;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws an error naming recyclerView if the layout lacks that id or the view there is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    viewBtnRight = view;
    // Taps in quick succession are collapsed into one, which limits duplicate report submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;

    super.unbind();
  }
}
