/*
 * Builds the home screen for one organization, whose id arrives in the "id" intent extra that
 * newIntent sets. onCreate reads that id, configures the lists in setupViews, then calls
 * loadOrganization, whose success callback fills the header, tags, stars, blurred cover and the
 * teacher, news, activity and comment sections, and starts loadCourses as a separate request. The
 * organization field stays null until that callback runs, and every click action except back waits
 * for it. Each section's adapter is created once and bound to a list field that is cleared and
 * refilled in place on each load. An app bar offset listener swaps the toolbar title and the
 * about-us button styling as the header collapses and expands.
 */
package com.solvovio.client.module.organization;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.ClassBean;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.CommentsApiArgs;
import com.solvovio.client.bean.CourseBean;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.bean.OrganizationBean;
import com.solvovio.client.bean.TeacherBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.classroom.TeacherActivityNew;
import com.solvovio.client.module.classroom.TeacherListActivityNew;
import com.solvovio.client.module.college_v2.CategoryDetailActivity;
import com.solvovio.client.module.college_v2.MoreCategoryActivity;
import com.solvovio.client.module.common.AddressMapActivity;
import com.solvovio.client.module.common.CommentListActivity;
import com.solvovio.client.module.common.VideoPlayActivity;
import com.solvovio.client.module.common.Web2Activity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.module.common.adapter.CommentsAdapter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.OrgAPIService;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.BitmapUtils;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.StatusBarUtils;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.utils.ShareUtils;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrganizationActivityNew extends BaseActivity {
    /**
     * Null until the organization request succeeds; onClick ignores every action except back while
     * it is null, and the news refresh callback replaces its news_info.
     */
    OrganizationBean organization;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.flbtn_avatar)
    FloatingActionButton flbtn_avatar;
    @BindView(R.id.tv_org_name)
    TextView tv_org_name;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_tags_root)
    LinearLayout ll_tags_root;
    @BindView(R.id.ll_tags)
    LinearLayout ll_tags;
    @BindView(R.id.ll_reply_star)
    LinearLayout ll_reply_star;
    /**
     * The same list instance is given to CourseAdapter and read by its click listener, so it is
     * cleared and refilled rather than reassigned to keep positions and adapter data in step.
     */
    List<Courses> courses = new ArrayList<>();
    @BindView(R.id.ll_classes)
    LinearLayout ll_classes;
    @BindView(R.id.rcy_classes)
    RecyclerView rcy_classes;
    /**
     * Created lazily the first time a non-empty course reply arrives, so it stays null when the
     * organization has no courses.
     */
    CourseAdapter courseAdapter;
    @BindView(R.id.ll_teacher)
    LinearLayout ll_teacher;
    @BindView(R.id.rcy_teacher)
    RecyclerView rcy_teacher;
    @BindView(R.id.tv_teacher_more)
    TextView tv_teacher_more;
    TeacherAdapter teacherAdapter;
    /**
     * Shared by TeacherAdapter and its click listener; refilled in place from teacher_info on each
     * load.
     */
    List<TeacherBean> teachers = new ArrayList<>();
    @BindView(R.id.ll_news)
    LinearLayout ll_news;
    @BindView(R.id.tv_news_name)
    TextView tv_news_name;
    @BindView(R.id.rcy_news)
    RecyclerView rcy_news;
    @BindView(R.id.ll_refresh)
    LinearLayout ll_refresh;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    NewsAdapter newsAdapter;
    /**
     * Shared by NewsAdapter, its click listener and the refresh callback in onClick, which all
     * read or refill this one list.
     */
    List<OrganizationBean.News> newsList = new ArrayList<>();
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    ClassShowAdapter classShowAdapter;
    /**
     * Backs ClassShowAdapter; the click listener reads the item id from this list by position.
     */
    List<ClassBean> classes = new ArrayList<>();
    @BindView(R.id.rcy_show)
    RecyclerView rcy_show;
    @BindView(R.id.tv_about_us)
    TextView tv_about_us;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.ll_comment_tags)
    LinearLayout ll_comment_tags;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.tv_comment_more)
    TextView tv_comment_more;
    CommentsAdapter commentAdapter;
    /**
     * Backs the comment adapter; refilled from comment_info.comments on each load.
     */
    List<CommentEntity> comments = new ArrayList<>();
    @BindView(R.id.rcy_comment)
    RecyclerView rcy_comment;

    /**
     * The "id" key must match the one onCreate reads; the id is passed through as given, with no
     * check for null or empty.
     */
    public static Intent newIntent(Context context, String id) {
        return new Intent(context, OrganizationActivityNew.class)
                .putExtra("id", id);
    }

    /**
     * Read from the intent once and used by the organization request, the course request and the
     * more-courses screen.
     */
    String orgId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_new);
        // The status bar helper is only called on Lollipop (API 21) and above; older devices keep
        // the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setStatusBar(activity, true);
        }

        // Read before setupViews and loadOrganization because the request is built from it; a
        // missing extra leaves it null and the null goes into the request unchanged.
        orgId = getIntent().getStringExtra("id");
        setupViews();
        loadOrganization();
    }

    /**
     * Remembers the last header state so the offset listener restyles views only when the state
     * changes, not on every scroll callback.
     */
    private enum AppBarState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    /**
     * Starts null, so the first offset callback with offset 0 always applies the expanded styling;
     * a first callback in the middle only records INTERNEDIATE.
     */
    private AppBarState appBarState;

    private void setupViews() {
        // verticalOffset is 0 when fully expanded and grows negative as the bar collapses; with a
        // scroll range of 600, -600 counts as collapsed and -300 as in between.
        app_bar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {
                // Expanded: the name is already visible in the header, so the toolbar title hides
                // and the about-us button gets the dark icon and text on a translucent rounded
                // background.
                if (appBarState != AppBarState.EXPANDED) {
                    appBarState = AppBarState.EXPANDED;
                    tv_toolbar_title.setVisibility(View.INVISIBLE);
                    tv_about_us.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_org_video, 0, 0, 0);
                    tv_about_us.setTextColor(ContextCompat.getColor(activity, R.color.text_color_light));
                    tv_about_us.setBackgroundResource(R.drawable.bg_white_corner30_tran50);
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                // Collapsed: the toolbar title appears and the about-us button turns white with no
                // background, to sit on the collapsed bar.
                if (appBarState != AppBarState.COLLAPSED) {
                    appBarState = AppBarState.COLLAPSED;
                    tv_toolbar_title.setVisibility(View.VISIBLE);
                    tv_about_us.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_org_video_white, 0, 0, 0);
                    tv_about_us.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    tv_about_us.setBackgroundResource(0);
                }
            } else {
                if (appBarState != AppBarState.INTERNEDIATE) {
                    // Only a move out of COLLAPSED needs the expanded look restored; coming from
                    // EXPANDED the views already match, so only the state is updated.
                    if (appBarState == AppBarState.COLLAPSED) {
                        tv_toolbar_title.setVisibility(View.INVISIBLE);
                        tv_about_us.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_org_video, 0, 0, 0);
                        tv_about_us.setTextColor(ContextCompat.getColor(activity, R.color.text_color_light));
                        tv_about_us.setBackgroundResource(R.drawable.bg_white_corner30_tran50);
                    }
                    appBarState = AppBarState.INTERNEDIATE;
                }
            }
        });


        // The course list scrolls vertically, with content padding applied by the item decoration.
        rcy_classes.setLayoutManager(new LinearLayoutManager(activity));
        rcy_classes.addItemDecoration(new SheetItemDecoration(activity, getResources().getDimensionPixelSize(R.dimen.content_padding), getResources().getDimensionPixelSize(R.dimen.content_padding)));

        // The teacher and activity lists scroll horizontally as rows of cards.
        rcy_teacher.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.HORIZONTAL, false));
        rcy_teacher.addItemDecoration(new SheetItemDecoration(activity, DensityUtils.dp2px(activity, 6),
                DensityUtils.dp2px(activity, 10), true, R.color.white));
        rcy_show.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.HORIZONTAL, false));
        rcy_show.addItemDecoration(new SheetItemDecoration(activity, DensityUtils.dp2px(activity, 13), DensityUtils.dp2px(activity, 13), true, R.color.white));

        // Comments use a plain vertical list with no item decoration.
        rcy_comment.setLayoutManager(new LinearLayoutManager(activity));

        // The news list is vertical and spaced like the course list.
        rcy_news.setLayoutManager(new LinearLayoutManager(activity));
        rcy_news.addItemDecoration(new SheetItemDecoration(activity, getResources().getDimensionPixelSize(R.dimen.content_padding), getResources().getDimensionPixelSize(R.dimen.content_padding)));
    }

    /**
     * Issues one request for the organization; all section setup happens inside the success
     * callback, so nothing is filled in until the reply arrives.
     */
    private void loadOrganization() {
        new ApiRequest<OrganizationBean>(ApiClient.create(OrgAPIService.class).getOrg(orgId))
                .subscribe(bean -> {
                    organization = bean;
                    // The about-us video button is shown only when the organization has a video
                    // url; onClick plays that url.
                    tv_about_us.setVisibility(!TextUtils.isEmpty(bean.org_video_url) ? View.VISIBLE : View.GONE);
                    tv_toolbar_title.setText(bean.org_name);
                    tv_org_name.setText(bean.org_name);
                    tv_desc.setText(bean.org_peoplecontent);
                    // The description becomes clickable only when content_url is non-empty,
                    // opening it in a web screen titled with the org_01 string.
                    if (!TextUtils.isEmpty(bean.content_url)) {
                        tv_desc.setOnClickListener(v -> {
                            startActivity(WebActivity.createIntent(activity, bean.content_url, getString(R.string.org_01)));
                        });
                    }
                    tv_address.setText(bean.address_detail);
                    tv_address.setVisibility(TextUtils.isEmpty(bean.address_detail) ? View.GONE : View.VISIBLE);
                    // Tags are hidden when the list is null or empty; otherwise they are copied
                    // into an array in list order for showTags.
                    if (bean.category_names == null || bean.category_names.isEmpty()) {
                        ll_tags_root.setVisibility(View.GONE);
                    } else {
                        ll_tags_root.setVisibility(View.VISIBLE);
                        String[] tags = bean.getCategory_names().toArray(new String[bean.getCategory_names().size()]);
                        EmptyViewUtils.showTags(activity, ll_tags, tags);
                    }
                    EmptyViewUtils.setStars(activity, ll_reply_star, bean.star, true);
                    // When either coordinate is missing the address gets the plain location icon;
                    // onClick makes the same check and then opens no map.
                    if (TextUtils.isEmpty(organization.lat) || TextUtils.isEmpty(organization.lng)) {
                        tv_address.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_location, 0, 0, 0);
                    }
                    //bg
                    Observable.create((Observable.OnSubscribe<Bitmap>) subscribe -> {
                        try {
                            Bitmap bitmap = Picasso.with(activity).load(bean.cover_url).get();
                            subscribe.onNext(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(res -> {
                                Bitmap bitmap = BitmapUtils.blur(activity, res);
                                iv_bg.setImageBitmap(bitmap);
                                iv_bg.setVisibility(View.VISIBLE);
                            });

                    // The avatar gets 5dp rounded corners with a 2dp white border.
                    ImageLoader.load(activity, bean.org_avatar)
                            .transform(new RoundedCornersTransform(DensityUtils.dp2px(activity, 5),
                                    getResources().getColor(R.color.white), DensityUtils.dp2px(activity, 2)))
                            .into(flbtn_avatar);

                    // Courses come from a separate request started only after the organization
                    // arrives, so the course section can appear later than the others.
                    loadCourses();

                    // Each optional section follows the same pattern: show or hide it by the
                    // bean's flag, create and bind its adapter once, then clear, refill and notify
                    // its list.
                    if (bean.showTeacher()) {
                        ll_teacher.setVisibility(View.VISIBLE);
                        if (teacherAdapter == null) {
                            teacherAdapter = new TeacherAdapter(teachers);
                            teacherAdapter.bindToRecyclerView(rcy_teacher);
                            teacherAdapter.setOnItemClickListener((adapter, view, position) -> {
                                // The numeric artist_id is turned into a String by concatenation
                                // before building the teacher screen intent.
                                startActivity(TeacherActivityNew.intentForArtist(activity, teachers.get(position).artist_id + ""));
                            });
                        }
                        teachers.clear();
                        teachers.addAll(bean.teacher_info.teachers);
                        teacherAdapter.notifyDataSetChanged();
                        // The more-teachers link appears only when have_more equals 1; any other
                        // value hides it.
                        tv_teacher_more.setVisibility(bean.teacher_info.have_more == 1 ? View.VISIBLE : View.GONE);
                    } else {
                        ll_teacher.setVisibility(View.GONE);
                    }

                    if (bean.showNews()) {
                        ll_news.setVisibility(View.VISIBLE);
                        // The module name replaces the layout's default heading only when it is
                        // non-empty.
                        if (!TextUtils.isEmpty(bean.news_info.module_name)) {
                            tv_news_name.setText(bean.news_info.module_name);
                        }
                        if (newsAdapter == null) {
                            newsAdapter = new NewsAdapter(newsList);
                            newsAdapter.bindToRecyclerView(rcy_news);
                            newsAdapter.setOnItemClickListener((adapter, view, position) -> {
                                OrganizationBean.News news = newsList.get(position);
                                // A tapped news item opens a web screen keyed by its
                                // identify_serial, with an empty second argument.
                                startActivity(Web2Activity.createIntent(activity, news.identify_serial, ""));
                            });
                        }
                        newsList.clear();
                        newsList.addAll(bean.news_info.newses);
                        newsAdapter.notifyDataSetChanged();
                    } else {
                        ll_news.setVisibility(View.GONE);
                    }

                    // The refresh row's visibility comes from news_info.is_show_refresh == 1 and
                    // is set apart from the news section's own visibility.
                    ll_refresh.setVisibility(bean.news_info.is_show_refresh == 1 ? View.VISIBLE : View.GONE);

                    if (bean.showActivity()) {
                        ll_show.setVisibility(View.VISIBLE);
                        if (classShowAdapter == null) {
                            classShowAdapter = new ClassShowAdapter(classes);
                            classShowAdapter.bindToRecyclerView(rcy_show);
                            classShowAdapter.setOnItemClickListener((adapter, view, position) -> {
                                // The class id is turned into a String and passed with the "4"
                                // argument to DensityUtils.openClass.
                                DensityUtils.openClass(activity, "4", classes.get(position).id + "");
                            });
                        }
                        classes.clear();
                        classes.addAll(bean.activity_info.activitys);
                        classShowAdapter.notifyDataSetChanged();
                    } else {
                        ll_show.setVisibility(View.GONE);
                    }

                    if (bean.showComment()) {
                        ll_comment.setVisibility(View.VISIBLE);
                        tv_comment_more.setVisibility(bean.comment_info.have_more == 1 ? View.VISIBLE : View.GONE);
                        // Comment tags are set only when the list is non-null; their names are
                        // copied into an array in the same order.
                        if (bean.comment_info.tags != null) {
                            String[] commentTags = new String[bean.comment_info.tags.size()];
                            for (int i = 0; i < bean.comment_info.tags.size(); i++) {
                                commentTags[i] = bean.comment_info.tags.get(i).name;
                            }
                            EmptyViewUtils.showTags(activity, ll_comment_tags, commentTags);
                        }
                        // The count reads as a slash, the number and a suffix; with comment_num 12
                        // the text is "/ 12条".
                        tv_comment_count.setText("/ " + bean.comment_info.comment_num + "条");
                        if (commentAdapter == null) {
                            // Created once with a fresh CommentsApiArgs and a null third argument,
                            // then bound to the comment list.
                            commentAdapter = new CommentsAdapter(comments, new CommentsApiArgs(), null);
                            commentAdapter.bindToRecyclerView(rcy_comment);
                        }
                        comments.clear();
                        comments.addAll(bean.comment_info.comments);
                        commentAdapter.notifyDataSetChanged();
                    } else {
                        ll_comment.setVisibility(View.GONE);
                    }
                });

    }

    @OnClick({R.id.ibtn_back, R.id.btn_footer, R.id.tv_about_us, R.id.tv_chat,
            R.id.ll_refresh, R.id.tv_share, R.id.tv_classes_more, R.id.tv_teacher_more,
            R.id.tv_address, R.id.tv_news_more, R.id.tv_comment_more, 2131297869})
    public void onClick(View view) {
        // Returns early when isFastClick reports true, so rapid repeat taps start no second screen
        // or request.
        if (isFastClick()) return;

        // Back is handled before the null check so the screen can be left before the organization
        // has loaded.
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;

        }

        // Every action below reads the loaded organization, so taps before the reply arrives do
        // nothing.
        if (organization == null) return;
        switch (view.getId()) {
            case R.id.tv_about_us:
                startActivity(VideoPlayActivity.newIntent(activity, organization.org_video_url));
                break;
            case R.id.btn_footer:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; without contact_info the tap does nothing.
                if (organization.contact_info != null) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + organization.contact_info.mobile)));
                }
                break;
            case R.id.tv_chat:
                if (organization.contact_info != null) {
                    DensityUtils.startChat(activity, organization.contact_info.user_id, organization.contact_info.username);
                }
                break;
            case R.id.tv_share:
                ShareUtils.share(activity, getWindow().getDecorView(), organization.share_info);
                break;
            case R.id.ll_refresh:
                // An 800 ms full turn of the refresh icon gives feedback; it starts before the
                // request and runs whatever the reply.
                ObjectAnimator animator = ObjectAnimator.ofFloat(iv_refresh, "rotation", 0f, 360f)
                        .setDuration(800);
                animator.start();
                // Sends the current refresh_token; the reply replaces news_info, so the next tap
                // sends the new token. The list is refilled in place, and the adapter is notified
                // only if the news section was ever built.
                new ApiRequest<OrganizationBean.NewsInfo>(ApiClient.create(OrgAPIService.class).refreshNews(organization.org_id, organization.news_info.refresh_token))
                        .subscribe(newsInfo -> {
                            organization.news_info = newsInfo;
                            newsList.clear();
                            newsList.addAll(newsInfo.newses);
                            if (newsAdapter != null) {
                                newsAdapter.notifyDataSetChanged();
                            }
                        });
                break;
            //更多
            case R.id.tv_classes_more:
                // Opens the course list for the "org-home-more" category with the intent's orgId
                // and a fixed title.
                startActivity(MoreCategoryActivity.newIntentForIdNo(activity, "org-home-more", 0, orgId, "更多课程"));
                break;
            case R.id.tv_teacher_more:
                startActivity(TeacherListActivityNew.newIntent(activity, organization.org_id, "", getString(R.string.org_02)));
                break;
            case R.id.tv_address:
                // The map opens only when both coordinates are present, the same check that picks
                // the address icon in loadOrganization.
                if (!TextUtils.isEmpty(organization.lat) && !TextUtils.isEmpty(organization.lng)) {
                    startActivity(AddressMapActivity.newIntent(activity, organization.org_name, organization.address_detail,
                            organization.lat, organization.lng));
                }
                break;
            case R.id.tv_news_more:
                startActivity(Web2Activity.createIntent(activity, organization.news_info.identify_serial, ""));
                break;
            case R.id.tv_comment_more:
                startActivity(CommentListActivity.newIntent(activity, organization.org_id, 0, 4));
                break;
        }
    }

    /**
     * Requests the first page of the "org-home" course list for category 0, filtered by orgId.
     */
    private void loadCourses() {
        Map<String, String> options = new HashMap<>();
        options.put("list_category", "org-home");
        options.put("category_id", 0 + "");
        options.put("page", "1");
        options.put("org_id", orgId);
        // The whole reply carries the courses in data.
        ApiClient.create(CollegeAPIService.class).getCourses(options).map(CourseBean::getData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // A null or empty course list hides the whole section; otherwise the adapter
                    // is created on first use and its list refilled.
                    if (bean.courses == null || bean.courses.isEmpty()) {
                        ll_classes.setVisibility(View.GONE);
                    } else {
                        ll_classes.setVisibility(View.VISIBLE);
                        if (courseAdapter == null) {
                            courseAdapter = new CourseAdapter(courses);
                            courseAdapter.bindToRecyclerView(rcy_classes);
                            courseAdapter.setOnItemClickListener((adapter, view, position) -> {
                                // The course id is passed as a String together with the course's
                                // top_float value.
                                startActivity(CategoryDetailActivity.newIntentWithTopFloat(activity, courses.get(position).course_id + "", courses.get(position).top_float));
                            });
                        }
                        courses.clear();
                        courses.addAll(bean.courses);
                        courseAdapter.notifyDataSetChanged();
                    }
                }, com.solvovio.client.network.RetryingObservable::handleError);
    }

    /**
     * Binds one course into the item_college_category card; the discount and tag rows are rebuilt
     * on every bind because holders are recycled.
     */
    class CourseAdapter extends BaseQuickAdapter<Courses, BaseViewHolder> {

        public CourseAdapter(@Nullable List<Courses> data) {
            super(R.layout.item_college_category, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Courses item) {
            // The cover gets 3dp rounded corners; the sponsor avatar is loaded only when its url
            // is non-empty, cropped to a circle, with a fallback drawable on load error.
            ImageLoader.load(mContext, item.course_img)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3)))
                    .into((ImageView) helper.getView(R.id.iv_recommend_img));
            if (!TextUtils.isEmpty(item.sponsor_avatar)) {
                ImageLoader.load(mContext, item.sponsor_avatar)
                        .error(R.drawable.weidenglubeijingtu)
                        .transform(new CircleTransform())
                        .into((ImageView) helper.getView(R.id.iv_avatar));
            }
            // setGone shows a view when its flag is true, so the type label appears only for a
            // non-empty category name and the hot row only for non-empty hot_text; concatenating
            // with "" turns hot_text into a String for setText.
            helper.setText(R.id.tv_title, item.course_title)
                    .setGone(R.id.tv_type, !TextUtils.isEmpty(item.category_name))
                    .setText(R.id.tv_type, item.category_name)
                    .setGone(R.id.ll_hot, !TextUtils.isEmpty(item.hot_text))
                    .setText(R.id.tv_hot, item.hot_text + "")
                    .setText(R.id.tv_name, item.sponsor_name)
                    .setText(R.id.tv_old_price, item.original_price_text)
                    .setText(R.id.tv_recommend_price, item.recommended_price_text)
                    .setText(R.id.tv_unit, item.product_unit)
                    .setText(R.id.tv_price, item.course_price_text)
            ;

            // Stars are drawn from course_star with the last flag false, unlike the header, which
            // passes true.
            LinearLayout ll_star = (LinearLayout) helper.getView(R.id.ll_star);
            EmptyViewUtils.setStars(mContext, ll_star, item.course_star, false);

            ((TextView) helper.getView(R.id.tv_old_price)).getPaint().setStrikeThruText(true); //设置中划线
            ((TextView) helper.getView(R.id.tv_recommend_price)).getPaint().setStrikeThruText(true); //设置中划线

            // The holder may be reused for another course, so its old discount chips are removed
            // before new ones are added; otherwise chips would pile up.
            LinearLayout ll_desc = (LinearLayout) helper.getView(R.id.ll_desc);
            ll_desc.removeAllViews();

            // Each discount becomes a small chip with white 10sp text, 2dp side padding and a 3dp
            // left margin.
            for (int i = 0; i < item.discount_items.size(); i++) {
                Courses.DiscountItem discountItem = item.discount_items.get(i);
                TextView tv = new TextView(mContext);
                tv.setText(discountItem.text);
                // bg_color comes without a leading '#', so it is added; "FF5500" becomes
                // "#FF5500". parseColor throws IllegalArgumentException on a malformed value.
                tv.setBackgroundColor(Color.parseColor("#" + discountItem.bg_color));
                tv.setPadding(DensityUtils.dp2px(mContext, 2), 0, DensityUtils.dp2px(mContext, 2), 0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = DensityUtils.dp2px(mContext, 3);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv.setTextSize(10);
                tv.setLayoutParams(lp);
                ll_desc.addView(tv);
            }

            // Old tag chips are cleared for the same reuse reason as the discount row.
            LinearLayout ll_tag = (LinearLayout) helper.getView(R.id.ll_tag);
            ll_tag.removeAllViews();

            // Each tag text becomes a one-line chip with 2dp padding, a tag background and a 7dp
            // left margin.
            for (int i = 0; i < item.tag_texts.length; i++) {
                TextView tv = new TextView(mContext);
                tv.setText(item.tag_texts[i]);
                tv.setTextSize(10);
                tv.setLines(1);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_lighter2));
                tv.setPadding(DensityUtils.dp2px(mContext, 2), DensityUtils.dp2px(mContext, 2), DensityUtils.dp2px(mContext, 2), DensityUtils.dp2px(mContext, 2));
                tv.setBackgroundResource(R.drawable.shape_text_tag);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = DensityUtils.dp2px(mContext, 7);
                ll_tag.addView(tv, lp);
            }

        }
    }

    /**
     * Binds one teacher card: a circular avatar, the name, and short_desc placed in the
     * teaching-years field.
     */
    class TeacherAdapter extends BaseQuickAdapter<TeacherBean, BaseViewHolder> {

        TeacherAdapter(@Nullable List<TeacherBean> data) {
            super(R.layout.item_org_teacher, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TeacherBean item) {
            ImageLoader.load(mContext, item.avatar).transform(new CircleTransform())
                    .into((ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_name, item.teacher_name)
                    .setText(R.id.tv_teach_year, item.short_desc);
        }
    }

    /**
     * Binds one activity card with title, category, time text and a poster with 4dp rounded
     * corners.
     */
    class ClassShowAdapter extends BaseQuickAdapter<ClassBean, BaseViewHolder> {

        ClassShowAdapter(@Nullable List<ClassBean> data) {
            super(R.layout.item_orghomepage_show2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassBean item) {
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_category, item.category_name)
                    .setText(R.id.tv_time, item.time_desc);
            ImageLoader.load(mContext, item.poster_img).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4)))
                    .into((ImageView) helper.getView(R.id.image));
        }
    }
}
