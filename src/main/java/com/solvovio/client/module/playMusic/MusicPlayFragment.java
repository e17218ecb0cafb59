/*
 * Drives the now-playing screen: it shows the current track from the app-wide playlist, mirrors
 * playback state that arrives as EventBus events, and sends user commands to MusicService as
 * Intents carrying an "action" extra. Events reach it only between onResume and onPause, while it
 * is registered. Progress events fill the seek bar and clock labels unless the user is dragging,
 * and play, pause and pay events switch the loading spinner, the play button and paywall dialogs.
 * Download, favourite, share, delete and repeat-mode buttons use the network API, the download
 * manager, the playlist fragment or the "music" preferences.
 */
package com.solvovio.client.module.playMusic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.event.MusicPauseEvent;
import com.solvovio.client.event.MusicPlayEvent;
import com.solvovio.client.event.MusicPayEvent;
import com.solvovio.client.event.MusicProgressEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.album.AlbumDetailActivity;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.mine.VipActivity;
import com.solvovio.client.module.organization_v2.PayActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.api.MusicAPIService;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ShareUtils;
import com.solvovio.client.base.service.MusicService;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicPlayFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.btn_module)
    ImageView btnModule;
    @BindView(R.id.btn_previous)
    ImageButton btnPrevious;
    @BindView(R.id.btn_play)
    ImageButton btnPlay;
    @BindView(R.id.btn_next)
    ImageButton btnNext;
    @BindView(R.id.btn_download)
    ImageView btnDownload;
    @BindView(R.id.btn_start)
    ImageView btnStart;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_song)
    TextView tvSong;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_lrc)
    TextView tvLrc;
    @BindView(R.id.progress_bar)
    AppCompatSeekBar progressBar;
    @BindView(R.id.btn_del)
    ImageButton btn_del;

    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;

    /**
     * Track shown on screen. It is reloaded from App.getPlayList() at App.currentPosition on
     * creation and on every MusicPlayEvent, and the download, favourite and share buttons read it.
     */
    MusicEntity music;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_music, container, false);
        ButterKnife.bind(this, view);

        // Read later by refreshMusicInfo, so a MusicPlayEvent that replaces this field before the
        // delayed task runs decides which track is shown.
        music = App.getPlayList().get(App.currentPosition);
        // After one second, fill the views only if no MusicPlayEvent has arrived yet, because that
        // event has already refreshed them with the newer track. The lyric listener is attached at
        // the same moment. A screen left by then is not touched.
        new Handler().postDelayed(() -> {
            if (getActivity() == null) return;
            if (!musicEventReceived)
                refreshMusicInfo();
            ((MusicActivity) getActivity()).getDetailFragment().setOnLyricListener(lyric ->
                    tvLrc.setText(lyric));

        }, 1000);

        progressBar.setOnSeekBarChangeListener(this);

        // Restores the repeat-mode icon from the same "repeatState" key that btn_module cycles: 0
        // list loop, 1 shuffle, 2 single loop. Any other stored value leaves the layout's own
        // icon.
        SharedPreferences preferences = getContext().getSharedPreferences("music", Context.MODE_PRIVATE);
        int repeat = preferences.getInt("repeatState", 0);
        switch (repeat) {
            case 0:
                btnModule.setImageResource(R.drawable.xunhuanbofangdianji);
                break;
            case 1:
                btnModule.setImageResource(R.drawable.suijibofang2);
                break;
            case 2:
                btnModule.setImageResource(R.drawable.danquxunhuan);
                break;
        }
        // If playback is already running, the play button is hidden behind the spinner and made
        // unclickable until the next MusicProgressEvent restores it.
        if (App.isPlaying) {
            btnPlay.setClickable(false);
            pb_loading.setVisibility(View.VISIBLE);
            btnPlay.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Resets every view to the start of the track in music: progress and max go to 0, both clocks
     * read 00:00 and the lyric line is cleared. The zero max matters, because onClick and
     * onStopTrackingTouch treat it as "no duration known yet". Nothing happens when music is null.
     */
    void refreshMusicInfo() {
        if (music != null) {
            ImageLoader.load(getContext(), music.getPicture())
                    .transform(new CircleTransform())
                    .into(ivIcon);
            tvSong.setText(music.getName());
            tvAuthor.setText(music.getAitisatname());
            tvLrc.setText("");
            btnPlay.setSelected(App.isPlaying);
            progressBar.setProgress(0);
            progressBar.setMax(0);
            tvTime.setText("00:00");
            tvTime2.setText("00:00");
            // The favourite star is selected only when the server flag is exactly "y".
            btnStart.setSelected(music.getIs_collection().equals("y"));
            // The download icon is picked in order, each rule overriding the one before: the plain
            // icon, then the paid icon when is_charge is 1, then the downloaded icon, which also
            // disables the button. A charged track that is already on disk therefore shows as
            // downloaded.
            btnDownload.setEnabled(true);
            btnDownload.setImageResource(R.drawable.xiazaiicon);
            if (music.getIs_charge() == 1) {
                btnDownload.setImageResource(R.drawable.fufeiweixiazai2);
            }
            if (App.isDownloaded(music.getUrl())) {
                btnDownload.setImageResource(R.drawable.yixiazai2);
                btnDownload.setEnabled(false);
            }
        }
    }

    @Subscribe
    public void onMusicPlayEvent(MusicPlayEvent event) {
        // Reloads the track at the current playlist position and marks the event as received, so
        // the one-second task in onCreateView skips its refresh. The spinner stays up until
        // progress arrives.
        music = App.getPlayList().get(App.currentPosition);
        musicEventReceived = true;
        refreshMusicInfo();
        btnPlay.setClickable(false);
        pb_loading.setVisibility(View.VISIBLE);
        btnPlay.setVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void onMusicProgressEvent(MusicProgressEvent event) {
        // Any progress event means playback has started, so the spinner left by a play, next or
        // previous request is cleared here.
        btnPlay.setClickable(true);
        pb_loading.setVisibility(View.GONE);
        btnPlay.setVisibility(View.VISIBLE);
        if (event.progress <= 100000) {
            // While seeking is true the user's finger controls the bar, so incoming positions are
            // dropped and the thumb is not pulled back.
            if (!seeking) {
                progressBar.setMax(event.duration);
                progressBar.setProgress(event.progress);
                // The buffered share is scaled from a percent to the bar's millisecond units:
                // bufferPercent 40 with duration 250000 gives 100000.
                progressBar.setSecondaryProgress(event.bufferPercent * event.duration / 100);
                tvTime.setText(formatTime(event.progress));
                // The right-hand label counts down. With progress 65000 and duration 200000, the
                // left shows 01:05 and the right 02:15.
                tvTime2.setText(formatTime(event.duration - event.progress));
            }
        }
    }

    @Subscribe
    public void onMusicPauseEvent(MusicPauseEvent event) {
        // A selected play button stands for "playing", and onClick reads that state to choose
        // between pause and resume.
        btnPlay.setSelected(event.isPlaying());
    }

    /**
     * Shared by the paywall dialogs of onMusicPayEvent and the download button, so a second dialog
     * is not opened while one is showing.
     */
    AlertDialog dialog;

    @Subscribe
    public void onMusicPayEvent(MusicPayEvent event) {
        // Playback was refused for payment, so the spinner is removed and the button is shown as
        // paused before a dialog offers the play models.
        pb_loading.setVisibility(View.GONE);
        btnPlay.setVisibility(View.VISIBLE);
        btnPlay.setClickable(true);
        btnPlay.setSelected(false);
        MusicEntity entity = event.getMusic();
        ArrayList<MusicEntity.PlayModel> play_models = entity.getPlay_model_info().getPlay_models();
        // One to three models get one dialog button each, in list order, each wired through
        // createActionListener. Any other count shows no dialog.
        switch (play_models.size()) {
            case 1:
                if (dialog == null || !dialog.isShowing())
                    getActivity().runOnUiThread(() ->
                            dialog = DensityUtils.showModelDialog(getActivity(), entity.getPlay_model_info().getTitle()
                                    , play_models.get(0).getModel_name()
                                    , play_models.get(0).getFont_color()
                                    , createActionListener(play_models.get(0).getGoods_id(), play_models.get(0).getModel_id() + "", play_models.get(0).getNext_page(), play_models.get(0).getOrder_type())));
                break;
            case 2:
                if (dialog == null || !dialog.isShowing())
                    getActivity().runOnUiThread(() ->
                            dialog = DensityUtils.showModelDialog(getActivity(), entity.getPlay_model_info().getTitle()
                                    , play_models.get(0).getModel_name()
                                    , play_models.get(0).getFont_color()
                                    , createActionListener(play_models.get(0).getGoods_id(), play_models.get(0).getModel_id() + "", play_models.get(0).getNext_page(), play_models.get(0).getOrder_type())
                                    , play_models.get(1).getModel_name()
                                    , play_models.get(1).getFont_color()
                                    , createActionListener(play_models.get(1).getGoods_id(), play_models.get(1).getModel_id() + "", play_models.get(1).getNext_page(), play_models.get(1).getOrder_type())));
                break;
            case 3:
                if (dialog == null || !dialog.isShowing())
                    getActivity().runOnUiThread(() ->
                            dialog = DensityUtils.showModelDialog(getActivity(), entity.getPlay_model_info().getTitle()
                                    , play_models.get(0).getModel_name()
                                    , play_models.get(0).getFont_color()
                                    , createActionListener(play_models.get(0).getGoods_id(), play_models.get(0).getModel_id() + "", play_models.get(0).getNext_page(), play_models.get(0).getOrder_type())
                                    , play_models.get(1).getModel_name()
                                    , play_models.get(1).getFont_color()
                                    , createActionListener(play_models.get(1).getGoods_id(), play_models.get(1).getModel_id() + "", play_models.get(1).getNext_page(), play_models.get(1).getOrder_type())
                                    , play_models.get(2).getModel_name()
                                    , play_models.get(2).getFont_color()
                                    , createActionListener(play_models.get(2).getGoods_id(), play_models.get(2).getModel_id() + "", play_models.get(2).getNext_page(), play_models.get(2).getOrder_type())));
                break;
        }
    }

    /**
     * Maps a model's next_page to the action of its dialog button: "vip" opens membership, "pay"
     * creates an order and opens payment, "album_detail" opens the album named by goods_id. For
     * vip and pay, the login screen comes first when App.token is empty. Any other next_page
     * yields a null listener.
     */
    private View.OnClickListener createActionListener(String goods_id, String model_id, String next_page, String order_type) {
        View.OnClickListener listener = null;
        switch (next_page) {
            case "vip":
                listener = (v) -> {
                    if (TextUtils.isEmpty(App.token)) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), VipActivity.class));
                    }
                };
                break;
            case "pay":
                listener = (v) -> {
                    if (TextUtils.isEmpty(App.token)) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {

                        // The order is built from order_type, goods_id and model_id, and the order
                        // number in the server's reply is handed to PayActivityNew.
                        new RetryingObservable<>(ApiClient.create(CommonApi.class).addOrder(order_type, goods_id, model_id))
                                .subscribe((bean) -> {
                                    startActivity(PayActivityNew.createIntent(getActivity(), bean.getOrder_num(), -1));
                                });
                    }
                };
                break;
            case "album_detail":
                listener = (v) -> {
                    // goods_id must hold a decimal integer here, otherwise Integer.parseInt throws
                    // NumberFormatException.
                    startActivity(AlbumDetailActivity.newIntent(getContext(), Integer.parseInt(goods_id), ""));
                };
                break;
        }
        return listener;
    }

    @OnClick({R.id.btn_previous, R.id.btn_play, R.id.btn_next})
    public void onClick(View view) {
        // Each button here becomes one Intent to MusicService whose "action" extra names the
        // command, and startService at the end delivers it.
        Intent intent = new Intent(getContext(), MusicService.class);

        switch (view.getId()) {
            case R.id.btn_play:
                // Selected means playing, so a tap pauses. Otherwise a max of 0, left by
                // refreshMusicInfo before any progress event, means the track never started, so
                // MEDIA_PLAY is sent with the playlist position. A nonzero max resumes with
                // MEDIA_CONTINUE.
                if (btnPlay.isSelected()) {
                    intent.putExtra("action", "MEDIA_PAUSE");
                } else {
                    if (progressBar.getMax() == 0) {
                        intent.putExtra("action", "MEDIA_PLAY");
                        intent.putExtra("position", App.currentPosition);
                    } else {
                        intent.putExtra("action", "MEDIA_CONTINUE");
                    }
                }
                // The button flips at once instead of waiting for a MusicPauseEvent, which later
                // sets it from the reported state.
                btnPlay.setSelected(!btnPlay.isSelected());
                break;
            case R.id.btn_next:
                // Taps are ignored while a track is loading, so rapid taps cannot queue several
                // skips. The spinner shown below blocks further taps until a progress event clears
                // it.
                if (pb_loading.getVisibility() == View.VISIBLE) return;
                intent.putExtra("action", "MEDIA_NEXT");
                btnPlay.setClickable(false);
                pb_loading.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_previous:
                // Same loading guard and spinner as for next.
                if (pb_loading.getVisibility() == View.VISIBLE) return;
                intent.putExtra("action", "MEDIA_PREVIOUS");
                btnPlay.setClickable(false);
                pb_loading.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.INVISIBLE);
                break;
        }

        getActivity().startService(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits event delivery to the resumed
        // period. The button is resynced from App.isPlaying to catch changes made while the
        // fragment was paused.
        EventBus.getDefault().register(this);
        btnPlay.setSelected(App.isPlaying);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Turns milliseconds into minutes and seconds and drops leftover milliseconds. Minutes are
     * never wrapped into hours: 125500 gives 02:05 and 3725000 gives 62:05.
     */
    public String formatTime(int time) {
        time = time / 1000;
        int minute = time / 60;
        int second = time % 60;
        return String.format("%02d:%02d", minute, second);

    }

    /**
     * 进度变化中
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags update the clocks here, previewing the target position. Position changes made
        // in code already set the labels in onMusicProgressEvent.
        if (fromUser) {
            tvTime.setText(formatTime(progress));
            tvTime2.setText(formatTime(seekBar.getMax() - progress));
        }
    }

    /**
     * 开始拖动
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
    }

    /**
     * True from onStartTrackingTouch to onStopTrackingTouch, and read by onMusicProgressEvent to
     * hold back position updates.
     */
    boolean seeking;

    /**
     * 停止拖动
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
        // A seek is sent only once a duration is known, that is after a progress event has raised
        // max above 0. The dragged position goes out in the same milliseconds the bar uses.
        if (progressBar.getMax() != 0) {
            Intent intent = new Intent(getContext(), MusicService.class);
            intent.putExtra("action", "MEDIA_SEEKTO");
            intent.putExtra("progress", seekBar.getProgress());
            getActivity().startService(intent);
        }
    }

    /**
     * Set by MusicPlayEvent and never reset in this class. It tells the delayed task in
     * onCreateView to skip its refresh.
     */
    private boolean musicEventReceived = false;

    @OnClick({R.id.btn_module, R.id.btn_send, R.id.btn_download, R.id.btn_start, R.id.btn_del})
    public void onClicks(View view) {

        switch (view.getId()) {
            case R.id.btn_del:
                // The button is disabled for 200 ms so repeated taps do not remove several tracks.
                // The playlist fragment removes the entry at App.currentPosition.
                btn_del.setClickable(false);
                ((MusicActivity) getActivity()).getPlayListFragment().removeMusic(App.currentPosition);
                new Handler().postDelayed(() -> {
                    btn_del.setClickable(true);
                }, 200);
                break;
            case R.id.btn_download:
                // Fetches the track again, so the download rules use the server's current record
                // rather than the cached music.
                new ApiRequest<>(ApiClient.create(MusicAPIService.class).getMusic(music.getId()))
                        .subscribe((entity) -> {
                            // With a download_free_time of 0, no download starts. A dialog instead
                            // offers the download models, one button per model for one to three
                            // models, as in onMusicPayEvent.
                            if (entity.getDownload_free_time() == 0) {
                                ArrayList<MusicEntity.DownloadModel> download_models = entity.getDownload_model_info().getDownload_models();
                                switch (download_models.size()) {
                                    case 1:
                                        if (dialog == null || !dialog.isShowing())
                                            dialog = DensityUtils.showModelDialog(getActivity(), entity.getDownload_model_info().getTitle()
                                                    , download_models.get(0).getModel_name()
                                                    , download_models.get(0).getFont_color()
                                                    , createActionListener(download_models.get(0).getGoods_id(), download_models.get(0).getModel_id() + "", download_models.get(0).getNext_page(), download_models.get(0).getOrder_type()));
                                        break;
                                    case 2:
                                        if (dialog == null || !dialog.isShowing())
                                            dialog = DensityUtils.showModelDialog(getActivity(), entity.getDownload_model_info().getTitle()
                                                    , download_models.get(0).getModel_name()
                                                    , download_models.get(0).getFont_color()
                                                    , createActionListener(download_models.get(0).getGoods_id(), download_models.get(0).getModel_id() + "", download_models.get(0).getNext_page(), download_models.get(0).getOrder_type())
                                                    , download_models.get(1).getModel_name()
                                                    , download_models.get(1).getFont_color()
                                                    , createActionListener(download_models.get(1).getGoods_id(), download_models.get(1).getModel_id() + "", download_models.get(1).getNext_page(), download_models.get(1).getOrder_type()));
                                        break;
                                    case 3:
                                        if (dialog == null || !dialog.isShowing())
                                            dialog = DensityUtils.showModelDialog(getActivity(), entity.getDownload_model_info().getTitle()
                                                    , download_models.get(0).getModel_name()
                                                    , download_models.get(0).getFont_color()
                                                    , createActionListener(download_models.get(0).getGoods_id(), download_models.get(0).getModel_id() + "", download_models.get(0).getNext_page(), download_models.get(0).getOrder_type())
                                                    , download_models.get(1).getModel_name()
                                                    , download_models.get(1).getFont_color()
                                                    , createActionListener(download_models.get(1).getGoods_id(), download_models.get(1).getModel_id() + "", download_models.get(1).getNext_page(), download_models.get(1).getOrder_type())
                                                    , download_models.get(2).getModel_name()
                                                    , download_models.get(2).getFont_color()
                                                    , createActionListener(download_models.get(2).getGoods_id(), download_models.get(2).getModel_id() + "", download_models.get(2).getNext_page(), download_models.get(2).getOrder_type())
                                            );
                                        break;
                                }
                            } else {
                                // A charged track needs a logged-in member. With no user the login
                                // screen opens, with is_member 0 the membership screen opens, and
                                // both cases return before any download.
                                if (music.getIs_charge() == 1) {
                                    if (App.user == null) {
                                        startActivity(new Intent(getContext(), LoginActivity.class));
                                        return;
                                    } else if (App.user.getIs_member() == 0) {
                                        getActivity().startActivity(new Intent(getActivity(), VipActivity.class));
                                        return;
                                    }
                                }
                                try {
                                    // The file name is the URL's last path segment, so
                                    // ".../audio/song.mp3" gives "song.mp3". If the URL has no
                                    // slash, lastIndexOf returns -1 and the whole URL is used.
                                    String fileName = music.getUrl().substring(music.getUrl().lastIndexOf("/") + 1);
                                    // Only the last queued name is remembered. Tapping again for
                                    // the same track shows a toast instead of adding a second
                                    // task, and a different track replaces the remembered name.
                                    if (!TextUtils.equals(downloadedFileName, fileName)) {
                                        // The task saves into the app's external music directory
                                        // and carries the track serialised as JSON. It is started
                                        // at once, and a tip confirms that it was queued.
                                        int downldId = App.getDm().addTask(fileName, music.getUrl(), 1, getActivity().getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath(), false, false, new Gson().toJson(music), 0);
                                        App.getDm().startDownload(downldId);
                                        downloadedFileName = fileName;
                                        showTips(getString(R.string.video_03), R.drawable.mvtianjiadaoxiazailiebiaoicon);
                                    } else {
                                        ((BaseActivity) getActivity()).showToast("已下载");
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
            case R.id.btn_start:
                // Favouriting needs a token, and the server's reply, not a local toggle, sets the
                // star's selected state.
                if (!TextUtils.isEmpty(App.token)) {
                    new RetryingObservable<>(ApiClient.create(CommonAPIService.class).click(1006, music.getId()))
                            .subscribe((bean) -> {
                                view.setSelected(bean.isLike());
                            });
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.btn_send:
                // Shares the track's picture, URL, name and getAitisatname value, using the
                // fragment's root view.
                ShareUtils.share(getActivity(), getView(), music.getPicture(), music.getUrl(), music.getName(), music.getAitisatname());
                break;
            // The lyric listener of the detail fragment is attached again before the mode changes.
            case R.id.btn_module:
                ((MusicActivity) getActivity()).getDetailFragment().setOnLyricListener(lyric ->
                        tvLrc.setText(lyric));
                // Each tap moves repeatState one step, 0 to 1 to 2 and back to 0, and shows the
                // icon for the new state. apply() writes the value without blocking the tap.
                SharedPreferences preferences = getContext().getSharedPreferences("music", Context.MODE_PRIVATE);
                int repeat = preferences.getInt("repeatState", 0);
                switch (repeat) {
                    case 0://切换为随机播放
                        btnModule.setImageResource(R.drawable.suijibofang2);
                        preferences.edit().putInt("repeatState", 1).apply();
                        break;
                    case 1://切换为单曲循环
                        btnModule.setImageResource(R.drawable.danquxunhuan);
                        preferences.edit().putInt("repeatState", 2).apply();
                        break;
                    case 2://切换为列表循环
                        btnModule.setImageResource(R.drawable.xunhuanbofangdianji);
                        preferences.edit().putInt("repeatState", 0).apply();
                        break;
                }
                break;
        }
    }


    /**
     * Name of the last file queued for download from this fragment, and null until the first
     * download.
     */
    String downloadedFileName;

    /**
     * Overwritten by every showTips call, because each call inflates a fresh layout.
     */
    TextView tipsText;
    ImageView tipsIcon;

    /**
     * Shows the text and icon in a custom layout as a short toast pinned to the top of the screen.
     * The text view is widened to the x750 dimension before the toast shows.
     */
    public void showTips(String text, @DrawableRes int icon_idx) {
        View layout = getActivity().getLayoutInflater().inflate(R.layout.pop_tips, null, false);
        tipsIcon = layout.findViewById(R.id.tips_icon);
        tipsText = layout.findViewById(R.id.tips_text);
        tipsIcon.setBackgroundResource(icon_idx);
        tipsText.setText(text);
        ViewGroup.LayoutParams lp = tipsText.getLayoutParams();
        lp.width = getResources().getDimensionPixelOffset(R.dimen.x750);
        tipsText.setLayoutParams(lp);
        Toast toast = new Toast(getActivity());
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
