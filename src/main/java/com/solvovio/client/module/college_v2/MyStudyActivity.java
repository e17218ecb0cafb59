/*
 * Shows the study screen: a toolbar title, a tab strip driving a ViewPager of fragments, an image
 * banner, and buttons leading to course selection and identity approval. onCreate sets the layout,
 * then setupTabs builds seven fixed tabs and hands them to TabPagerAdapter. loadBanner then feeds
 * a fixed list of image URLs to showBanner, which uses BannerHolder to draw each page. The bound
 * view fields are read by these helpers, so they must be set before the helpers run. The click
 * handler picks one of four actions by view id.
 */
package com.solvovio.client.module.college_v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.solvovio.client.R;
import com.solvovio.client.bean.MyStudyBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyStudyActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    @BindView(R.id.rl_message)
    RelativeLayout rl_message;
    @BindView(R.id.tv_message)
    TextView tv_message;

    @BindView(R.id.banner)
    ConvenientBanner<String> banner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupTabs and loadBanner both touch views from this layout, so the content view is set
        // first.
        setContentView(R.layout.activity_my_study);
        setupTabs();
        loadBanner();
    }

    private void setupTabs() {
        tv_toolbar_title.setText("我的学习");

        List<MyStudyBean.Tab> tabs = new ArrayList<>();
        // Tab is an inner class, not a static nested one, so each instance needs an enclosing
        // MyStudyBean; a throwaway one is created for every tab.
        tabs.add(new MyStudyBean().new Tab("今日课程", 1));
        tabs.add(new MyStudyBean().new Tab("小任务", 2));
        // Three tabs share type 3; getItem switches on the type, not on the position or the title.
        tabs.add(new MyStudyBean().new Tab("吉他", 3));
        tabs.add(new MyStudyBean().new Tab("钢琴", 3));
        tabs.add(new MyStudyBean().new Tab("古筝", 3));
        tabs.add(new MyStudyBean().new Tab("问答", 4));
        tabs.add(new MyStudyBean().new Tab("成绩", 5));
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabs);
        viewpager.setAdapter(pagerAdapter);
        // The TabLayout builds one tab per adapter page from the adapter already set, each titled
        // by getPageTitle.
        tabLayout.setupWithViewPager(viewpager);

        EmptyViewUtils.setIndicator(tabLayout, DensityUtils.dp2px(activity, 5.0F), DensityUtils.dp2px(activity, 5.0F));
    }

    private void loadBanner() {
        List<String> banners = new ArrayList<>();
        banners.add("http://cdn.example/banner_a?imageView2/0/w/414/h/300");
        banners.add("http://cdn.example/banner_a?imageView2/0/w/414/h/300");
        banners.add("http://cdn.example/banner_a?imageView2/0/w/414/h/300");

        banners.add("http://cdn.example/banner_b?imageView2/0/w/480/h/270");
        // Four URLs are passed, so showBanner takes its looping branch.
        showBanner(banners);
    }

    /**
     * The annotation lists the four views whose clicks reach this method; the switch picks the
     * action by view id, and any other id falls through with no effect.
     */
    @OnClick({R.id.btn_select_course, R.id.btn_approve, R.id.ibtn_back, R.id.ibtn_message_close})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ibtn_back:
                onBackPressed();
                break;

            case R.id.ibtn_message_close:
                // Nothing in this class makes the message bar visible again once it is hidden
                // here.
                rl_message.setVisibility(View.GONE);
                break;
            case R.id.btn_approve:
                startActivity(new Intent(activity, MyStudyApprove1Activity.class));
                break;

            case R.id.btn_select_course:
                startActivity(new Intent(activity, SelectCourseActivity.class));
                break;
        }
    }

    /**
     * Makes the banner visible and installs the pages. Looping is switched on only when there is
     * more than one page: the four URLs from loadBanner turn it on, while a single URL would leave
     * it off.
     */
    private void showBanner(List<String> banners) {
        banner.setVisibility(View.VISIBLE);
        // The method reference serves as the holder creator, so every holder the banner asks for
        // comes from createBannerHolder.
        banner.setPages(this::createBannerHolder, banners);

        if (banners.size() > 1) {
            banner.setCanLoop(true);
            // All three callbacks have empty bodies, so page changes are observed but nothing
            // reacts to them.
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            banner.setCanLoop(false);
        }
    }

    /**
     * Returns a fresh BannerHolder on every call, so each holder gets its own ImageView.
     */
    Object createBannerHolder() {
        return new BannerHolder();
    }

    /**
     * createView must run before UpdateUI, because UpdateUI draws into the ImageView that
     * createView stores.
     */
    public class BannerHolder implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // fit() waits until the ImageView has been measured and resizes the image to its
            // bounds, centerCrop fills those bounds without distortion, and the placeholder
            // drawable shows while the URL loads.
            Picasso.with(context).load(data).fit().centerCrop().placeholder(R.drawable.b_banner).into(imageView);
        }
    }

    /**
     * Maps each Tab in the list to one pager page, with the page count and titles taken straight
     * from that list. The one-argument constructor leaves tabs null, so only the two-argument one
     * gives an adapter the pager can query.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        List<MyStudyBean.Tab> tabs;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public TabPagerAdapter(FragmentManager fm, List<MyStudyBean.Tab> tabs) {
            super(fm);
            this.tabs = tabs;
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment for the position exists yet in the
         * FragmentManager. Every type from 1 to 5 yields a StudyTabFragment with an empty argument
         * Bundle, and any other type returns null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle args;
            switch (tabs.get(position).type) {
                case 1:
                    args = new Bundle();
                    fragment = new StudyTabFragment();
                    fragment.setArguments(args);
                    break;
                case 2:
                    args = new Bundle();
                    fragment = new StudyTabFragment();
                    fragment.setArguments(args);
                    break;
                case 3:
                    args = new Bundle();
                    fragment = new StudyTabFragment();
                    fragment.setArguments(args);
                    break;
                case 4:
                    args = new Bundle();
                    fragment = new StudyTabFragment();
                    fragment.setArguments(args);
                    break;
                case 5:
                    args = new Bundle();
                    fragment = new StudyTabFragment();
                    fragment.setArguments(args);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count equals the list size, which is seven as built in setupTabs.
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }
    }
}
