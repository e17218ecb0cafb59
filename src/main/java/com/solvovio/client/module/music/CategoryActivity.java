/*
 * Fetches the music category tree and builds one card for each category that has children. Each
 * card has a title, an icon and a nine-slot grid of child names. Cards are stacked into
 * contentView in response order, and tapping a child name opens that child's music list.
 */
package com.solvovio.client.module.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.bean.CategoryBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.MusicAPIService;
import com.solvovio.client.network.ApiRequest;
import com.google.android.flexbox.FlexboxLayout;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 分类
 */
public class CategoryActivity extends BaseActivity {

    @BindView(R.id.content_view)
    LinearLayout contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        setTitle(getString(R.string.title_category));

        // The request starts in onCreate, but the cards are built only when the response arrives.
        new ApiRequest<List<CategoryBean>>(
                ApiClient.create(MusicAPIService.class)
                        .getCategory()
        ).subscribe(categories -> showCategories(categories));
    }

    void showCategories(List<CategoryBean> categories) {
        for (CategoryBean category : categories) {

            // A category whose child list is null or empty gets no card at all.
            if (category.getChild() == null || category.getChild().isEmpty()) {
                continue;
            }

            // The card is inflated against contentView for its layout params but not attached yet,
            // so the check below still sees the earlier child count.
            LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_category, contentView, false);
            ((TextView) view.findViewById(R.id.tv_title)).setText(category.getName());
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
            Picasso.with(activity)
                    .load(category.getImg())
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.xuan_ze_fen_lei_hui_se_bei_jing_tu_)
                    .into(imageView);

            // Only the first card added has no top margin and a white category_f background. Every
            // later card gets a 12 pixel top margin, because LayoutParams margins are in pixels.
            // For example, three categories where the first has no children give two cards, and
            // the second card sits 12 pixels below the first.
            if (contentView.getChildCount() != 0) {
                LinearLayout.LayoutParams f = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                f.topMargin = 12;
                contentView.addView(view, f);

            } else {
                View fView = view.findViewById(R.id.category_f);
                fView.setBackgroundColor(0XFFFFFFFF);

                LinearLayout.LayoutParams f = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                contentView.addView(view, f);
            }
            showChildren(category.getChild(), view);
        }
    }

    void showChildren(List<CategoryBean.ChildBean> children, LinearLayout view) {
        // The grid must already hold at least nine child views. Otherwise getChildAt returns null
        // and the calls below throw.
        FlexboxLayout gridLayout = (FlexboxLayout) view.findViewById(R.id.category_gridlayout);
        for (int i = 0; i < children.size(); i++) {
            // At most nine entries are shown, at indices 0 to 8, and any further children are
            // ignored.
            if (i > 8) break;

            gridLayout.getChildAt(i).setVisibility(View.VISIBLE);
            final CategoryBean.ChildBean child = children.get(i);
            TextView textView = (TextView) gridLayout.getChildAt(i).findViewById(R.id.category_text);
            textView.setText(children.get(i).getName());
            // The child is copied to a final local so that each click handler opens the list for
            // its own child's name and id.
            textView.setOnClickListener(view1 -> startActivity(MoreMusicActivity.newCategoryIntent(activity, MoreMusicActivity.TYPE_CATEGORY, child.getName(), child.getId())));
        }
        // Unused slots are set to INVISIBLE, so they keep their space in the grid. For example,
        // four children leave slots 4 to 8 invisible.
        if (children.size() < 9) {
            for (int i = children.size(); i < 9; i++) {
                gridLayout.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
    }
}
