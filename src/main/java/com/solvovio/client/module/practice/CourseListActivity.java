/*
 * Shows practice trainers grouped by category: a tab row holds the server's categories, and the
 * list below shows the trainer tree for the selected tab. onCreate sets up the list and the tab
 * listener, then loadCategories fetches the categories, adds one tab for each and loads the first
 * category's tree. Each later tab selection reloads the list from the server into
 * courseCategories, which the adapter shares. Each category row previews up to two trainers, and a
 * tap opens that trainer's detail screen. The row's more button opens the full trainer list for
 * its category.
 */
package com.solvovio.client.module.practice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.Category;
import com.solvovio.client.bean.PracticeCategoriesBean;
import com.solvovio.client.bean.PracticeCourseListBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.PracticeAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseListActivity extends BaseActivity {
    @BindView(R.id.tab_course)
    TabLayout                   tab_course;
    @BindView(R.id.rv_course)
    RecyclerView                rv_course;
    boolean                     canSelect;
    List<PracticeCourseListBean.CourseCategory> courseCategories = new ArrayList<>();
    /**
     * Stays null until the category response arrives; tab positions are used as indexes into it,
     * so its order must match the order in which the tabs were added.
     */
    List<Category>              categories;
    CourseCategoryAdapter       categoryAdapter;


    public static Intent createIntent(Context context, boolean canSelect) {
        return new Intent(context, CourseListActivity.class)
                .putExtra("canSelect", canSelect);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_course_list);
        canSelect = getIntent().getBooleanExtra("canSelect", false);
        setupViews();
        loadCategories();
    }

    private void setupViews() {
        setTitle("课程");

        rv_course.setLayoutManager(new LinearLayoutManager(mContext));
        rv_course.addItemDecoration(new SheetItemDecoration(mContext, dip2px(13f), 0, false, R.color.white));
        categoryAdapter = new CourseCategoryAdapter(courseCategories);
        // The adapter wraps courseCategories itself, so responses refill that list in place
        // instead of replacing it.
        categoryAdapter.bindToRecyclerView(rv_course);

        tab_course.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The null check stops a tab event that comes before the category response from
                // indexing a list that does not exist yet.
                if (categories != null) {
                    loadTrainers(categories.get(tab.getPosition()).category_id);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void loadCategories() {
        new RetryingObservable<>(ApiClient.create(PracticeAPIService.class)
                .getCategories(null))
                .subscribe(this::onCategoriesLoaded);
    }

    private void onCategoriesLoaded(PracticeCategoriesBean bean) throws Exception {
        // If checkNull rejects the list, no tabs are added and the course list stays empty.
        if (checkNull(bean.trainer_categories)) return;
        // Assigned before any tab is added, so selection events raised while tabs are being added
        // can already look up categories by position.
        categories = bean.trainer_categories;
        for (Category category : bean.trainer_categories) {
            tab_course.addTab(tab_course.newTab().setText(category.category_name));
        }
        // The first category's trainers are requested directly, using index 0 of the non-empty
        // list just checked.
        loadTrainers(bean.trainer_categories.get(0).category_id);
    }


    private void loadTrainers(String id) {
        new RetryingObservable<>(ApiClient.create(PracticeAPIService.class)
                .getTrainersTree(id))
                .subscribe(this::onTrainersLoaded);
    }

    private void onTrainersLoaded(PracticeCourseListBean bean) throws Exception {
        // Cleared first so rows from the previous tab never linger; the empty view is set only
        // when the new tree is empty.
        courseCategories.clear();
        if (!checkNull(bean.trainers_tree)) {
            courseCategories.addAll(bean.trainers_tree);
        } else {
            categoryAdapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.mipmap.ic_empty_practice, "暂无数据"));
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Raw adapter, so convert casts each item; the data list must hold only CourseCategory
     * objects.
     */
    class CourseCategoryAdapter extends BaseQuickAdapter {
        CourseCategoryAdapter(List<PracticeCourseListBean.CourseCategory> data) {
            super(R.layout.item_practice_course_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindCategory(helper, (PracticeCourseListBean.CourseCategory) item);
        }

        protected void bindCategory(BaseViewHolder helper, PracticeCourseListBean.CourseCategory category) {
            helper.setText(R.id.tv_category, category.category_name);
            // A null trainers list hides the whole preview block, and a non-null one shows it,
            // even when it is empty.
            if (category.trainers != null) {
                helper.setGone(R.id.ll_items, true);
                helper.getView(R.id.ibtn_more).setOnClickListener(v -> openTrainerList(category, v));
                RelativeLayout rl_item1 = (RelativeLayout) helper.getView(R.id.rl_item1);
                RelativeLayout rl_item2 = (RelativeLayout) helper.getView(R.id.rl_item2);
                // With 0 trainers both slots go invisible, with 1 only the first slot is filled,
                // and with 2 or more the first two are shown. INVISIBLE keeps each slot's space,
                // and setGone with true makes a recycled slot visible again.
                if (category.trainers.size() > 0) {
                    ImageLoader.load(mContext, category.trainers.get(0).cover_url)
                            .into((ImageView) helper.getView(R.id.iv_bg1));
                    helper.setText(R.id.tv_title1, category.trainers.get(0).title)
                            .setText(R.id.tv_num1, category.trainers.get(0).people_num_text)
                            .setGone(R.id.rl_item1, true);
                    // The listener reads the trainer from the bound category at tap time, so it
                    // always follows the row's current data.
                    helper.getView(R.id.rl_item1).setOnClickListener(v -> openFirstTrainer(category, v));
                } else {
                    rl_item1.setVisibility(View.INVISIBLE);
                }
                if (category.trainers.size() > 1) {
                    ImageLoader.load(mContext, category.trainers.get(1).cover_url)
                            .into((ImageView) helper.getView(R.id.iv_bg2));
                    helper.setText(R.id.tv_title2, category.trainers.get(1).title)
                            .setText(R.id.tv_num2, category.trainers.get(1).people_num_text)
                            .setGone(R.id.rl_item2, true);
                    helper.getView(R.id.rl_item2).setOnClickListener(v -> openSecondTrainer(category, v));
                } else {
                    rl_item2.setVisibility(View.INVISIBLE);
                }
            } else {
                helper.setGone(R.id.ll_items, false);
            }
        }
        /**
         * Passes the category's id and name to TrainerListActivity.
         */
        private void openTrainerList(PracticeCourseListBean.CourseCategory category, View view) {
            startActivity(TrainerListActivity.createIntent(mContext,category.category_id,category.category_name));
        }

        /**
         * Indexes 0 and 1 are only reachable from slots that were shown, because each listener is
         * attached only when the list has that many trainers.
         */
        private void openFirstTrainer(PracticeCourseListBean.CourseCategory category, View view) {
            startActivity(CourseDetailActivity.newIntent(mContext, category.trainers.get(0).trainer_id));
        }

        private void openSecondTrainer(PracticeCourseListBean.CourseCategory category, View view) {
            startActivity(CourseDetailActivity.newIntent(mContext, category.trainers.get(1).trainer_id));
        }
    }


}
