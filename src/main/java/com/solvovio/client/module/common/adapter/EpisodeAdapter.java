/*
 * Binds episode rows as a title with an optional icon, the title taking the accent colour while
 * the item's isPlaying is set.
 */
package com.solvovio.client.module.common.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.VideoBean;
import com.solvovio.client.utils.ImageLoader;

import java.util.List;

public class EpisodeAdapter extends BaseQuickAdapter<VideoBean.Episode, BaseViewHolder> {

    public EpisodeAdapter(List<VideoBean.Episode> data) {
        super(R.layout.item_episode, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean.Episode item) {
        bindEpisode(helper, item);
    }

    protected void bindEpisode(BaseViewHolder helper, VideoBean.Episode item) {
        // The icon view shows only when icon is non-empty, though loading still runs for an empty
        // one; the text colour is reset on every bind so recycled rows lose a stale highlight.
        helper.setText(R.id.tv_item, item.title)
                .setGone(R.id.iv_item, !TextUtils.isEmpty(item.icon))
                .setTextColor(R.id.tv_item, ContextCompat.getColor(mContext, item.isPlaying ? R.color.colorAccent : R.color.text_color_normal));
        ImageLoader.load(mContext, item.icon).into((ImageView) helper.getView(R.id.iv_item));
    }
}
