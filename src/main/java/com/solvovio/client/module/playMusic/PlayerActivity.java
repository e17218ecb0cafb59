/*
 * Plays one video or audio address in a VideoView, chosen from the extras set by the three
 * newIntent builders. onCreate first pauses the music player if it is playing. It then takes the
 * first extra present: a whole MV, an MV id that is loaded from the server before showing, or a
 * plain url; with none of them it shows a toast and closes. Every path ends in play, which prefers
 * a downloaded copy of the address in the app's music folder and hides the cover once playback is
 * prepared.
 */
package com.solvovio.client.module.playMusic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.service.MusicService;
import com.solvovio.client.bean.MVBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.MVAPIService;
import com.solvovio.client.utils.ImageLoader;

import java.io.File;

/**
 * Plays a music video or any audio/video address: an MV as the lists hand it over, an MV by its
 * id (loaded first), or a plain url (a comment's voice or video, a recorded file). A finished
 * download of the address is played from the device. The music player pauses meanwhile.
 */
public class PlayerActivity extends BaseActivity {
    /**
     * Extra keys; each newIntent sets only the ones its case needs, and onCreate checks them in
     * the order MV, MV id, url.
     */
    private static final String EXTRA_MV = "mv";
    private static final String EXTRA_MV_ID = "mv_id";
    private static final String EXTRA_PICTURE = "picture";
    private static final String EXTRA_URL = "url";

    private VideoView videoView;
    private ImageView ivCover;
    private TextView tvName;
    private TextView tvArtist;

    public static Intent newIntent(Context context, MVBean mv) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(EXTRA_MV, mv);
        return intent;
    }

    /**
     * Plays the MV with this id; picture is shown until it plays (may be empty).
     */
    public static Intent newIntent(Context context, String mvId, String picture) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(EXTRA_MV_ID, mvId);
        intent.putExtra(EXTRA_PICTURE, picture);
        return intent;
    }

    /**
     * Plays an audio or video address.
     */
    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        setLeftBackButton();
        videoView = findViewById(R.id.video_view);
        ivCover = findViewById(R.id.iv_cover);
        tvName = findViewById(R.id.tv_name);
        tvArtist = findViewById(R.id.tv_artist);
        videoView.setMediaController(new MediaController(this));

        // The music is paused so it does not play over the video.
        if (App.isPlaying) {
            MusicService.sendAction(this, "MEDIA_PAUSE");
        }

        MVBean mv = (MVBean) getIntent().getSerializableExtra(EXTRA_MV);
        String mvId = getIntent().getStringExtra(EXTRA_MV_ID);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // An MV object takes precedence over an id or url put into the same intent.
        if (mv != null) {
            showMv(mv);
        } else if (!TextUtils.isEmpty(mvId)) {
            String picture = getIntent().getStringExtra(EXTRA_PICTURE);
            // The given picture is shown while the MV details load.
            if (!TextUtils.isEmpty(picture)) {
                ImageLoader.load(this, picture).into(ivCover);
            }
            int id;
            // The id travels as a string; one that is not a number closes the screen with a toast
            // and never reaches the server.
            try {
                id = Integer.parseInt(mvId);
            } catch (NumberFormatException e) {
                showToast("视频不存在");
                finish();
                return;
            }
            new ApiRequest<>(ApiClient.create(MVAPIService.class).getMvInfo(id)).subscribe(this::showMv);
        } else if (!TextUtils.isEmpty(url)) {
            setTitle("播放");
            play(url);
        } else {
            showToast("没有可播放的内容");
            finish();
        }
    }

    private void showMv(MVBean mv) {
        setTitle(mv.getName());
        tvName.setText(mv.getName());
        // Falls back to getAitisatname when artist_name is empty.
        tvArtist.setText(TextUtils.isEmpty(mv.artist_name) ? mv.getAitisatname() : mv.artist_name);
        if (!TextUtils.isEmpty(mv.getMv_picture())) {
            ImageLoader.load(this, mv.getMv_picture()).into(ivCover);
        }
        // Without a video address the name and cover stay visible but nothing plays.
        if (TextUtils.isEmpty(mv.getMv_url())) {
            showToast("视频地址无效");
            return;
        }
        play(mv.getMv_url());
    }

    /**
     * The address shown, or the downloaded copy of it.
     */
    String source(String url) {
        // A downloaded copy is looked for in the app's external music folder under the address's
        // last path part, e.g. "a/b/clip.mp4" gives "clip.mp4". If that file is gone, the address
        // itself is returned.
        if (App.isDownloaded(url)) {
            File folder = getExternalFilesDir(android.os.Environment.DIRECTORY_MUSIC);
            File file = new File(folder, url.substring(url.lastIndexOf('/') + 1));
            if (file.exists()) {
                return file.getPath();
            }
        }
        return url;
    }

    private void play(String url) {
        String source = source(url);
        // A path starting with "/" is a local file from source and needs a file Uri; anything else
        // is parsed as given.
        videoView.setVideoURI(source.startsWith("/") ? Uri.fromFile(new File(source)) : Uri.parse(source));
        // The cover stays over the video until playback is ready.
        videoView.setOnPreparedListener(mp -> ivCover.setVisibility(View.GONE));
        videoView.setOnErrorListener((mp, what, extra) -> {
            showToast("播放失败");
            // Returning true marks the error as handled, so VideoView shows no dialog of its own
            // besides this toast.
            return true;
        });
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback while the screen is hidden.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity goes.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
