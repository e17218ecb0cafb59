/*
 * Shows one album: its cover and banner, release info, a details panel and a song list, all filled
 * in once the album-detail request answers. The list's adapter reads the shared selectMode and
 * selectedPositions fields, so the adapter's item count, view types and click handlers change
 * between the normal list and multi-select mode. In normal mode row 0 is a header whose buttons
 * open the details panel, turn on multi-select or start the whole list playing. In multi-select
 * mode a footer offers adding or downloading the chosen songs. The collapsing app bar fades the
 * info block as it scrolls away.
 */
package com.solvovio.client.module.album;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.AlbumDetailBean;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.mine.VipActivity;
import com.solvovio.client.module.playMusic.MusicActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.ArtistAPIService;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.view.DisableableAppBarLayoutBehavior;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.utils.ShareUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AlbumDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.root_info)
    View rootInfo;
    @BindView(R.id.root_info2)
    View rootInfo2;
    @BindView(R.id.btn_share)
    ImageView mBtnShare;

    /**
     * Holds songs in server order; selectedPositions stores indexes into this list, not adapter
     * positions.
     */
    List<MusicEntity> musicList = new ArrayList<>();
    MusicAdapter musicAdapter;

    AlbumDetailBean.AlbumData albumData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);
        // Falls back to 0 when the starter sent no "id" extra; newIntent always sets it.
        int id = getIntent().getIntExtra("id", 0);
        setTitle(getIntent().getStringExtra("title"));
        // The callback sets albumData, shows the share button, fills the header and info panel,
        // then adds the songs and refreshes the list.
        new ApiRequest<>(ApiClient.create(ArtistAPIService.class).getAlbumDetail(id)).subscribe(data -> {
            albumData = data.getAlbumData();
            mBtnShare.setVisibility(View.VISIBLE);
            showAlbumInfo();
            musicList.addAll(data.getMusic());
            musicAdapter.notifyDataSetChanged();
        });
        musicAdapter = new MusicAdapter();
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.addItemDecoration(new SheetItemDecoration(this));
        listView.setAdapter(musicAdapter);

        // Returns from the details panel to the song list; the header's info button does the
        // reverse.
        btnMusic.setOnClickListener(v -> {
            listView.setVisibility(View.VISIBLE);
            rootInfo2.setVisibility(View.GONE);
        });
    }

    private void showAlbumInfo() {
        setTitle(albumData.getName());
        // Loads the avatar cropped into a circle and the banner cropped to fill its view.
        Picasso.with(activity).load(albumData.getHeadimg()).fit().centerCrop().transform(new CircleTransform()).into(ivAvatar);
        Picasso.with(activity).load(albumData.getBannerimg()).fit().centerCrop().into(iv_bg);
        tvAuthor.setText(albumData.getUsername());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The server time is taken as seconds and multiplied by 1000L for Date, which expects
        // milliseconds; the long literal keeps the product from overflowing int.
        tvInfo.setText(String.format("%s" + getString(R.string.release), format.format(new Date(albumData.getTime() * 1000L))));
        albumName.setText(String.format(getString(R.string.music_08)+"：%s", albumData.getName()));
        albumLanguage.setText(String.format(getString(R.string.music_09)+"：%s", albumData.getLanguage()));
        albumTime.setText(String.format(getString(R.string.music_10)+"：%s", format.format(new Date(albumData.getTime() * 1000L))));
        albumStyle.setText(String.format(getString(R.string.music_11)+"：%s", albumData.getStyle()));
        albumInfo.setText(String.format("　　%s", albumData.getIntroduce()));
    }

    @BindView(R.id.album_name)
    TextView albumName;
    @BindView(R.id.album_language)
    TextView albumLanguage;
    @BindView(R.id.album_time)
    TextView albumTime;
    @BindView(R.id.album_style)
    TextView albumStyle;
    @BindView(R.id.album_info)
    TextView albumInfo;
    @BindView(R.id.btn_music)
    TextView btnMusic;

    /**
     * Builds the start intent with the album id to request and a title shown until the album's own
     * name arrives.
     */
    public static Intent newIntent(Context context, int id, String title) {
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the fade listener only while the screen is in the foreground; onPause removes
        // it so each resume adds it once.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // 变化距离是 0 ~ -200
        float alpha;
        // Offsets from 0 to -100 keep full opacity, and the fade runs from -100 to -200; for
        // example -150 gives (-150 + 200) / 100 = 0.5.
        if (verticalOffset > -100) {
            alpha = 1.0f;
        } else if (verticalOffset < -200) {
            alpha = 0f;
        } else {
            alpha = (verticalOffset + 200f) / 100f;
        }
        rootInfo.setAlpha(alpha);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves multi-select mode, and leaves the screen only from the normal list.
        if (selectMode != 0) {
            selectMode = 0;
            musicAdapter.notifyDataSetChanged();
            exitSelectMode();
        } else {
            super.onBackPressed();
        }
    }

    private class MusicAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the header, present only in normal mode at position 0; every other row is
            // type 1.
            return (selectMode == 0 && position == 0) ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            // The header layout and the song-row layout differ, and the view type decides which
            // holder fields the ViewHolder constructor fills.
            if (viewType == 0) {
                return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.header_album_detail, parent, false), viewType);
            }
            return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_music_more, parent, false), viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        public void bindItem(ViewHolder holder, int position) {
            if (selectMode == 0 && position == 0) {
                // The header's buttons all share actionClickListener, which tells them apart by
                // view id.
                holder.infoView.setOnClickListener(view -> {
                    rootInfo2.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                });
                holder.moreSelectView.setOnClickListener(actionClickListener);
                holder.randomView.setOnClickListener(actionClickListener);
            } else {
                // 普通列表第一项是头部
                if (selectMode == 0) {
                    // Shifts past the header so the adapter position becomes a musicList index;
                    // with 3 songs, adapter position 2 maps to index 1. In multi-select mode there
                    // is no header and positions match indexes.
                    position --;
                }
                MusicEntity entity = musicList.get(position);
                holder.tvAuthor.setText(entity.getAitisatname());
                holder.tvSong.setText(entity.getName());

                if (selectMode == musicSelect) {//多选模式
                    holder.btnCheck.setVisibility(View.VISIBLE);
                    // The check mark mirrors whether this index is in selectedPositions.
                    holder.btnCheck.setSelected(selectedPositions.contains(position));

                    int finalPosition = position;
                    holder.itemView.setOnClickListener(view -> {
                        if (selectedPositions.contains(finalPosition)) {
                            // Removes the index value (boxed to Integer) rather than an element
                            // position, then redraws so the check mark follows.
                            selectedPositions.remove(finalPosition);
                        } else {
                            selectedPositions.add(finalPosition);
                        }
                        notifyDataSetChanged();
                    });
                    holder.btnMoreAction.setVisibility(View.GONE);
                } else {
                    holder.btnMoreAction.setVisibility(View.VISIBLE);
                    holder.btnCheck.setVisibility(View.GONE);
                    // In normal mode a tap plays the song and opens the player screen.
                    holder.itemView.setOnClickListener(v -> {
                        App.playMusic(entity, true);
                        startActivity(MusicActivity.createIntent(activity,entity));
                    });
                }
                // Long-press reuses the more-action button, so both open the same song menu.
                holder.itemView.setOnLongClickListener(v -> holder.btnMoreAction.performClick());
                holder.btnMoreAction.setOnClickListener(v -> {
                    DensityUtils.showMusicMenu(activity, listView, entity);
                });
            }


        }

        @Override
        public int getItemCount() {
            // Adds one row for the header only in normal mode.
            return musicList.size() + (selectMode == 0 ? 1 : 0);
        }

    }

    @OnClick({R.id.btn_add, R.id.btn_download, R.id.btn_share})
    public void onClick(View v) {
        // Ignores taps that isFastClick reports, so a quick double tap cannot add or download
        // twice.
        if (isFastClick()) return;
        switch (v.getId()) {
            case R.id.btn_add:
                List<MusicEntity> addList = new ArrayList<>();
                // Uses the selection set's order, which HashSet does not keep to list order.
                for (Integer position : selectedPositions) {
                    addList.add(musicList.get(position));
                }
                App.addMusicList(addList, false);
                showTips(getString(R.string.music_02), R.drawable.tianjiadaoxiazailiebiao);
                // Clears and leaves multi-select mode after the songs are handed to
                // App.addMusicList.
                clearSelection();
                exitSelectMode();
                break;
            case R.id.btn_download:
                // Checks the whole selection before starting any download: one charged song
                // (is_charge 1) sends a signed-out user to login or a non-member to the VIP
                // screen, and nothing is downloaded.
                for (Integer position : selectedPositions) {
                    if (musicList.get(position).getIs_charge() == 1) {//控制操作vip的字段
                        if (App.user == null) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            return;
                        }
                        if (App.user.getIs_member() == 0) { //控制是否是vip的字段
                            activity.startActivity(new Intent(activity, VipActivity.class));
                            return;
                        }
                    }
                }
                IOException downloadError = null;
                for (Integer position : selectedPositions) {
                    MusicEntity item = musicList.get(position);
                    try {
                        // Names the file after the last path segment of the URL, e.g.
                        // "a/b/song.mp3" gives "song.mp3".
                        String path = item.getUrl().substring(item.getUrl().lastIndexOf("/") + 1);
                        int downloadId = App.getDm().addTask(path, item.getUrl(), 1, activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath()
                                , false, false, new Gson().toJson(item), 0);
                        App.getDm().startDownload(downloadId);
                    } catch (IOException e) {
                        e.printStackTrace();
                        downloadError = e;
                    }
                }
                // On any failure only the last error is shown, and the selection and multi-select
                // mode stay as they were.
                if (downloadError != null) {
                    showToast(downloadError.toString());
                    break;
                }
                activity.showTips(getString(R.string.music_13), R.drawable.mvtianjiadaoxiazailiebiaoicon);
                clearSelection();
                exitSelectMode();
                break;
            case R.id.btn_share:
                if (albumData != null) {
                    // Does nothing until the album request has answered, since the share data
                    // comes from albumData.
                    ShareUtils.share(activity, rootInfo2, albumData.share_info);
                }
                break;
        }
    }

    /**
     * The selectMode value meaning multi-select; 0 is the normal list.
     */
    private final int musicSelect = 2;

    View.OnClickListener actionClickListener = v -> {
        switch (v.getId()) {
            case R.id.btn_more_select://多选
                enterSelectMode();
                break;
            case R.id.btn_random:
                // Stores 1 under "repeatState" in the "music" preferences before replacing the
                // play list with this album's songs.
                SharedPreferences sharedPreferences = getSharedPreferences("music", MODE_PRIVATE);
                sharedPreferences.edit().putInt("repeatState", 1).apply();
                showTips(getString(R.string.music_02), R.drawable.gequyixiazai);
                App.setPlayList(musicList, true);
                updatePlayingIcon(true);
                break;
        }
    };


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_check)
        ImageView btnCheck;
        @BindView(R.id.tv_song)
        TextView tvSong;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.btn_more_action)
        View btnMoreAction;

        View infoView;
        View moreSelectView;
        View randomView;

        /**
         * Header holders get only the three header buttons via findViewById, and song holders get
         * only the row fields through ButterKnife, so each holder leaves the other kind's fields
         * null.
         */
        ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 0) {
                infoView = itemView.findViewById(R.id.btn_info);
                moreSelectView = itemView.findViewById(R.id.btn_more_select);
                randomView = itemView.findViewById(R.id.btn_random);
            } else {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @BindView(R.id.footer_music_more)
    LinearLayout footerMusicMore;

    /**
     * Read by the adapter on each bind, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private int selectMode = 0;    // 0：普通列表，2：多选模式
    private Set<Integer> selectedPositions = new HashSet<>();// 选中的

    /**
     * The selection is emptied even when albumData is still null.
     */
    private void exitSelectMode() {
        selectedPositions.clear();
        // Does nothing else until album data has loaded, because the title comes from it.
        if (albumData != null) {
            selectMode = 0;
            musicAdapter.notifyDataSetChanged();
            iv_bg.setVisibility(View.VISIBLE);
            setTitle(albumData.getName());
            setLeftBackButton();
            setRightDefaultIcon();
            ((DisableableAppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior()).setEnabled(true);
            appBarLayout.setExpanded(true, false);
            listView.smoothScrollToPosition(0);
            // Drops the bottom padding that made room for the footer.
            listView.setPadding(0, 0, 0, 0);
            footerMusicMore.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the toolbar into select controls: the right button closes the mode and the left text
     * toggles between select-all and deselect-all.
     */
    private void enterSelectMode() {
        setTitle(getString(R.string.music_12));
        setRightTitle(getString(R.string.close_pop));
        assert btnRight != null;
        btnRight.setOnClickListener(v -> exitSelectMode());
        assert leftText != null;
        leftText.setText(getString(R.string.check_all));
        assert btnLeft != null;
        btnLeft.setOnClickListener(v -> {
            // Tells the two toggle states apart by comparing the label text with the check_all
            // string.
            if (leftText.getText().equals(getString(R.string.check_all))) {
                selectAll();
                leftText.setText(getString(R.string.deselect_all));
            } else {
                clearSelection();
                leftText.setText(getString(R.string.check_all));
            }
        });
        leftText.setVisibility(View.VISIBLE);
        assert leftIcon != null;
        leftIcon.setVisibility(View.GONE);
        assert btnLeft != null;
        // Collapses the app bar without animation and turns its behavior off while selecting.
        appBarLayout.setExpanded(false, false);
        ((DisableableAppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior()).setEnabled(false);
        // Switching the mode before the refresh removes the header row, so adapter positions then
        // equal list indexes.
        selectMode = musicSelect;
        iv_bg.setVisibility(View.GONE);
        musicAdapter.notifyDataSetChanged();
        // Pads the list bottom by y100 so the visible footer does not cover the last rows.
        listView.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.y100));
        footerMusicMore.setVisibility(View.VISIBLE);
    }

    private void clearSelection() {
        selectedPositions.clear();
        musicAdapter.notifyDataSetChanged();
    }

    private void selectAll() {
        // Adds every index from 0 to size − 1; indexes already in the set stay once.
        for (int i = 0; i < musicList.size(); i++) {
            selectedPositions.add(i);
        }
        musicAdapter.notifyDataSetChanged();
    }
}
