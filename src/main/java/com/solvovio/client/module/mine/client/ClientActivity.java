/*
 * Shows a two-tab client screen with one ClientFragment per client type, paged by a ViewPager and
 * a MagicIndicator tab strip that stays in step with it. onCreate builds the fragments with their
 * argument bundles. The pager adapter serves them by index, and the navigator adapter draws one
 * equal-width tab per fragment, labelled from titles at the same index. While the activity is
 * alive it is registered on the default EventBus, so the ClientBean counts posted by the fragments
 * fill the two count views. The search icon opens ClientSearchActivity.
 */
package com.solvovio.client.module.mine.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ClientBean;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClientActivity extends BaseActivity {

    /**
     * Both adapters read these lists by the same index: tab i shows titles.get(i) over
     * fragments.get(i). The two lists must keep the same length and order, or titles.get throws
     * for a missing index.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.ordinaryClientNum)
    TextView ordinaryClientNum;
    @BindView(R.id.vipClientNum)
    TextView vipClientNum;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client);
        setTitle(getString(R.string.client));
        // Titles are added in the same order as the fragments below, so index 0 is the vip
        // fragment and index 1 the common one.
        titles.add("VIP会员");
        titles.add("普通用户");
        ClientFragment vipClientFragment = new ClientFragment();
        ClientFragment commonFragment = new ClientFragment();
        // Each fragment gets its own Bundle. ClientFragment reads vip_common in initData and sends
        // it as the user type of its list request, so the values vip and common decide which
        // clients each tab lists.
        Bundle bun = new Bundle();
        bun.putString("vip_common","vip");
        vipClientFragment.setArguments(bun);
        Bundle bun2 = new Bundle();
        bun2.putString("vip_common","common");
        commonFragment.setArguments(bun2);
        fragments.add(vipClientFragment);
        fragments.add(commonFragment);

        ClientPagerAdapter pagerAdapter = new ClientPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator2 = new CommonNavigator(this);
        // Adjust mode spreads the tabs over the full indicator width instead of scrolling.
        // Together with a weight of 1 per title, this gives both tabs equal width.
        commonNavigator2.setAdjustMode(true);
        commonNavigator2.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getColorByRes(R.color.text_color_lighter));
                simplePagerTitleView.setSelectedColor(getColorByRes(R.color.text_color_normal));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(16);
                // Tapping a tab moves the pager; the other direction, from pager to tab, comes
                // from ViewPagerHelper.bind below.
                simplePagerTitleView.setOnClickListener(view -> viewpager.setCurrentItem(index));
                simplePagerTitleView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(dip2px(13f));
                indicator.setLineHeight(dip2px(4f));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }
        });
        magic_indicator.setNavigator(commonNavigator2);
        // Forwards the pager's scroll and selection callbacks to the indicator, so the title
        // colours and underline follow swipes.
        ViewPagerHelper.bind(magic_indicator, viewpager);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void showVipCommonNum(ClientBean clientBean){
        ordinaryClientNum.setText(clientBean.getCommon()+"");
        vipClientNum.setText(clientBean.getVip_num()+"");
    }
    @OnClick({R.id.left_icon, R.id.ivSearch})
    public void View(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.ivSearch:
                Intent vip_common = new Intent(mContext, ClientSearchActivity.class);
                startActivity(vip_common);
                break;
        }
    }

    private class ClientPagerAdapter extends FragmentPagerAdapter {

        public ClientPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "标题";
        }
    }

}
