/*
 * Pages a category list for a ViewPager menu: the constructor splits the list into pages of up to
 * ten, and each page is inflated as two table rows of up to five icon-and-title items. The split
 * happens only at construction, so later changes to the passed list do not appear until a new
 * adapter is made. Tapping an item whose isShow() is true opens ConcertActivity for that category
 * and logs the tap with the category id parsed as an integer.
 */
package com.solvovio.client.module.organization_v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.solvovio.client.R;
import com.solvovio.client.bean.CategoriesBean;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShowMenuAdapter extends PagerAdapter  {
    int pageCount;
    Context activity;
    int emptySlots;
    List<CategoriesBean.Categories> categories;
    /**
     * Sublists built once in the constructor; getCount and instantiateItem read only these.
     */
    List<List<CategoriesBean.Categories>> pages = new ArrayList<>();

    public ShowMenuAdapter(Context context, List<CategoriesBean.Categories> categories) {
        this.activity = context;
        this.categories = categories;
        emptySlots = categories.size() % 10 == 0 ? 0 : 10 - (categories.size() % 10);
        // Ceiling division: 23 categories give 3 pages, 20 give 2, and an empty list gives 0, so
        // the pager shows nothing.
        pageCount = categories.size() % 10 == 0 ? categories.size() / 10 : categories.size() / 10 + 1;

        // Split the categories into pages of ten items each
        for (int i = 0;i<pageCount;i++) {
            List<CategoriesBean.Categories> page = new ArrayList<>();
            // Example with 23 items: for i = 2, j runs from 20 to 22, all below 30, so the page
            // gets three items; for i = 0, j also runs past 9, but the check skips those items.
            for (int j = i * 10;j<categories.size();j++) {
                if (j < (i + 1) * 10) {
                    page.add(categories.get(j));
                }
            }
            pages.add(page);
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page's root view as its key, so an identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_show_menu, null);
        final TableRow tr_line1 = (TableRow) view.findViewById(R.id.tr_line1);
        final TableRow tr_line2 = (TableRow) view.findViewById(R.id.tr_line2);
        // One params instance is shared by both rows and every item view.
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        tr_line1.setLayoutParams(params);
        tr_line2.setLayoutParams(params);

        List<CategoriesBean.Categories> page = pages.get(position);

        for (int i =0;i< page.size();i ++) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_menu, null);
            itemView.setLayoutParams(params);

            ImageView iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            final String category_name = page.get(i).category_name;
            final String category_id = page.get(i).category_id;

            tv_title.setText(category_name);
            ImageLoader.load(activity, page.get(i).category_img).
                    into(iv_img);

            // Items whose isShow() is false are still drawn but ignore taps.
            if (page.get(i).isShow()) {
                itemView.setOnClickListener(v -> onCategoryClick(category_name, category_id, v));
            }

            tr_line1.setLayoutParams(params);

            // First five items go to the top row, the rest to the bottom row
            if (i < 5) {
                tr_line1.addView(itemView);
            } else {
                tr_line2.addView(itemView);
            }
        }

        container.addView(view);
        return view;
    }

    private void onCategoryClick(String name, String id, View v) {
        activity.startActivity(ConcertActivity.newIntent(activity, name, id));
        // Integer.parseInt throws NumberFormatException for a non-numeric id, after the activity
        // start has already been requested.
        DensityUtils.logEvent(Integer.parseInt(id), 0);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same root view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }
}
