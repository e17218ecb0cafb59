/*
 * Shows a scrollable tab strip over a ViewPager whose pages are built from the "home" category
 * list fetched through CollegeAPIService. onCreateView binds the views and calls setupTabs, which
 * links the tabs to the pager before any adapter exists and then starts the request. When the
 * reply arrives on the main thread, loadCategories rebuilds the categories and fragments lists
 * side by side and installs a fresh CategoryPagerAdapter, which reads both lists at the same
 * index. The request's Disposable and the ButterKnife Unbinder are both released in onDestroyView.
 */
package com.solvovio.client.module.college_v2;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvovio.client.R;
import com.solvovio.client.bean.CategoriesBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.EmptyViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CollegeFragment extends Fragment {


    @BindView(R.id.tb_layout)
    TabLayout tb_layout;
    @BindView(R.id.vp_collage)
    ViewPager vp_collage;
    /**
     * Page fragments, kept index-aligned with categories so that page i shows the title of
     * category i.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<CategoriesBean.Categories> categories = new ArrayList<>();
    private Unbinder unbinder;
    private Disposable disposable;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the fragment host attaches the returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_collage, null);
        unbinder = ButterKnife.bind(this, view);
        setupTabs();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposing first stops a late reply from running its callback after unbind has nulled the
        // pager.
        if (disposable != null) {
            disposable.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    private void setupTabs() {
        EmptyViewUtils.setIndicator(tb_layout, 0, 0);
        // The pager has no adapter yet, so tabs appear only once loadCategories sets one;
        // TabLayout follows adapter changes made after setupWithViewPager.
        tb_layout.setupWithViewPager(vp_collage);
        tb_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
        loadCategories();
    }

    private void loadCategories() {
        // The whole reply carries the categories in data, as in CollegeActivity.
        disposable = ApiClient.create(CollegeAPIService.class).getCategories("home")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(main_categorie -> {
                    // Both lists are cleared so a repeated reply replaces the pages rather than
                    // appending to them, keeping the two sizes equal.
                    categories.clear();
                    fragments.clear();
                    categories.addAll(main_categorie.getData().categories);
                    for (CategoriesBean.Categories categorie : categories){
                        Bundle bundle = new Bundle();
                        // Category id "0" gets the hot-list page; any other id, e.g. "12", gets a
                        // CategoryFragment whose arguments carry category_id "12".
                        switch (categorie.category_id){
                            case "0":
                                fragments.add(new CollegeHotFragment());
                                break;
                            default:
                                CategoryFragment categoryFragment = new CategoryFragment();
                                bundle.putString("category_id", categorie.category_id);
                                categoryFragment.setArguments(bundle);
                                fragments.add(categoryFragment);
                                break;
                        }
                    }
                    // A new adapter on the child fragment manager makes the tabs re-read getCount
                    // and getPageTitle.
                    vp_collage.setAdapter(new CategoryPagerAdapter(getChildFragmentManager()));
                }, RetryingObservable::handleError);
    }

    /**
     * Reads the outer fragment's lists directly, so getCount is the size of the last reply's list
     * and any position is valid for both lists.
     */
    class CategoryPagerAdapter extends FragmentPagerAdapter {


        public CategoryPagerAdapter(FragmentManager fm) {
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
            return categories.get(position).category_name ;
        }
    }
}
