/*
 * Plays a show's episodes one at a time. The show's detail arrives as JSON in the intent, and its
 * episodes fill a horizontal list. play(index) starts an episode in the player and records it in
 * position, which EpisodeAdapter reads to mark the playing card. Back goes to the player first,
 * and pausing the activity releases every video.
 */
package com.solvovio.client.module.organization_v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ShowDetailBean;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.video.JzvdStdPL;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the videos (episodes) of a show, starting with the one tapped on the show's detail; the
 * list below switches to another episode.
 */
public class VideoPlayActivityNew extends BaseActivity {
    @BindView(R.id.jzvdstd_pl)
    JzvdStdPL jzvdstd_pl;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_video_more)
    RecyclerView rv_video_more;

    /**
     * Shared by reference with EpisodeAdapter; filled once in onCreate.
     */
    List<ShowDetailBean.Episode> episodes = new ArrayList<>();
    /**
     * Index of the episode playing. It starts as the intent's value and is overwritten by each
     * play().
     */
    int position;
    int showId;
    EpisodeAdapter adapter;

    /**
     * The show's detail travels as JSON; position is the episode to play first.
     */
    public static Intent newIntent(Context context, ShowDetailBean detail, int position, int showId) {
        return new Intent(context, VideoPlayActivityNew.class)
                .putExtra("detail", new Gson().toJson(detail))
                .putExtra("position", position)
                .putExtra("show_id", showId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_new);
        setNoRight();
        // Gson returns null when the extra is missing. The check below treats that like a show
        // without episodes: the list stays empty and nothing plays.
        ShowDetailBean detail = new Gson().fromJson(getIntent().getStringExtra("detail"), ShowDetailBean.class);
        position = getIntent().getIntExtra("position", 0);
        showId = getIntent().getIntExtra("show_id", 0);
        if (detail != null && detail.getShow() != null && detail.getShow().episodes != null) {
            episodes.addAll(detail.getShow().episodes);
            setTitle(detail.getShow().title);
        }
        rv_video_more.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        adapter = new EpisodeAdapter(episodes);
        adapter.setOnItemClickListener((a, view, i) -> play(i));
        rv_video_more.setAdapter(adapter);
        if (!episodes.isEmpty()) {
            // Clamps the requested index into range: with 3 episodes, 5 plays index 2 and -1 plays
            // index 0.
            play(Math.min(Math.max(position, 0), episodes.size() - 1));
        }
    }

    private void play(int index) {
        // position is set before notifyDataSetChanged so the redrawn list marks the new episode.
        position = index;
        ShowDetailBean.Episode episode = episodes.get(index);
        tv_title.setText(episode.title);
        jzvdstd_pl.setUp(episode.video_url, episode.title, Jzvd.SCREEN_NORMAL);
        ImageLoader.load(mContext, episode.cover_url).into(jzvdstd_pl.thumbImageView);
        adapter.notifyDataSetChanged();
        DensityUtils.logEvent(episode.video_id, 9);
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress() returns true when the player has used the back press itself, for
        // example to leave full screen; only otherwise does the activity close.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd player, so leaving the screen stops playback instead of letting it
        // run on.
        Jzvd.releaseAllVideos();
    }

    /**
     * Episode cards; the one playing is marked in the accent colour.
     */
    class EpisodeAdapter extends BaseQuickAdapter<ShowDetailBean.Episode, BaseViewHolder> {
        EpisodeAdapter(List<ShowDetailBean.Episode> data) {
            super(R.layout.item_video_more, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShowDetailBean.Episode item) {
            ImageLoader.load(mContext, item.cover_url)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3f)))
                    .into((ImageView) helper.getView(R.id.iv_img3));
            // The card whose adapter position equals position, the one playing, gets the accent
            // colour.
            helper.setText(R.id.tv_title2, item.title)
                    .setTextColor(R.id.tv_title2, mContext.getResources().getColor(
                            helper.getAdapterPosition() == position ? R.color.colorAccent : R.color.text_color_normal));
        }
    }
}
