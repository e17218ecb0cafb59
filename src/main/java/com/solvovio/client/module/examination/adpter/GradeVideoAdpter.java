/*
 * Shows a numbered list of videos, given as path strings, each with a thumbnail cover. The row
 * number is the adapter position plus one, so the first row reads 1. Thumbnails are decoded by
 * BitmapUtils on an RxJava io thread and applied on the main thread.
 */
package com.solvovio.client.module.examination.adpter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.utils.BitmapUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class GradeVideoAdpter extends BaseQuickAdapter<String, BaseViewHolder> {


    public GradeVideoAdpter() {
        super(R.layout.item_grade_video);
    }

    @Override
    protected void convert(final BaseViewHolder view, final String path) {

        view.setText(R.id.tv_postion, "" + (view.getAdapterPosition() + 1));

        // Build the cover bitmap off the main thread, then show it on the main thread
        final ImageView cover = view.getView(R.id.iv_img3);
        // The cover is tagged with this row's path so that a late thumbnail can be checked against
        // the path that now owns the view. If the holder has been rebound to another path, the tag
        // differs and the old bitmap is dropped.
        cover.setTag(R.id.iv_img3, path);
        try {
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                    // An exception thrown here, such as from a null path, goes to the
                    // printStackTrace error handler rather than the catch below. A null bitmap
                    // also ends in onError, because RxJava 2 rejects null items.
                    e.onNext(BitmapUtils.getVideoThumbnail(path.trim()));
                }
            })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(thumbnail -> {
                        if (path.equals(cover.getTag(R.id.iv_img3))) {
                            setCover(view, thumbnail);
                        }
                    }, Throwable::printStackTrace);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    private static void setCover(BaseViewHolder view, Bitmap s) throws Exception {
        ImageView imageView = view.getView(R.id.iv_img3);
        imageView.setImageBitmap(s);
    }
}
