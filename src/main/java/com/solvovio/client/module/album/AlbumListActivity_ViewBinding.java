/*
 * Binds AlbumListActivity's swipe-to-load container and the grid RecyclerView (id swipe_target)
 * from the root view, after passing the same target and source to the base binding, and nulls both
 * fields before the base unbind.
 */
package com.solvovio.client.module.album;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class AlbumListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumListActivity target;

  @UiThread
  public AlbumListActivity_ViewBinding(AlbumListActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumListActivity_ViewBinding(AlbumListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or holds another view type, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    AlbumListActivity target = this.target;
    // unbind can run only once; a second call throws because target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;

    super.unbind();
  }
}
