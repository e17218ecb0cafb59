/*
 * Runs the learning home screen: a tab strip and a pager with one fragment per subject from the
 * server, a rotating message banner and a progress-ranking banner. onCreate registers with
 * EventBus, then initSubjects and loadRanking each start a request. The subject response rebuilds
 * the fragments list, which SubjectPagerAdapter reads by position, so subjects and fragments must
 * keep the same length and order. RefreshEvent type 7 reloads the subjects and type 517 closes the
 * screen. The messages list is shared between the banner and the close handler, which removes
 * items and redraws the banner.
 */
package com.solvovio.client.module.college_fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.BannerBeanV2;
import com.solvovio.client.bean.FxProgressRanking;
import com.solvovio.client.bean.FxSubjectBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.tv_banner_empty)
    TextView tv_banner_empty;
    @BindView(R.id.rl_message)
    RelativeLayout rl_message;
    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;
    @BindView(R.id.btn_exam)
    Button btn_exam;
    @BindView(R.id.tv_add_subject)
    TextView tv_add_subject;
    @BindView(R.id.banner)
    ConvenientBanner<FxProgressRanking.ProgressRanking> banner;
    @BindView(R.id.banner_message)
    ConvenientBanner<BannerBeanV2.Information> banner_message;

    /**
     * Page i shows fragments.get(i) with the tab title subjects.get(i).subject_name. The pager
     * adapter holds this same list by reference.
     */
    List<FxSubjectBean.FxSubjectinfo> subjects = new ArrayList<>();
    /**
     * Filled from the ranking response and shrunk by MessageBannerHolder.onCloseClick;
     * showMessages hides the message row once the list is empty.
     */
    List<BannerBeanV2.Information> messages = new ArrayList<>();
    SubjectPagerAdapter pagerAdapter;
    /**
     * Rebuilt on every subject load so that its indexes line up with subjects.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_home);
        // Paired with the unregister call in onDestroy; onEvent receives RefreshEvent posts only
        // while the activity is registered.
        EventBus.getDefault().register(this);

        initToolbar();
        initData();
    }

    private void initToolbar() {
        tv_toolbar_title.setText("我的学习");
    }

    private void initData() {
        initSubjects();
        loadRanking();
    }

    private void loadRanking() {
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class)
                .progressRanking())
                .subscribe(model -> {
                    messages.addAll(model.informations);
                    showMessages(messages);
                    // The ranking banner is shown only when checkNull returns false for the
                    // ranking list. In that case the container is set to 235 dp and the
                    // empty-state text is hidden; otherwise the layout's default height and empty
                    // text stay.
                    if (!checkNull(model.ranking_info.progress_ranking)) {//adjust banner heihgt
                        showRankingBanner(model.ranking_info.progress_ranking);
                        rl_banner.getLayoutParams().height = dip2px(235);
                        tv_banner_empty.setVisibility(View.GONE);
                    }
                });
    }

    private void initSubjects() {
        showLoadingDialog();

        // Keeps the exam button in step with the selected tab. The button is visible only when the
        // subject is a course subject, and a click posts RefreshEvent 516 with that subject's
        // user_subject_id as a string.
        ViewPager.OnPageChangeListener examFollower = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                FxSubjectBean.FxSubjectinfo item = subjects.get(i);
                btn_exam.setVisibility(item.isCourseSubject() ? View.VISIBLE : View.GONE);
                // The listener captures the item of the page just selected, so binding it again on
                // each selection keeps the event aimed at the visible subject.
                btn_exam.setOnClickListener(v -> EventBus.getDefault().post(new RefreshEvent(516, item.user_subject_id + "")));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewpager.addOnPageChangeListener(examFollower);

        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class)
                .getUserSubjects())
                .subscribe(model -> {
                    hideLoadingDialog();
                    tv_add_subject.setVisibility(View.VISIBLE);
                    subjects.clear();
                    subjects.addAll(model.subject_info);

                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // The old fragments are removed, and executePendingTransactions applies the
                    // removal at once. This clears the previous set from the FragmentManager
                    // before the new fragments are created and the adapter is attached again.
                    if (!this.fragments.isEmpty()) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        for (Fragment fragment : this.fragments) {
                            transaction.remove(fragment);
                        }
                        transaction.commit();
                        fragmentManager.executePendingTransactions();
                    }
                    this.fragments.clear();
                    for (FxSubjectBean.FxSubjectinfo subject : subjects) {
                        Fragment fragment = null;
                        Bundle data = new Bundle();
                        data.putInt("user_subject_id", subject.user_subject_id);
                        // Negative IDs select special tabs: -2 gives the task fragment, -1 the
                        // today fragment and -3 the question fragment. Any other value gives a
                        // subject fragment, and every fragment gets its user_subject_id as an int
                        // argument.
                        switch (subject.user_subject_id) {
                            case -2:
                                fragment = new HomeTaskFragment();
                                fragment.setArguments(data);
                                break;
                            case -1:
                                fragment = new HomeTodayFragment();
                                fragment.setArguments(data);
                                break;
                            case -3:
                                fragment = new HomeQuestionFragment();
                                fragment.setArguments(data);
                                break;
                            default:
                                fragment = new HomeSubjectFragment();
                                fragment.setArguments(data);
                                break;
                        }
                        this.fragments.add(fragment);
                    }

                    // The adapter is created only once and keeps a reference to subjects, so later
                    // reloads just notify it after subjects and fragments have been refilled.
                    if (pagerAdapter == null) {
                        pagerAdapter = new SubjectPagerAdapter(fragmentManager, subjects);
                    }
                    pagerAdapter.notifyDataSetChanged();
                    // Setting the adapter again and re-linking the tab layout refreshes the tab
                    // titles from the refilled subjects.
                    viewpager.setAdapter(pagerAdapter);
                    tabLayout.setupWithViewPager(viewpager);
                    EmptyViewUtils.setIndicator(tabLayout, dip2px(5), dip2px(5));
                    // Setting the adapter selects no page, so the first page's button is set here.
                    if (viewpager.getCurrentItem() < subjects.size()) {
                        // The size check above skips this call for an empty subject list, where
                        // current item 0 would not be a valid index.
                        examFollower.onPageSelected(viewpager.getCurrentItem());
                    }
                });
    }

    @OnClick({R.id.ibtn_back, R.id.tv_add_subject, R.id.tv_mine})
    public void onClick(View view) {
        // A true result from doubleClick ignores the click. A tap on tv_mine reaches the switch
        // but matches no case, so it does nothing.
        if (doubleClick()) return;
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.tv_add_subject:
                //跳到我的科目
                startActivity(new Intent(mContext, MyCourseActivity.class));
                break;
        }
    }

    /**
     * A null or empty list hides the whole message row. Otherwise the banner pages are reset to
     * the given list with looping turned on. This is called again after each close, so the banner
     * reflects every removal.
     */
    private void showMessages(List<BannerBeanV2.Information> models) {
        if (models == null || models.isEmpty()) {
            rl_message.setVisibility(View.GONE);
            return;
        }
        rl_message.setVisibility(View.VISIBLE);
        banner_message.setPages(this::createMessageHolder, models);
        banner_message.setCanLoop(true);
    }

    private Object createMessageHolder() {
        return new MessageBannerHolder();
    }

    private void showRankingBanner(List<FxProgressRanking.ProgressRanking> data) {
        if (data != null && !data.isEmpty()) {
            banner.setVisibility(View.VISIBLE);
            banner.setPageIndicator(new int[]{R.mipmap.ic_dot_grey, R.mipmap.ic_dot_accent3});
            banner.setPages(this::createRankingHolder, data);
            // Looping is turned on only when there is more than one ranking page, so a single page
            // stays still. The page-change listener set here has empty callbacks.
            if (data.size() > 1) {
                banner.setCanLoop(true);
                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            } else {
                banner.setCanLoop(false);
            }
            // The click index i selects the entry in data, and that entry's user_subject_id opens
            // the time ranking screen.
            banner.setOnItemClickListener((i) -> {
                openRanking(data, i);
            });
        }
    }

    private Object createRankingHolder() {
        return new RankingBannerHolder();
    }

    /**
     * Builds one ranking banner page. createView inflates the row and keeps its views in fields,
     * and UpdateUI fills those views for a given entry.
     */
    public class RankingBannerHolder implements Holder<FxProgressRanking.ProgressRanking> {
        ImageView avatarView;
        TextView rankingView;
        TextView titleView;
        LinearLayout avatarContainer;
        View rootView;

        @Override
        public View createView(Context context) {
            rootView = View.inflate(mContext, R.layout.item_fxc_home_banner, null);
            titleView = rootView.findViewById(R.id.tv_title);
            rankingView = rootView.findViewById(R.id.tv_ranking);
            avatarView = rootView.findViewById(R.id.iv_avatar);
            avatarContainer = rootView.findViewById(R.id.ll_avatar);
            return rootView;
        }

        @Override
        public void UpdateUI(Context context, int position, FxProgressRanking.ProgressRanking data) {
            ImageLoader.load(mContext, data.avatar)
                    .transform(new CircleTransform())
                    .into(avatarView);
            titleView.setText(data.title);
            rankingView.setText(data.ranking);
            // Inside this branch the avatar row is emptied before it is refilled, so a reused page
            // does not keep avatars from an earlier entry. The first three avatars get crown
            // images 1, 2 and 3 in that order; later ones get no crown set here.
            if (!checkNull(data.avatar_data)) {
                avatarContainer.removeAllViews();
                for (int i = 0; i < data.avatar_data.size(); i++) {
                    String avatar = data.avatar_data.get(i);
                    View itemAvatar = View.inflate(mContext, R.layout.item_fxc_home_banner_avatar, null);
                    ImageView iv_crown = itemAvatar.findViewById(R.id.iv_crown);
                    ImageView iv_avatar = itemAvatar.findViewById(R.id.iv_avatar1);
                    if (i == 0) iv_crown.setImageResource(R.mipmap.ic_crown1);
                    if (i == 1) iv_crown.setImageResource(R.mipmap.ic_crown2);
                    if (i == 2) iv_crown.setImageResource(R.mipmap.ic_crown3);
                    ImageLoader.load(mContext, avatar)
                            .transform(new CircleTransform())
                            .into(iv_avatar);
                    avatarContainer.addView(itemAvatar);
                }
            }
        }
    }

    /**
     * Builds one message banner page, whose text and close button act on the Information item
     * passed to UpdateUI.
     */
    public class MessageBannerHolder implements Holder<BannerBeanV2.Information> {
        View rootView;

        @Override
        public View createView(Context context) {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.item_course_home_message, null, false);
            return rootView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBeanV2.Information data) {
            TextView tv_message = rootView.findViewById(R.id.tv_message);
            ImageButton ibtn_message_close = rootView.findViewById(R.id.ibtn_message_close);
            tv_message.setSelected(true);
            tv_message.setText(data.content);
            tv_message.setOnClickListener(v -> onMessageClick(data, v));
            ibtn_message_close.setOnClickListener(v -> onCloseClick(data, v));
        }

        private void onMessageClick(BannerBeanV2.Information data, View v) {
            // big_type 1017 opens lecture sign-up and 1018 opens the exam score ranking, each with
            // relation_id; any other type does nothing.
            switch (data.big_type) {
                case 1017://公开课
                    startActivity(LectureSignUpActivity.newIntent(mContext, data.relation_id));
                    break;
                case 1018://排行榜
                    startActivity(ExamScoreRankingActivity.newIntent(mContext, data.relation_id));
                    break;
            }
        }

        /**
         * Marks the message as read by information_id and ignores the response. It removes the
         * message from the local list without waiting for the request and then redraws the banner;
         * once the list is empty, the row is hidden.
         */
        private void onCloseClick(BannerBeanV2.Information data, View v) {
            new RetryingObservable<>(ApiClient.create(CollegeAPIService.class)
                    .readStatus(data.information_id))
                    .subscribe(model -> {
                    });
            messages.remove(data);
            showMessages(messages);
        }
    }

    private void openRanking(List<FxProgressRanking.ProgressRanking> remind, final int position) {
        startActivity(TimeRankingActivity.buildIntent(mContext, remind.get(position).user_subject_id));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The message banner turns pages every 11000 ms while the screen is in the foreground, and
        // onPause stops it.
        banner_message.startTurning(11000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        banner_message.stopTurning();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns pages from the activity's fragments list but takes the count and the titles from
     * subjects, so both lists must be refilled together before notifyDataSetChanged. Only the
     * two-argument constructor is used in this class.
     */
    private class SubjectPagerAdapter extends FragmentPagerAdapter {

        List<FxSubjectBean.FxSubjectinfo> subjects;

        public SubjectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public SubjectPagerAdapter(FragmentManager fm, List<FxSubjectBean.FxSubjectinfo> subjects) {
            super(fm);
            this.subjects = subjects;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return subjects.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return subjects.get(position).subject_name;
        }
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // Type 517 closes the home screen, and type 7 reloads the subjects and rebuilds the tabs;
        // all other types are ignored.
        switch (event.type) {
            case 517:
                finish();
                break;
            case 7:
                initSubjects();
                break;
        }
    }

}
