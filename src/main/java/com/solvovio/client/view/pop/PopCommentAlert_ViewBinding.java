/*
 * Connects the ten view fields of a PopCommentAlert to the matching views in its inflated layout
 * and releases them on unbind. The constructor looks up every id with a required, typed lookup, so
 * a layout missing any of them fails as soon as it is bound, not later on first use. unbind nulls
 * every field so the popup no longer holds its views, and it can run only once.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopCommentAlert_ViewBinding implements Unbinder {
  private PopCommentAlert target;

  public PopCommentAlert_ViewBinding(PopCommentAlert target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent from source or the
    // view is not of the given class.
    target.ll_teacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
    target.ll_button = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.iv_please_holder = Utils.findRequiredViewAsType(source, R.id.iv_please_holder, "field 'iv_please_holder'", ImageView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.bt_disagree = Utils.findRequiredViewAsType(source, R.id.bt_disagree, "field 'bt_disagree'", Button.class);
    target.bt_agree = Utils.findRequiredViewAsType(source, R.id.bt_agree, "field 'bt_agree'", Button.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PopCommentAlert target = this.target;
    // Reading target into a local and nulling the member first makes a repeated unbind fail at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the popup unusable; any setter called after unbind would throw.
    target.ll_teacher = null;
    target.ll_button = null;
    target.iv_avatar = null;
    target.iv_please_holder = null;
    target.tv_level = null;
    target.tv_teacher = null;
    target.tv_message = null;
    target.bt_disagree = null;
    target.bt_agree = null;
    target.ll_back = null;
  }
}
