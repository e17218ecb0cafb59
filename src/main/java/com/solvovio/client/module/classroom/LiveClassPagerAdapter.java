/*
 * Shows one page per live class, with its title, time text and loaded poster. A tap on a page
 * starts PlayClassActivityNew for that class's id. Pages are added in instantiateItem and removed
 * in destroyItem, and getItemPosition returns POSITION_NONE so that every page is rebuilt whenever
 * the data set changes.
 */
package com.solvovio.client.module.classroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.solvovio.client.R;
import com.solvovio.client.bean.ClassInfoBean;
import com.solvovio.client.utils.ImageLoader;

import java.util.List;

/**
 * The live classes of the classroom home as pages: poster, title and time; a page opens the
 * class.
 */
public class LiveClassPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<ClassInfoBean> classes;

    public LiveClassPagerAdapter(Context context, List<ClassInfoBean> classes) {
        this.context = context;
        // The caller's list is stored as given; getCount reads its size on each call.
        this.classes = classes;
    }

    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ClassInfoBean bean = classes.get(position);
        // The view is inflated without attaching and added explicitly below, as a PagerAdapter
        // must add its pages to the container itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_class, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.title);
        ((TextView) view.findViewById(R.id.tv_time)).setText(bean.time_desc);
        ImageLoader.load(context, bean.poster_img).into((ImageView) view.findViewById(R.id.iv_poster));
        // The lambda captures this page's bean, so each page opens its own class id.
        view.setOnClickListener(v -> context.startActivity(PlayClassActivityNew.getStartIntent(context, bean.class_id)));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and recreate all pages
        // from the current list.
        return POSITION_NONE;
    }
}
