/*
 * Builds the theatre home screen as a TabLayout over a ViewPager with three child fragments:
 * shows, theatres and tickets. onCreateView binds the views and setupTabs creates fresh fragment
 * instances, links tabs to the pager and logs each tab selection. TheaterPagerAdapter serves the
 * pages from the fragments list and tab titles from titleResIds, which share the same index order.
 */
package com.solvovio.client.module.organization_v2;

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

import com.solvovio.client.R;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧场首页
 */
public class TheaterFragmentNew extends Fragment {
    @BindView(R.id.tb_theater)
    TabLayout tb_theater;
    @BindView(R.id.vp_theater)
    ViewPager vp_theater;
    /**
     * Rebuilt by setupTabs each time the view is created; getItem hands out these instances.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Indexed by page position, so its order must match the order fragments are added below.
     */
    int titleResIds[] = {R.string.show, R.string.theatre, R.string.ticket};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_theater_new, container, false);
        ButterKnife.bind(this, view);
        setupTabs();
        return view;
    }

    private void setupTabs() {
        ShowModuleFragmentNew showFragment = new ShowModuleFragmentNew();
        TheaterModuleFragmentNew theaterFragment = new TheaterModuleFragmentNew();
        TicketModuleFragmentNew ticketFragment = new TicketModuleFragmentNew();
        fragments.clear();
        fragments.add(showFragment);
        fragments.add(theaterFragment);
        fragments.add(ticketFragment);
        // The tabs are filled once the adapter is set further down, taking their text from
        // getPageTitle.
        tb_theater.setupWithViewPager(vp_theater);
        EmptyViewUtils.setIndicator(tb_theater, 0, 0);
        tb_theater.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 to 2 are logged as 1 to 3.
                DensityUtils.logEvent(0, tab.getPosition()+1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Pages are added through this fragment's child fragment manager.
        vp_theater.setAdapter(new TheaterPagerAdapter(getChildFragmentManager()));
        // With three pages, a limit of 2 keeps every page alive from any position, so swiping
        // never destroys a page's view.
        vp_theater.setOffscreenPageLimit(2);
    }

    class TheaterPagerAdapter extends FragmentPagerAdapter {

        public TheaterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when no fragment is attached yet for that
            // position, so these prebuilt instances are used on first display.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getResources().getString(titleResIds[position]);
        }
    }
}
