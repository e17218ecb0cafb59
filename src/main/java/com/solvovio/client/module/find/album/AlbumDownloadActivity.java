/*
 * Lets the user pick songs from an album and queue them for download. createIntent packs the album
 * name, cover URL and a song list into the intent. onCreate reads the name and cover, then
 * initViews copies the list into the songs field the adapter shares, marks every song selected,
 * and shows the cover and title. Tapping a row flips that song's selected flag. Tapping the
 * download view adds one download-manager task per selected song, saves the task list, and then
 * shows either a toast or a tip.
 */
package com.solvovio.client.module.find.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumDownloadActivity extends BaseActivity {

    /**
     * The list is cast to Serializable, so it must implement it or the cast throws
     * ClassCastException. The keys "name", "img" and "songs" are the ones read back in onCreate
     * and initViews.
     */
    public static Intent createIntent(Context context, String name, String img,
                                      List<MusicEntity> songs) {
        return new Intent(context, AlbumDownloadActivity.class)
                .putExtra("name", name)
                .putExtra("songs", (Serializable) songs)
                .putExtra("img", img);
    }

    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.rv_song)
    RecyclerView rv_song;
    AlbumDownloadAdapter adapter;

    String albumName, coverUrl;
    /**
     * The adapter is given this same list, so changing its contents and then calling
     * notifyDataSetChanged is how the rows update. Adapter positions index straight into it.
     */
    List<MusicEntity> songs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_download);

        albumName = getIntent().getStringExtra("name");
        coverUrl = getIntent().getStringExtra("img");

        initViews();
    }

    private void initViews() {
        setTitle("下载");
        rv_song.setLayoutManager(new LinearLayoutManager(mContext));
        rv_song.addItemDecoration(new SheetItemDecoration(mContext));
        rv_song.setNestedScrollingEnabled(false);

        // The adapter is built over the still-empty list. The addAll below fills that same list,
        // which is why notifyDataSetChanged has to follow.
        adapter = new AlbumDownloadAdapter(songs);
        adapter.bindToRecyclerView(rv_song);
        adapter.setOnItemClickListener((adapter1, view, position) ->
                toggleSelection(adapter1, view, position));

        // Without the extra the list stays empty, and the download tap ends in the "select songs"
        // toast.
        if (getIntent().getSerializableExtra("songs") != null) {
            songs.addAll((List<MusicEntity>) getIntent().getSerializableExtra("songs"));

            // every song starts out selected
            for (MusicEntity song : songs) {
                song.selected = true;
            }
            adapter.notifyDataSetChanged();
        }

        ImageLoader.load(mContext, coverUrl)
                .transform(new RoundedCornersTransform(dip2px(4.0F)))
                .into(iv_cover);
        tv_name.setText(albumName);
    }

    /**
     * The position indexes songs directly because adapter and activity share one list. For
     * example, tapping row 2 while all are selected clears songs.get(2), and the full redraw
     * unchecks its box.
     */
    private void toggleSelection(BaseQuickAdapter adapter1, View view, int position) {
        MusicEntity item = songs.get(position);
        item.selected = !item.selected;

        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_download})
    public void onClick(View view) {
        if (doubleClick())
            return;

        if (view.getId() == R.id.tv_download) {
            boolean nothing = true;
            for (MusicEntity song : songs) {
                if (song.selected) {
                    String url = song.getUrl();
                    // The file name is the URL's last path segment: for ".../a/song.mp3",
                    // lastIndexOf finds the final slash and substring keeps "song.mp3". A URL with
                    // no slash gives -1, so the whole URL is kept.
                    String name = url.substring(url.lastIndexOf("/") + 1);
                    // Each task targets the app's external music directory and carries the song
                    // serialized to JSON by Gson, so the song's data travels with the task.
                    App.getDm().addTask(name, url, 1,
                            mContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath(),
                            false, false,
                            new Gson().toJson(song), 0);
                    nothing = false;
                }
            }
            // Saving happens once, after the loop, even when no task was added. An IOException is
            // only printed, so the tip below still appears.
            try {
                App.getDm().saveTasks();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // nothing stays true only when no song is selected, which includes an empty list.
            if (nothing) {
                showToast("请选择要下载的歌曲");
            } else {
                showTips("已经添加到下载列表中", R.drawable.mvtianjiadaoxiazailiebiaoicon);
            }
        }
    }

    class AlbumDownloadAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {
        AlbumDownloadAdapter(List<MusicEntity> data) {
            super(R.layout.item_find_album_song_download, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MusicEntity item) {
            bindSongItem(helper, item);
        }

        /**
         * The checkbox is set from the song's selected flag on every bind, so the view holds no
         * state of its own. Any change must go through the flag followed by a notify.
         */
        protected void bindSongItem(BaseViewHolder holder, MusicEntity item) {
            holder.setText(R.id.tv_name, item.name);
            holder.setText(R.id.tv_desc, item.owner_desc);
            ((CheckBox) holder.getView(R.id.checkbox)).setChecked(item.selected);
        }
    }
}
