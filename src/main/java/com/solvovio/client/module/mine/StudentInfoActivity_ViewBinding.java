/*
 * Binds StudentInfoActivity's five form views and routes its save button to the activity's
 * onClick, after the base class has bound its own views. unbind clears those fields, removes the
 * save listener, then unbinds the base.
 */
package com.solvovio.client.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class StudentInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StudentInfoActivity target;

  private View btnSaveView;

  @UiThread
  public StudentInfoActivity_ViewBinding(StudentInfoActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentInfoActivity_ViewBinding(final StudentInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a wrong view class throws IllegalStateException naming the quoted field.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EditText.class);
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
    target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    // Kept only so unbind can detach the listener; the activity itself has no field for the save
    // button.
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentInfoActivity target = this.target;
    // A second unbind throws rather than touching the save view that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;
    target.et_real_name = null;
    target.rb_male = null;
    target.rb_female = null;
    target.tv_phone = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
