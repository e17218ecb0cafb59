/*
 * Binds the VideoView with id video_view into VideoPlayActivity's field on top of the base
 * activity binding, and clears that field again on unbind. The one-argument constructor binds
 * against the activity window's decor view.
 */
package com.solvovio.client.module.common;

import android.view.View;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class VideoPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoPlayActivity target;


  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Uses the whole window's decor view, so the activity's content must be set before this
    // binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Throws with the message naming field 'video_view' when the source has no view with this id.
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", VideoView.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind fails loudly instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the activity before clearing the view field.
    this.target = null;

    target.video_view = null;


    // The base binding clears its own fields only after this class has cleared its field.
    super.unbind();
  }
}
