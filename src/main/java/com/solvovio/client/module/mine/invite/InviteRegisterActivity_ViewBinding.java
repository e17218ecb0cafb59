/*
 * Binds InviteRegisterActivity's pager field and routes taps on the invite button to
 * onViewClicked; unbind undoes both. Lookups throw when an id is missing, so the layout must be in
 * place before construction. unbind may run only once, and a repeat call throws.
 */
package com.solvovio.client.module.mine.invite;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class InviteRegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InviteRegisterActivity target;

  /**
   * Held only so unbind can detach the button's listener, which holds the activity.
   */
  private View inviteButtonView;

  public InviteRegisterActivity_ViewBinding(InviteRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteRegisterActivity_ViewBinding(final InviteRegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.vp_invite_friend = Utils.findRequiredViewAsType(source, R.id.vp_invite_friend, "field 'vp_invite_friend'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_invitefriend, "method 'onViewClicked'");
    inviteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InviteRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_invite_friend = null;

    // Removing the listener drops the button's reference to the activity before the base bindings
    // are released.
    inviteButtonView.setOnClickListener(null);
    inviteButtonView = null;

    super.unbind();
  }
}
