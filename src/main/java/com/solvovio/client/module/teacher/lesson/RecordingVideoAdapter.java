/*
 * Shows a list of video-lesson rows, each with a cover image, an editable title, a numbered label
 * and a delete button. The cover comes from the local path, or else from a thumbnail of the remote
 * url built on an io thread, or else an add placeholder. Title edits are written straight into the
 * bound item. Tapping the image opens VideoUploadQiNiuActivity for a result, and delete tells the
 * listener, then removes the item and redraws the list.
 */
package com.solvovio.client.module.teacher.lesson;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.TimeBean;
import com.solvovio.client.module.teacher.mine.VideoUploadQiNiuActivity;
import com.solvovio.client.utils.BitmapUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.List;

public class RecordingVideoAdapter extends BaseQuickAdapter<TimeBean, BaseViewHolder> {
    /**
     * Called before a row's item is removed; the clicked view carries that item in its tag.
     */
    View.OnClickListener deleteListener;

    Activity activity;

    public RecordingVideoAdapter(Activity activity, List<TimeBean> data, View.OnClickListener deleteListener) {
        super(R.layout.item_recording_video, data);
        this.activity = activity;
        this.deleteListener = deleteListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeBean item) {
        bindVideoItem(helper, item);
    }

    protected void bindVideoItem(BaseViewHolder holder, final TimeBean item) {
        // Header rows are subtracted so data rows count from zero: with one header, layout
        // position 1 gives pos 0 and the label "视频课1".
        int pos = holder.getLayoutPosition() - getHeaderLayoutCount();
        ImageView iv_add = (ImageView) holder.getView(R.id.iv_add_video);
        // The listener is rebuilt on every bind so it captures the item this row shows now, not
        // one from before recycling.
        iv_add.setOnClickListener((v) -> onAddVideoClick(item, v));

        if (!TextUtils.isEmpty(item.path)) {
            //展示视频封面
            holder.setImageBitmap(R.id.iv_add_video, BitmapUtils.getVideoThumbnail(item.path));
            iv_add.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (!TextUtils.isEmpty(item.url)) {
            //根据网络video获取封面
            iv_add.setTag(item.url);

            // Building a thumbnail from a remote url is slow, so it runs on an io thread and the
            // result is set on the main thread; a null bitmap just completes, which leaves the
            // view's current image as it is.
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                    Bitmap bitmap = BitmapUtils.getVideoThumbnail(item.url);
                    if (bitmap != null) {
                        e.onNext(bitmap);
                    }
                    e.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> showBitmap(iv_add, bitmap), Throwable::printStackTrace);

        } else {
            //添加暂位图片
            iv_add.setScaleType(ImageView.ScaleType.CENTER);
            holder.setImageResource(R.id.iv_add_video, R.mipmap.btn_add_grey);
        }

        EditText et_title = (EditText) holder.getView(R.id.et_title);
        // A recycled row drops the watcher of the item it showed before, so the title set below
        // is not written into that item as well.
        et_title.removeTextChangedListener((TextWatcher) et_title.getTag());
        TextWatcher titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty title is stored as null rather than an empty string.
                item.title = TextUtils.isEmpty(s.toString()) ? null : s.toString();
            }
        };
        // The watcher is kept in the view's tag so the next bind of this row can find it and
        // remove it.
        et_title.setTag(titleWatcher);
        et_title.addTextChangedListener(titleWatcher);

        // A row without a local path or url is an empty slot: its title can't be edited and its
        // delete button is hidden.
        et_title.setEnabled(!TextUtils.isEmpty(item.path) || !TextUtils.isEmpty(item.url));
        // The title text is set after the new watcher is attached, so the watcher fires and writes
        // the same title back, turning an empty title into null.
        holder.setGone(R.id.btn_del, !TextUtils.isEmpty(item.path) || !TextUtils.isEmpty(item.url))
                .setText(R.id.et_title, item.title)
                .setText(R.id.tv_index, "视频课" + (pos + 1));
        holder.getView(R.id.btn_del).setOnClickListener((view) -> onDeleteClick(item, view));
    }

    private void onAddVideoClick(TimeBean item, View v) {
        // The item's id, url and title let the upload screen start from the existing video; its
        // result comes back to the activity under request code 10001.
        activity.startActivityForResult(VideoUploadQiNiuActivity.newIntent(activity, item.id, item.url, item.title), 10001);
    }

    private static void showBitmap(ImageView iv, Bitmap bitmap) throws Exception {
        // Center crop makes the cover fill the slot, unlike the centered placeholder.
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageBitmap(bitmap);
    }

    private void onDeleteClick(final TimeBean item, View v) {
        // The item goes into the clicked view's tag so the delete listener can tell which row was
        // deleted.
        v.setTag(item);
        if (deleteListener != null) {
            deleteListener.onClick(v);
        }
        // The listener has already run while the item was still in the list; a full refresh then
        // rebinds every row, so the labels renumber without gaps.
        mData.remove(item);
        notifyDataSetChanged();
    }
}
