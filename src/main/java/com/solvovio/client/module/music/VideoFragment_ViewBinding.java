/*
 * Stores VideoFragment's empty-state view, RecyclerView and SwipeToLoadLayout from the inflated
 * layout into the fragment, and nulls all three on unbind. A missing id throws during
 * construction, and a second unbind throws because the target has already been cleared.
 */
package com.solvovio.client.module.music;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // Kept as a plain View with no cast check, so any view type carrying this id is accepted.
    target.rootEmpty = Utils.findRequiredView(source, R.id.root_empty, "field 'rootEmpty'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind fail fast.
    this.target = null;

    target.rootEmpty = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
  }
}
