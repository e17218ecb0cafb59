/*
 * Shows the play list entry at App.currentPosition on the detail page and reports a lyric line for
 * it. The views are filled when they are created and again on every MusicPlayEvent, which arrives
 * on the main thread while the fragment is registered between onCreateView and onDestroyView. Each
 * fill also pushes the "name - artist" line to the listener, and setting a listener pushes it at
 * once, so the listener gets the line whichever happens first.
 */
package com.solvovio.client.module.playMusic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.event.MusicPlayEvent;
import com.solvovio.client.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The player's details page: the current song's cover, name, artist and description. It tells
 * its lyric listener the line to show (the song's name and artist while no lyric is known).
 */
public class MusicDetailFragment extends Fragment {

    /**
     * Told the lyric line to show under the player controls.
     */
    public interface OnLyricListener {
        void onLyric(String lyric);
    }

    /**
     * Set by the host; while it is null no line is sent.
     */
    private OnLyricListener onLyricListener;
    private ImageView ivCover;
    private TextView tvSong;
    private TextView tvAuthor;
    private TextView tvDesc;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_detail, container, false);
        ivCover = view.findViewById(R.id.iv_cover);
        tvSong = view.findViewById(R.id.tv_song);
        tvAuthor = view.findViewById(R.id.tv_author);
        tvDesc = view.findViewById(R.id.tv_desc);
        // Registration follows the view's lifetime and onDestroyView undoes it, so events never
        // reach a fragment whose views are gone.
        EventBus.getDefault().register(this);
        showMusic();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Sends the current line straight away, so a listener set after the views were filled still
     * gets it.
     */
    public void setOnLyricListener(OnLyricListener listener) {
        this.onLyricListener = listener;
        tellLyric();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicPlayEvent(MusicPlayEvent event) {
        showMusic();
    }

    private MusicEntity current() {
        // Returns null for an empty list or a position past its end, e.g. position 3 in a list of
        // 3, so callers skip the work instead of throwing.
        if (App.getPlayList().isEmpty() || App.currentPosition >= App.getPlayList().size()) {
            return null;
        }
        return App.getPlayList().get(App.currentPosition);
    }

    private void showMusic() {
        MusicEntity music = current();
        // tvSong is null until onCreateView has found the views, and then there is nothing to
        // fill.
        if (music == null || tvSong == null) {
            return;
        }
        tvSong.setText(music.getName());
        tvAuthor.setText(music.getAitisatname());
        tvDesc.setText(music.owner_desc);
        // With no picture the cover keeps whatever it showed before.
        if (music.getPicture() != null) {
            ImageLoader.load(getContext(), music.getPicture()).into(ivCover);
        }
        tellLyric();
    }

    private void tellLyric() {
        MusicEntity music = current();
        if (onLyricListener != null && music != null) {
            // For example, name "Song" and artist "Singer" give "Song - Singer".
            onLyricListener.onLyric(music.getName() + " - " + music.getAitisatname());
        }
    }
}
