/*
 * Shows picked images as fixed-size grid tiles with a delete button, followed by an add tile kept
 * as a footer. Tapping the add tile or any image calls SelectCallback so the host can pick images.
 * Deleting removes the path and refreshFooter rebinds the list, adding the footer back only while
 * fewer than maxCount images remain. The constructor adds the footer whatever the data holds, so
 * the host calls refreshFooter after changing data itself.
 */
package com.solvovio.client.module.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;

import java.util.List;

/**
 * @describe 图片上传适配器
 */

public class ImageUploadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Activity activity;
    /**
     * 最大选择数量
     */
    int maxCount = 9;

    public ImageUploadAdapter(Activity activity, List<String> data, SelectCallback selectCallback) {
        super(R.layout.item_res_append, data);
        this.activity = activity;
        this.selectCallback = selectCallback;
        footerView = LayoutInflater.from(activity).inflate(R.layout.item_res_append, null);
        footerView.setOnClickListener((View v) -> {
            selectCallback.callback();
        });
        // Three tiles per row share the screen width less 48 dp; a 1080 px screen at density 3
        // gives (1080 - 144) / 3 = 312 px.
        itemSize = (DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 48.0F)) / 3;
        ImageView image = footerView.findViewById(R.id.iv_img);
        image.getLayoutParams().height = itemSize;
        image.getLayoutParams().width = itemSize;
        image.setLayoutParams(image.getLayoutParams());
        addFooterView(footerView);
        // Lays the footer out as one more grid cell after the images instead of a full-width row.
        setFooterViewAsFlow(true);
    }

    SelectCallback selectCallback;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindImage(helper, item);
    }

    int itemSize;

    View footerView;

    protected void bindImage(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.iv_img);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) image.getLayoutParams();
        params.height = itemSize;
        params.width = itemSize;
        image.setLayoutParams(params);
        ImageLoader.load(activity, item)
                .into(image);

        image.setOnClickListener(v -> {
            onAddClick(v);
        });
        helper.getView(R.id.iv_close).setOnClickListener(v -> {
            onDeleteClick(helper, v);
        });
        helper.setGone(R.id.iv_close, true);
    }

    private void onAddClick(View v) {
        selectCallback.callback();
    }

    private void onDeleteClick(BaseViewHolder helper, View v) {
        // Position is read at tap time, so it matches the row after earlier removals.
        getData().remove(helper.getAdapterPosition());
        refreshFooter();
    }

    /**
     * 刷新添加按钮显示状态
     */
    public void refreshFooter() {
        notifyDataSetChanged();
        removeAllFooterView();
        if (getData().size() < maxCount) {
            addFooterView(footerView);
        }
    }

    /**
     * Takes effect at the next refreshFooter call.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public interface SelectCallback {
        void callback();
    }
}
