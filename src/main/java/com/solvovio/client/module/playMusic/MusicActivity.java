package com.solvovio.client.module.playMusic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.MusicAPIService;

/**
 * The music player screen: the play list, the player controls (MusicPlayFragment) and the song's
 * details, as three pages; it opens on the controls. It plays App's play list; started with a
 * song (createIntent) or a song id (newIntent) it first puts that song in the list and plays it.
 */
public class MusicActivity extends BaseActivity {
    private static final String EXTRA_MUSIC = "music";
    private static final String EXTRA_SONG_ID = "song_id";

    private PlayListFragment playListFragment;
    /** The player controls. */
    private MusicPlayFragment playFragment;
    private MusicDetailFragment detailFragment;

    /**
     * Opens the player on this song (played at once unless it is already in the play list).
     */
    public static Intent createIntent(Context context, MusicEntity music) {
        Intent intent = new Intent(context, MusicActivity.class);
        intent.putExtra(EXTRA_MUSIC, music);
        return intent;
    }

    /**
     * Opens the player on the song with this id: it is loaded, then played.
     */
    public static Intent newIntent(Context context, String songId) {
        Intent intent = new Intent(context, MusicActivity.class);
        intent.putExtra(EXTRA_SONG_ID, songId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(R.layout.activity_music_player);
        setLeftBackButton();
        setTitle("正在播放");

        MusicEntity music = (MusicEntity) getIntent().getSerializableExtra(EXTRA_MUSIC);
        String songId = getIntent().getStringExtra(EXTRA_SONG_ID);
        if (music != null && !App.getPlayList().contains(music)) {
            App.playMusic(music, true);
        }
        if (!TextUtils.isEmpty(songId)) {
            new ApiRequest<>(ApiClient.create(MusicAPIService.class).getMusic(Integer.parseInt(songId)))
                    .subscribe(entity -> {
                        App.playMusic(entity, true);
                        showPages();
                    });
        } else {
            showPages();
        }
    }

    private void showPages() {
        if (isFinishing() || playFragment != null) {
            return;
        }
        if (App.getPlayList().isEmpty()) {
            showToast("播放列表为空");
            finish();
            return;
        }
        playListFragment = new PlayListFragment();
        playFragment = new MusicPlayFragment();
        detailFragment = new MusicDetailFragment();
        Fragment[] pages = {playListFragment, playFragment, detailFragment};
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        viewPager.setCurrentItem(1, false);
    }

    /**
     * The page with the song's details and lyric line.
     */
    public MusicDetailFragment getDetailFragment() {
        return detailFragment;
    }

    /**
     * The page with the play list.
     */
    public PlayListFragment getPlayListFragment() {
        return playListFragment;
    }
}
