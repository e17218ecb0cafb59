/*
 * Shows two download lists in swipeable tabs. setupTabs builds two DownloadManagerFragment
 * instances with "type" arguments 0 and 1 and stores them in fragments. DownloadPagerAdapter then
 * serves pages and tab titles from that list by the same index, and the TabLayout is linked to the
 * ViewPager so the tabs follow the pager.
 */
package com.solvovio.client.module.mine;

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

public class DownloadManagerActivity extends BaseActivity {

    @BindView(R.id.tab_download)
    TabLayout tab_download;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Shared with DownloadPagerAdapter, which reads it in both getItem and getCount. It must be
     * filled before the adapter is set.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manager_new2);
        setTitle(getString(R.string.title_my_download));
        setupTabs();
    }

    private void setupTabs() {
        int type = 0;
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", type);
        DownloadManagerFragment download1 = new DownloadManagerFragment();
        download1.setArguments(bundle1);
        fragments.add(download1);

        type++;
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", type);
        DownloadManagerFragment download2 = new DownloadManagerFragment();
        download2.setArguments(bundle2);
        fragments.add(download2);

        // Both fragments are added before this call because the adapter reports fragments.size()
        // as its page count.
        viewpager.setAdapter(new DownloadPagerAdapter(getSupportFragmentManager()));
        tab_download.setupWithViewPager(viewpager);
        EmptyViewUtils.setIndicator(tab_download, dip2px(50.0F), dip2px(50.0F));
    }

    /**
     * Titles are kept in their own list: index 0 labels the type 0 page and index 1 the type 1
     * page. titles needs at least as many entries as fragments, or getPageTitle throws
     * IndexOutOfBoundsException.
     */
    class DownloadPagerAdapter extends FragmentPagerAdapter {
        private final List<String> titles = new ArrayList<>();

        DownloadPagerAdapter(FragmentManager fm) {
            super(fm);
            titles.add("单曲");
            titles.add("视频");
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
            return titles.get(position);
        }
    }

}
