/*
 * Hosts three tabbed list fragments (songs, albums, MVs) that share one argument bundle built from
 * the launching intent. Callers build the intent with newIntent or newIntentWithId. onCreate reads
 * the list category, optional id and starting tab, creates the fragments, attaches them through a
 * FragmentPagerAdapter and selects the requested tab.
 */
package com.solvovio.client.module.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.utils.EmptyViewUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FindMoreActivity extends BaseActivity {

    @BindView(R.id.tb_find)
    TabLayout tb_find;
    @BindView(R.id.vp_find)
    ViewPager vp_find;

    /**
     * Order sets the tab index: 0 is songs, 1 albums, 2 MVs, matching the titles list in
     * FindMorePagerAdapter.
     */
    List<Fragment> fragments = new ArrayList<>();
    FindMoreSongFragment songFragment;
    FindMoreAlbumFragment albumFragment;
    FindMoreMVFragment mvFragment;

    String listCategory;
    String idNo;
    int initialIndex;

    /**
     * Leaves out id_no, so idNo is null and the fragments receive a null id_no argument.
     */
    public static Intent newIntent(Context context, String listCategory, int index) {
        return new Intent(context, FindMoreActivity.class)
                .putExtra("list_category", listCategory)
                .putExtra("index", index);
    }

    /**
     * Also passes an id, which reaches every tab's fragment as id_no.
     */
    public static Intent newIntentWithId(Context context, String listCategory, String id, int index) {
        return new Intent(context, FindMoreActivity.class)
                .putExtra("list_category", listCategory)
                .putExtra("id_no", id)
                .putExtra("index", index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_more);

        listCategory = getIntent().getStringExtra("list_category");
        idNo = getIntent().getStringExtra("id_no");
        // Defaults to tab 0 when the intent carries no index.
        initialIndex = getIntent().getIntExtra("index", 0);

        initViews();
        setupListeners();
    }

    private void initViews() {
        setTitle("音乐");

        // The same Bundle instance becomes the arguments of all three fragments.
        Bundle bundle = new Bundle();
        bundle.putString("list_category", listCategory);
        bundle.putString("id_no", idNo);

        songFragment = new FindMoreSongFragment();
        albumFragment = new FindMoreAlbumFragment();
        mvFragment = new FindMoreMVFragment();
        songFragment.setArguments(bundle);
        albumFragment.setArguments(bundle);
        mvFragment.setArguments(bundle);
        fragments.add(songFragment);
        fragments.add(albumFragment);
        fragments.add(mvFragment);

        // The adapter must be set before setupWithViewPager so the tabs are built from its page
        // titles.
        vp_find.setAdapter(new FindMorePagerAdapter(getSupportFragmentManager()));
        tb_find.setupWithViewPager(vp_find);
        EmptyViewUtils.setIndicator(tb_find, dip2px(22), dip2px(22));

        // Runs after the tabs are linked, so the matching tab is highlighted; for example, index 2
        // from the find home screen opens the MV tab.
        vp_find.setCurrentItem(initialIndex);
    }

    private void setupListeners() {

    }

    /**
     * Serves pages straight from the activity's fragments list; getPageTitle relies on titles
     * holding as many entries as fragments, three each.
     */
    class FindMorePagerAdapter extends FragmentPagerAdapter {
        private final List<String> titles;

        FindMorePagerAdapter(FragmentManager fm) {
            super(fm);
            titles = new ArrayList<>();
            titles.add("单曲");
            titles.add("专辑");
            titles.add("MV");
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
}
