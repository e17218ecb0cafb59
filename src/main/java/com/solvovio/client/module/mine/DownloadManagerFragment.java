/*
 * Shows the download tasks of one type from App.getDm() in a RecyclerView with two sections: rows
 * not in state 5 come first and state 5 rows follow. loadTasks fills downloadList group by group
 * and caches each parsed MusicEntity in tag. refreshList then recomputes firstEndPosition and both
 * section counts before convert redraws the rows. RefreshEvent handlers change task fields on the
 * posting thread and hand refreshList to the UI thread through rv_music. Row buttons call the
 * manager to pause, start or delete and then refresh, and selectedPositions, selectMode and the
 * hidden flags are shared between the fragment and its adapter.
 */
package com.solvovio.client.module.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.DownloadProcess;
import com.solvovio.client.bean.MVBean;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.playMusic.MusicActivity;
import com.solvovio.client.module.playMusic.PlayerActivity;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.FileSizeFormatter;
import com.solvovio.client.utils.ImageLoader;
import com.golshadi.majid.report.ReportStructure;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One download list, filtered by the "type" argument. Rows with state == 5 are drawn in the finished
 * section. They must come after all other rows, because the section headers depend on position.
 */
public class DownloadManagerFragment extends BaseFragment {

    @BindView(R.id.rv_music)
    RecyclerView rv_music;

    /**
     * Iterators of this list work on a snapshot, so loops that remove rows while walking it do not
     * throw. The adapter holds this same list, so changes appear after a notify.
     */
    CopyOnWriteArrayList<ReportStructure> downloadList = new CopyOnWriteArrayList<>();

    DownloadListAdapter adapter;

    /**
     * Filled only by event 259. pauseAll does not pause tasks whose ids are listed here.
     */
    List<Long> keepRunningTaskIds = new ArrayList<>();

    @BindView(R.id.tv_add_all)
    TextView tv_add_all;
    @BindView(R.id.rl_footer)
    RelativeLayout rl_footer;
    /**
     * Indexes into downloadList of the state 5 rows picked in select mode. onClick reads rows by
     * these indexes, which is why the single-row deletes, the multi-delete and finish events clear
     * it.
     */
    List<Integer> selectedPositions = new ArrayList<>();
    int listType;

    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.fragment_download_manager, null);
    }

    @Override
    public void initData() {
        super.initData();
        // Requires the arguments set by DownloadManagerActivity. Type 0 shows the add-all button.
        // Type 1 shows MV covers and plays items through PlayerActivity.
        listType = getArguments().getInt("type");
        tv_add_all.setVisibility(listType == 0 ? View.VISIBLE : View.GONE);

        // Registered before the first load, so a task event that arrives earlier finds no matching
        // row.
        EventBus.getDefault().register(this);
        rv_music.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DownloadListAdapter(downloadList);
        // Attaches the adapter to rv_music. The empty view below shows while downloadList has no
        // rows.
        adapter.bindToRecyclerView(rv_music);
        adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.layout.empty_view_new, "还没有下载过任何数据"));
        // Posting delays the first load until rv_music's queued work runs on the UI thread, after
        // initData returns.
        rv_music.post(this::startLoading);
    }

    private void startLoading() {
        loadTasks();
    }

    private void loadTasks() {
        // The order of these calls sets the row order. refreshList and convert expect every state == 5
        // row after the others.
        downloadList.clear();
        // Each call adds this type's tasks in one state, so rows come out grouped by state in the
        // order 2, 3, 0, 1, 5.
        downloadList.addAll(App.getDm().downloadTasksInSameState(2, listType));
        downloadList.addAll(App.getDm().downloadTasksInSameState(3, listType));
        downloadList.addAll(App.getDm().downloadTasksInSameState(0, listType));
        downloadList.addAll(App.getDm().downloadTasksInSameState(1, listType));
        downloadList.addAll(App.getDm().downloadTasksInSameState(5, listType));
        for (ReportStructure downloadTask : downloadList) {
            // Parses jsonExtra once here, so convert can reuse tag instead of parsing on every bind.
            downloadTask.tag = new Gson().fromJson(downloadTask.jsonExtra, MusicEntity.class);
        }
        refreshList();
    }

    /**
     * Set by refreshList and drawn in the two section headers by convert.
     */
    int downloadingCount;
    int endCount;

    /**
     * Recomputes where the state 5 section starts and how many rows each section holds, then
     * redraws. Example: states 2, 3, 5, 5 give firstEndPosition 2, downloadingCount 2 and endCount
     * 2.
     */
    private void refreshList() {
        // With no rows at all the start resets to 0. With rows but none in state 5, the loop below
        // leaves the previous value.
        if (downloadList.size() == 0) {
            firstEndPosition = 0;
        }
        for (int i = 0; i < downloadList.size(); i++) {
            if (downloadList.get(i).state == 5) {
                firstEndPosition = i;
                break;
            }
        }
        int ecount = 0;
        for (ReportStructure downloadTask : downloadList) {
            if (downloadTask.state == 5) {
                ecount++;
            }
        }
        // Example: 7 tasks with 3 of them at state == 5 give downloadingCount 4 and endCount 3.
        downloadingCount = downloadList.size() - ecount;
        endCount = ecount;
        // Rebinds every row, so convert reads the new counts, header positions and flags.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_add_all, R.id.tv_del_all})
    public void onClick(View view) {
        if (doubleClick())
            return;
        switch (view.getId()) {
            case R.id.tv_add_all:
                // Both buttons need at least one selected position and at least one row before
                // they act.
                if (selectedPositions.isEmpty() || downloadList.isEmpty()) {
                    showToast("请选择要操作的内容");
                    return;
                }
                List<MusicEntity> musics = new ArrayList<>();
                for (Integer position : selectedPositions) {
                    ReportStructure info = downloadList.get(position);
                    // Parses a fresh MusicEntity rather than reusing tag, so setting the url here
                    // leaves the cached entity unchanged.
                    MusicEntity musicEntity = new Gson().fromJson(info.jsonExtra, MusicEntity.class);
                    // The playlist entries take their URL from url.
                    musicEntity.setUrl(info.url);
                    musics.add(musicEntity);
                }
                selectedPositions.clear();
                App.addMusicList(musics, false);
                showToast(getString(R.string.download_04));
                selectMode = false;
                refreshList();
                break;
            case R.id.tv_del_all:
                //删除多个
                if (selectedPositions.isEmpty() || downloadList.isEmpty()) {
                    showToast("请选择要操作的内容");
                    return;
                }
                // Tasks are gathered first and removed by object afterwards, because removing by
                // index would shift later positions. Example: with positions 1 and 3, removing
                // index 1 first would move the old index 3 row to index 2.
                List<ReportStructure> rmlist = new ArrayList<ReportStructure>();
                for (Integer position : selectedPositions) {
                    ReportStructure info = downloadList.get(position);
                    rmlist.add(info);
                    App.getDm().delete(info.id, true);
                }
                for (ReportStructure task : rmlist) {
                    downloadList.remove(task);
                }

                int aCount = 0;
                for (ReportStructure downloadTask : downloadList) {
                    if (downloadTask.state == 5) {
                        aCount++;
                    }
                }
                // Hides the selection footer once no state == 5 row remains.
                if (aCount == 0) {
                    rl_footer.setVisibility(View.GONE);
                }
                rmlist.clear();
                selectedPositions.clear();
                selectMode = false;
                refreshList();
                break;
        }
    }

    /**
     * Each Long is unboxed for the == test, so ids compare by value.
     */
    private boolean containsTaskId(long taskId) {
        for (Long id : keepRunningTaskIds) {
            if (id == taskId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so a destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A single timestamp for all tasks, so event 258 is throttled across the whole list, not per
     * task.
     */
    long lastUpdateTime;

    // Per-task time of the last progress sample and the rate measured from it, in bytes per second.
    Map<Long, Long> speedSampleTimes = new ConcurrentHashMap<>();
    Map<Long, Long> taskSpeeds = new ConcurrentHashMap<>();

    @Subscribe
    public void onEvent(RefreshEvent refreshEvent) {
        // Handlers run on whichever thread posts the event. They only change task fields and hand
        // each redraw to the UI thread with rv_music.post.
        switch (refreshEvent.type) {
            case 256:
                // Event 256 sets state to 2 on the matching task. It also copies size from the manager's
                // record into fileSize when such a record exists.
                long taskId = (Long) refreshEvent.data;
                for (ReportStructure downloadTask : downloadList) {
                    if (downloadTask.id != taskId) {
                        continue;
                    }
                    try {
                        // The manager takes an int id here. An IOException is only logged, and the
                        // state still changes below.
                        com.golshadi.majid.database.elements.Task task = App.getDm().getTaskInfo((int) taskId);
                        if (task != null) {
                            downloadTask.fileSize = task.size;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    downloadTask.state = 2;
                    rv_music.post(this::onRunningUpdated);
                    break;
                }
                break;
            case 257:
                long waitTaskId = (Long) refreshEvent.data;
                for (ReportStructure downloadTask : downloadList) {
                    if (downloadTask.id != waitTaskId) {
                        continue;
                    }
                    // Event 257 sets state to 3. toggleTask calls startDownload(id) for rows in that state.
                    downloadTask.state = 3;
                    rv_music.post(this::onWaitingUpdated);
                    break;
                }
                break;
            case 260://下载完成
                long finishTaskId = (Long) refreshEvent.data;
                for (ReportStructure downloadTask : downloadList) {
                    if (downloadTask.id != finishTaskId) {
                        continue;
                    }
                    // Event 260 moves the task to the end, which keeps every state == 5 row after the
                    // others.
                    downloadTask.state = 5;
                    downloadList.remove(downloadTask);
                    downloadList.add(downloadTask);
                    // onFinishedUpdated clears the selection because the move shifts the positions
                    // stored in selectedPositions.
                    rv_music.post(this::onFinishedUpdated);
                    break;
                }
                break;
            case 258:
                DownloadProcess process = (DownloadProcess) refreshEvent.data;

                {
                    // Drops any 258 event within 900 ms of the last accepted one by returning from
                    // onEvent, so the dropped sample's percent and length are not stored. Example:
                    // after one accepted at 0 ms, an event at 500 ms is dropped and one at 1000 ms
                    // is accepted.
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastUpdateTime > 900) {
                        lastUpdateTime = currentTime;
                    } else {
                        return;
                    }
                }

                for (ReportStructure downloadTask : downloadList) {
                    if (downloadTask.id != process.taskId) {
                        continue;
                    }
                    downloadTask.percent = process.percent;
                    long previousLength = downloadTask.downloadLength;
                    downloadTask.downloadLength = process.downloadedLength;
                    long sampleTime = System.currentTimeMillis();
                    // put returns the previous sample time, so a task's first event only records a
                    // time. The time check also keeps the divisor above zero. Example: 300000 more
                    // bytes over 1500 ms store 300000 * 1000 / 1500 = 200000 bytes per second.
                    Long lastSampleTime = speedSampleTimes.put((long) downloadTask.id, sampleTime);
                    if (lastSampleTime != null && sampleTime > lastSampleTime) {
                        taskSpeeds.put((long) downloadTask.id, (downloadTask.downloadLength - previousLength) * 1000 / (sampleTime - lastSampleTime));
                    }
                    // Any progress event puts the task in state 2, which is the only state in
                    // which convert shows its measured speed.
                    downloadTask.state = 2;
                    rv_music.post(this::onProgressUpdated);
                    break;
                }
                break;
            case 259:
                taskId = (long) refreshEvent.data;
                keepRunningTaskIds.add(taskId);
                break;
        }
    }

    /**
     * These four run on the UI thread through rv_music.post.
     */
    private void onRunningUpdated() {
        refreshList();
    }

    private void onWaitingUpdated() {
        refreshList();
    }

    private void onProgressUpdated() {
        refreshList();
    }

    private void onFinishedUpdated() {
        selectedPositions.clear();
        refreshList();
    }

    /**
     * Index of the first state 5 row, where convert draws the finished header and the select-all
     * bar.
     */
    int firstEndPosition = 0;
    /**
     * While true, tapping a state 5 row toggles its selection instead of playing it.
     */
    boolean selectMode;
    /**
     * Flipped by the section header buttons. While a flag is true, convert hides the body of each
     * row in that section.
     */
    boolean downloadingHidden, endHidden;

    /**
     * Every row inflates item_down, which holds both the in-progress and the finished layout.
     * convert shows one of them according to state and adds a header on the first row of each
     * section.
     */
    class DownloadListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ReportStructure, BaseViewHolder> {


        public DownloadListAdapter(List<ReportStructure> data) {
            super(R.layout.item_down, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ReportStructure downloadTask) {
            // Layout position decides which row carries each section header: position 0 for the
            // first group, and firstEndPosition for the state == 5 rows.
            int adapterPosition = holder.getLayoutPosition();
            MusicEntity musicEntity;
            // Parses jsonExtra only if tag is still empty, then caches the result in tag.
            if (downloadTask.tag == null) {
                musicEntity = new Gson().fromJson(downloadTask.jsonExtra, MusicEntity.class);
                downloadTask.tag = musicEntity;
            } else {
                musicEntity = (MusicEntity) downloadTask.tag;
            }
            boolean end = downloadTask.state == 5;
            // setGone shows a view when its flag is true and sets it GONE otherwise. The headers
            // and the select-all bar appear only on a section's first row.
            holder.setGone(R.id.ll_downloading, !end);
            holder.setGone(R.id.ll_end, end);
            holder.setGone(R.id.ll_downloading_header, !end && adapterPosition == 0);
            holder.setGone(R.id.ll_end_header, end && adapterPosition == firstEndPosition);
            holder.setGone(R.id.ll_end_select, end && adapterPosition == firstEndPosition && selectMode);
            holder.setGone(R.id.iv_mv_cover, end && listType == 1);
            holder.setText(R.id.tv_song, musicEntity.getName());
            holder.setText(R.id.tv_title, musicEntity.getName());
            holder.setText(R.id.tv_author, musicEntity.getAitisatname());
            if (!end) {
                // Replaces the visibility set above with the section's hidden flag.
                holder.setGone(R.id.ll_downloading, !downloadingHidden);
                ((ProgressBar) holder.getView(R.id.progress_bar)).setProgress((int) downloadTask.percent);
                // The speed shown is the per-second rate measured between progress events of this task. Example:
                // 100000 bytes gained over one second show the formatted 100000 followed by "/s".
                Long speed = taskSpeeds.get((long) downloadTask.id);
                if (speed == null || downloadTask.state != 2) {
                    holder.setText(R.id.tv_speed, "0 KB/s");
                } else {
                    holder.setText(R.id.tv_speed, FileSizeFormatter.format(speed.intValue()) + "/s");
                }
                holder.setText(R.id.tv_size, FileSizeFormatter.format((int) downloadTask.downloadLength) + "/" + FileSizeFormatter.format((int) downloadTask.fileSize));
                // The start button shows only for state 3 rows.
                holder.setGone(R.id.btn_start, downloadTask.state == 3);
                if (adapterPosition == 0) {
                    // Only the first row carries the in-progress header, so only that row gets the
                    // count.
                    holder.setText(R.id.tv_downloading_size, "" + downloadingCount);
                }
            } else {
                holder.setGone(R.id.ll_end, !endHidden);
                // Checkboxes appear only in select mode. The icon below is selected when this
                // row's position is in selectedPositions.
                holder.setGone(R.id.btn_check, selectMode);
                ((ImageView) holder.getView(R.id.btn_check)).setSelected(selectedPositions.contains(new Integer(adapterPosition)));
                holder.setText(R.id.tv_end_select_num, "已选" + selectedPositions.size() + "首");
                if (listType == 1) {
                    ImageLoader.load(mContext, musicEntity.mv_picture).into((ImageView) holder.getView(R.id.iv_mv_cover));
                }
                if (adapterPosition == firstEndPosition) {
                    holder.setText(R.id.tv_end_size, "" + endCount);
                    // Recounts the state 5 rows, shadowing the field of the same name. The
                    // select-all icon is selected when every finished row is selected; example: 3
                    // finished rows with 3 selected positions mark it selected.
                    int endCount = 0;
                    for (ReportStructure task : downloadList) {
                        if (task.state == 5) {
                            endCount++;
                        }
                    }
                    ((ImageView) holder.getView(R.id.iv_end_select)).setSelected(endCount == selectedPositions.size());
                    // The select toggle shows only in type 0 lists.
                    holder.setGone(R.id.tv_select_end, listType == 0);
                }
            }
            // Listeners are reset on every bind so they capture this row's task and its current
            // position. The position is refreshed because each change to downloadList here is
            // followed by refreshList.
            holder.getView(R.id.btn_delete).setOnClickListener(v -> deleteDownloading(downloadTask, v));
            holder.getView(R.id.btn_delete_end).setOnClickListener(v -> deleteFinished(downloadTask, v));
            holder.getView(R.id.ibtn_downloading_hide).setOnClickListener(v -> toggleDownloadingHidden(v));
            holder.getView(R.id.ibtn_end_hide).setOnClickListener(v -> toggleEndHidden(v));
            holder.getView(R.id.ll_downloading).setOnClickListener(v -> toggleTask(downloadTask, v));
            MusicEntity finalMusicEntity = musicEntity;
            holder.getView(R.id.ll_end).setOnClickListener(v -> onEndItemClick(adapterPosition, finalMusicEntity, downloadTask, v));
            holder.getView(R.id.tv_start).setOnClickListener(v -> startAll(v));
            holder.getView(R.id.tv_pause).setOnClickListener(v -> pauseAll(v));
            holder.getView(R.id.tv_clear_downloading).setOnClickListener(v -> clearDownloading(v));
            holder.getView(R.id.tv_clear_end).setOnClickListener(v -> clearEnd(v));
            holder.getView(R.id.tv_select_end).setOnClickListener(v -> toggleSelectMode(v));
            holder.getView(R.id.ll_end_select).setOnClickListener(v -> toggleSelectAll(v));
        }

        /**
         * Calls pauseDownload before delete. An exception skips both the removal and the redraw.
         */
        private void deleteDownloading(ReportStructure downloadTask, View v) {
            try {
                App.getDm().pauseDownload(downloadTask.id);
                App.getDm().delete(downloadTask.id, true);
                DownloadManagerFragment.this.downloadList.remove(downloadTask);
                selectedPositions.clear();
                DownloadManagerFragment.this.refreshList();
            } catch (Exception e) {
            }
        }

        /**
         * Works like deleteDownloading without the pause. An exception is swallowed and skips the
         * redraw.
         */
        private void deleteFinished(ReportStructure downloadTask, View v) {
            try {
                App.getDm().delete(downloadTask.id, true);
                DownloadManagerFragment.this.downloadList.remove(downloadTask);
                selectedPositions.clear();
                DownloadManagerFragment.this.refreshList();
            } catch (Exception e) {
            }

        }

        /**
         * Both toggles only flip a flag and redraw, and no rows are removed.
         */
        private void toggleDownloadingHidden(View v) {
            downloadingHidden = !downloadingHidden;
            DownloadManagerFragment.this.refreshList();
        }

        private void toggleEndHidden(View v) {
            endHidden = !endHidden;
            DownloadManagerFragment.this.refreshList();
        }

        /**
         * A tap calls pauseDownload on rows with state == 2 and startDownload on rows with state == 3. Other rows only redraw.
         */
        private void toggleTask(ReportStructure downloadTask, View v) {
            if (downloadTask.state == 2) {
                App.getDm().pauseDownload(downloadTask.id);
            } else if (downloadTask.state == 3) {
                try {
                    App.getDm().startDownload(downloadTask.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            DownloadManagerFragment.this.refreshList();
        }

        private void onEndItemClick(int adapterPosition, MusicEntity finalMusicEntity, ReportStructure downloadTask, View v) {
            // remove(new Integer(...)) removes by value. Passing the int would call remove(int)
            // and drop the entry at that index instead.
            if (selectMode) {
                if (selectedPositions.contains(new Integer(adapterPosition))) {
                    selectedPositions.remove(new Integer(adapterPosition));
                } else {
                    selectedPositions.add(new Integer(adapterPosition));
                }
                DownloadManagerFragment.this.refreshList();
            } else {
                // Type 1 rows open the player with an MVBean built from the cached entity and the
                // task url. Other rows set the url on the cached entity, start playback and open
                // MusicActivity.
                if (listType == 1) {
                    MVBean mvBean = new MVBean();
                    mvBean.setId(finalMusicEntity.id);
                    mvBean.setMv_url(downloadTask.url);
                    mvBean.setMv_picture(finalMusicEntity.mv_picture);
                    startActivity(PlayerActivity.newIntent(mContext, mvBean));
                } else {
                    finalMusicEntity.setUrl(downloadTask.url);
                    App.playMusic(finalMusicEntity, true);
                    startActivity(new Intent(mContext, MusicActivity.class));
                }
            }
        }

        /**
         * An exception from startQueueDownload is logged and skips the redraw.
         */
        private void startAll(View v) {
            try {
                App.getDm().startQueueDownload();
                DownloadManagerFragment.this.refreshList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void pauseAll(View v) {
            // Pauses each state 2 task except those listed by event 259. A failure on one task is
            // logged and the loop continues.
            for (ReportStructure task : downloadList) {
                try {
                    if (task.state == 2) {
                        if (!containsTaskId(task.id)) {
                            App.getDm().pauseDownload(task.id);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            DownloadManagerFragment.this.refreshList();
        }

        /**
         * Calls pauseDownload on state == 2 tasks first, then delete on every row except the state == 5 ones.
         */
        private void clearDownloading(View v) {
            for (ReportStructure task : downloadList) {
                try {
                    // The snapshot iterator lets the loop remove rows as it goes. A failure is
                    // logged and only skips that task.
                    if (task.state == 2) {
                        App.getDm().pauseDownload(task.id);
                    }
                    if (task.state != 5) {
                        App.getDm().delete(task.id, true);
                        downloadList.remove(task);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            DownloadManagerFragment.this.refreshList();
        }

        /**
         * Deletes state 5 tasks from the manager and the list, logging and skipping any that
         * throw. The in-progress rows stay.
         */
        private void clearEnd(View v) {
            //清除完成
            for (ReportStructure task : downloadList) {
                try {
                    if (task.state == 5) {
                        App.getDm().delete(task.id, true);
                        downloadList.remove(task);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            DownloadManagerFragment.this.refreshList();
        }

        /**
         * Shows the footer when select mode turns on and hides it when it turns off.
         */
        private void toggleSelectMode(View v) {
            //多选
            selectMode = !selectMode;
            rl_footer.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            DownloadManagerFragment.this.refreshList();
        }

        private void toggleSelectAll(View v) {
            // Collects the positions of all state == 5 rows. If the selection already has that many
            // entries it is cleared; otherwise it is replaced by all of them. Example: with 3
            // finished rows and 1 selected, all 3 become selected.
            List<Integer> ids = new ArrayList<Integer>();
            for (int i = 0; i < downloadList.size(); i++) {
                if (downloadList.get(i).state == 5) {
                    ids.add(i);
                }
            }
            if (selectedPositions.size() == ids.size()) {
                selectedPositions.clear();
            } else {
                selectedPositions.clear();
                selectedPositions.addAll(ids);
            }
            DownloadManagerFragment.this.refreshList();
        }
    }


}
