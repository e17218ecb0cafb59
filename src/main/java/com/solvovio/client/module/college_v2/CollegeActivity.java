/*
 * Hosts the college home screen: a scrollable tab strip over a ViewPager with one page per course
 * category fetched from the server. initView sets the search hint, a wallet button and the tabs,
 * then calls loadCategories. onResume asks again while the category list is still empty.
 * onCategoriesLoaded rebuilds the shared categories and fragments lists in the same order, and
 * CollegePagerAdapter reads both by position for pages and tab titles.
 */
package com.solvovio.client.module.college_v2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CategoriesBean;
import com.solvovio.client.module.common.SearchActivity;
import com.solvovio.client.module.organization_v2.MyShowTicketActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiConfig;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.CacheUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.google.android.material.tabs.TabLayout;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import java.util.ArrayList;
import java.util.List;

public class CollegeActivity extends BaseActivity {
    @BindView(R.id.tb_layout)
    TabLayout tb_layout;
    @BindView(R.id.vp_collage)
    ViewPager vp_collage;
    /**
     * Parallel to categories: entry i is the page for category i, so both lists are rebuilt
     * together.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<CategoriesBean.Categories> categories = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college);
        initView();
    }

    private void initView() {
        tv_search.setHint("搜索课程、分类等");
        setRight(R.mipmap.icon_show_wallet, v -> onWalletClick(v));
        EmptyViewUtils.setIndicator(tb_layout, 0, 0);
        // Once an adapter is set on the pager, the tab titles come from
        // CollegePagerAdapter.getPageTitle.
        tb_layout.setupWithViewPager(vp_collage);
        tb_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
        loadCategories();
    }

    private void onWalletClick(View view) {
        startActivity(MyShowTicketActivity.createIntent(mContext, "我的课程", 2));
        DensityUtils.logEvent(0, 4);
    }

    @OnClick(R.id.ll_search)
    public void onClick(View v) {
        if (doubleClick()) return;
        if (v.getId() == R.id.ll_search) {
            startActivity(SearchActivity.newIntent(mContext, "college"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on return to the screen while nothing has loaded. Once categories is
        // filled, resuming does not refetch.
        if (categories.isEmpty()) {
            loadCategories();
        }
    }

    /**
     * The request is cached under the single key "home", and CacheUtils.shouldEvictCache decides
     * eviction. A successful response goes to onCategoriesLoaded.
     */
    private void loadCategories() {
        //获取分类列表
        ApiClient.createCache(ApiConfig.ApiServiceType.class).getCategories(ApiClient.create(CollegeAPIService.class).getCategories("home"), new DynamicKey("home"), new EvictDynamicKey(CacheUtils.shouldEvictCache())).compose(RetryingObservable.transformer(mCompositeDisposable)).subscribe(bean -> onCategoriesLoaded(bean));
    }

    /**
     * Clears both lists before refilling so a repeated load replaces pages instead of duplicating
     * them. Category id "0" gets a CollegeHotFragment, and every other id gets a CategoryFragment
     * whose arguments carry that id as "category_id". A new adapter is set each time so the pager
     * picks up the new page count.
     */
    private void onCategoriesLoaded(CategoriesBean bean) throws Exception {
        categories.clear();
        fragments.clear();

        categories.addAll(bean.getData().categories);
        for (CategoriesBean.Categories category : categories) {
            Bundle bundle = new Bundle();
            switch (category.category_id) {
                case "0":
                    fragments.add(new CollegeHotFragment());
                    break;
                default:
                    CategoryFragment categoryFragment = new CategoryFragment();
                    bundle.putString("category_id", category.category_id);
                    categoryFragment.setArguments(bundle);
                    fragments.add(categoryFragment);
                    break;
            }
        }
        vp_collage.setAdapter(new CollegePagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Looks up fragments and categories by the same position. getCount and getPageTitle stay in
     * step only while both lists have equal length, which onCategoriesLoaded maintains.
     */
    class CollegePagerAdapter extends FragmentPagerAdapter {
        public CollegePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).category_name;
        }

    }
}
