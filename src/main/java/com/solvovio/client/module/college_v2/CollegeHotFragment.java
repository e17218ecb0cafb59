/*
 * Builds the catalogue's hot tab from four independent requests: live courses, recommended
 * courses, popular courses and popular teachers. Each response clears and refills its own list,
 * shows or hides its section, then redraws that section: the pager, the large card plus list, the
 * large card plus grid, or the teacher grid. The four responses can arrive in any order, and a
 * pull to refresh sends all of them again. Taps on any course go through openCourse, and taps on a
 * teacher open that artist's page.
 */
package com.solvovio.client.module.college_v2;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.MyBaseFragment;
import com.solvovio.client.bean.ArtistBean2;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.module.artist.ArtistHomeActivityNew;
import com.solvovio.client.module.find.ArtistListActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.SheetItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "hot" tab of the course catalogue: courses being broadcast live, recommended courses, popular
 * courses and popular teachers, each with a "more" link. The first recommended and the first
 * popular course are shown large above their lists.
 */
public class CollegeHotFragment extends MyBaseFragment {
    @BindView(R.id.vp_live_banner)
    ViewPager vp_live_banner;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @BindView(R.id.gl_popular_courses)
    GridLayout gl_popular_courses;
    @BindView(R.id.gl_teacher)
    GridLayout gl_teacher;
    @BindView(R.id.fl_recommend_show)
    FrameLayout fl_recommend_show;
    @BindView(R.id.fl_courses_show)
    FrameLayout fl_courses_show;
    @BindView(R.id.iv_recommend_img)
    ImageView iv_recommend_img;
    @BindView(R.id.iv_courses_img)
    ImageView iv_courses_img;
    @BindView(R.id.tv_recommend_tag)
    TextView tv_recommend_tag;
    @BindView(R.id.tv_courses_tag)
    TextView tv_courses_tag;
    @BindView(R.id.tv_recommend_title)
    TextView tv_recommend_title;
    @BindView(R.id.tv_courses_title)
    TextView tv_courses_title;
    @BindView(R.id.ll_recommend_hot)
    LinearLayout ll_recommend_hot;
    @BindView(R.id.ll_courses_hot)
    LinearLayout ll_courses_hot;
    @BindView(R.id.tv_recommend_hot)
    TextView tv_recommend_hot;
    @BindView(R.id.tv_courses_hot)
    TextView tv_courses_hot;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_old_price)
    TextView tv_old_price;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.iv_vip_price)
    ImageView iv_vip_price;
    @BindView(R.id.iv_vip_tag)
    ImageView iv_vip_tag;
    @BindView(R.id.ll_live_banner)
    LinearLayout ll_live_banner;
    @BindView(R.id.ll_recommend)
    LinearLayout ll_recommend;
    @BindView(R.id.ll_hot_class)
    LinearLayout ll_hot_class;
    @BindView(R.id.ll_popular_teacher)
    LinearLayout ll_popular_teacher;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.ll_ads)
    LinearLayout ll_ads;
    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;

    /**
     * Lists owned by this fragment, cleared and refilled on each load; the adapter starts out
     * sharing recommendCourses, but showRecommend later hands it a separate copy.
     */
    List<Courses> liveCourses = new ArrayList<>();
    List<Courses> recommendCourses = new ArrayList<>();
    List<Courses> popularCourses = new ArrayList<>();
    List<ArtistBean2.Artist> teachers = new ArrayList<>();
    RecommendAdapter recommendAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_college_hot;
    }

    @Override
    public void initViews() {
        // The ad strip is hidden from the start and nothing in this class shows it again.
        ll_ads.setVisibility(View.GONE);
        rv_recommend.setLayoutManager(new LinearLayoutManager(mContext));
        rv_recommend.setNestedScrollingEnabled(false);
        rv_recommend.addItemDecoration(new SheetItemDecoration(mContext));
        recommendAdapter = new RecommendAdapter(recommendCourses);
        recommendAdapter.bindToRecyclerView(rv_recommend);
        // The adapter's items are recommendCourses minus its first element, so adapter position 0
        // maps to recommendCourses index 1; getItem resolves this without offset arithmetic.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> openCourse(recommendAdapter.getItem(position)));
        // The large cards can be tapped before any response arrives, so both handlers check for an
        // empty list before taking element 0.
        fl_recommend_show.setOnClickListener(v -> {
            if (!recommendCourses.isEmpty()) openCourse(recommendCourses.get(0));
        });
        fl_courses_show.setOnClickListener(v -> {
            if (!popularCourses.isEmpty()) openCourse(popularCourses.get(0));
        });
        // A pull reruns initData, which sends all four requests again. The spinner is stopped by
        // whichever live or course response (or error) comes back first.
        srl_refresh.setOnRefreshListener(this::initData);
    }

    @Override
    protected void initData() {
        // The two course sections share one loader, which tells them apart by the target list
        // passed in; the string is sent as list_category.
        loadLiveCourses();
        loadCourses("delicate-course", recommendCourses, ll_recommend);
        loadCourses("hot-course", popularCourses, ll_hot_class);
        loadTeachers();
    }

    private void loadLiveCourses() {
        ApiClient.create(CollegeAPIService.class).getHomeLiveCourses()
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(bean -> {
                    srl_refresh.setRefreshing(false);
                    liveCourses.clear();
                    if (bean.getData() != null && bean.getData().courses != null) {
                        liveCourses.addAll(bean.getData().courses);
                    }
                    // The pager gets a fresh adapter on each load rather than a change notice, so
                    // the pages are rebuilt from the refilled liveCourses.
                    ll_live_banner.setVisibility(liveCourses.isEmpty() ? View.GONE : View.VISIBLE);
                    vp_live_banner.setAdapter(new LivePagerAdapter());
                }, this::onLoadError);
    }

    /**
     * Sends listCategory as the list_category query value. On success it replaces target with the
     * returned courses, where a null data or a null course list counts as empty, and hides the
     * section when target is empty.
     */
    private void loadCourses(String listCategory, List<Courses> target, LinearLayout section) {
        Map<String, String> params = new HashMap<>();
        params.put("list_category", listCategory);
        ApiClient.create(CollegeAPIService.class).getCourses(params)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(bean -> {
                    srl_refresh.setRefreshing(false);
                    target.clear();
                    if (bean.getData() != null && bean.getData().courses != null) {
                        target.addAll(bean.getData().courses);
                    }
                    section.setVisibility(target.isEmpty() ? View.GONE : View.VISIBLE);
                    // Chosen by identity, not by content: initData passes recommendCourses with
                    // "delicate-course", so that response goes to showRecommend, while
                    // "hot-course" passes popularCourses and falls to showPopular.
                    if (target == recommendCourses) {
                        showRecommend();
                    } else {
                        showPopular();
                    }
                }, this::onLoadError);
    }

    /**
     * The same pattern for teachers, with the fixed category "college-hot". Unlike the course
     * loaders, this success path leaves the refresh spinner alone.
     */
    private void loadTeachers() {
        Map<String, String> params = new HashMap<>();
        params.put("list_category", "college-hot");
        ApiClient.create(CollegeAPIService.class).getArtists(params)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(bean -> {
                    teachers.clear();
                    if (bean.getData() != null && bean.getData().artists != null) {
                        teachers.addAll(bean.getData().artists);
                    }
                    ll_popular_teacher.setVisibility(teachers.isEmpty() ? View.GONE : View.VISIBLE);
                    showTeachers();
                }, this::onLoadError);
    }

    /**
     * Shared error path for all four requests; it ends the spinner so a failed refresh doesn't
     * leave it turning.
     */
    private void onLoadError(Throwable e) {
        srl_refresh.setRefreshing(false);
        RetryingObservable.handleError(e);
    }

    /**
     * The first recommended course is shown large, with its price (the VIP price for members of a
     * VIP course); the list below holds the others.
     */
    private void showRecommend() {
        // With no courses the list is emptied. The large card keeps whatever it last showed, but
        // loadCourses has already hidden the whole section.
        if (recommendCourses.isEmpty()) {
            recommendAdapter.setNewData(new ArrayList<>());
            return;
        }
        Courses first = recommendCourses.get(0);
        ImageLoader.load(mContext, first.course_img).into(iv_recommend_img);
        tv_recommend_title.setText(first.course_title);
        tv_recommend_tag.setText(first.category_name);
        tv_recommend_tag.setVisibility(TextUtils.isEmpty(first.category_name) ? View.GONE : View.VISIBLE);
        ll_recommend_hot.setVisibility(TextUtils.isEmpty(first.hot_text) ? View.GONE : View.VISIBLE);
        tv_recommend_hot.setText(first.hot_text);
        // The VIP price needs both a VIP course and a VIP user, while the VIP tag needs only a VIP
        // course. So a VIP course seen by a regular user shows the tag with the normal price.
        boolean vipPrice = first.isVip() && first.userIsVip();
        tv_price.setText(vipPrice ? first.vip_price_text : first.course_price_text);
        iv_vip_price.setVisibility(vipPrice ? View.VISIBLE : View.GONE);
        iv_vip_tag.setVisibility(first.isVip() ? View.VISIBLE : View.GONE);
        tv_old_price.setText(first.original_price_text);
        // setFlags replaces every paint flag with these two, giving a struck-through, anti-aliased
        // old price.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Copied because subList is only a view backed by recommendCourses, which the next load
        // clears. Example: five courses give one large card and four list rows, and a single
        // course gives an empty list.
        recommendAdapter.setNewData(new ArrayList<>(recommendCourses.subList(1, recommendCourses.size())));
    }

    private void showPopular() {
        // Tiles are removed before the empty check, so an empty response also clears the grid left
        // by an earlier load.
        gl_popular_courses.removeAllViews();
        if (popularCourses.isEmpty()) return;
        Courses first = popularCourses.get(0);
        ImageLoader.load(mContext, first.course_img).into(iv_courses_img);
        tv_courses_title.setText(first.course_title);
        tv_courses_tag.setText(first.category_name);
        tv_courses_tag.setVisibility(TextUtils.isEmpty(first.category_name) ? View.GONE : View.VISIBLE);
        ll_courses_hot.setVisibility(TextUtils.isEmpty(first.hot_text) ? View.GONE : View.VISIBLE);
        tv_courses_hot.setText(first.hot_text);
        tv_price2.setText(first.isVip() && first.userIsVip() ? first.vip_price_text : first.course_price_text);
        // Starts at 1 because element 0 is the large card. Each tile's click lambda captures its
        // own loop-local course.
        for (int i = 1; i < popularCourses.size(); i++) {
            Courses course = popularCourses.get(i);
            View item = View.inflate(mContext, R.layout.item_college_hot_course, null);
            ImageLoader.load(mContext, course.course_img)
                    .transform(new RoundedCornersTransform(dip2px(3)))
                    .into((ImageView) item.findViewById(R.id.iv_img));
            ((TextView) item.findViewById(R.id.tv_title)).setText(course.course_title);
            item.setOnClickListener(v -> openCourse(course));
            gl_popular_courses.addView(item, gridParams());
        }
    }

    /**
     * Rebuilds the teacher grid from scratch, with one circular avatar and name per teacher; an
     * empty list leaves the grid empty.
     */
    private void showTeachers() {
        gl_teacher.removeAllViews();
        for (ArtistBean2.Artist artist : teachers) {
            View item = View.inflate(mContext, R.layout.item_college_hot_teacher, null);
            ImageLoader.load(mContext, artist.artist_img)
                    .transform(new CircleTransform())
                    .into((ImageView) item.findViewById(R.id.iv_avatar));
            ((TextView) item.findViewById(R.id.tv_name)).setText(artist.artist_name);
            item.setOnClickListener(v -> startActivity(ArtistHomeActivityNew.newIntent(mContext, artist.id_no)));
            gl_teacher.addView(item, gridParams());
        }
    }

    /**
     * Returns a new LayoutParams object for each child. The column and row specs use an undefined
     * index with weight 1, so GridLayout places the child in the next free cell. A width of 0 lets
     * the weight split the columns equally.
     */
    private GridLayout.LayoutParams gridParams() {
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        lp.width = 0;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return lp;
    }

    private int dip2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. Example: 3 dp at density
        // 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8; at density 3 it gives 9.5, which becomes
        // 9.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void openCourse(Courses course) {
        // The numeric course id is turned into a string by concatenation, and the course's
        // top_float is passed along with it.
        startActivity(CategoryDetailActivity.newIntentWithTopFloat(mContext, course.course_id + "", course.top_float));
    }

    /**
     * The recommended and popular "more" links pass the same list_category keys used by
     * loadCourses. The live link uses "live-course", a key that loadLiveCourses never sends. The
     * teacher link opens the artist list screen with no parameters.
     */
    public void onClick(View v) {
        if (doubleClick()) return;
        switch (v.getId()) {
            case R.id.tv_live_more:
                startActivity(MoreCategoryActivity.newIntent(mContext, "live-course", 0, "正在直播"));
                break;
            case R.id.tv_recommend_more:
                startActivity(MoreCategoryActivity.newIntent(mContext, "delicate-course", 0, "精品课程"));
                break;
            case R.id.tv_courses_more:
                startActivity(MoreCategoryActivity.newIntent(mContext, "hot-course", 0, "热门课程"));
                break;
            case R.id.tv_teacher_more:
                startActivity(new android.content.Intent(mContext, ArtistListActivity.class));
                break;
        }
    }

    /**
     * One page per live course: its cover and title; a tap opens the course.
     */
    class LivePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Reads liveCourses at call time, so the page count follows the most recent load.
            return liveCourses.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so a view matches only its
            // own key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page uses the same item layout as the course tiles, without the rounded-corner
            // transform.
            Courses course = liveCourses.get(position);
            View page = View.inflate(mContext, R.layout.item_college_hot_course, null);
            ImageLoader.load(mContext, course.course_img).into((ImageView) page.findViewById(R.id.iv_img));
            ((TextView) page.findViewById(R.id.tv_title)).setText(course.course_title);
            page.setOnClickListener(v -> openCourse(course));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Binds a cover and title per row. The rows come from the list given to setNewData, not from
     * the list passed at construction, after the first response.
     */
    class RecommendAdapter extends BaseQuickAdapter<Courses, BaseViewHolder> {
        RecommendAdapter(List<Courses> data) {
            super(R.layout.item_college_hot_course, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Courses item) {
            ImageLoader.load(mContext, item.course_img).into((ImageView) helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_title, item.course_title);
        }
    }
}
