/*
 * Each tap first changes App's play list or App.currentPosition, then refreshes only the rows
 * affected, and then, where playback must follow, sends MusicService an Intent whose "action"
 * extra is MEDIA_PLAY or MEDIA_STOP. The play mode is read from and written to PlayModeStore, and
 * its icon is kept in step with the stored value. Callers learn of clear-all and mode changes
 * through two optional listeners, which are read only at click time, so they may be set after
 * construction.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;
import com.solvovio.client.config.PlayModeStore;
import com.solvovio.client.base.service.MusicService;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup listing the playlist from App. Rows can be deleted or tapped to switch song, and
 * ibtn_module cycles the play mode.
 */
public class PopPlaylist extends PopBase {
    /**
     * Runs after the list has been cleared: from the clear-all button with that button as
     * argument, and from a row delete that empties the list with null as argument.
     */
    View.OnClickListener deleteAllListener;
    View.OnClickListener playModeListener;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ibtn_module)
    ImageButton ibtn_module;

    /**
     * Replaced in initData by whatever App.getPlayList() returns; the adapter and the emptiness
     * checks after a row delete both read this reference.
     */
    List<MusicEntity> myList = new ArrayList<>();
    MyAdapter myAdapter;

    public PopPlaylist(Activity context) {
        super(context);
        // initData uses ibtn_module and recyclerView, so it relies on the PopBase constructor
        // having inflated the layout and bound those fields before it returns.
        initData();
    }

    public void setDeleteAllListener(View.OnClickListener deleteAllListener) {
        this.deleteAllListener = deleteAllListener;
    }

    public void setPlayModeListener(View.OnClickListener playModeListener) {
        this.playModeListener = playModeListener;
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_playlist, null);
    }

    @OnClick({R.id.rl_root, R.id.btn_delete_all, R.id.ibtn_module})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_root:
                dismiss();
                break;
            case R.id.btn_delete_all:
                // The list is cleared and the popup closed before the listener runs, so the
                // listener already sees an empty list.
                delAll();
                dismiss();

                if (deleteAllListener != null) {
                    deleteAllListener.onClick(view);
                }
                break;
            case R.id.ibtn_module:
                // The mode cycles 0 → 1 → 2 → 0, and the icon is set for the new mode with the
                // same mapping initData uses; a stored value outside 0 to 2 changes nothing, but
                // the listener still fires.
                int module = PlayModeStore.getPlayMode();
                switch (module) {
                    case 0:
                        ibtn_module.setImageResource(R.mipmap.icon_music_play_mode3_grey);
                        PlayModeStore.setPlayMode(1);
                        break;
                    case 1:
                        ibtn_module.setImageResource(R.mipmap.icon_music_play_mode2_grey);
                        PlayModeStore.setPlayMode(2);
                        break;
                    case 2:
                        ibtn_module.setImageResource(R.mipmap.icon_music_play_mode1_grey);
                        PlayModeStore.setPlayMode(0);
                        break;
                }
                if (playModeListener != null) {
                    playModeListener.onClick(view);
                }
                break;
        }
    }

    private void initData() {
        // Stored mode to icon: 0 shows mode1, 1 shows mode3 and 2 shows mode2; any other value
        // leaves the layout's default image.
        int model = PlayModeStore.getPlayMode();
        switch (model) {
            case 0:
                ibtn_module.setImageResource(R.mipmap.icon_music_play_mode1_grey);
                break;
            case 2:
                ibtn_module.setImageResource(R.mipmap.icon_music_play_mode2_grey);
                break;
            case 1:
                ibtn_module.setImageResource(R.mipmap.icon_music_play_mode3_grey);
                break;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext));

        myList = App.getPlayList();
        myAdapter = new MyAdapter(myList);
        myAdapter.bindToRecyclerView(recyclerView);
        myAdapter.notifyDataSetChanged();
        System.out.println("myList.size===========" + myList.size());
    }

    class MyAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {

        public MyAdapter(List<MusicEntity> list) {
            super(R.layout.item_playlist, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, MusicEntity item) {
            holder.setText(R.id.tv_name, item.name);
            holder.setText(R.id.tv_artist_name, item.owner);

            // Only the row at App.currentPosition gets colorAccent; every other row uses
            // text_color_lighter2.
            int tvColor = holder.getLayoutPosition() == App.currentPosition ? R.color.colorAccent : R.color.text_color_lighter2;
            holder.setTextColor(R.id.tv_artist_name, ContextCompat.getColor(mContext, tvColor));

            // The playing marker's visibility is switched on the same test as the text colour, so
            // it follows the highlighted row.
            holder.setGone(R.id.iv_playing, App.currentPosition == holder.getLayoutPosition());

            // 点击删除
            holder.getView(R.id.btn_delete).setOnClickListener(v -> {
                // The position is read when the button is tapped, not when the row was bound, so
                // after earlier removals it still names the row's current index.
                delPosition(holder.getLayoutPosition());
                // 如果列表空了就把空指针传过去
                if (myList.isEmpty() && deleteAllListener != null) {
                    deleteAllListener.onClick(null);
                }
            });

            // 点击切歌
            holder.getView(R.id.ll_body).setOnClickListener(v -> {
                // Tapping the row that is already current does nothing, so the song is not
                // restarted.
                if (App.currentPosition == holder.getLayoutPosition()) {
                    return;
                }
                // 改变播放按钮图标
                int lastPosition = App.currentPosition;
                App.currentPosition = holder.getLayoutPosition();
                // 刷新上一条记录和即将播放的记录
                notifyItemChanged(lastPosition);
                notifyItemChanged(App.currentPosition);

                // 切歌
                Intent intent = new Intent(mContext, MusicService.class);
                intent.putExtra("action", "MEDIA_PLAY");
                intent.putExtra("position", App.currentPosition);
                mContext.startService(intent);
            });
        }
    }

    private void delPosition(int position) {
        // Getting a negative position from RecyclerView means the holder is no longer laid out;
        // that and a position equal to the size are ignored.
        if (position < 0 || position == myList.size()) {
            return;
        }

        // Only deleting the current row asks the service to play again, at the same index or at 0
        // when that row is the last; with 5 rows, deleting current row 2 sends 2 and deleting
        // current row 4 sends 0.
        if (App.currentPosition == position) {
            // 播放新歌
            Intent intent = new Intent(mContext, MusicService.class);
            intent.putExtra("action", "MEDIA_PLAY");
            intent.putExtra("position", position == myList.size() - 1 ? 0 : position);
            mContext.startService(intent);
        }
        
        App.removeMusic(myList.get(position));
        myAdapter.notifyItemRemoved(position);
        // Rows from the removed index to the end are rebound so their colour and marker are
        // recomputed for the shifted positions; if the adapter then reports 3 items after removing
        // row 1, rows 1 and 2 are rebound.
        myAdapter.notifyItemRangeChanged(position, (myAdapter.getItemCount() - position));
        myAdapter.notifyItemChanged(App.currentPosition);

        // Playback is stopped here when the list is empty; telling deleteAllListener is left to
        // the row's delete lambda.
        checkEmpty();
    }

    private void delAll() {
        // Only App's list is cleared here, with no stop Intent sent, and the whole adapter is then
        // refreshed.
        App.clearPlayList();
        myAdapter.notifyDataSetChanged();
    }

    /**
     * 检测是否为空
     * 空的话就调用停止播放
     */
    private void checkEmpty() {
        if (myList.size() == 0) {
            Intent intent = new Intent(mContext, MusicService.class);
            intent.putExtra("action", "MEDIA_STOP");
            mContext.startService(intent);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
