/*
 * Shows albums in a three-column paged grid, either all albums or one artist's albums, depending
 * on the type passed in the starting intent. onCreate reads the type, sets the title and grid,
 * then loads page 1. Each load appends the response's albums to the shared albums list and
 * refreshes the adapter, which reads that list directly. In all-albums mode, pulling to load more
 * increments page and loads again until an empty page turns loading more off; artist mode turns it
 * off at start, so only the first page loads. Tapping an item opens that album's detail screen.
 */
package com.solvovio.client.module.album;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.R;
import com.solvovio.client.bean.AlbumBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.MusicAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlbumListActivity extends BaseActivity {
  @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
  @BindView(R.id.swipe_target) RecyclerView recyclerView;

  public static final int TYPE_ALBUMS = 1;
  public static final int TYPE_ARTIST = 2;
  /**
   * Read from the intent with a default of 0; any value other than the two constants leaves the
   * title unset and makes loadAlbums request nothing.
   */
  int type;
  /**
   * Stays 0 unless the artist type supplies an id; it is sent with every request in both modes.
   */
  int artistId = 0;
  /**
   * One-based page number sent with each request; it only grows, through the load-more listener.
   */
  int page = 1;
  AlbumAdapter adapter;
  /**
   * Accumulates every loaded page in order; the adapter indexes into it directly, so it is only
   * appended to, each time followed by notifyDataSetChanged.
   */
  List<AlbumBean> albums = new ArrayList<>();

  public static Intent createIntent(Context context, int type) {
    Intent intent = new Intent(context, AlbumListActivity.class);
    intent.putExtra("type", type);
    return intent;
  }

  /**
   * Only this factory supplies a title and an artist id, which onCreate reads for TYPE_ARTIST.
   */
  public static Intent createIntentWithTitle(Context context, String title, int type, int id) {
    Intent intent = new Intent(context, AlbumListActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("title", title);
    intent.putExtra("artistId", id);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_album_list);

    type = getIntent().getIntExtra("type", 0);
    if (type == TYPE_ALBUMS) {
      setTitle(getString(R.string.title_albumlist));
    } else if (type == TYPE_ARTIST) {
      setTitle(getIntent().getStringExtra("title"));
      artistId = getIntent().getIntExtra("artistId", 0);
      swipeToLoadLayout.setLoadMoreEnabled(false);
    }
    recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
    recyclerView.setHasFixedSize(true);
    // The decoration derives the column from the adapter position modulo 3, which matches the span
    // count of 3 set above.
    recyclerView.addItemDecoration(new GridSpacingDecoration(this));
    adapter = new AlbumAdapter();
    recyclerView.setAdapter(adapter);

    // The first page is requested before the load-more footer and listener are attached; its
    // response is handled later through subscribe.
    loadAlbums();

    View loadMoreFooterView = LayoutInflater.from(activity).inflate(R.layout.footer_loadmore, swipeToLoadLayout, false);
    swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
    // page is incremented before the request, so the first pull asks for page 2.
    swipeToLoadLayout.setOnLoadMoreListener(() -> {
      page++;
      loadAlbums();
    });
  }

  private void loadAlbums() {
    if (type == TYPE_ALBUMS) {
      new ApiRequest<>(ApiClient.create(MusicAPIService.class).getAlbums("", page, artistId)).subscribe(albumIndex -> {
        // an empty page means there is nothing more to load
        if(albumIndex.albums.size()==0){
          swipeToLoadLayout.setLoadMoreEnabled(false);
        }
        // Clears the loading state after every response so the footer stops showing progress, even
        // when the page was empty.
        swipeToLoadLayout.setLoadingMore(false);
        albums.addAll(albumIndex.albums);
        adapter.notifyDataSetChanged();
      });
    } else if (type == TYPE_ARTIST) {
      new ApiRequest<>(ApiClient.create(MusicAPIService.class).getAlbums("", page, artistId)).subscribe(albumIndex -> {
        albums.addAll(albumIndex.albums);
        adapter.notifyDataSetChanged();
      });
    }

  }

  public class AlbumAdapter extends RecyclerView.Adapter {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(activity).inflate(R.layout.item_album, parent, false);
      return new ViewHolder(view);
    }

    /**
     * Hides the author line when the name is null or empty, and otherwise sets it back to visible
     * so a recycled row that was hidden shows it again.
     */
    public void bindViewHolder(ViewHolder holder, int i) {
      final AlbumBean bean = albums.get(i);
      Picasso.with(activity).load(bean.getImg()).fit().centerCrop().transform(new RoundedCornersTransform()).into(holder.ivIcon);
      if (!TextUtils.isEmpty(bean.getArtistname())) {
        holder.tvAuthor.setText(bean.getArtistname());
        holder.tvAuthor.setVisibility(View.VISIBLE);
      } else {
        holder.tvAuthor.setVisibility(View.GONE);
      }
      holder.tvSong.setText(bean.getName());
      // The stored time is multiplied by 1000 because Date takes milliseconds; the long literal
      // keeps the product in long arithmetic.
      holder.tvInfo.setText(dateFormat.format(new Date(bean.getTime() * 1000L)));

      holder.itemView.setOnClickListener(v -> startActivity(AlbumDetailActivity.newIntent(activity, bean.getId(), bean.getName())));
    }

    @Override
    public int getItemCount() {
      return albums.size();
    }
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_icon) ImageView ivIcon;
    @BindView(R.id.tv_song) TextView tvSong;
    @BindView(R.id.tv_author) TextView tvAuthor;
    @BindView(R.id.tv_info) TextView tvInfo;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    int bottomOffset;
    int sideOffset;

    public GridSpacingDecoration(Context context) {
      bottomOffset = context.getResources().getDimensionPixelOffset(R.dimen.y26);
      sideOffset = context.getResources().getDimensionPixelOffset(R.dimen.x16);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      outRect.bottom = bottomOffset;
      outRect.left = sideOffset;
      outRect.right = 0;
      outRect.top = 0;

      // the first and last of the three columns get a wider outer margin
      if (parent.getChildAdapterPosition(view) % 3 == 0) {
        outRect.left = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.x30);
      }
      if (parent.getChildAdapterPosition(view) % 3 == 2) {
        outRect.left = 0;
        outRect.right = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.x30);
      }
    }
  }

}
