/*
 * Lists App's play list with the current song marked and lets the user play or remove entries. Row
 * taps go to play and delete-button taps go to removeMusic. Both change App.currentPosition and
 * start MusicService with a "MEDIA_PLAY" action and a position, then redraw the list. The list is
 * also redrawn on every MusicPlayEvent, which is delivered on the main thread while the view
 * exists.
 */
package com.solvovio.client.module.playMusic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.service.MusicService;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.event.MusicPlayEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The player's play list page: App's play list, the current song marked; a tap plays a song,
 * the delete button takes it out of the list.
 */
public class PlayListFragment extends Fragment {
    private RecyclerView rvPlaylist;
    /**
     * Built over App's play list, so a redraw shows that list's current content.
     */
    private QueueAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_playlist, container, false);
        rvPlaylist = view.findViewById(R.id.rv_playlist);
        rvPlaylist.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new QueueAdapter();
        adapter.bindToRecyclerView(rvPlaylist);
        // A tap anywhere on a row plays that row; taps on its delete button go to the child
        // listener instead.
        adapter.setOnItemClickListener((a, v, position) -> play(position));
        adapter.setOnItemChildClickListener((a, v, position) -> {
            if (v.getId() == R.id.btn_delete) {
                removeMusic(position);
            }
        });
        // Registered for the view's lifetime only, since onDestroyView unregisters.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicPlayEvent(MusicPlayEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void play(int position) {
        // Tapping the song that is already current does nothing, so it is not restarted.
        if (position == App.currentPosition) {
            return;
        }
        // Set before the service starts, so the redraw below already marks the new row.
        App.currentPosition = position;
        Intent intent = new Intent(getContext(), MusicService.class);
        intent.putExtra("action", "MEDIA_PLAY");
        intent.putExtra("position", position);
        getActivity().startService(intent);
        adapter.notifyDataSetChanged();
    }

    /**
     * Takes the song at this position out of the play list. Removing the current song plays the
     * one that follows it; removing the last song stops the player and closes the screen.
     */
    public void removeMusic(int position) {
        // Positions outside the list are ignored, so a stale tap cannot throw.
        if (position < 0 || position >= App.getPlayList().size()) {
            return;
        }
        // Read before the removal, because removing an entry shifts the positions after it.
        boolean wasCurrent = position == App.currentPosition;
        App.removeMusic(App.getPlayList().get(position));
        if (App.getPlayList().isEmpty()) {
            MusicService.sendAction(getContext(), "MEDIA_STOP");
            // The stop is sent before finish, and the method returns without touching the adapter
            // of a closing screen.
            getActivity().finish();
            return;
        }
        if (wasCurrent) {
            // The song after the removed one now sits at position, and removing the last row wraps
            // to the first. E.g. with A, B, C and C current at 2, the size becomes 2, so 2 >= 2
            // picks 0 and A plays; with B current at 1, C moves to 1 and plays.
            int next = position >= App.getPlayList().size() ? 0 : position;
            App.currentPosition = next;
            Intent intent = new Intent(getContext(), MusicService.class);
            intent.putExtra("action", "MEDIA_PLAY");
            intent.putExtra("position", next);
            getActivity().startService(intent);
            // The controls show the song that now plays.
            EventBus.getDefault().post(new MusicPlayEvent(-2));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    class QueueAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {
        QueueAdapter() {
            super(R.layout.item_play_queue, App.getPlayList());
        }

        @Override
        protected void convert(BaseViewHolder holder, MusicEntity item) {
            // A row counts as current when its layout position equals App.currentPosition; the
            // accent colour and the visible playing icon mark it.
            boolean current = holder.getLayoutPosition() == App.currentPosition;
            holder.setText(R.id.tv_name, item.getName());
            holder.setText(R.id.tv_artist_name, item.getAitisatname());
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, current ? R.color.colorAccent : R.color.text_color_normal));
            holder.setGone(R.id.iv_playing, current);
            // Routes the delete button's clicks to the fragment's child click listener.
            holder.addOnClickListener(R.id.btn_delete);
        }
    }
}
