/*
 * Shows big classes in two tabs, published and unpublished, each a BigClassListFragment told which
 * list to load through its "list_status" argument. The right header button opens the course table,
 * and the footer button opens a class type picker whose choice opens the big-class editor for that
 * type.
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
import com.solvovio.client.view.PopBigClassType;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;

public class BigClassActivity extends BaseActivity {
	@BindView(R.id.ll_footer)
	LinearLayout ll_footer;
	@BindView(R.id.btn_footer)
	Button btn_footer;
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.viewPager)
	ViewPager viewPager;

	PopBigClassType popClassType;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);

		setThemeColor(R.color.white);

		setTitle(getString(R.string.teacher_47));

		setupFooterAndTabs();
	}

	private void setupFooterAndTabs() {
		ll_footer.setVisibility(View.VISIBLE);
		btn_footer.setText(getString(R.string.class_33));
		viewPager.setAdapter(new BigClassPagerAdapter(getSupportFragmentManager()));
		tabLayout.setupWithViewPager(viewPager);
		// Sets the tab indicator with 44 dp for both size arguments, converted to pixels for this
		// screen's density.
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
				// The picker is built once and reused on later taps; its callback dismisses it
				// before opening the editor with the chosen bean's id as an Integer.
				if (popClassType == null) {
					popClassType = new PopBigClassType(activity, bean -> {
						popClassType.dismiss();
						startActivity(BigClassEditActivity.intentForEdit(activity, Integer.valueOf(bean.id)));
					});
				}
				popClassType.show(null);
				break;
		}
	}

	private class BigClassPagerAdapter extends FragmentPagerAdapter {

		/**
		 * Two pages, so positions are only 0 and 1; getItem returns null and titles would be out
		 * of range for any other position.
		 */
		final int pageCount = 2;
		private String[] titles = {getString(R.string.class_42), getString(R.string.class_43)};

		public BigClassPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			Bundle bundle;
			switch (position) {
				case 0:
					fragment = new BigClassListFragment();
					bundle = new Bundle();
					// Page 0 asks the list fragment for published classes and page 1 for
					// unpublished ones; the key must match the one BigClassListFragment reads.
					bundle.putString("list_status", "publish");
					fragment.setArguments(bundle);
					break;
				case 1:
					fragment = new BigClassListFragment();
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
