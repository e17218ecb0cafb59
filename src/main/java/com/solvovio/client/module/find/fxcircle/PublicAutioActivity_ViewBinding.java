/*
 * Wires a PublicAutioActivity to its views after the base binding has run. It finds the title
 * input, the record button, the time label and the audio row. The record and close buttons get
 * debouncing listeners that call the activity's onClick. Those two clicked views are kept so
 * unbind can detach them. unbind clears this binding's fields and listeners before passing on to
 * the base unbind, and a second call throws.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class PublicAutioActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PublicAutioActivity target;

  private View recordView;

  private View closeView;

  public PublicAutioActivity_ViewBinding(PublicAutioActivity target) {
    // Binds against the window's decor view, which contains the whole content.
    this(target, target.getWindow().getDecorView());
  }

  public PublicAutioActivity_ViewBinding(final PublicAutioActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // tv_record is both a field and a click target, so it is found once, cast to TextView for the
    // field, and also given the listener.
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tv_record' and method 'onClick'");
    target.tv_record = Utils.castView(view, R.id.tv_record, "field 'tv_record'", TextView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_time_length = Utils.findRequiredViewAsType(source, R.id.tv_time_length, "field 'tv_time_length'", TextView.class);
    target.ll_music = Utils.findRequiredViewAsType(source, R.id.ll_music, "field 'll_music'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublicAutioActivity target = this.target;
    // Clearing target right after reading it is the guard: a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.tv_record = null;
    target.tv_time_length = null;
    target.ll_music = null;

    recordView.setOnClickListener(null);
    recordView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // The base binding clears its own views last.
    super.unbind();
  }
}
