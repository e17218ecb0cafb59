/*
 * Binds each course episode row as a cover with 3 dp rounded corners and a title, coloured with
 * the live-user colour when the item's isPlaying is set and the default colour otherwise; convert
 * only delegates to bindEpisode, which subclasses can override.
 */
package com.solvovio.client.module.common.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.util.List;

/**
 * @describe 精彩选段
 */

public class CourseEpisodeAdapter extends BaseQuickAdapter<Courses.CourseEpisode, BaseViewHolder> {

    public CourseEpisodeAdapter(List<Courses.CourseEpisode> data) {
        super(R.layout.item_wonderful_passage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Courses.CourseEpisode item) {
        bindEpisode(helper, item);
    }

    /**
     * The title colour is set on every bind, so a recycled row drops the highlight when its new
     * item is not playing.
     */
    protected void bindEpisode(BaseViewHolder helper, Courses.CourseEpisode item) {
        ImageLoader.load(mContext, item.cover_url).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.0F))).into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.title)
                .setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, item.isPlaying ? R.color.color_living_user : R.color.b3));
    }

}
