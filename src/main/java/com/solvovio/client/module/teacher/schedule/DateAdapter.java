package com.solvovio.client.module.teacher.schedule;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The month pages of the schedule: a long run of pages (one per month around the start page)
 * that reuse the given week layouts in turn, page p showing layouts.get(p % size).
 */
public class DateAdapter extends PagerAdapter {
    private static final int PAGE_COUNT = 100;
    private final Activity activity;
    private final List<LinearLayout> layouts;
    private final Map<View, Integer> owners = new HashMap<>();

    public DateAdapter(Activity activity, List<LinearLayout> layouts) {
        this.activity = activity;
        this.layouts = layouts;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LinearLayout layout = layouts.get(position % layouts.size());
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        container.addView(layout);
        owners.put(layout, position);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // A reused layout is moved by instantiateItem, so it is only removed where it still is
        // and while this page still holds it.
        if (((View) object).getParent() == container
                && Integer.valueOf(position).equals(owners.get((View) object))) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
