/*
 * Lists ShowListFragment pages in two tabs, published and unpublished, passed to each through its
 * "list_status" argument. The right header button opens the course table, and the footer button
 * opens BigClassEditActivity through intentForEdit with the fixed value 4 instead of a picked
 * type. It uses the same pager layout and setup steps as BigClassActivity.
 */
package com.solvovio.client.module.teacher.lesson;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.teacher.single.CourseTableActivity;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;

public class ShowActivity extends BaseActivity {

	@BindView(R.id.ll_footer)
	LinearLayout ll_footer;
	@BindView(R.id.btn_footer)
	Button btn_footer;
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.viewPager)
	ViewPager viewPager;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);

		setThemeColor(R.color.white);

		setTitle(getString(R.string.class_75));

		setupFooterAndTabs();
	}

	private void setupFooterAndTabs() {
		ll_footer.setVisibility(View.VISIBLE);
		btn_footer.setText(getString(R.string.class_46));
		viewPager.setAdapter(new ShowPagerAdapter(getSupportFragmentManager()));
		tabLayout.setupWithViewPager(viewPager);
		// 44 dp for both indicator arguments, converted to pixels for this screen's density, as on
		// the big-class screen.
		EmptyViewUtils.setIndicator(tabLayout, DensityUtils.dp2px(activity, 44), DensityUtils.dp2px(activity, 44));
	}

	@OnClick({R.id.btn_right, R.id.btn_footer})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_right:
				Intent intent = new Intent(activity, CourseTableActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_footer:
				// No picker appears here; one tap opens the editor at once.
				startActivity(BigClassEditActivity.intentForEdit(activity, 4));
				break;
		}
	}

	private class ShowPagerAdapter extends FragmentPagerAdapter {

		/**
		 * getItem only creates pages 0 and 1 and returns null otherwise; the count of 2 keeps the
		 * pager within that range, and titles is indexed by the same position.
		 */
		final int pageCount = 2;
		private String[] titles = {getString(R.string.class_76), getString(R.string.class_77)};

		public ShowPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			Bundle bundle;
			switch (position) {
				case 0:
					fragment = new ShowListFragment();
					bundle = new Bundle();
					bundle.putString("list_status", "publish");
					fragment.setArguments(bundle);
					break;
				case 1:
					fragment = new ShowListFragment();
					bundle = new Bundle();
					bundle.putString("list_status", "unpublish");
					fragment.setArguments(bundle);
					break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
}
