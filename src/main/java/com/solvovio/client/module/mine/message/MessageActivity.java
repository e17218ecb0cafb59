/*
 * Shows a two-page tabbed message screen, where a ViewPager holds a notice list and a
 * private-letter list and a TabLayout mirrors it. onCreate sets the layout and title, then
 * setupViews connects the adapter, the tabs, a custom view for the second tab and the selection
 * listener. The inner adapter writes the private-letter fragment into a field that the tab
 * listener reads, so switching tabs can dismiss that fragment's popup.
 */
package com.solvovio.client.module.mine.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.utils.EmptyViewUtils;
import com.google.android.material.tabs.TabLayout;

public class MessageActivity extends BaseActivity {

    /**
     * Stays null until page 1 is created, which is why the tab listener checks it before reaching
     * the popup.
     */
    PrivateLetterListFragment privateLetterFragment;

    PageAdapter pagerAdapter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Only tab 1 gets a custom view in setupViews, so for tab 0 getCustomView returns null and the
     * colour change is skipped, while the popup check still runs.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            View view = tab.getCustomView();
            if (view != null) {
                // Assumes the custom tab layout contains tv_title, as setTabCustomView also does.
                TextView tv = view.findViewById(R.id.tv_title);
                tv.setTextColor(ContextCompat.getColor(MessageActivity.this, R.color.colorAccent));
            }
            if (privateLetterFragment != null) {
                if (privateLetterFragment.popupWindow != null && privateLetterFragment.popupWindow.isShowing()) {
                    privateLetterFragment.popupWindow.dismiss();
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

            View view = tab.getCustomView();
            if (view != null) {
                TextView tv = view.findViewById(R.id.tv_title);
                tv.setTextColor(ContextCompat.getColor(MessageActivity.this, R.color.text_color_normal));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
    /**
     * Indexed by page position (0 notice, 1 private message), so it must match the cases in
     * getItem and pageCount.
     */
    int[] titleResIds = new int[]{
            R.string.notice, R.string.private_message
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        setTitle(getString(R.string.message));
        // The bound views must already be non-null here, because setupViews uses viewPager and
        // tabLayout directly.
        setupViews();
    }

    private void setupViews() {
        pagerAdapter = new PageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Must run after setupWithViewPager, which creates the tabs from getPageTitle; before
        // that, getTabAt returns null and the call does nothing.
        setTabCustomView(1);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        EmptyViewUtils.setIndicator(tabLayout, 55, 55);
    }

    private void setTabCustomView(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            View view = LayoutInflater.from(this).inflate(R.layout.tab_message_custom, null);
            TextView tv = view.findViewById(R.id.tv_title);
            // Copies the title that setupWithViewPager set from getPageTitle, so the custom view
            // shows the same text.
            tv.setText(tab.getText());
            tab.setCustomView(view);
        }

    }

    /**
     * The page count is fixed at 2, and getCount keeps positions to 0 and 1.
     */
    class PageAdapter extends FragmentPagerAdapter {
        final int pageCount = 2;

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return new NotifyListFragment();
                case 1:
                    // The activity keeps this reference to close the fragment's popup.
                    // FragmentPagerAdapter calls getItem only when the fragment manager has no
                    // instance for the position, so instantiateItem also sets this field for a
                    // restored fragment.
                    privateLetterFragment = new PrivateLetterListFragment();
                    return privateLetterFragment;

            }
            // Not reached for positions 0 and 1; any other position would hand a null fragment to
            // the pager.
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment the fragment manager already holds for this
            // position, or else the one from getItem.
            Object item = super.instantiateItem(container, position);
            if (item instanceof PrivateLetterListFragment) {
                privateLetterFragment = (PrivateLetterListFragment) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside 0 to 1 would throw ArrayIndexOutOfBoundsException.
            return getString(titleResIds[position]);
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }


}
