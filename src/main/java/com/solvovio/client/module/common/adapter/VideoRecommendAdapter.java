/*
 * Binds recommended courses into rows of a layout chosen by the caller, which must contain iv_img
 * and tv_title; each row shows the course image with rounded corners and the course title.
 */
package com.solvovio.client.module.common.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.util.List;

public class VideoRecommendAdapter extends BaseQuickAdapter<Courses.CourseRecommends, BaseViewHolder> {

    public VideoRecommendAdapter(int layoutResId, List<Courses.CourseRecommends> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Courses.CourseRecommends item) {
        convertRecommend(helper, item);
    }

    protected void convertRecommend(BaseViewHolder helper, Courses.CourseRecommends item) {
        // The 3 dp corner radius is converted to pixels for the current screen density before the
        // transform is built, so the corners keep the same physical size across screen densities.
        ImageLoader.load(mContext, item.course_img)
                .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.0f)))
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.course_title);
    }
}
