/*
 * Shows one member's profile page. The activity reads the member id from its Intent and builds a
 * two-tab pager of MemberListFragment pages (circles and posts), each given that id. It then
 * fetches the profile asynchronously and fills the header from the response. The follow button
 * uses its selected state as its mode: when selected, a tap follows the member, and when not
 * selected, a tap unfollows. The state is flipped only after the matching request returns.
 */
package com.solvovio.client.module.find.fxcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CommentBean;
import com.solvovio.client.bean.PersonInfoBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MemberHomeActivity extends BaseActivity {
    @BindView(R.id.tb_layout)
    TabLayout tb_layout;
    @BindView(R.id.vp_data)
    ViewPager vp_data;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.tv_complaint)
    TextView tv_complaint;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_care_num)
    TextView tv_care_num;
    @BindView(R.id.tv_slogan)
    TextView tv_slogan;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    /**
     * Shared between initViewPager and MemberPagerAdapter. The order of the fragments sets the tab
     * order and has to line up with the adapter's titles array.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * The member being viewed. It is 0 when the Intent carried no "user_id" extra.
     */
    int userId;

    /**
     * Puts the id under the same "user_id" key that onCreate reads back.
     */
    public static Intent newIntent(Context activity, int userId) {
        return new Intent(activity, MemberHomeActivity.class)
                .putExtra("user_id", userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_home);
        userId = getIntent().getIntExtra("user_id", 0);
        // The pager is built synchronously before the profile request goes out, so the tabs appear
        // while the header data is still loading.
        initViewPager();
        loadPersonalInfo();
    }

    private void initViewPager() {
        MemberListFragment fragment = new MemberListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", MemberListFragment.TYPE_COTERIES);
        // The member id goes in as a string under the "coterie_id" key, which is the key
        // MemberListFragment reads for both list types.
        bundle.putString("coterie_id", userId + "");
        fragment.setArguments(bundle);

        MemberListFragment fragment2 = new MemberListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", MemberListFragment.TYPE_DYNAMICS);
        bundle2.putString("coterie_id", userId + "");
        fragment2.setArguments(bundle2);

        fragments.add(fragment);
        fragments.add(fragment2);

        vp_data.setAdapter(new MemberPagerAdapter(getSupportFragmentManager()));
        // Tab labels come from the adapter's getPageTitle, so the tabs follow the titles array.
        tb_layout.setupWithViewPager(vp_data);
    }

    private void loadPersonalInfo() {
        // Only a success handler is subscribed. The header fields stay empty until a response
        // arrives.
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).personalInfo(userId))
                .subscribe(this::showPersonInfo);
    }

    /**
     * Declared with throws Exception so it fits the subscriber's consumer signature. It reads
     * every field from bean.personal_info.
     */
    private void showPersonInfo(PersonInfoBean bean) throws Exception {
        tv_name.setText(bean.personal_info.name);
        tv_care_num.setText("关注 " + bean.personal_info.care_num);
        tv_slogan.setText("个性签名： " + bean.personal_info.slogan);
        ImageLoader.load(mContext, bean.personal_info.avatar)
                .transform(new CircleTransform())
                .into(iv_avatar);
        ImageLoader.load(mContext, bean.personal_info.bg_img)
                .into(iv_bg);

        // a selected button means "not followed yet": clicking it follows
        switch (bean.personal_info.care_status) {
            case 0:
                tv_attention.setVisibility(View.GONE);
                break;
            case 1:
                tv_attention.setText("已关注");
                break;
            case 2:
                tv_attention.setText("关注");
                tv_attention.setSelected(true);
                break;
        }

        // 0 hides the complaint view and 1 shows it. Other values leave its layout visibility
        // unchanged.
        switch (bean.personal_info.show_complaint) {
            case 0:
                tv_complaint.setVisibility(View.GONE);
                break;
            case 1:
                tv_complaint.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Page count comes from fragments, while titles come from this fixed two-entry array. A third
     * fragment would make getPageTitle throw ArrayIndexOutOfBoundsException.
     */
    class MemberPagerAdapter extends FragmentPagerAdapter {
        String[] titles = new String[]{"圈子", "帖子"};

        public MemberPagerAdapter(FragmentManager fm) {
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
            return titles[position];
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_attention})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_attention:
                // For example, when care_status was 2, the button is selected, so a tap calls
                // addCoterieCare. Its success handler then deselects the button, and the next tap
                // calls delCoterieCare.
                if (tv_attention.isSelected()) {
                    new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).addCoterieCare(userId))
                            .subscribe(this::showFollowed);
                } else {
                    new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).delCoterieCare(userId))
                            .subscribe(this::showUnfollowed);
                }
                break;
        }
    }

    /**
     * The response body is not read; only the arrival of a success result flips the button to its
     * followed, unselected state.
     */
    private void showFollowed(CommentBean bean) throws Exception {
        tv_attention.setText("已关注");
        tv_attention.setSelected(false);
    }

    /**
     * Restores the selected state, so the next tap issues a follow request again.
     */
    private void showUnfollowed(CommentBean bean) throws Exception {
        tv_attention.setText("关注");
        tv_attention.setSelected(true);
    }
}
