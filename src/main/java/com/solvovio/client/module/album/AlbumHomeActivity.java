/*
 * Fills the album home screen from one album request. The response's hot albums go into a grid and
 * its newest albums into a linear layout, each written into child views that already exist in the
 * layout rather than into newly inflated ones. showAlbums caps and positions the items, and
 * bindAlbumItem fills one child with cover, names and date and makes it open that album's detail
 * screen. A separate button opens the full album list.
 */
package com.solvovio.client.module.album;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.AlbumBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.MusicAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AlbumHomeActivity extends BaseActivity {
  @BindView(R.id.grid_hot_album) GridLayout gridHotAlbum;
  @BindView(R.id.grid_newest_album) LinearLayout gridNewestAlbum;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_album);
    setTitle(getString(R.string.album));

    // Both sections are filled from the same response once it arrives through subscribe.
    new ApiRequest<>(ApiClient.create(MusicAPIService.class).getAlbums("index", 1, 0)).subscribe(albumIndex -> {
      showAlbums(gridHotAlbum, albumIndex.getHotData());
      showAlbums(gridNewestAlbum, albumIndex.getNewData());
    });
  }

  @OnClick(R.id.btn_album_more) public void onClick() {
    startActivity(AlbumListActivity.createIntent(activity, AlbumListActivity.TYPE_ALBUMS));
  }

  /**
   * Caps the hot section at six items (indexes 0 to 5) and the newest section at three, and shares
   * one date format across all items of the call; for example, the newest album at index 2 lands
   * in child 4.
   */
  private void showAlbums(ViewGroup group, List<AlbumBean> albums) {
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
    for (int i = 0; i < albums.size(); i++) {
      if (group == gridHotAlbum) {
        if (i > 5) {
          break;
        }
        bindAlbumItem(group, albums.get(i), timeFormat, i);
      } else {
        if (i > 2) {
          break;
        }
        // newest albums sit at the even child positions of the layout
        bindAlbumItem(group, albums.get(i), timeFormat, i * 2);
      }
    }
  }

  /**
   * Here i is the child position, not the album index; that child must already contain the four
   * ids looked up below.
   */
  private void bindAlbumItem(ViewGroup group, final AlbumBean data, SimpleDateFormat timeFormat, int i) {
    View view = group.getChildAt(i);
    ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
    TextView tvSong = (TextView) view.findViewById(R.id.tv_song);
    TextView tvAuthor = (TextView) view.findViewById(R.id.tv_author);
    TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);

    Picasso.with(activity).load(data.getImg()).fit().centerCrop().transform(new RoundedCornersTransform()).into(ivIcon);
    tvAuthor.setText(data.getArtistname());
    tvSong.setText(data.getName());
    // The stored time is multiplied by 1000 because Date takes milliseconds; the long literal
    // keeps the product from overflowing int.
    tvInfo.setText(timeFormat.format(new Date(data.getTime() * 1000L)));

    view.setOnClickListener(v -> startActivity(AlbumDetailActivity.newIntent(activity, data.getId(), data.getName())));
    // A child is made visible only once it is filled, so slots with no album keep the visibility
    // the layout gives them.
    view.setVisibility(View.VISIBLE);
  }

}
