/*
 * First step of the practice-profile setup. It loads the home categories from PracticeAPIService
 * into a two-column grid and lets the user toggle any number of them. On confirm it starts
 * AddBirthdayActivity with a new PraticeUserInfo holding the selected ids, while skip just closes
 * the screen. The activity and the adapter share the categories list, so each change is made in
 * place and followed by notifyDataSetChanged.
 */
package com.solvovio.client.module.practice.init;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.Category;
import com.solvovio.client.bean.PracticeCategoriesBean;
import com.solvovio.client.bean.PraticeUserInfo;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.PracticeAPIService;
import com.solvovio.client.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AddCategoryActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.rv_category)
    RecyclerView rv_category;

    CategoryAdapter categoryAdapter;
    /**
     * The adapter is built on this exact list object, so the list must be cleared and refilled
     * rather than replaced.
     */
    List<Category> categories = new ArrayList<>();
    PraticeUserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_add_category);
        initRecyclerView();
        loadCategories();
    }

    private void initRecyclerView() {
        rv_category.setLayoutManager(new GridLayoutManager(this, 2));
        categoryAdapter = new CategoryAdapter(categories);
        categoryAdapter.bindToRecyclerView(rv_category);
        categoryAdapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Flips the tapped item's is_selected between 1 and 0, then redraws the whole grid so its
        // marker shows the new state.
        categories.get(position).is_selected = categories.get(position).isSelected() ? 0 : 1;
        categoryAdapter.notifyDataSetChanged();
    }

    private void loadCategories() {
        new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).getHomeCategories())
                .subscribe(this::onCategoriesLoaded);
    }

    /**
     * Sets both titles and replaces the list contents; when checkNull(bean.home_categories) is
     * true, the list stays empty after the clear.
     */
    private void onCategoriesLoaded(PracticeCategoriesBean bean) throws Exception {
        tv_title.setText(bean.title);
        tv_sub_title.setText(bean.sub_title);
        categories.clear();
        if (!checkNull(bean.home_categories)) categories.addAll(bean.home_categories);
        categoryAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.tv_skip, R.id.btn_ok})
    public void onClick(View v) {
        if (doubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_skip:
                finish();
                break;
            case R.id.btn_ok:
                // An empty id string means nothing is selected, so a toast is shown and the user
                // stays on this screen.
                if (TextUtils.isEmpty(getSelectedCategoryIds())) {
                    showToast("至少选择一个");
                } else {
                    userInfo = new PraticeUserInfo();
                    userInfo.category_ids = getSelectedCategoryIds();
                    startActivity(AddBirthdayActivity.createIntent(mContext, userInfo));
                    finish();
                }
                break;
        }
    }

    // comma-separated ids of the selected categories
    private String getSelectedCategoryIds() {
        String ids = "";
        // Ids are joined in list order with a comma only between entries, so selected ids 3 and 7
        // give "3,7" and no selection gives "".
        for (Category c : categories) {
            if (c.isSelected()) {
                if (ids.length() > 0) ids += ",";
                ids += c.category_id;
            }
        }
        return ids;
    }


    class CategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
        CategoryAdapter(List<Category> categories) {
            super(R.layout.item_practice_category, categories);
        }

        @Override
        protected void convert(BaseViewHolder helper, Category item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, Category category) {
            holder.setText(R.id.tv_category_name, category.category_name);
            // The marker gets an accent border when the item is selected and a grey one otherwise,
            // matching the toggle in onItemClick.
            ImageLoader.load(mContext, category.category_img).into((ImageView) holder.getView(R.id.iv_category));
            ((ImageView) holder.getView(R.id.iv_selected)).setBackgroundResource(category.isSelected() ? R.drawable.bg_circle_accent_border_2 : R.drawable.bg_circle_grey_border_2);
        }

    }
}
