/*
 * Sets up a screen with three tabs, each a fragment in a ViewPager, under a MagicIndicator tab
 * bar. setupPager fills the titles and fragments lists in matching order, gives the pager an
 * adapter over fragments, and gives the indicator a navigator that builds one title view per page
 * plus an underline. ViewPagerHelper then keeps the indicator in step with the pager's scrolling,
 * and tapping a title moves the pager to that page.
 */
package com.solvovio.client.module.mine.card;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CardsActivity extends BaseActivity {

    /**
     * Index-aligned with titles: entry i is the page shown under tab title i.
     */
    List<Fragment> fragments = new ArrayList<>();

    List<String> titles = new ArrayList<>();

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cards);

        // setupPager appends to both lists, so it must run once per activity instance; a second
        // call would yield six tabs.
        setupPager();
    }

    private void setupPager() {
        setTitle("卡券");
        titles.add("优惠券");
        titles.add("卡包");
        titles.add("兑换码");
        // Order here sets the page order and must match the titles added above.
        fragments.add(new CouponsFragment());
        fragments.add(new CardsFragment());
        fragments.add(new ExChangeFragement());

        CardsPagerAdapter mAdapter = new CardsPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
        //实例化标题栏
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the bar's full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows fragments, so titles needs at least as many entries or
                // getTitleView fails on the index.
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setNormalColor(getColorByRes(R.color.text_color_lighter));
                titleView.setSelectedColor(getColorByRes(R.color.text_color_normal));
                titleView.setText(titles.get(i));
                titleView.setTextSize(16);
                titleView.setOnClickListener(view -> onClick(i, view));
                // Zero width with weight 1 gives each tab an equal share of the bar.
                titleView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                return titleView;
            }

            private void onClick(int i, View view) {
                // The page change then reaches the indicator through ViewPagerHelper.
                viewpager.setCurrentItem(i);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, 13 dp, rather than
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(dip2px(13));
                indicator.setLineHeight(dip2px(4));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Equal weight for every tab, matching the layout params set on each title view.
                return 1.0f;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // This binding makes the indicator follow page swipes.
        ViewPagerHelper.bind(magic_indicator, viewpager);
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager and asks getItem only
     * for a page it has no fragment for yet; getItem then returns the prebuilt instance.
     */
    private class CardsPagerAdapter extends FragmentPagerAdapter {
        public CardsPagerAdapter(FragmentManager fm) {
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
            // The indicator's labels come from titles, not from this method.
            return "标题";
        }
    }
}
