/*
 * Shows one artist's profile screen. onCreate fetches the artist by the id carried in the
 * launching intent, and once the bean arrives, showArtistInfo fills the header and builds a tabbed
 * pager whose pages come from the bean's page_tabs. The activity keeps the latest ArtistBean and
 * holds references to the works and home fragments it creates. Later events can then push
 * refreshed data into the works page, and the back key can close the home page's comment box.
 * Payment and login events trigger a refetch through EventBus, and the app bar's scroll offset
 * fades the info block and swaps in a compact title.
 */
package com.solvovio.client.module.artist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.ArtistBean;
import com.solvovio.client.event.LoginSuccessEvent;
import com.solvovio.client.event.PayResultEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.playMusic.MusicActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.ArtistAPIService;
import com.solvovio.client.utils.transform.BlurTransformation;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.ImageLoader;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ArtistHomeActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.iv_artist_bg)
    ImageView iv_artist_bg;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.root_info)
    View root_info;

    /**
     * Read from the "id" extra, and 0 when the intent lacks it. Every fetch in this class uses
     * this value.
     */
    int artistId;

    /**
     * Null until the first fetch completes. The pager adapter and both fragments read it, so none
     * of them may be built earlier.
     */
    ArtistBean artistBean;
    /**
     * Set by the pager adapter when it creates these pages. Both fields stay null until then,
     * which is why the callers check for null.
     */
    ArtistWorksFragment worksFragment;
    ArtistHomeFragment homeFragment;

    /**
     * Pairs with onCreate, which reads the same "id" key.
     */
    public static Intent newIntent(Context context, int artistId) {
        Intent intent = new Intent(context, ArtistHomeActivity.class);
        intent.putExtra("id", artistId);
        return intent;
    }

    public ArtistBean getArtistBean() {
        return artistBean;
    }

    public int getArtistId() {
        return artistId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_home);
        artistId = getIntent().getIntExtra("id", 0);
        // The pager is built only inside this callback, because ArtistPagerAdapter reads
        // artistBean.page_tabs when it is constructed.
        new ApiRequest<>(ApiClient.create(ArtistAPIService.class)
                .getArtistHomePage(artistId))
                .subscribe(artistBean -> {
                    this.artistBean = artistBean;
                    showArtistInfo();
                });
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refetches after a payment result so the works page gets new data. Only the stored bean and
     * the works fragment are updated; the header and tabs are left as they were.
     */
    @Subscribe
    public void onPayEvent(PayResultEvent event) {
        new ApiRequest<>(ApiClient.create(ArtistAPIService.class)
                .getArtistHomePage(artistId))
                .subscribe(artistBean -> {
                    this.artistBean = artistBean;
                    if (worksFragment != null)
                        worksFragment.setArtist(artistBean);
                });
    }

    /**
     * Runs the same refetch as onPayEvent when a login succeeds.
     */
    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        new ApiRequest<>(ApiClient.create(ArtistAPIService.class)
                .getArtistHomePage(artistId))
                .subscribe(artistBean -> {
                    this.artistBean = artistBean;
                    if (worksFragment != null)
                        worksFragment.setArtist(artistBean);
                });
    }

    @Override
    public void onBackPressed() {
        // This check treats index 1 as the home tab. If that page's comment box was open, hiding
        // it consumes the back press instead of leaving the screen.
        if (viewPager.getCurrentItem() == 1) {
            if (homeFragment != null && homeFragment.hideCommentBox())
                return;
        }
        super.onBackPressed();
    }

    private void showArtistInfo() {
        tv_title.setText(artistBean.artist_info.artist_name);
        tv_name.setText(artistBean.artist_info.artist_name);
        // The avatar is loaded twice: circle-cropped for the avatar view and blurred for the
        // header background.
        ImageLoader.load(activity, artistBean.artist_info.artist_avatar)
                .transform(new CircleTransform())
                .into(ivAvatar);
        ImageLoader.load(activity, artistBean.artist_info.artist_avatar)
                .transform(new BlurTransformation(activity, 100))
                .into(iv_artist_bg);
        viewPager.setAdapter(new ArtistPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    class ArtistPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fixed when the adapter is created, so later refreshes of artistBean don't change the tab
         * count.
         */
        final int pageCount = artistBean.page_tabs.size();

        public ArtistPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            // Each page gets the whole bean serialized as JSON under the "data" key.
            bundle.putString("data", new Gson().toJson(artistBean));
            // The tab's category picks the fragment class. Works and home pages are also stored in
            // the activity fields so other methods can reach them.
            switch (artistBean.page_tabs.get(position).tab_category) {
                case "news":
                    fragment = new ArtistTrendFragment();
                    fragment.setArguments(bundle);
                    break;
                case "works":
                    worksFragment = new ArtistWorksFragment();
                    worksFragment.setArguments(bundle);
                    fragment = worksFragment;
                    break;
                case "home":
                    homeFragment = new ArtistHomeFragment();
                    homeFragment.setArguments(bundle);
                    fragment = homeFragment;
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
            return artistBean.page_tabs.get(position).tab_name;
        }
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float alpha;
        // Offsets are zero or negative as the bar collapses. Above -100 the info block is opaque
        // and the title is hidden; below -200 the block is transparent and the title is shown.
        // Between those, alpha falls linearly: -150 gives (-150 + 200) / 100 = 0.5, and the title
        // keeps its previous visibility.
        if (verticalOffset > -100) {
            alpha = 1;
            tv_title.setVisibility(View.GONE);
        } else if (verticalOffset < -200) {
            alpha = 0.0f;
            tv_title.setVisibility(View.VISIBLE);
        } else {
            alpha = (verticalOffset + 200) / 100.0f;
        }
        root_info.setAlpha(alpha);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is attached only while the activity is resumed and is removed in onPause,
        // so offset changes are not handled while paused.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @OnClick({R.id.left_icon, R.id.right_icon})
    public void onClick(View view) {
        // Taps that isFastClick reports as too quick are ignored.
        if (isFastClick())
            return;
        switch (view.getId()) {
            case R.id.left_icon:
                onBackPressed();
                break;
            case R.id.right_icon:
                // Opens the music screen only for a logged-in user; otherwise the tap does
                // nothing.
                if (App.isLogin())
                    startActivity(new Intent(this, MusicActivity.class));
                break;
        }
    }

}
