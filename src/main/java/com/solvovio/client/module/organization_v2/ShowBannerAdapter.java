/*
 * Supplies a ViewPager with banner pages built on demand. Each page is a new rounded-corner
 * ImageView of one show's cover, and tapping it starts that show's detail screen. The page view is
 * also the key object the pager gets back, so instantiateItem adds it to the container and
 * destroyItem removes that same view.
 */
package com.solvovio.client.module.organization_v2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.solvovio.client.bean.ShowsBean;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.util.List;

/**
 * The show banners as an endless pager: page n shows banner n modulo the count. A tap opens the
 * show's detail.
 */
public class ShowBannerAdapter extends PagerAdapter {
    private final Context context;
    private final List<ShowsBean.Shows> banners;

    public ShowBannerAdapter(Context context, List<ShowsBean.Shows> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages, so instantiateItem never takes a modulo by zero.
        // Otherwise there are 1073741823 pages, so a pager started near the middle can scroll
        // either way for a very long time.
        return banners.isEmpty() ? 0 : Integer.MAX_VALUE / 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the page view itself, so identity is the whole check.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Wraps the page index onto the list: with 3 banners, page 7 shows banner 7 % 3 = 1.
        ShowsBean.Shows show = banners.get(position % banners.size());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.load(context, show.cover_url)
                .transform(new RoundedCornersTransform(DensityUtils.dp2px(context, 4)))
                .into(imageView);
        imageView.setOnClickListener(v -> context.startActivity(ShowDetailActivityNew.newIntent(context, show.show_id)));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
