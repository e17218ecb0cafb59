/*
 * Lists the device's videos from MediaStore in a three-column grid, each tile showing a title, a
 * duration and a thumbnail; tapping a tile returns its file path as a RESULT_OK result under
 * "path". The query runs synchronously in onCreate, between showLoadingDialogLong and the
 * hideLoadingDialog calls inside loadLocalVideos. A tile with no thumbnail yet gets a background
 * thread that grabs a frame, saves it as a JPEG in the cache and records its path on the bean. The
 * UI thread then shows the thumbnail only if the ImageView still belongs to that bean.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.LocalVideoBean;
import com.solvovio.client.utils.BitmapUtils;
import com.solvovio.client.utils.DensityUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

public class VideoListActivity extends BaseActivity {

    /**
     * The adapter is built over this list before it is filled, and notifyDataSetChanged is then
     * called. returnSelectedVideo looks up tapped positions in this same list.
     */
    List<LocalVideoBean> videos = new ArrayList<>();
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        setTitle("视频列表");
        setNoRight();

        rv_list.setLayoutManager(new GridLayoutManager(mContext, 3));
        VideoListAdapter adapter = new VideoListAdapter(videos);
        adapter.setOnItemClickListener((adapter1, view, position) -> returnSelectedVideo(adapter1, view, position));
        rv_list.setAdapter(adapter);

        // Both return paths of loadLocalVideos hide this dialog: the null-cursor branch and the
        // finally block.
        showLoadingDialogLong();
        videos.addAll(loadLocalVideos(mContext));
        adapter.notifyDataSetChanged();
    }

    private void returnSelectedVideo(BaseQuickAdapter adapter1, View view, int position) {
        Intent intent = new Intent();
        // The caller reads the chosen video's file path from the "path" extra.
        intent.putExtra("path", videos.get(position).filePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    private List<LocalVideoBean> loadLocalVideos(Context context) {
        String[] proj = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
        // The nine MIME types fill, in order, the nine "=?" placeholders joined by "or" in the
        // selection string. Adding a type means adding both a value here and a placeholder there.
        String[] selectionArgs = {"video/mp4", "video/3gp", "video/aiv", "video/rmvb", "video/vob", "video/flv", "video/mkv", "video/mov", "video/mpg"};

        List<LocalVideoBean> localVideoBeanArrayList = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                proj, MediaStore.Files.FileColumns.MIME_TYPE + "=? or " + MediaStore.Files.FileColumns.MIME_TYPE + "=? or " + MediaStore.Files.FileColumns.MIME_TYPE + "=? or " + MediaStore.Files.FileColumns.MIME_TYPE + "=? or " + MediaStore.Files.FileColumns.MIME_TYPE + "=? or " + MediaStore.Files.FileColumns.MIME_TYPE + "=? or " + MediaStore.Files.FileColumns.MIME_TYPE + "=? or " + MediaStore.Files.FileColumns.MIME_TYPE + "=? or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?",
                selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC ");
        if (cursor == null) {
            hideLoadingDialog();
            return localVideoBeanArrayList;
        }
        try {
            while (cursor.moveToNext()) {
                long videoSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                LocalVideoBean localVideoBean = new LocalVideoBean();
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                localVideoBean.title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                // fileImgPath is left unset, so the first bind of each tile starts thumbnail
                // extraction.
                localVideoBean.mLogo = path;
                localVideoBean.filePath = path;
                // Formatting a millisecond count as a time of day in GMT+0 gives
                // hours:minutes:seconds. For example, 3725000 ms becomes "01:02:05". Because HH is
                // the hour of the day, durations of 24 hours or more wrap around.
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                String videoLength = formatter.format(duration);
                videoLength = "时长：" + videoLength;
                localVideoBean.time = videoLength;
                localVideoBean.fileSize = videoSize;
                localVideoBeanArrayList.add(localVideoBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            hideLoadingDialog();
        }
        return localVideoBeanArrayList;
    }

    class VideoListAdapter extends BaseQuickAdapter<LocalVideoBean, BaseViewHolder> {
        public VideoListAdapter(List<LocalVideoBean> vod) {
            super(R.layout.item_video_file, vod);

        }

        @Override
        protected void convert(BaseViewHolder helper, LocalVideoBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, LocalVideoBean item) {
            // 大小计算：
            int twidth = (DensityUtils.getScreenWidth(VideoListActivity.this) - DensityUtils.dp2px(mContext, 20) - DensityUtils.dp2px(mContext, 26));
            twidth = twidth / 3;
            View view = holder.getConvertView();
            view.setLayoutParams(new RecyclerView.LayoutParams(twidth, DensityUtils.dp2px(mContext, 40) + twidth));

            holder.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_time, item.time);
            ImageView iv = holder.getView(R.id.iv_img);
            // Tags the view with its bean so that a late thumbnail result can tell whether this
            // recycled view now shows another item.
            iv.setTag(R.id.iv_img, item);
            // The banner acts as a placeholder until a cached or newly extracted thumbnail
            // replaces it.
            Picasso.with(mContext).load(R.drawable.b_banner).fit().centerCrop().into(iv);
            if (!TextUtils.isEmpty(item.fileImgPath))
                Picasso.with(mContext).load(new File(item.fileImgPath)).fit().centerCrop().into(iv);
            else
                new Thread(() -> {
                    loadThumbnailAsync(item, iv);
                }).start();
        }

        private void loadThumbnailAsync(LocalVideoBean item, ImageView iv) {
            // The path is stored on the bean even if the view has moved on, so the next bind uses
            // the cached file. A null result leaves the field empty, and the next bind tries
            // again.
            item.fileImgPath = extractThumbnail(item.filePath);
            runOnUiThread(() -> showThumbnail(item, iv));
        }

        private void showThumbnail(LocalVideoBean item, ImageView iv) {
            // Skips the load when no thumbnail was made or when the view has been rebound to a
            // different item.
            if (item.fileImgPath == null || iv.getTag(R.id.iv_img) != item) return;
            Picasso.with(mContext).load(new File(item.fileImgPath)).fit().centerCrop().into(iv);
        }
    }

    /**
     * Grabs a frame from the video and writes it to the cache as a JPEG. Returns the file's
     * absolute path, or null if no thumbnail could be made.
     */
    public String extractThumbnail(String filePath) {
        Bitmap bitmap = BitmapUtils.getVideoThumbnail(filePath);
        return bitmap == null ? null : saveBitmapToCache(bitmap);
    }

    private String saveBitmapToCache(Bitmap bitmap) {
        // The random UUID name means each extraction writes a new cache file.
        File file = new File(getCacheDir() + File.separator + UUID.randomUUID() + ".jpg");
        try {
            if (!file.getParentFile().exists())
                file.mkdirs();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Writes at full JPEG quality (100). A failed compress returns null, the same
                // result as having no frame.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    return null;
                }
                fos.flush();
            } finally {
                // The stream is closed even on the early return above.
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
