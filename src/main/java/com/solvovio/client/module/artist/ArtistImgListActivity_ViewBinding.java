/*
 * Binds the single RecyclerView of ArtistImgListActivity into its rv_artist_list field and clears
 * it again on unbind. Construction runs the base binding first. unbind throws
 * IllegalStateException on a second call, clears the field and runs the base unbind last.
 */
package com.solvovio.client.module.artist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ArtistImgListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArtistImgListActivity target;

  public ArtistImgListActivity_ViewBinding(ArtistImgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArtistImgListActivity_ViewBinding(ArtistImgListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_artist_list = Utils.findRequiredViewAsType(source, R.id.rv_artist_list, "field 'rv_artist_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArtistImgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_artist_list = null;

    super.unbind();
  }
}
