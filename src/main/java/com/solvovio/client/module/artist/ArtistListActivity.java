/*
 * Shows a list of artists, with the hot artists first and the rest sorted after them, next to a
 * letter index bar. setupArtistList requests the list, fills artists and indexPositions from the
 * response, and wires the adapter, the bar, the scroll listener and the click listener. The
 * adapter reads indexPositions to place section headers, the bar's listener reads it to jump, and
 * the scroll listener reads it to highlight a letter.
 */
package com.solvovio.client.module.artist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvovio.client.R;
import com.solvovio.client.bean.ArtistList;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.ArtistAPIService;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.view.QuickIndexBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 艺术家
 */

public class ArtistListActivity extends BaseActivity {

    @BindView(R.id.artist_list)
    ListView artistListView;
    @BindView(R.id.index_list)
    QuickIndexBar quickIndexBar;

    /**
     * Backing rows shared by the adapter, the scroll listener and the click listener, so list
     * positions index it directly.
     */
    List<ArtistList.Artist> artists = new ArrayList<>();
    ArtistAdapter artistAdapter = new ArtistAdapter();
    /**
     * Maps an index word to the first row that carries it, and Integer.MAX_VALUE means no row has
     * that word.
     */
    Map<String, Integer> indexPositions = new HashMap<String, Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_list);
        setTitle(getString(R.string.artist));
        setupArtistList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupArtistList() {
        quickIndexBar.initView();
        quickIndexBar.invalidate();

        new ApiRequest<ArtistList>(ApiClient.create(ArtistAPIService.class).getArtistList())
                .subscribe(artistList -> {

                    // Rows are rebuilt on each response, and hot artists are relabelled with the
                    // heat string so they form one section.
                    artists.clear();
                    List<ArtistList.Artist> hot = artistList.getHot();
                    for (int i = 0; i < hot.size(); i++) {
                        hot.get(i).setFirstword(getString(R.string.heat));
                        artists.add(hot.get(i));
                    }
                    List<ArtistList.Artist> artistList1 = artistList.getList();
                    // The list is put in Artist's natural order before the scan below, which keeps
                    // only the lowest position for each word.
                    Collections.sort(artistList1);
                    artists.addAll(artistList1);
                    // Example: two hot rows followed by words A, A, B give A→2 and B→4. If a word
                    // is not a key, get returns null, the unboxing throws, and the catch skips
                    // that row.
                    for (int i = 0; i < artists.size(); i++) {
                        try {
                            String firstWord = artists.get(i).getFirstword();
                            // remember the first position of each index letter
                            if (firstWord != null && i < indexPositions.get(firstWord)) {
                                indexPositions.put(firstWord, i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The heat section is pinned to row 0 whether or not its word was seeded,
                    // because the hot rows come first.
                    indexPositions.put(getString(R.string.heat), 0);
                    artistAdapter.notifyDataSetChanged();
                });

        // Each bar letter starts at MAX_VALUE, so the first real position beats it, and letters
        // with no artists stay marked as empty.
        for (String s : quickIndexBar.mLetters) {
            indexPositions.put(s, Integer.MAX_VALUE);
        }

        artistListView.setAdapter(artistAdapter);
        quickIndexBar.setCurrentSelectedIndex(0);

        quickIndexBar.setOnLetterUpdateListener(letter -> {
            int firstposition = indexPositions.get(letter);

            // Letters that have no artists leave the list where it is.
            if (firstposition != Integer.MAX_VALUE) {
                artistListView.setSelection(firstposition);
            }
        });

        artistListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The highlighted letter is the word of the topmost visible row. A word without a
                // recorded position resets the bar to index 0.
                if (!artists.isEmpty()) {
                    String letter = artists.get(firstVisibleItem).getFirstword();
                    if (letter != null && indexPositions.get(letter) != null && indexPositions.get(letter) != Integer.MAX_VALUE) {
                        quickIndexBar.setCurrentSelectedIndex(quickIndexBar.mLetters.indexOf(letter));
                    } else {
                        quickIndexBar.setCurrentSelectedIndex(0);
                    }
                }
            }
        });
        artistListView.setOnItemClickListener((adapterView, view, i, l) -> startActivity(ArtistHomeActivity.newIntent(activity, artists.get(i).getId())));
    }

    /**
     * The holder is stored as the row view's tag, so recycled rows skip the id lookups.
     */
    class ViewHolder {
        @BindView(R.id.iv_index_icon)
        ImageView ivIndexIcon;
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.root_index)
        RelativeLayout rootIndex;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_author)
        TextView tvAuthor;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ArtistAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return artists.size();
        }

        public ArtistList.Artist getArtist(int position) {
            return artists.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getArtist(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            View view = convertView;
            try {
                // A recycled row carries its holder as its tag. A new row is inflated without
                // being attached to the parent and gets a fresh holder.
                if (convertView != null) {
                    holder = (ViewHolder) view.getTag();
                } else {
                    view = LayoutInflater.from(activity).inflate(R.layout.item_artist,
                            parent, false);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                }
                ArtistList.Artist artist = getArtist(position);

                // Because rows are recycled, every branch sets the header's visibility, and the
                // header icon is hidden again in letter headers.
                if (position == 0) {
                    holder.rootIndex.setVisibility(View.VISIBLE);
                    holder.ivIndexIcon.setVisibility(View.VISIBLE);
                    holder.tvIndex.setText(getString(R.string.hot));
                } else {
                    // A first word missing from the map does not start a section, so the row gets
                    // no header.
                    if (artist.getFirstword() != null && Integer.valueOf(position).equals(indexPositions.get(artist.getFirstword()))) {
                        holder.rootIndex.setVisibility(View.VISIBLE);
                        holder.ivIndexIcon.setVisibility(View.GONE);
                        holder.tvIndex.setText(artist.getFirstword());
                    } else {
                        holder.rootIndex.setVisibility(View.GONE);
                    }
                }
                Picasso.with(activity).load(artist.getHeadimage()).fit().centerCrop().placeholder(R.drawable.yi_shu_jia_hui_se_bei_jing).transform(new CircleTransform()).into(holder.ivIcon);
                holder.tvAuthor.setText(artist.getName());
                return view;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }
}
