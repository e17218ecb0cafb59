/*
 * Hosts three tabs of SingleClassListFragment, each told which list to show through a list_status
 * argument, and links to the timetable screen from the title bar. It listens on the default
 * EventBus for type-6 refresh events carrying a count. It keeps that count and uses it to show the
 * footer, enable or disable the right title and switch the footer text. The footer button then
 * opens the edit screen with that count.
 */
package com.solvovio.client.module.teacher.single;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SingleClassActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_footer)
    LinearLayout ll_footer;
    @BindView(R.id.btn_footer)
    Button btn_footer;

    /**
     * Latest count from a type-6 event; it is 0 until one arrives and is passed unchanged to the
     * edit screen.
     */
    int selectedCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to a
        // finished activity.
        EventBus.getDefault().register(this);

        setThemeColor(R.color.white);
        setTitle(getString(R.string.private_08));

        setupTabs();
        setRightTitle(getString(R.string.private_03));
    }

    private void setupTabs() {
        viewPager.setAdapter(new ClassPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        EmptyViewUtils.setIndicator(tabLayout, DensityUtils.dp2px(activity, 35), DensityUtils.dp2px(activity, 35));
    }

    @OnClick({R.id.btn_right, R.id.btn_footer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right: //课表
                startActivity(new Intent(activity, CourseTableActivity.class));
                break;
            case R.id.btn_footer:
                startActivity(SingleClassEditActivity.createIntent(activity, selectedCount));
                break;
        }
    }

    @Subscribe
    public void onEvent(RefreshEvent<Integer> event) {
        // Only type-6 events are handled. Their data is unboxed as the count, so it must not be
        // null.
        if (event.type == 6) {
            selectedCount = event.data;

            ll_footer.setVisibility(View.VISIBLE);
            // btnRight and rightText come from BaseActivity; a zero count disables the button and
            // greys its text.
            btnRight.setEnabled(event.data != 0);
            int normalColorId = event.data == 0 ? R.color.text_color_lighter : R.color.text_color_normal;
            rightText.setTextColor(ContextCompat.getColor(activity, normalColorId));
            btn_footer.setText(event.data == 0 ? getString(R.string.private_10) : getString(R.string.private_11));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class ClassPagerAdapter extends FragmentPagerAdapter {
        /**
         * Must match the cases in getItem, since a position past 2 would get a null fragment.
         */
        final int PAGER_COUNT = 3;
        private String pageTitles[];

        public ClassPagerAdapter(FragmentManager fm) {
            super(fm);
            pageTitles = new String[]{getString(R.string.private_09), getString(R.string.finished), getString(R.string.order_04)};
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for that
            // position, so each page's arguments are set once.
            Bundle data = new Bundle();
            switch (position) {
                case 0:
                    fragment = new SingleClassListFragment();
                    data.putString("list_status", "wait_class");
                    fragment.setArguments(data);
                    break;
                case 1:
                    fragment = new SingleClassListFragment();
                    data.putString("list_status", "end");
                    fragment.setArguments(data);
                    break;
                case 2:
                    fragment = new SingleClassListFragment();
                    data.putString("list_status", "refund");
                    fragment.setArguments(data);
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return PAGER_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed by position in the same order as getItem: 0 wait_class, 1 end, 2 refund.
            return pageTitles[position];
        }
    }
}
