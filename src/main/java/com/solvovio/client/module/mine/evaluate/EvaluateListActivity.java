/*
 * Shows a screen with two swipeable tabs of evaluation lists, hosting NeedEvaluateFragment on the
 * first page and ReceiveEvaluateFragment on the second. onCreate sets the layout and title, then
 * setupTabs attaches a FragmentPagerAdapter to the ViewPager and links the TabLayout to it, so tab
 * labels come from the adapter's titles array. Both fragments are created once, when the adapter
 * is built, and the same instances are returned whenever the pager asks for a page.
 */
package com.solvovio.client.module.mine.evaluate;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.BaseFragment;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;

public class EvaluateListActivity extends BaseActivity {

  @BindView(R.id.tab_layout) TabLayout tab_layout;
  @BindView(R.id.viewpager) ViewPager viewpager;

  /**
   * setupTabs reads tab_layout and viewpager, so it has to run after the content layout is
   * set.
   */
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    // setupTabs reads the bound views, so it runs only after the layout is set below.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_evaluate_list);
    setTitle(getString(R.string.title_my_comment));
    setupTabs();
  }

  private void setupTabs() {
    EvaluatePagerAdapter evaluatePagerAdapter =
        new EvaluatePagerAdapter(getSupportFragmentManager());
    viewpager.setAdapter(evaluatePagerAdapter);
    // Linking after setAdapter lets the TabLayout build one tab per page from getCount and
    // getPageTitle.
    tab_layout.setupWithViewPager(viewpager);
    // Both size arguments are 45 dp, converted to pixels for this screen's density.
    EmptyViewUtils.setIndicator(tab_layout, DensityUtils.dp2px(activity, 45), DensityUtils.dp2px(activity, 45));
  }

  class EvaluatePagerAdapter extends FragmentPagerAdapter {

    /**
     * The array length sets the page count, so each title needs a matching case in getItem.
     */
    String[] titles =
        { getString(R.string.comment_01), getString(R.string.comment_02) };
    NeedEvaluateFragment needFragment;
    ReceiveEvaluateFragment receiveFragment;

    public EvaluatePagerAdapter(FragmentManager supportFragmentManager) {
      super(supportFragmentManager);
      needFragment = new NeedEvaluateFragment();
      receiveFragment = new ReceiveEvaluateFragment();
    }

    /**
     * Position 0 returns needFragment and 1 returns receiveFragment. With two titles no other
     * position is requested, and each call hands back the same instance.
     */
    @Override public Fragment getItem(int position) {
      BaseFragment fragment = null;
      switch (position) {
        case 0:
          fragment = needFragment;
          break;
        case 1:
          fragment = receiveFragment;
          break;
      }
      return fragment;
    }

    @Override public int getCount() {
      return titles.length;
    }

    @Override public CharSequence getPageTitle(int position) {
      return titles[position];
    }
  }
}
