/*
 * Binds ArtistHomeFragment's fields to views found under its inflated layout. Taps on btn_send go
 * through a debouncing listener to the fragment's onClick. unbind clears the fields and the
 * listener, and throws if it is called a second time.
 */
package com.solvovio.client.module.artist;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class ArtistHomeFragment_ViewBinding implements Unbinder {
  private ArtistHomeFragment target;

  /**
   * Holds the send button so unbind can detach its listener.
   */
  private View view2131296477;

  @UiThread
  public ArtistHomeFragment_ViewBinding(final ArtistHomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.rootComment = Utils.findRequiredViewAsType(source, R.id.root_comment, "field 'rootComment'", LinearLayout.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    View view;
    // The send button is bound both as a field, cast to TextView, and as the source of onClick.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", TextView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistHomeFragment target = this.target;
    // Because target is cleared on the first call, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rootComment = null;
    target.etInfo = null;
    target.btn_send = null;

    view2131296477.setOnClickListener(null);
    view2131296477 = null;
  }
}
