/*
 * Pager adapter that serves fragments and tab titles by position from two lists. The page count
 * comes from the fragment list, so the title list needs an entry for each fragment position
 * requested.
 */
package com.solvovio.client.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;
	private List<String> titles;

	public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
		super(fm);
		this.titles = titles;
		this.fragments = fragments;
	}

	/**
	 * Copies the array into a new list. A null array throws inside the loop, and that exception is
	 * caught and printed, leaving an empty title list.
	 */
	public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
		super(fm);
		this.fragments = fragments;
		try {
			this.titles = new ArrayList<>();
			for (String title : titles) this.titles.add(title);
		} catch (Exception e) {
			e.printStackTrace();
		}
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
