/*
 * Connects PopLivingDefinition's four view fields to views inside its inflated layout and routes
 * taps on ll_definition_bg to its onClick through a debouncing listener, which drops rapid repeat
 * taps. unbind clears those references and detaches the click listener; it may run only once.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopLivingDefinition_ViewBinding implements Unbinder {
  private PopLivingDefinition target;

  private View view2131296921;

  @UiThread
  public PopLivingDefinition_ViewBinding(PopLivingDefinition target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws during
    // construction, with the field named in the message.
    target.ll_definition_title = Utils.findRequiredViewAsType(source, R.id.ll_definition_title, "field 'll_definition_title'", LinearLayout.class);
    target.rb_high_definition = Utils.findRequiredViewAsType(source, R.id.rb_high_definition, "field 'rb_high_definition'", RadioButton.class);
    target.rb_normal_definition = Utils.findRequiredViewAsType(source, R.id.rb_normal_definition, "field 'rb_normal_definition'", RadioButton.class);
    target.rg_definition = Utils.findRequiredViewAsType(source, R.id.rg_definition, "field 'rg_definition'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ll_definition_bg, "method 'onClick'");
    // Kept so unbind can detach the listener from this view.
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopLivingDefinition target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_definition_title = null;
    target.rb_high_definition = null;
    target.rb_normal_definition = null;
    target.rg_definition = null;

    // Removing the listener drops the anonymous class's captured reference to target.
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
  }
}
