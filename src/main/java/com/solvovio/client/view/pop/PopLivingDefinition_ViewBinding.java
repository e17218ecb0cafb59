/*
 * Connects a PopLivingDefinition to its inflated content. The constructor stores the title row,
 * both radio buttons and the radio group in the target. It routes clicks on the background view to
 * the target's no-argument onClick through a debouncing listener. The background view is kept here
 * only so that unbind can detach it. unbind clears the target first, so a second call throws.
 */
package com.solvovio.client.view.pop;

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

  private View llDefinitionBgView;

  public PopLivingDefinition_ViewBinding(final PopLivingDefinition target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, which the target's
    // constructor relies on before it uses these views.
    target.ll_definition_title = Utils.findRequiredViewAsType(source, R.id.ll_definition_title, "field 'll_definition_title'", LinearLayout.class);
    target.rb_high_definition = Utils.findRequiredViewAsType(source, R.id.rb_high_definition, "field 'rb_high_definition'", RadioButton.class);
    target.rb_normal_definition = Utils.findRequiredViewAsType(source, R.id.rb_normal_definition, "field 'rb_normal_definition'", RadioButton.class);
    target.rg_definition = Utils.findRequiredViewAsType(source, R.id.rg_definition, "field 'rg_definition'", RadioGroup.class);
    // The background view is only wired for clicks and is never stored in the target.
    view = Utils.findRequiredView(source, R.id.ll_definition_bg, "method 'onClick'");
    llDefinitionBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The no-argument onClick dismisses the popup, so a tap on the background closes it.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PopLivingDefinition target = this.target;
    // The target is nulled just below, so a repeated unbind reaches this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_definition_title = null;
    target.rb_high_definition = null;
    target.rb_normal_definition = null;
    target.rg_definition = null;

    // Removing the listener stops the background view from calling dismiss on an unbound popup.
    llDefinitionBgView.setOnClickListener(null);
    llDefinitionBgView = null;
  }
}
