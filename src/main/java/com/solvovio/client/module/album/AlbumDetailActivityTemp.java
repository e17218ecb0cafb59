/*
 * Shows one album. On creation it fetches the album by the id passed in its intent, fills the
 * header views from the result and lists the album's songs in a RecyclerView. The list has two
 * modes, held in mode2. In the default mode a header row sits above the songs and tapping a song
 * plays it. In selection mode the header is dropped, check marks appear, and a footer's download
 * and add buttons act on the song indices in selectedPositions. enterSelectMode switches into
 * selection mode, and restoreDefaultView or the back key switch out of it; each switch calls
 * notifyDataSetChanged so the adapter rebuilds its rows for the new mode.
 */
package com.solvovio.client.module.album;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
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
import com.solvovio.client.module.college_fx.HomeTodayFragment;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.mine.VipActivity;
import com.solvovio.client.module.playMusic.MusicActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.ArtistAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.StatusBarUtils;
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

public class AlbumDetailActivityTemp extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.btn_music)
    TextView btn_music;
    @BindView(R.id.album_name)
    TextView album_name;
    @BindView(R.id.album_language)
    TextView album_language;
    @BindView(R.id.album_time)
    TextView album_time;
    @BindView(R.id.album_style)
    TextView album_style;
    @BindView(R.id.album_info)
    TextView album_info;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.root_info)
    View root_info;
    @BindView(R.id.root_info2)
    View root_info2;
    @BindView(R.id.footer_music_more)
    LinearLayout footer_music_more;
    @BindView(R.id.tv_share)
    TextView tv_share;

    /**
     * Null until the album request returns, so sharing and restoreDefaultView check it before use.
     */
    AlbumDetailBean.AlbumData albumData;//专辑信息
    /**
     * Songs in the order the server returned them; selectedPositions and the adapter's row
     * positions (minus the header) both index into this list.
     */
    List<MusicEntity> musicList = new ArrayList<>();
    MusicListAdapter adapter;

    /**
     * Builds the intent that opens this screen; onCreate reads the "id" extra back.
     */
    public static Intent createIntent(Context context, int id, String title) {
        Intent intent = new Intent(context, AlbumDetailActivityTemp.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setTranslucentStatus(activity, true);
        }

        // A missing extra gives 0, which is still sent to the request.
        int id = getIntent().getIntExtra("id", 0);

        // On success the callback stores the album, reveals the share button, fills the header
        // views, appends the songs and refreshes the list, so one header row plus one row per song
        // appear.
        new ApiRequest<>(ApiClient.create(ArtistAPIService.class).getAlbumDetail(id)).subscribe(bean -> {
            albumData = bean.getAlbumData();
            tv_share.setVisibility(View.VISIBLE);
            showAlbumInfo();
            musicList.addAll(bean.getMusic());
            adapter.notifyDataSetChanged();
        });

        // The song list starts empty, so until the response arrives the adapter reports a single
        // item, the header row.
        adapter = new MusicListAdapter();
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.addItemDecoration(new SheetItemDecoration(this));
        listView.setAdapter(adapter);
        // The music tab brings the song list back in place of the intro view that the header's
        // info button shows.
        btn_music.setOnClickListener(v -> {
            listView.setVisibility(View.VISIBLE);
            root_info2.setVisibility(View.GONE);
        });
    }

    private void showAlbumInfo() {
        setTitle(albumData.getName());

        // Both images are fitted and center-cropped to their views; only the avatar is also cut to
        // a circle.
        Picasso.with(activity).load(albumData.getHeadimg()).fit().centerCrop().transform(new CircleTransform()).into(iv_avatar);
        Picasso.with(activity).load(albumData.getBannerimg()).fit().centerCrop().into(iv_bg);
        tv_author.setText(albumData.getUsername());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        album_name.setText(String.format(getString(R.string.music_08) + "：%s", albumData.getName()));
        album_language.setText(String.format(getString(R.string.music_09) + "：%s", albumData.getLanguage()));
        // getTime is multiplied by 1000 to give the milliseconds Date expects; for example 60
        // becomes 60000 ms, one minute past the epoch, formatted in the device time zone.
        album_time.setText(String.format(getString(R.string.music_10) + "：%s", sdf.format(new Date(albumData.getTime() * 1000L))));
        album_style.setText(String.format(getString(R.string.music_11) + "：%s", albumData.getStyle()));
        // Two full-width spaces indent the first line of the introduction.
        album_info.setText(String.format("　　%s", albumData.getIntroduce()));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The offset listener is attached only while the screen is resumed and removed again in
        // onPause.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fades the header info as the app bar collapses. It is fully shown for offsets above
        // -100, hidden below -200, and linear in between; for example -150 gives (100 - 150 + 100)
        // / 100 = 0.5.
        float alpha = 1f;
        if (verticalOffset > -100) {
            alpha = 1f;
        } else if (verticalOffset < -200) {
            alpha = 0f;
        } else {
            alpha = (100f + verticalOffset + 100) / 100;
        }
        root_info.setAlpha(alpha);
    }

    /**
     * A three-tab pager whose titles come from tabTitles. Every position from 0 to 2 returns a new
     * HomeTodayFragment with an empty argument bundle, and any other position returns null.
     */
    private class AlbumPagerAdapter extends FragmentPagerAdapter {

        String[] tabTitles = {"列表", "简介", "评价"};

        public AlbumPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle b = new Bundle();
            switch (position) {
                case 0:
                    fragment = new HomeTodayFragment();
                    fragment.setArguments(b);
                    break;
                case 1:
                    //简介
                    fragment = new HomeTodayFragment();
                    fragment.setArguments(b);
                    break;
                case 2:
                    fragment = new HomeTodayFragment();
                    fragment.setArguments(b);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }


    /**
     * The adapter compares this with VIEW_TYPE_DEFAULT_UPDOWN, which is also 0.
     */
    private int mode2 = 0;//0为默认，2为选择状态

    /**
     * In selection mode the back key returns to the default list instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (mode2 != 0) {
            mode2 = 0;
            adapter.notifyDataSetChanged();
            restoreDefaultView();
        } else {
            super.onBackPressed();
        }

    }

    @OnClick({R.id.ibtn_back, R.id.btn_download, R.id.btn_add, R.id.tv_share})
    public void onClick(View v) {
        // Rapid repeat taps are dropped before either switch runs.
        if (isFastClick()) {
            return;
        }
        // The back button has its own switch; its id matches no case in the second switch, so it
        // falls through untouched.
        switch (v.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
        }
        switch (v.getId()) {
            case R.id.tv_share:
                if (null != albumData) {
                    ShareUtils.share(activity, root_info2, albumData.share_info);
                }
                break;
            case R.id.btn_download://下载
                // Every selected song is checked before any download starts. A single paid song
                // (is_charge 1) sends a logged-out user to the login screen, or a non-member to
                // the VIP screen, and nothing is queued.
                for (Integer pos : selectedPositions) {
                    if (musicList.get(pos).getIs_charge() == 1) {
                        if (App.user == null) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            return;
                        } else if (App.user.getIs_member() == 0) {
                            activity.startActivity(new Intent(activity, VipActivity.class));
                            return;
                        }
                    }
                }
                // Holds the last failure; the loop keeps queueing the remaining songs after an
                // IOException.
                IOException downloadError = null;
                for (Integer pos : selectedPositions) {
                    MusicEntity entity = musicList.get(pos);
                    try {
                        // The file name is the part of the URL after its last slash, so
                        // ".../a/song.mp3" gives "song.mp3". The file is saved in the app's
                        // external music folder, and the entity is stored with the task as JSON.
                        int downloadTaskId = App.getDm().addTask(
                                entity.getUrl().substring(entity.getUrl().lastIndexOf("/") + 1),
                                entity.getUrl(),
                                1,
                                activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath(),
                                false,
                                false,
                                new Gson().toJson(entity)
                                , 0);
                        App.getDm().startDownload(downloadTaskId);
                    } catch (IOException e) {
                        e.printStackTrace();
                        downloadError = e;
                    }
                }
                // If any task failed, the error is shown and the screen stays in selection mode
                // with the selection kept.
                if (downloadError != null) {
                    showToast(downloadError.toString());
                    break;
                }
                activity.showTips(getString(R.string.music_13), R.drawable.mvtianjiadaoxiazailiebiaoicon);
                clearSelection();
                restoreDefaultView();
                break;
            case R.id.btn_add://添加到队列
                // Songs are gathered in the set's iteration order, which a HashSet does not tie to
                // list order.
                List<MusicEntity> musicEntities = new ArrayList<>();
                for (Integer pos : selectedPositions) {
                    MusicEntity musicEntity = musicList.get(pos);
                    musicEntities.add(musicEntity);
                }
                App.addMusicList(musicEntities, false);
                showTips(getString(R.string.music_02), R.drawable.tianjiadaoxiazailiebiao);
                clearSelection();
                restoreDefaultView();
                break;
        }
    }


    /**
     * Shared by the header row's multi-select and random buttons; the adapter attaches it in
     * onBindViewHolder.
     */
    View.OnClickListener selectionClickListener = v -> {
        switch (v.getId()) {
            case R.id.btn_more_select:
                enterSelectMode();
                break;
            case R.id.btn_random:
                // The repeat state is written before App.setPlayList is called.
                getSharedPreferences("music", Context.MODE_PRIVATE).edit().putInt("repeatState", 1).apply();
                showTips(getString(R.string.music_02), R.drawable.gequyixiazai);
                App.setPlayList(musicList, true);
                updatePlayingIcon(true);
                break;
        }
    };

    /**
     * Holds indices into musicList, not adapter positions, so they stay valid when the header row
     * appears or disappears between modes.
     */
    private Set<Integer> selectedPositions = new HashSet<>();

    /**
     * Does nothing until the album has loaded. Otherwise it undoes enterSelectMode: mode 0, the
     * header image shown, the album title and default toolbar buttons restored, app bar dragging
     * re-enabled and the bar expanded, the list scrolled to the top without footer padding, and
     * the footer hidden.
     */
    private void restoreDefaultView() {
        if (albumData != null) {
            mode2 = 0;
            adapter.notifyDataSetChanged();
            iv_bg.setVisibility(View.VISIBLE);
            setTitle(albumData.getName());
            setLeftBackButton();
            setRightDefaultIcon();
            ((DisableableAppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior()).setEnabled(true);
            appBarLayout.setExpanded(true, false);
            listView.smoothScrollToPosition(0);
            listView.setPadding(0, 0, 0, 0);
            footer_music_more.setVisibility(View.GONE);
        }

    }

    /**
     * Turns the toolbar into selection controls: the right button closes selection mode, and the
     * left text toggles between selecting every song and clearing the set. The app bar is
     * collapsed and its drag behavior disabled, and the list gets bottom padding of y100 so the
     * footer does not cover the last rows.
     */
    private void enterSelectMode() {
        setTitle(getString(R.string.music_12));
        setRightTitle(getString(R.string.close_pop));

        assert btnRight != null;
        btnRight.setOnClickListener(v -> {
            restoreDefaultView();
        });
        assert leftText != null;
        leftText.setText(getString(R.string.check_all));
        assert btnLeft != null;
        btnLeft.setOnClickListener(v -> {
            // The label itself is the toggle state, so each branch must rewrite it after acting.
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


        appBarLayout.setExpanded(false, false);
        ((DisableableAppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior()).setEnabled(false);

        // mode2 is set before notifyDataSetChanged so the rebind drops the header row and shows
        // check marks.
        mode2 = 2;
        iv_bg.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        listView.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.y100));
        footer_music_more.setVisibility(View.VISIBLE);

    }

    private void clearSelection() {
        selectedPositions.clear();
        adapter.notifyDataSetChanged();
    }

    private void selectAll() {
        // Adds every index from 0 to size - 1; with an empty list nothing is added.
        for (int i = 0; i < musicList.size(); i++) {
            selectedPositions.add(i);
        }
        adapter.notifyDataSetChanged();
    }

    private class MusicListAdapter extends RecyclerView.Adapter<ViewHolder> {
        private static final int VIEW_TYPE_DEFAULT_UPDOWN = 0;
        private static final int VIEW_TYPE_SELECT_ITEM = 1;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder;
            if (viewType == VIEW_TYPE_DEFAULT_UPDOWN) {
                holder = new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.header_album_detail, parent, false), viewType);
            } else {
                holder = new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_music_more, parent, false), viewType);
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 in the default mode is the header; in selection mode every row is a
            // song row.
            return mode2 == VIEW_TYPE_DEFAULT_UPDOWN && position == 0 ? VIEW_TYPE_DEFAULT_UPDOWN : VIEW_TYPE_SELECT_ITEM;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (mode2 == VIEW_TYPE_DEFAULT_UPDOWN && position == 0) {
                holder.infoButton.setOnClickListener(v -> {
                    root_info2.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                });
                holder.moreSelectButton.setOnClickListener(selectionClickListener);
                holder.randomButton.setOnClickListener(selectionClickListener);
            } else {
                //默认模式下首项为头部
                if (mode2 == VIEW_TYPE_DEFAULT_UPDOWN) {
                    // Shifts past the header: with three songs in the default mode there are four
                    // rows, and row 2 shows song index 1.
                    position--;
                }
                final MusicEntity entity = musicList.get(position);
                holder.tvAuthor.setText(entity.getAitisatname());
                holder.tvSong.setText(entity.getName());

                if (mode2 == 2) {
                    // An effectively-final copy, so the click toggles the song index this row was
                    // bound to.
                    final int finalPosition = position;
                    holder.btnCheck.setVisibility(View.VISIBLE);
                    holder.btnCheck.setSelected(selectedPositions.contains(position));
                    holder.itemView.setOnClickListener(v -> {
                        if (selectedPositions.contains(finalPosition)) {
                            // Each tap toggles the index in the set, and the full refresh redraws
                            // every check mark.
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

                    holder.itemView.setOnClickListener(v -> {
                        App.playMusic(entity, true);
                        startActivity(MusicActivity.createIntent(activity, entity));
                    });
                }

                // A long press opens the same song menu as the more button, even in selection mode
                // where that button is hidden.
                holder.itemView.setOnLongClickListener(v -> holder.btnMoreAction.performClick());

                holder.btnMoreAction.setOnClickListener(v -> DensityUtils.showMusicMenu(activity, listView, entity));
            }
        }

        @Override
        public int getItemCount() {
            // Adds one row for the header, in the default mode only.
            return musicList.size() + (mode2 == VIEW_TYPE_DEFAULT_UPDOWN ? 1 : 0);
        }
    }


    /**
     * One class serves both row types. Header rows (type 0) look up three buttons by id and leave
     * the song fields null, while song rows are bound by ButterKnife and leave the header buttons
     * null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View infoButton;
        @BindView(R.id.btn_more_action)
        View btnMoreAction;
        @BindView(R.id.btn_check)
        ImageView btnCheck;
        @BindView(R.id.tv_song)
        TextView tvSong;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        View moreSelectButton;
        View randomButton;

        ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 0) {
                infoButton = itemView.findViewById(R.id.btn_info);
                moreSelectButton = itemView.findViewById(R.id.btn_more_select);
                randomButton = itemView.findViewById(R.id.btn_random);
            }else {
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
