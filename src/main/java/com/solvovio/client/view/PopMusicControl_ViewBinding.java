/*
 * Wires PopMusicControl's nine view fields to its inflated layout and connects four click sources
 * to its single onClick(View), which branches on the view id. ll_cancel_collection and ll_add_list
 * are both fields and click sources, while btn_left and btn_right are click sources only. Every
 * listener is a debouncing one, so quick repeat taps are dropped. unbind nulls the fields,
 * detaches all four listeners and throws on a second call.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopMusicControl_ViewBinding implements Unbinder {
  private PopMusicControl target;

  private View view2131296896;

  private View view2131296865;

  private View view2131296429;

  private View view2131296474;

  @UiThread
  public PopMusicControl_ViewBinding(PopMusicControl target, View source) {
    this.target = target;

    View view;
    // All lookups are required; a missing id or a wrong view type throws at once with the field
    // named in the message.
    target.rv_music_list = Utils.findRequiredViewAsType(source, R.id.rv_music_list, "field 'rv_music_list'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
    target.right_icon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'right_icon'", ImageView.class);
    target.left_text = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'left_text'", TextView.class);
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // Found once as a plain View and then cast for the field, so the listener is set on the same
    // instance the field holds.
    view = Utils.findRequiredView(source, R.id.ll_cancel_collection, "field 'll_cancel_collection' and method 'onClick'");
    target.ll_cancel_collection = Utils.castView(view, R.id.ll_cancel_collection, "field 'll_cancel_collection'", LinearLayout.class);
    // Stored so unbind can remove this listener later.
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as ll_cancel_collection: one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_add_list, "field 'll_add_list' and method 'onClick'");
    target.ll_add_list = Utils.castView(view, R.id.ll_add_list, "field 'll_add_list'", LinearLayout.class);
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_left has no field; the popup reads the left_text label to decide whether a tap selects
    // all or clears.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_right also has no field; its tap only closes the panel.
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopMusicControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail fast.
    this.target = null;

    target.rv_music_list = null;
    target.toolbar = null;
    target.left_icon = null;
    target.right_icon = null;
    target.left_text = null;
    target.right_text = null;
    target.title_text = null;
    target.ll_cancel_collection = null;
    target.ll_add_list = null;

    // Detaching the listeners breaks their captured references to target, so the popup is no
    // longer held by its views.
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
  }
}
