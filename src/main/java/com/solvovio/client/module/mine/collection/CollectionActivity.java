/*
 * Hosts three tabbed pages of collected items, each a CollectionFragment told which kind to load
 * through its "big_type" argument: 1001 under the course title, 1002 under show and 1006 under
 * song. onCreate builds the titles and the fragments in matching order, then hands them to an
 * inner pager adapter that reads both lists by position, and links the TabLayout to the ViewPager.
 * A page may register a BackPressHandler that decides whether a back press goes on to the default
 * handling.
 */
package com.solvovio.client.module.mine.collection;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.utils.EmptyViewUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity {
    @BindView(R.id.tab_collection)
    TabLayout tab_collection;
    @BindView(R.id.vp_collection)
    ViewPager vp_collection;
    /**
     * Indexed by pager position, so each title must sit at the same index as its fragment in
     * fragments.
     */
    String[] tabTitles = new String[3];
    List<Fragment> fragments = new ArrayList<>(3);
    BackPressHandler backPressHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        setTitle(getString(R.string.title_my_collection));
        tabTitles[0] = getString(R.string.course);
        tabTitles[1] = getString(R.string.show);
        tabTitles[2] = getString(R.string.song);
        CollectionFragment courseFragment = new CollectionFragment();
        Bundle courseFragmentData = new Bundle();
        courseFragmentData.putInt("big_type", 1001);
        courseFragment.setArguments(courseFragmentData);
        CollectionFragment showFragment = new CollectionFragment();
        Bundle showFragmentData = new Bundle();
        showFragmentData.putInt("big_type", 1002);
        showFragment.setArguments(showFragmentData);
        CollectionFragment songFragment = new CollectionFragment();
        Bundle songFragmentData = new Bundle();
        songFragmentData.putInt("big_type", 1006);
        songFragment.setArguments(songFragmentData);
        fragments.add(courseFragment);
        fragments.add(showFragment);
        fragments.add(songFragment);
        CollectionPagerAdapter pagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager());
        vp_collection.setAdapter(pagerAdapter);
        tab_collection.setTabMode(TabLayout.MODE_FIXED);
        tab_collection.setTabGravity(TabLayout.GRAVITY_FILL);
        // Runs after the adapter is set, because setupWithViewPager builds its tabs from the
        // adapter's count and page titles.
        tab_collection.setupWithViewPager(vp_collection);
        EmptyViewUtils.setIndicator(tab_collection, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // With no handler the default back action runs; with one, true from interceptBack lets it
        // run and false swallows the press.
        if (backPressHandler == null || backPressHandler.interceptBack())
            super.onBackPressed();
    }

    public void setBackPressHandler(BackPressHandler backPressHandler) {
        this.backPressHandler = backPressHandler;
    }

    interface BackPressHandler {
        boolean interceptBack();
    }

    class CollectionPagerAdapter extends FragmentPagerAdapter {

        public CollectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragments built in onCreate rather than new ones; positions 0 to 2
            // follow the order they were added.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
