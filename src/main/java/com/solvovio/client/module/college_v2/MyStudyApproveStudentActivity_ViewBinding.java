/*
 * Binds MyStudyApproveStudentActivity to its view tree. Two EditText lookups fill the activity's
 * input fields, and the OK button gets a debounced listener that calls onClick. unbind nulls those
 * fields, removes the listener, and throws if the binding was already cleared.
 */
package com.solvovio.client.module.college_v2;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class MyStudyApproveStudentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyStudyApproveStudentActivity target;

  private View viewOk;

  @UiThread
  public MyStudyApproveStudentActivity_ViewBinding(MyStudyApproveStudentActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStudyApproveStudentActivity_ViewBinding(final MyStudyApproveStudentActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not an EditText, naming the field in
    // the message.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewOk = view;
    // Only one click gets through when taps come faster than the listener's reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyStudyApproveStudentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.et_name = null;
    target.et_phone = null;

    viewOk.setOnClickListener(null);
    viewOk = null;

    super.unbind();
  }
}
