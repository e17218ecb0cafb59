/*
 * Binds the views and click handlers of SingleClassEditActivity, on top of the bindings done by
 * BaseActivity_ViewBinding. The constructor looks up each required view in the source tree, casts
 * it to its field type and assigns it to the activity. tv_level and btn_footer also get debounced
 * listeners that forward to the activity's onClick. unbind reverses this exactly once: it clears
 * the fields, detaches both listeners and then lets the base class clear its own.
 */
package com.solvovio.client.module.teacher.single;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;
import com.zcw.togglebutton.ToggleButton;

public class SingleClassEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; this is how a second unbind is detected.
   */
  private SingleClassEditActivity target;

  /**
   * Kept only so unbind can remove the listener after the field has been cleared.
   */
  private View btnFooterView;

  private View tvLevelView;

  @UiThread
  public SingleClassEditActivity_ViewBinding(SingleClassEditActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleClassEditActivity_ViewBinding(final SingleClassEditActivity target, View source) {
    // Base-class fields are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // A missing view or a wrong view type fails here, and the message names the field and method
    // involved.
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tv_level' and method 'onClick'");
    target.tv_level = Utils.castView(view, R.id.tv_level, "field 'tv_level'", TextView.class);
    tvLevelView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_isonline = Utils.findRequiredViewAsType(source, R.id.cb_isonline, "field 'cb_isonline'", ToggleButton.class);
    target.cb_isteachergo = Utils.findRequiredViewAsType(source, R.id.cb_isteachergo, "field 'cb_isteachergo'", ToggleButton.class);
    target.cb_isstudentgo = Utils.findRequiredViewAsType(source, R.id.cb_isstudentgo, "field 'cb_isstudentgo'", ToggleButton.class);
    target.rl_onlinemoney = Utils.findRequiredViewAsType(source, R.id.rl_onlinemoney, "field 'rl_onlinemoney'", RelativeLayout.class);
    target.rl_teachergomoney = Utils.findRequiredViewAsType(source, R.id.rl_teachergomoney, "field 'rl_teachergomoney'", RelativeLayout.class);
    target.rl_studentgomoney = Utils.findRequiredViewAsType(source, R.id.rl_studentgomoney, "field 'rl_studentgomoney'", RelativeLayout.class);
    target.et_onlinemoney = Utils.findRequiredViewAsType(source, R.id.et_onlinemoney, "field 'et_onlinemoney'", EditText.class);
    target.et_teachergomoney = Utils.findRequiredViewAsType(source, R.id.et_teachergomoney, "field 'et_teachergomoney'", EditText.class);
    target.et_studentgomoney = Utils.findRequiredViewAsType(source, R.id.et_studentgomoney, "field 'et_studentgomoney'", EditText.class);
    target.ll_footer = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'll_footer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_footer, "field 'btn_footer' and method 'onClick'");
    target.btn_footer = Utils.castView(view, R.id.btn_footer, "field 'btn_footer'", Button.class);
    btnFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SingleClassEditActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_level = null;
    target.cb_isonline = null;
    target.cb_isteachergo = null;
    target.cb_isstudentgo = null;
    target.rl_onlinemoney = null;
    target.rl_teachergomoney = null;
    target.rl_studentgomoney = null;
    target.et_onlinemoney = null;
    target.et_teachergomoney = null;
    target.et_studentgomoney = null;
    target.ll_footer = null;
    target.btn_footer = null;

    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    btnFooterView.setOnClickListener(null);
    btnFooterView = null;

    // Called last, so the base bindings are cleared after this class's own.
    super.unbind();
  }
}
