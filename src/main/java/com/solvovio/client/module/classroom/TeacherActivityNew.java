/*
 * Shows a teacher's profile page: a header with an optional image banner, name, avatar, tags and
 * star rating, single-class prices, a description list, the teacher's courses and a comment
 * section with a reply box. onCreate binds the extras, setupViews prepares lists, the collapsing
 * bar and the comment adapter, and loadArtistDetail fetches the profile. Its success callback
 * fills the header, starts a courses request and then calls loadComments. The comment input box is
 * shared between new comments and replies, and its tag holds the comment being replied to, or null
 * for a top-level comment. Footer buttons branch on login state, ownership and completed student
 * info.
 */
package com.solvovio.client.module.classroom;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.ArtistDetailBean;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.CommentsApiArgs;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.classroom.classalone.CourseTableStuActivity;
import com.solvovio.client.module.college_v2.CategoryDetailActivity;
import com.solvovio.client.module.college_v2.MoreCategoryActivity;
import com.solvovio.client.module.common.CommentListActivity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.module.common.adapter.BannerImageHolder;
import com.solvovio.client.module.common.adapter.CommentsAdapter;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.mine.StudentInfoActivity;
import com.solvovio.client.module.teacher.mine.TeacherInfoEditActivity;
import com.solvovio.client.module.teacher.single.SingleClassActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.StatusBarUtils;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.utils.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 老师主页
 */
public class TeacherActivityNew extends BaseActivity {

    /**
     * Either id may arrive through the intent; after the detail response both are overwritten with
     * the ids the server returned.
     */
    String userId;
    String artistId;

    /**
     * Set only in the detail success callback and read by the contact, subscribe and
     * description-link handlers.
     */
    ArtistDetailBean.Artist artist;

    /**
     * Starts null, so the first offset event always sets a state and applies its title visibility.
     */
    private BarState barState;

    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.banner)
    ConvenientBanner<String> banner;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.flbtn_avatar)
    FloatingActionButton flbtn_avatar;
    @BindView(R.id.ll_audiences)
    LinearLayout ll_audiences;
    @BindView(R.id.ll_skills)
    LinearLayout ll_skills;
    @BindView(R.id.ll_stars)
    LinearLayout ll_stars;

    @BindView(R.id.ll_single_class)
    LinearLayout ll_single_class;
    @BindView(R.id.ll_price_online)
    LinearLayout ll_price_online;
    @BindView(R.id.ll_price_teacher)
    LinearLayout ll_price_teacher;
    @BindView(R.id.ll_price_student)
    LinearLayout ll_price_student;
    @BindView(R.id.tv_timecount)
    TextView tv_timecount;
    @BindView(R.id.tv_price_online)
    TextView tv_price_online;
    @BindView(R.id.tv_price_teacher)
    TextView tv_price_teacher;
    @BindView(R.id.tv_price_student)
    TextView tv_price_student;
    @BindView(R.id.rv_baseinfo)
    RecyclerView rv_baseinfo;

    PhotoAdapter photoAdapter;
    List<String> photos = new ArrayList<>();
    @BindView(R.id.rcy_photos)
    RecyclerView rcy_photos;
    @BindView(R.id.tv_banner_index)
    TextView tv_banner_index;

    List<Courses> courses = new ArrayList<>();
    CourseAdapter courseAdapter;
    @BindView(R.id.rcy_course)
    RecyclerView rcy_course;
    @BindView(R.id.ll_course)
    LinearLayout ll_course;

    List<String> salons = new ArrayList<>();
    SalonAdapter salonAdapter;
    @BindView(R.id.rcy_salon)
    RecyclerView rcy_salon;

    StudentAdapter studentAdapter;
    @BindView(R.id.rcy_students)
    RecyclerView rcy_students;
    List<String> students = new ArrayList<>();

    CommentsAdapter commentAdapter;
    @BindView(R.id.rcy_comment)
    RecyclerView rcy_comment;
    List<CommentEntity> comments = new ArrayList<>();
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_msg_count)
    TextView tv_msg_count;
    @BindView(R.id.ll_footer)
    LinearLayout ll_footer;
    @BindView(R.id.btn_subscribe)
    TextView btn_subscribe;
    @BindView(R.id.btn_contact)
    ImageButton btn_contact;
    @BindView(R.id.tv_comment_more)
    TextView tv_comment_more;

    @BindView(R.id.rl_footer_comment)
    RelativeLayout rl_footer_comment;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_send_comment)
    TextView tv_send_comment;

    /**
     * Passed unchanged to the add, page and full-list comment calls, so all three address the same
     * comment stream.
     */
    int commentType = 1009;
    int subCommentType = 0;

    /**
     * Builds the launch intent keyed by user id; onCreate reads this extra as userId.
     */
    public static Intent intentForUser(Context context, String userId) {
        Intent intent = new Intent(context, TeacherActivityNew.class);
        intent.putExtra("user_id", userId);
        return intent;
    }

    /**
     * Builds the launch intent keyed by artist id; loadArtistDetail sends whichever of the two ids
     * is non-empty.
     */
    public static Intent intentForArtist(Context context, String artistId) {
        Intent intent = new Intent(context, TeacherActivityNew.class);
        intent.putExtra("artist_id", artistId);
        return intent;
    }

    /**
     * setupViews must run before loadArtistDetail, because the detail callback ends in
     * loadComments, which needs commentAdapter and the comment list to exist.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_home);
        // The status-bar helper runs only on API level 21 and above; older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= 21)
            StatusBarUtils.setStatusBar(activity, true);
        setTitle(getString(R.string.title_teacher));
        userId = getIntent().getStringExtra("user_id");
        artistId = getIntent().getStringExtra("artist_id");
        setupViews();
        loadArtistDetail();
    }

    /**
     * One handler serves every footer and section button; the view id picks the action.
     */
    @OnClick({R.id.btn_contact, R.id.btn_footer, R.id.ibtn_back, R.id.btn_subscribe,
            R.id.tv_course_more, R.id.tv_base_info_more, R.id.tv_msg, R.id.tv_comment_more, R.id.tv_send_comment})
    public void onClick(View view) {
        // Drops repeated taps so a double tap cannot start two screens or send a comment twice.
        if (isFastClick())
            return;
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.btn_footer:
                startActivity(new Intent(activity, TeacherInfoEditActivity.class));
                break;
            case R.id.tv_send_comment:
                // Runs only when the input is not empty; the comment string resource is passed in
                // as the field's label.
                if (!DensityUtils.checkEmpty(et_comment, getString(R.string.comment))) {
                    String commentBody = et_comment.getText().toString().trim();
                    DensityUtils.hideKeyboard(activity);
                    // The tag is the comment set by showReplyInput, so a null tag means a
                    // top-level comment and sends "0" as the reply id; a reply to comment 57 sends
                    // "57".
                    CommentEntity cmtEntity = (CommentEntity) et_comment.getTag();
                    String replyId = cmtEntity == null ? "0" : "" + cmtEntity.id;
                    // The last argument marks whether the poster is a teacher ("1") or not ("0");
                    // on success the list reloads and the reply target is cleared.
                    new RetryingObservable<>(ApiClient.create(CommonApi.class)
                            .addComment(artistId, "0", commentType,
                                    subCommentType, replyId, commentBody,
                                    App.isTeacher ? "1" : "0"))
                            .subscribe(data -> {
                                showToast(getString(R.string.success_release));
                                loadComments();
                                et_comment.setTag(null);
                            });
                    // The box is emptied and hidden right away, without waiting for the request,
                    // while the tag stays set until the request succeeds.
                    et_comment.setText("");
                    rl_footer_comment.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_contact:
                // Without a token the user is sent to log in instead of chatting.
                if (TextUtils.isEmpty(App.token)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // A teacher viewing their own page gets a toast instead of a chat with themselves.
                if (TextUtils.equals(userId, App.user.getUser_id())) {
                    Toast.makeText(activity, getString(R.string.check_08), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Chat opens only when the artist has a service user and it is marked to show;
                // otherwise the tap does nothing.
                if (artist.servicer_user != null && artist.servicer_user.isShow())
                    DensityUtils.startChat(activity, artist.servicer_user.user_chat_id + "", artist.servicer_user.username);
                break;
            case R.id.btn_subscribe:
                // The loading view is hidden on both success and error so it cannot stay on
                // screen.
                showLoading();
                new ApiRequest<>(ApiClient.create(UserAPIService.class)
                        .checkStudentInfo())
                        .subscribe(student -> {
                            hideLoading();
                            // A complete student profile leads to the teacher's course table;
                            // otherwise the student-info form opens first.
                            if (student.is_complete == 1) {//已经填写
                                startActivity(CourseTableStuActivity.createIntent(activity, artist.user_id + ""));
                            } else {
                                startActivity(StudentInfoActivity.createIntent(activity, false));
                            }
                        }, throwable -> {
                            hideLoading();
                            ApiRequest.errorHandler.call(throwable);
                        });
                break;
            case R.id.tv_course_more:
                // Uses artistId, which after the detail response is the id the server returned.
                startActivity(MoreCategoryActivity.newIntentWithIdNo(activity, "artist-home-more", 0, artistId, "更多课程"));
                break;
            case R.id.tv_base_info_more:
                startActivity(WebActivity.createIntent(activity, artist.desc_url, "教师简介"));
                break;
            case R.id.tv_comment_more:
                startActivity(CommentListActivity.newIntent(activity, artistId, commentType, subCommentType));
                break;
            case R.id.tv_msg:
                // Opens an empty top-level comment box only for logged-in users; clearing the tag
                // makes sure a leftover reply target is not used.
                if (!checkLoginRequired()) {
                    rl_footer_comment.setVisibility(View.VISIBLE);
                    et_comment.requestFocus();
                    et_comment.setTag(null);
                    et_comment.setHint(getString(R.string.hint_input_text));
                    DensityUtils.showKeyboard(activity);
                }
                break;
        }
    }

    /**
     * Must run before any response arrives, because the detail callback and loadComments use the
     * adapters and listeners set up here.
     */
    private void setupViews() {
        // The background image and the banner get the same height so the banner covers the
        // background exactly.
        iv_bg.getLayoutParams().height = EmptyViewUtils.getHeaderHeight(activity);
        banner.getLayoutParams().height = EmptyViewUtils.getHeaderHeight(activity);
        // Tracks three bar states and changes the toolbar title only on a state change, not on
        // every offset event.
        app_bar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Offset 0 means fully expanded, where the large name is visible, so the toolbar title
            // is hidden.
            if (verticalOffset == 0) {
                if (barState != BarState.EXPANDED) {
                    barState = BarState.EXPANDED;
                    tv_toolbar_title.setVisibility(View.INVISIBLE);
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {//滑到底边
                if (barState != BarState.COLLAPSED) {//底部
                    barState = BarState.COLLAPSED;
                    tv_toolbar_title.setVisibility(View.VISIBLE);
                }
            } else {
                // In between, the title is hidden only when coming from the collapsed state;
                // coming from expanded it is already hidden.
                if (barState != BarState.INTERNEDIATE) {
                    if (barState == BarState.COLLAPSED)
                        tv_toolbar_title.setVisibility(View.INVISIBLE);
                    barState = BarState.INTERNEDIATE;
                }
            }
        });
        // Each list turns off its own nested scrolling so it moves with the page's outer scroll
        // instead of scrolling by itself.
        rv_baseinfo.setLayoutManager(new LinearLayoutManager(activity));
        rv_baseinfo.setNestedScrollingEnabled(false);
        rcy_photos.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcy_photos.addItemDecoration(new SheetItemDecoration(activity,
                DensityUtils.dp2px(activity, 10),
                DensityUtils.dp2px(activity, 12), true,
                R.color.white));
        rcy_photos.setNestedScrollingEnabled(false);
        rcy_course.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcy_course.addItemDecoration(new SheetItemDecoration(activity,
                DensityUtils.dp2px(activity, 4),
                DensityUtils.dp2px(activity, 12), true,
                R.color.white));
        rcy_course.setNestedScrollingEnabled(false);
        rcy_salon.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcy_salon.addItemDecoration(new SheetItemDecoration(activity,
                DensityUtils.dp2px(activity, 15),
                DensityUtils.dp2px(activity, 12), true,
                R.color.white));
        rcy_salon.setNestedScrollingEnabled(false);

        rcy_students.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcy_students.addItemDecoration(new SheetItemDecoration(activity,
                DensityUtils.dp2px(activity, 2),
                DensityUtils.dp2px(activity, 8), true,
                R.color.white));
        rcy_students.setNestedScrollingEnabled(false);

        rcy_comment.setLayoutManager(new LinearLayoutManager(activity));
        rcy_comment.setNestedScrollingEnabled(false);

        // Login state picks the prompt text in the comment bar and whether the user's round avatar
        // is shown beside it.
        if (TextUtils.isEmpty(App.token)) {//未登录
            tv_msg.setText(getString(R.string.class_01));
            iv_avatar.setVisibility(View.GONE);
        } else {
            iv_avatar.setVisibility(View.VISIBLE);
            tv_msg.setText(getString(R.string.class_02));
            if (App.user != null)
                ImageLoader.load(activity, App.user.getAvatar())
                        .transform(new CircleTransform())
                        .into(iv_avatar);
        }

        // These arguments let the comment adapter address the same comment stream as this screen's
        // own calls.
        CommentsApiArgs commentsApiArgs = new CommentsApiArgs();
        commentsApiArgs.relation_id = artistId;
        commentsApiArgs.comment_type = commentType;
        commentsApiArgs.sub_comment_type = subCommentType;
        // Tapping an item's reply view passes the comment stored in that view's tag to
        // showReplyInput.
        commentAdapter = new CommentsAdapter(comments, commentsApiArgs, v -> {
            showReplyInput((CommentEntity) v.getTag());
        });
        commentAdapter.bindToRecyclerView(rcy_comment);
        // The keyboard's send key takes the same path as tapping the send text, including the
        // empty check.
        et_comment.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEND:
                    tv_send_comment.performClick();
                    DensityUtils.hideKeyboard(activity);
                    break;
            }
            // Returns true for every action, so the keyboard never handles an action itself, not
            // even actions other than send.
            return true;
        });
    }

    /**
     * Opens the shared input as a reply: the tag stores the target comment and the hint names its
     * author, for example "Reply" plus the author name.
     */
    private void showReplyInput(CommentEntity comment) {
        rl_footer_comment.setVisibility(View.VISIBLE);
        et_comment.requestFocus();
        et_comment.setTag(comment);
        et_comment.setHint(getString(R.string.reply) + comment.username + "：");
        DensityUtils.showKeyboard(this);
    }

    /**
     * Loads one page of comments; when mode is 1 the list is replaced, and otherwise the page is
     * appended.
     */
    private void loadComments() {
        new RetryingObservable<>(ApiClient.create(CommonAPIService.class)
                .getHomeComments(mode, artistId, commentType, subCommentType))
                .subscribe(list -> {
                    // Load-more is marked complete on both success and error so the adapter can
                    // accept another load request.
                    commentAdapter.loadMoreComplete();
                    // An empty page marks the end, so the adapter stops asking for more.
                    if (list.comments.size() == 0)
                        commentAdapter.loadMoreEnd();
                    if (mode == 1)
                        comments.clear();
                    comments.addAll(list.comments);
                    commentAdapter.notifyDataSetChanged();
                    // Shows the total comment count, for example "/ 12" followed by the unit
                    // string when the server reports 12.
                    tv_msg_count.setText("/ " + list.comment_count + getString(R.string.unit_comment2));
                    // The "more comments" link shows only when the server sets comment_have_more
                    // to 1.
                    tv_comment_more.setVisibility(list.comment_have_more == 1 ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    commentAdapter.loadMoreComplete();
                    ApiRequest.errorHandler.call(throwable);
                });
    }

    /**
     * Fetches the profile by whichever id is known, then fills the page; on success it also starts
     * the courses request and loads comments.
     */
    private void loadArtistDetail() {
        // Empty ids are left out of the map, so a screen opened with only a user id sends only
        // user_id.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(userId))
            map.put("user_id", userId);
        if (!TextUtils.isEmpty(artistId))
            map.put("artist_id", artistId);
        new ApiRequest<>(ApiClient.create(CollegeAPIService.class)
                .getDetailArtist(map))
                .subscribe((bean) -> {
                    // Both ids are replaced with the server's values so later calls and the
                    // self-chat check use the resolved ids.
                    this.artist = bean.artist;
                    artistId = artist.artist_id + "";
                    userId = artist.user_id + "";
                    // The banner is set up only when there is at least one image, so setupBanner
                    // never gets an empty list.
                    if (artist.banner_imgs != null && artist.banner_imgs.size() > 0)
                        setupBanner(artist.banner_imgs);
                    ImageLoader.load(activity, artist.avatar).transform(new CircleTransform()).into(flbtn_avatar);
                    tv_name.setText(artist.artist_name);
                    tv_toolbar_title.setText(artist.artist_name);
                    ArtistDetailBean.SingleCourse singleCourse = artist.single_course;
                    // The single-class block shows only when single_course exists and isShow() is
                    // true; each of the three price rows follows its own flag.
                    if (singleCourse != null && singleCourse.isShow()) {
                        ll_single_class.setVisibility(View.VISIBLE);
                        tv_timecount.setText(singleCourse.teach_num + "次");
                        ll_price_online.setVisibility(singleCourse.isOnline() ? View.VISIBLE : View.GONE);
                        ll_price_student.setVisibility(singleCourse.isStudentGo() ? View.VISIBLE : View.GONE);
                        ll_price_teacher.setVisibility(singleCourse.isTeacherGo() ? View.VISIBLE : View.GONE);
                        tv_price_online.setText(singleCourse.online_price_text);
                        tv_price_teacher.setText(singleCourse.teacher_go_price_text);
                        tv_price_student.setText(singleCourse.student_go_price_text);
                    } else {
                        ll_single_class.setVisibility(View.GONE);
                    }
                    // The owner cannot contact themselves, so the contact button is hidden but
                    // keeps its space in the layout.
                    btn_contact.setVisibility(artist.isOwner() ? View.INVISIBLE : View.VISIBLE);
                    btn_subscribe.setText(artist.isOwner() ? getString(R.string.teacher_02) : getString(R.string.teacher_03));
                    btn_subscribe.setEnabled(true);
                    // A listener set here replaces the one bound by @OnClick, so for the owner the
                    // subscribe button opens the single-class screen and skips the student-info
                    // check.
                    if (artist.isOwner())//如果是自己
                        btn_subscribe.setOnClickListener(v -> {
                            startActivity(new Intent(activity, SingleClassActivity.class));
                        });
                    // Audience and skill tags fill their own containers, and the star count is
                    // passed as a string.
                    EmptyViewUtils.showTags(activity, ll_audiences, artist.getAudiencesArray());
                    EmptyViewUtils.showTags(activity, ll_skills, artist.getCategoriesArray());
                    EmptyViewUtils.setStars(activity, ll_stars, artist.artist_star + "", true);

                    // The share icon is added only when share info is present and canShare() is
                    // true.
                    if (bean.share_info != null && bean.share_info.canShare())
                        setRightIcon(R.mipmap.btn_share, v -> ShareUtils.share(activity, getWindow().getDecorView(), bean.share_info));

                    // The description adapter is created on each response and bound straight to
                    // its list, so no field keeps it.
                    new DescAdapter(artist.teacher_desc_items).bindToRecyclerView(rv_baseinfo);

                    // The courses request runs in parallel with the comment load below; neither
                    // waits for the other.
                    new ApiRequest<>(ApiClient.create(CollegeAPIService.class)
                            .getArtistWorks(bean.artist.artist_id + ""))
                            .subscribe(works -> {
                                // A null or empty course list hides the whole course section.
                                if (works.courses == null || works.courses.isEmpty()) {
                                    ll_course.setVisibility(View.GONE);
                                } else {
                                    courses.clear();
                                    courses.addAll(works.courses);
                                    courseAdapter = new CourseAdapter(courses);
                                    courseAdapter.bindToRecyclerView(rcy_course);
                                    // The click reads from the courses list, the same list the
                                    // adapter shows, so the position maps to the tapped course.
                                    courseAdapter.setOnItemClickListener((adapter, view, position) -> {
                                        startActivity(CategoryDetailActivity.newIntent(activity, courses.get(position).course_id + ""));
                                    });
                                }
                            });

                    // Called only after the detail has loaded, so the comment request uses the
                    // resolved artistId.
                    loadComments();
                });
    }

    /**
     * Shows the banner over the header and keeps a "current/total" label in step with the page.
     */
    private void setupBanner(final List<String> images) {
        banner.setVisibility(View.VISIBLE);
        tv_banner_index.setVisibility(View.VISIBLE);
        // Each page is drawn by a BannerImageHolder created for it.
        banner.setPages(BannerImageHolder::new, images);
        // Looping and the index label are used only with two or more images.
        if (images.size() > 1) {
            banner.setCanLoop(true);
            tv_banner_index.setVisibility(View.VISIBLE);
            // The label is 1-based: with 3 images and item 0 shown, it reads "1/3".
            tv_banner_index.setText(banner.getCurrentItem() + 1 + "/" + images.size());
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // The label is updated only when scrolling stops, not during a swipe.
                    if (state == ViewPager.SCROLL_STATE_IDLE)//scroll stopped
                        tv_banner_index.setText(banner.getCurrentItem() + 1 + "/" + images.size());
                }
            });
        } else {
            // A single image does not loop and hides the index label.
            banner.setCanLoop(false);
            tv_banner_index.setVisibility(View.GONE);
        }
    }

    /**
     * Binds each description entry as a title and value row.
     */
    class DescAdapter extends BaseQuickAdapter<ArtistDetailBean.Desc, BaseViewHolder> {

        DescAdapter(@Nullable List<ArtistDetailBean.Desc> data) {
            super(R.layout.item_base_info, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArtistDetailBean.Desc item) {
            bindDesc(helper, item);
        }

        protected void bindDesc(BaseViewHolder helper, ArtistDetailBean.Desc item) {
            helper.setText(R.id.tv_name, item.title)
                    .setText(R.id.tv_value, item.content);
        }
    }

    /**
     * Loads each photo URL into a rounded image.
     */
    class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        PhotoAdapter(@Nullable List<String> data) {
            super(R.layout.item_teacher_photo, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindPhoto(helper, item);
        }

        /**
         * Corners are rounded with a radius of 3.5 dp, converted to pixels for the current screen.
         */
        protected void bindPhoto(BaseViewHolder helper, String item) {
            ImageLoader.load(mContext, item)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.5f)))
                    .into((ImageView) helper.getView(R.id.image));
        }
    }

    /**
     * Shows a course's image, title and popularity label.
     */
    class CourseAdapter extends BaseQuickAdapter<Courses, BaseViewHolder> {

        CourseAdapter(@Nullable List<Courses> data) {
            super(R.layout.item_teacher_course, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Courses item) {
            bindCourse(helper, item);
        }

        protected void bindCourse(BaseViewHolder helper, Courses item) {
            ImageLoader.load(mContext, item.course_img)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.5f)))
                    .into((ImageView) helper.getView(R.id.image));
            // setGone shows the popularity row only when hot_text is not empty.
            helper.setText(R.id.tv_title, item.course_title)
                    .setText(R.id.tv_hot, item.hot_text + "")
                    .setGone(R.id.ll_hot, !TextUtils.isEmpty(item.hot_text));
        }
    }

    class SalonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        SalonAdapter(@Nullable List<String> data) {
            super(R.layout.item_teacher_salon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindSalon(helper, item);
        }

        protected void bindSalon(BaseViewHolder helper, String item) {

        }
    }

    class StudentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        StudentAdapter(@Nullable List<String> data) {
            super(R.layout.item_teacher_students, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindStudent(helper, item);
        }

        protected void bindStudent(BaseViewHolder helper, String item) {

        }
    }

    /**
     * States of the collapsing app bar used to toggle the toolbar title.
     */
    private enum BarState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    /**
     * When the comment box is open, the first back press only closes it; the next one leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (rl_footer_comment.getVisibility() == View.VISIBLE)
            rl_footer_comment.setVisibility(View.GONE);
        else
            super.onBackPressed();
    }

}
