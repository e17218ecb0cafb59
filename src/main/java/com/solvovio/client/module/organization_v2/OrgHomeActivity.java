/*
 * Builds an organization's home page from one homepage response and then loads its comments.
 * onCreate reads an id from the intent and splits it into a year and a code, sets up the comment
 * list, and requests the homepage. The response flows through bindHomeData: bindHeader picks one
 * of two header layouts by show_type, and bindModules appends one inflated section per module to
 * ll_modules. Each section converts its untyped items into beans and hands them to one of the
 * inner adapters, whose clicks open other screens. Shared state is idNo (replaced by the server's
 * id), refreshToken for news refreshes, and the comments list backing commentsAdapter.
 */
package com.solvovio.client.module.organization_v2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.CommentList;
import com.solvovio.client.bean.CommentsApiArgs;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.bean.OrgArtist;
import com.solvovio.client.bean.OrgHomeBean;
import com.solvovio.client.bean.OrgNews;
import com.solvovio.client.bean.OrgNewsListBean;
import com.solvovio.client.bean.OrgShow;
import com.solvovio.client.bean.OrgVideo;
import com.solvovio.client.bean.TeacherBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.module.artist.ArtistHomeActivityNew;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.module.classroom.TeacherListActivityNew;
import com.solvovio.client.module.college_v2.CategoryDetailActivity;
import com.solvovio.client.module.college_v2.MoreCategoryActivity;
import com.solvovio.client.module.common.AddressMapActivity;
import com.solvovio.client.module.common.CommentListActivity;
import com.solvovio.client.module.common.VideoPlayActivity;
import com.solvovio.client.module.common.Web2Activity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.module.common.adapter.CommentsAdapter;
import com.solvovio.client.module.organization.VideoListActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.OrgAPIService;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.utils.BitmapUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.JsonUtils;
import com.solvovio.client.utils.ShareUtils;
import com.solvovio.client.utils.StatusBarUtils;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrgHomeActivity extends BaseActivity {

    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    @BindView(R.id.flbtn_avatar)
    FloatingActionButton flbtn_avatar;
    @BindView(R.id.ll_modules)
    LinearLayout ll_modules;
    @BindView(R.id.rcy_comment)
    RecyclerView rcy_comment;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.tv_about_us)
    TextView tv_about_us;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.tv_comment_more)
    TextView tv_comment_more;

    /**
     * Backing list of commentsAdapter. showComments clears and refills this same instance, so the
     * adapter must keep being built on it and the field must not be reassigned.
     */
    List<CommentEntity> comments = new ArrayList<>();
    CommentsAdapter commentsAdapter;
    /**
     * idNo starts as the intent extra and is replaced by the header's id_no once the homepage
     * arrives. code and year come only from the intent value. refreshToken stays null until the
     * first news refresh response.
     */
    String idNo, refreshToken, code;
    /**
     * Stays 0, and code stays null, when the intent id has four or fewer characters.
     */
    int year;


    /**
     * The extra key here must match the one read in onCreate.
     */
    public static Intent newIntent(Context context, String idNo) {
        return new Intent(context, OrgHomeActivity.class).putExtra("id_no", idNo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_home);

        idNo = getIntent().getStringExtra("id_no");
        // Example: "2019XYZ" gives year 2019 and code "XYZ". An id of exactly four characters
        // skips the split entirely.
        if (idNo.length() > 4) {
            // The first four characters must be digits, otherwise parseInt throws
            // NumberFormatException.
            year = Integer.parseInt(idNo.substring(0, 4));
            code = idNo.substring(4, idNo.length());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setStatusBar(mContext,true);
        }
        // The adapter has to exist before loadHomepage, because the comment callback later
        // notifies it.
        initCommentList();
        loadHomepage();
    }

    /**
     * Sets up the vertical comment list. Its data comes from showComments, not from here.
     */
    private void initCommentList() {
        rcy_comment.setLayoutManager(new LinearLayoutManager(mContext));
        // Disabled so the list moves with the enclosing scroll instead of scrolling on its own.
        rcy_comment.setNestedScrollingEnabled(false);
        CommentsApiArgs args = new CommentsApiArgs();
        // Comment clicks go to noOp, so tapping an item does nothing on this screen.
        commentsAdapter = new CommentsAdapter(comments, args, v -> noOp(v));
        commentsAdapter.bindToRecyclerView(rcy_comment);
    }


    /**
     * Requests the homepage by id_no. Only a success handler is attached, so the header, modules
     * and comments are filled only when a response arrives.
     */
    private void loadHomepage() {
        Map<String, String> params = new HashMap();
        addParams(params, "id_no", idNo);
        new RetryingObservable<>(ApiClient.create(OrgAPIService.class).homepage(params))
                .subscribe(orgHomeBean -> bindHomeData(orgHomeBean));
    }

    /**
     * Order matters. The header's bottom view must be added to ll_modules before the module
     * sections so it sits above them. Comments are requested only after the page data has been
     * bound.
     */
    private void bindHomeData(OrgHomeBean homeBean) throws Exception {
        bindHeader(homeBean.header_info);
        bindModules(homeBean.modules);
        loadComments();
    }

    @OnClick({R.id.ibtn_back, R.id.tv_comment_more})
    public void onClick(View v) {
        // Ignores a tap that doubleClick reports as a repeat, so a fast double tap cannot start
        // two screens.
        if (doubleClick()) return;

        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.tv_comment_more:
                // Opens the full comment list using the code derived in onCreate, not the server
                // id.
                startActivity(CommentListActivity.newIntent(mContext, code, 0, 4));
                break;
        }
    }

    /**
     * Passes the current page counter with the code and year from onCreate. When the intent id was
     * too short, these are null and 0.
     */
    public void loadComments() {
        new RetryingObservable<>(ApiClient.create(CommonAPIService.class).getHomeComments(page, code, year, 0))
                .subscribe(this::showComments, o -> handleError(o));
    }

    /**
     * Sends the failure to RetryingObservable's shared error handling instead of handling it here.
     */
    private static void handleError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }

    /**
     * Replaces the list on page 1 and appends on any other page. The adapter is then told its
     * whole data set changed.
     */
    private void showComments(CommentList commentList) throws Exception {
        if (page == 1) {
            comments.clear();
        }
        comments.addAll(commentList.comments);
        commentsAdapter.notifyDataSetChanged();
        // Shows the size of this response's batch only, not the running total. For example, 3
        // comments returned gives "/ 3条".
        tv_comment_count.setText("/ " + commentList.comments.size() + "条");
        // The more link is visible only when comment_have_more is exactly 1. Any other value hides
        // it.
        tv_comment_more.setVisibility(commentList.comment_have_more == 1 ? View.VISIBLE : View.GONE);
        // The whole comment block hides when this response carries no comments, whatever earlier
        // pages held.
        ll_comment.setVisibility(commentList.comments.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void bindHeader(OrgHomeBean.HeaderInfo headerInfo) {
        // From here on, the more screens and news refreshes use the server's id. code and year
        // keep their values from the intent.
        idNo = headerInfo.id_no;
        // The about link is wired and shown only for a non-empty video url. Otherwise it keeps its
        // layout default.
        if (!TextUtils.isEmpty(headerInfo.org_video_url)) {
            tv_about_us.setOnClickListener(v -> openOrgVideo(headerInfo,v));
            tv_about_us.setVisibility(View.VISIBLE);
        }
        tv_toolbar_title.setText(headerInfo.name);
        
        // show_type 1 selects the second header layout. Every other value falls to the first
        // layout with a blurred background.
        if (headerInfo.show_type == 1) {
            View header2 = View.inflate(mContext, R.layout.activity_org_home_header2, null);
            rl_header.addView(header2);
            ImageView image = header2.findViewById(R.id.iv_bg);
            // This layout shows the background image as loaded, with no blur.
            ImageLoader.load(mContext, headerInfo.bg_url).into(image);
            
            View bottom2 = View.inflate(mContext, R.layout.activity_org_home_header2_bottom, null);
            TextView tvOrgName = (TextView) bottom2.findViewById(R.id.tv_org_name);
            TextView introduction = (TextView) bottom2.findViewById(R.id.tv_introduction);
            TextView share = (TextView) bottom2.findViewById(R.id.tv_share);
            tvOrgName.setText(headerInfo.name);
            // Added to ll_modules here, so it ends up above every module section, which
            // bindModules appends afterwards.
            ll_modules.addView(bottom2);
            
            flbtn_avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.load(mContext, headerInfo.logo).transform(new CircleTransform()).into(flbtn_avatar);
            // The cast requires the button's parent to be a CoordinatorLayout. Re-setting the
            // params applies the new bottom-center anchor.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) flbtn_avatar.getLayoutParams();
            params.anchorGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            flbtn_avatar.setLayoutParams(params);
            
            introduction.setOnClickListener(v -> openContentPage(headerInfo,v));
            share.setOnClickListener(v -> shareOrg(headerInfo,v));
        } else {
            // Logo loading is the same as in the other branch: a circle-cropped image in the
            // floating button.
            flbtn_avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.load(mContext, headerInfo.logo).transform(new CircleTransform()).into(flbtn_avatar);

            View header1 = View.inflate(mContext, R.layout.activity_org_home_header1, null);
            rl_header.addView(header1);
            ImageView image = header1.findViewById(R.id.iv_bg);
            TextView tvOrgName = (TextView) header1.findViewById(R.id.tv_org_name);
            LinearLayout llStar = (LinearLayout) header1.findViewById(R.id.ll_reply_star);

            // load the background bitmap off the main thread, then show it blurred
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                // Runs on the io scheduler set below, because Picasso's get() downloads
                // synchronously and must stay off the main thread.
                @Override
                public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                    try {
                        Bitmap bitmap = Picasso.with(mContext).load(headerInfo.bg_url).get();
                        e.onNext(bitmap);
                    } catch (Exception e1) {
                        // On failure nothing is emitted, so setBlurredBitmap never runs and the
                        // background keeps its layout default.
                        e1.printStackTrace();
                    }
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> setBlurredBitmap(image, bitmap));

            tvOrgName.setText(headerInfo.name);
            EmptyViewUtils.setStars(mContext, llStar, headerInfo.star, true);

            View bottom1 = View.inflate(mContext, R.layout.activity_org_home_header1_bottom, null);
            ll_modules.addView(bottom1);
            TextView desc = (TextView) bottom1.findViewById(R.id.tv_desc);
            TextView address = (TextView) bottom1.findViewById(R.id.tv_address);

            desc.setText(headerInfo.curt_desc);
            desc.setOnClickListener(v -> openIntroPage(headerInfo, v));
            address.setText(headerInfo.address);
            // Without both coordinates the address drops its compound drawables. openMap also
            // checks the coordinates, so tapping such an address does nothing.
            if (TextUtils.isEmpty(headerInfo.lat) || TextUtils.isEmpty(headerInfo.lng)) {
                address.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            address.setOnClickListener(v -> openMap(headerInfo, v));
        }
    }

    /**
     * Plays the organization video. It is only reachable when org_video_url was non-empty in
     * bindHeader.
     */
    private void openOrgVideo(OrgHomeBean.HeaderInfo headerInfo, View v) {
        startActivity(VideoPlayActivity.newIntent(mContext,headerInfo.org_video_url));
    }

    /**
     * Opens content_url in a web page with a fixed title. This is the same target as
     * openIntroPage, reached from the other header layout.
     */
    private void openContentPage(OrgHomeBean.HeaderInfo headerInfo, View v) {
        startActivity(WebActivity.createIntent(mContext, headerInfo.content_url, "机构简介"));
    }

    /**
     * Shares share_info, using the window's decor view as the anchor.
     */
    private void shareOrg(OrgHomeBean.HeaderInfo headerInfo, View v) {
        ShareUtils.share(mContext, getWindow().getDecorView(), headerInfo.share_info);
    }

    /**
     * Blurs the downloaded bitmap and shows it. It runs on the main thread because of observeOn in
     * bindHeader.
     */
    private void setBlurredBitmap(ImageView image, Bitmap bitmap) throws Exception {
        image.setImageBitmap(BitmapUtils.blur(mContext, bitmap));
    }

    private void openIntroPage(OrgHomeBean.HeaderInfo headerInfo, View v) {
        startActivity(WebActivity.createIntent(mContext, headerInfo.content_url, "机构简介"));
    }

    /**
     * Opens the map only when both lat and lng are non-empty strings, matching the drawable check
     * in bindHeader.
     */
    private void openMap(OrgHomeBean.HeaderInfo headerInfo, View v) {
        if (!TextUtils.isEmpty(headerInfo.lat) && !TextUtils.isEmpty(headerInfo.lng)) {
            startActivity(
                    AddressMapActivity.newIntent(mContext, headerInfo.name, headerInfo.address, headerInfo.lat, headerInfo.lng));
        }
    }


    /**
     * Sections appear in the order the server lists them. A type outside 1 to 7 matches no case
     * and adds nothing.
     */
    private void bindModules(List<OrgHomeBean.Modules> modules) {
        for (OrgHomeBean.Modules module : modules) {
            switch (module.type) {
                case 1:
                    bindNewsModule(module);
                    break;
                case 2:
                    bindShowModule(module);
                    break;
                case 3:
                    bindArtistModule(module);
                    break;
                case 4:
                    bindVideoModule(module);
                    break;
                case 5:
                    bindCourseModule(module);
                    break;
                case 6:
                    bindTeacherModule(module);
                    break;
                case 7: // 机构教育研究方向
                    bindSubjectModule(module);
                    break;
            }
        }
    }

    /**
     * Horizontal teacher strip. Each tap opens that teacher's artist home, and the more link opens
     * the full teacher list.
     */
    private void bindTeacherModule(OrgHomeBean.Modules module) {
        View module1 = View.inflate(mContext, R.layout.activity_org_home_teacher, null);
        ll_modules.addView(module1);

        TextView title = (TextView) module1.findViewById(R.id.tv_module_name);
        TextView more = (TextView) module1.findViewById(R.id.tv_module_more);
        title.setText(module.name);

        RecyclerView recyclerView = (RecyclerView) module1.findViewById(R.id.recyclerView);
        List<TeacherBean> list = new ArrayList<>();
        // Each untyped item is serialized back to JSON and parsed as TeacherBean. The same round
        // trip is used by every other module binder.
        for (Object o : module.items) {
            list.add(JsonUtils.fromJson(JsonUtils.toJson(o), TeacherBean.class));
        }
        TeacherAdapter adapter = new TeacherAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, dip2px(3), dip2px(10), true, R.color.white));
        recyclerView.setNestedScrollingEnabled(false);
        adapter.bindToRecyclerView(recyclerView);
        // position indexes the same list the adapter was built on, so both always refer to the
        // same item.
        adapter.setOnItemClickListener((adapter1, view, position) -> openArtistHome(list, adapter1, view, position));
        // The more link's visibility follows module.showMore(). The click listener is attached
        // either way.
        more.setVisibility(module.showMore() ? View.VISIBLE : View.GONE);
        more.setOnClickListener(v -> openTeacherList(v));
    }

    private void openArtistHome(List<TeacherBean> list, BaseQuickAdapter adapter1, View view, int position) {
        startActivity(ArtistHomeActivityNew.newIntent(mContext, list.get(position).id_no));
    }

    private void openTeacherList(View v) {
        // Uses idNo as it stands at click time, which by then is the header's id_no.
        startActivity(TeacherListActivityNew.newIntent(mContext,
                idNo, "org-more", "全部教师"));
    }

    /**
     * Vertical course list. Taps open course detail, and the more link opens the organization's
     * course list.
     */
    private void bindCourseModule(OrgHomeBean.Modules module) {
        View module1 = View.inflate(mContext, R.layout.activity_org_home_course, null);
        ll_modules.addView(module1);

        TextView title = (TextView) module1.findViewById(R.id.tv_module_name);
        TextView more = (TextView) module1.findViewById(R.id.tv_module_more);
        title.setText(module.name);

        RecyclerView recyclerView = (RecyclerView) module1.findViewById(R.id.recyclerView);
        List<Courses> list = new ArrayList<>();
        for (Object o : module.items) {
            list.add(JsonUtils.fromJson(JsonUtils.toJson(o), Courses.class));
        }
        CourseAdapter adapter = new CourseAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, dip2px(8), ""));
        recyclerView.setNestedScrollingEnabled(false);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter1, view, position) -> openCourseDetail(list, adapter1, view, position));
        more.setVisibility(module.showMore() ? View.VISIBLE : View.GONE);
        more.setOnClickListener(v -> openMoreCourses(v));
    }

    private void openCourseDetail(List<Courses> list, BaseQuickAdapter adapter1, View view, int position) {
        // course_id is turned into a string by concatenation. top_float is passed through
        // unchanged.
        startActivity(CategoryDetailActivity.newIntentWithTopFloat(mContext, list.get(position).course_id+"",list.get(position).top_float));

    }

    private void openMoreCourses(View v) {
        startActivity(MoreCategoryActivity.newIntentForIdNo(mContext, "org-home-more", 0, idNo, "更多课程"));
    }

    /**
     * Horizontal video strip. Taps play a video, and the more link opens the video list for this
     * id.
     */
    private void bindVideoModule(OrgHomeBean.Modules module) {
        View module1 = View.inflate(mContext, R.layout.activity_org_home_video, null);
        ll_modules.addView(module1);

        TextView title = (TextView) module1.findViewById(R.id.tv_module_name);
        TextView more = (TextView) module1.findViewById(R.id.tv_module_more);
        title.setText(module.name);

        RecyclerView recyclerView = (RecyclerView) module1.findViewById(R.id.recyclerView);
        List<OrgVideo> list = new ArrayList<>();
        for (Object o : module.items) {
            list.add(JsonUtils.fromJson(JsonUtils.toJson(o), OrgVideo.class));
        }
        VideoAdapter adapter = new VideoAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, dip2px(13), dip2px(11), true,R.color.white));
        recyclerView.setNestedScrollingEnabled(false);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter1, view, position) -> openVideoDetail(list, adapter1, view, position));
        more.setVisibility(module.showMore() ? View.VISIBLE : View.GONE);
        more.setOnClickListener(v -> openVideoList(v));
    }

    private void openVideoDetail(List<OrgVideo> list, BaseQuickAdapter adapter1, View view, int position) {
        OrgVideo video = list.get(position);
        // Converts video_id to a string and passes the cover image along with it.
        startActivity(PlayVideoActivityNew.createIntent(mContext,video.video_id+"",video.img));
    }

    private void openVideoList(View v) {
        startActivity(
                VideoListActivity.newIntent(mContext, idNo, "精彩视频", "", VideoListActivity.TYPE_CATEGORY));
    }

    /**
     * Horizontal artist strip. Unlike the other sections, it wires no more link.
     */
    private void bindArtistModule(OrgHomeBean.Modules module) {
        View module1 = View.inflate(mContext, R.layout.activity_org_home_artist, null);
        ll_modules.addView(module1);

        TextView title = (TextView) module1.findViewById(R.id.tv_module_name);
        title.setText(module.name);

        RecyclerView recyclerView = (RecyclerView) module1.findViewById(R.id.recyclerView);
        List<OrgArtist> list = new ArrayList<>();
        for (Object o : module.items) {
            list.add(JsonUtils.fromJson(JsonUtils.toJson(o), OrgArtist.class));
        }
        ArtistAdapter2 adapter = new ArtistAdapter2(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, dip2px(18), dip2px(13), true,R.color.white));
        recyclerView.setNestedScrollingEnabled(false);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter1, view, position) -> openArtistWeb(list, adapter1, view, position));
    }

    private void openArtistWeb(List<OrgArtist> list, BaseQuickAdapter adapter1, View view, int position) {
        // Opens the artist's url in a web page with an empty title.
        startActivity(Web2Activity.createIntent(mContext, list.get(position).url,""));
    }

    /**
     * Horizontal show strip. Taps open show detail, and the more link opens more shows for this
     * id.
     */
    private void bindShowModule(OrgHomeBean.Modules module) {
        View module1 = View.inflate(mContext, R.layout.activity_org_home_show, null);
        ll_modules.addView(module1);

        TextView title = (TextView) module1.findViewById(R.id.tv_module_name);
        TextView more = (TextView) module1.findViewById(R.id.tv_module_more);
        title.setText(module.name);

        RecyclerView recyclerView = (RecyclerView) module1.findViewById(R.id.recyclerView);
        List<OrgShow> list = new ArrayList<>();
        for (Object o : module.items) {
            list.add(JsonUtils.fromJson(JsonUtils.toJson(o), OrgShow.class));
        }
        ShowAdapter adapter = new ShowAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, dip2px(13), dip2px(13), true,R.color.white));
        recyclerView.setNestedScrollingEnabled(false);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter1, view, position) -> openShowDetail(list, adapter1, view, position));
        more.setVisibility(module.showMore() ? View.VISIBLE : View.GONE);
        more.setOnClickListener(v -> openMoreShows(v));
    }

    private void openShowDetail(List<OrgShow> list, BaseQuickAdapter adapter1, View view, int position) {
        // getShowId must return a numeric string, otherwise parseInt throws NumberFormatException
        // and the detail screen is not opened.
        startActivity(ShowDetailActivityNew.newIntent(mContext, Integer.parseInt(list.get(position).getShowId())));
    }

    private void openMoreShows(View v) {
        startActivity(MoreShowActivity.createIdIntent(mContext, idNo));
    }

    /**
     * Vertical news list. It has a refresh control that swaps the items in place and a more link
     * that opens module.more_url.
     */
    private void bindNewsModule(OrgHomeBean.Modules module) {
        View module1 = View.inflate(mContext, R.layout.activity_org_home_news, null);
        ll_modules.addView(module1);

        TextView title = (TextView) module1.findViewById(R.id.tv_module_name);
        TextView more = (TextView) module1.findViewById(R.id.tv_module_more);
        title.setText(module.name);

        RecyclerView recyclerView = (RecyclerView) module1.findViewById(R.id.recyclerView);
        LinearLayout llRefresh = (LinearLayout) module1.findViewById(R.id.ll_refresh);
        List<OrgNews> list = new ArrayList<>();
        for (Object o : module.items) {
            list.add(JsonUtils.fromJson(JsonUtils.toJson(o), OrgNews.class));
        }
        NewsAdapter adapter = new NewsAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, getResources().getDimensionPixelSize(R.dimen.content_padding),
                getResources().getDimensionPixelSize(R.dimen.content_padding)));
        recyclerView.setNestedScrollingEnabled(false);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter1, view, position) -> openNewsWeb(list, adapter1, view, position));
        // The lambda captures this section's list and adapter, so a refresh replaces exactly the
        // items this section shows.
        llRefresh.setOnClickListener(v -> refreshNews2(list, adapter, v));
        more.setVisibility(module.showMore() ? View.VISIBLE : View.GONE);
        more.setOnClickListener(v -> openMoreWeb(module,v));
    }

    private void openNewsWeb(List<OrgNews> list, BaseQuickAdapter adapter1, View view, int position) {
        startActivity(WebActivity.createIntent(mContext,list.get(position).url,""));
    }


    /**
     * The first refresh sends a null token. Each later refresh sends the token from the previous
     * response, so successive taps follow the server's sequence.
     */
    private void refreshNews2(List list, NewsAdapter adapter, View v) {
        new RetryingObservable<>(ApiClient.create(OrgAPIService.class).refreshNews(idNo, refreshToken))
                .subscribe(newsList -> applyRefreshedNews(list, adapter, newsList));
    }

    /**
     * The token is stored before the list changes. The list is cleared and refilled in place
     * because the adapter holds that same instance.
     */
    private void applyRefreshedNews(List list, NewsAdapter adapter1, OrgNewsListBean newsList) throws Exception {
        refreshToken = newsList.refresh_token;
        list.clear();
        list.addAll(newsList.items);
        adapter1.notifyDataSetChanged();
    }

    private void openMoreWeb(OrgHomeBean.Modules module, View v) {
        startActivity(WebActivity.createIntent(mContext,module.more_url,""));
    }

    /**
     * Subject tags section. Each item is read as a plain string and shown as a tag in ll_tags,
     * with no click handling.
     */
    private void bindSubjectModule(OrgHomeBean.Modules module) {
        View module1 = View.inflate(mContext, R.layout.activity_org_home_teach_subject, null);
        ll_modules.addView(module1);

        TextView title = (TextView) module1.findViewById(R.id.tv_module_name);
        title.setText(module.name);

        LinearLayout container = (LinearLayout) module1.findViewById(R.id.ll_tags);
        List<String> list = new ArrayList<>();
        for (Object o : module.items) {
            list.add(JsonUtils.fromJson(JsonUtils.toJson(o),String.class));
        }
        // EmptyViewUtils.showTags takes an array, so the list is copied into one of exactly its
        // size.
        String[] tags = new String[list.size()];
        list.toArray(tags);
        EmptyViewUtils.showTags(mContext,container,tags);
    }


    /**
     * Click target for the comment adapter. It deliberately does nothing.
     */
    private static void noOp(View v) {
    }

    /**
     * Every inner adapter follows the same pattern: convert delegates to bindItem, which fills one
     * recycled row from one bean.
     */
    class TeacherAdapter extends BaseQuickAdapter<TeacherBean, BaseViewHolder> {

        TeacherAdapter(List<TeacherBean> data) {
            super(R.layout.item_org_teacher, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TeacherBean item) {
            bindItem(helper, item);
        }
        /**
         * Circle-cropped avatar, name, and category_name shown in the teach-year field.
         */
        protected void bindItem(BaseViewHolder helper, TeacherBean item) {
            ImageLoader.load(mContext, item.avatar).transform(new CircleTransform())
                    .into(((ImageView) helper.getView(R.id.iv_avatar)));
            helper.setText(R.id.tv_name, item.username);
            helper.setText(R.id.tv_teach_year, item.category_name);
        }
    }

    class VideoAdapter extends BaseQuickAdapter<OrgVideo, BaseViewHolder> {

        VideoAdapter(List<OrgVideo> data) {
            super(R.layout.item_orghomepage_videos, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrgVideo item) {
            bindItem(helper, item);
        }
        /**
         * Fills the title, category and play-count text, and loads the cover with 4 dp rounded
         * corners.
         */
        protected void bindItem(BaseViewHolder helper, OrgVideo item) {
            helper.setText(R.id.tv_title, item.title);
            helper.setText(R.id.tv_type, item.category_name);
            helper.setText(R.id.tv_play_num, item.play_num_text);
            ImageLoader.load(mContext, item.img)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4)))
                    .into(((ImageView) helper.getView(R.id.image)));
        }
    }

    class ArtistAdapter2 extends BaseQuickAdapter<OrgArtist, BaseViewHolder> {

        ArtistAdapter2(List<OrgArtist> data) {
            super(R.layout.item_orghomepage_artist, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrgArtist item) {
            bindItem(helper, item);
        }
        /**
         * Artist rows show only the image, with 3.5 dp rounded corners.
         */
        protected void bindItem(BaseViewHolder helper, OrgArtist item) {
            ImageLoader.load(mContext, item.img)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.5f)))
                    .into(((ImageView) helper.getView(R.id.image)));
        }
    }


    class ShowAdapter extends BaseQuickAdapter<OrgShow, BaseViewHolder> {

        ShowAdapter(List<OrgShow> data) {
            super(R.layout.item_orghomepage_show, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrgShow item) {
            bindItem(helper, item);
        }
        /**
         * Title, category and next-show time are set in one chained call, then the cover is loaded
         * with 4 dp corners.
         */
        protected void bindItem(BaseViewHolder helper, OrgShow item) {
            helper.setText(R.id.tv_title, item.title).setText(R.id.tv_category, item.category_name).setText(R.id.tv_time,item.next_time_text);
            ImageLoader.load(mContext, item.cover_url).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4)))
                    .into(((ImageView) helper.getView(R.id.image)));
        }
    }

    class NewsAdapter extends BaseQuickAdapter<OrgNews, BaseViewHolder> {

        NewsAdapter(List<OrgNews> data) {
            super(R.layout.item_orghomepage_news, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrgNews item) {
            bindItem(helper, item);
        }
        protected void bindItem(BaseViewHolder helper, OrgNews item) {
            // In this library, setGone shows the view when its flag is true, so the image is
            // visible only for a non-empty img.
            helper.setText(R.id.tv_title, item.title).setText(R.id.tv_time, item.created_at_text)
                    .setGone(R.id.image, !TextUtils.isEmpty(item.img));
            ImageLoader.load(mContext, item.img)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 1.5f)))
                    .into(((ImageView) helper.getView(R.id.image)));
        }
    }


    class CourseAdapter extends BaseQuickAdapter<Courses, BaseViewHolder> {

        public CourseAdapter(List<Courses> data) {
            super(R.layout.item_org_course, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Courses item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, Courses item) {
            ImageLoader.load(mContext, item.course_img)
                    .transform(new RoundedCornersTransform(dip2px(3)))
                    .into(((ImageView) helper.getView(R.id.iv_recommend_img)));

            // The avatar is set visible or gone on every bind, so a recycled row never keeps the
            // previous course's state.
            if (!TextUtils.isEmpty(item.sponsor_avatar)) {
                helper.getView(R.id.iv_avatar).setVisibility(View.VISIBLE);
                ImageLoader.load(mContext, item.sponsor_avatar)
                        .error(R.drawable.yi_shu_jia_hui_se_bei_jing)
                        .transform(new CircleTransform())
                        .into(((ImageView) helper.getView(R.id.iv_avatar)));
            } else {
                helper.getView(R.id.iv_avatar).setVisibility(View.GONE);
            }

            // The type label and the hot block are each shown only when their text is non-empty.
            // The hot text is concatenated onto "", so a null value would display as "null".
            helper.setText(R.id.tv_title, item.course_title)
                    .setGone(R.id.tv_type, !TextUtils.isEmpty(item.category_name))
                    .setText(R.id.tv_type, item.category_name)
                    .setGone(R.id.ll_hot, !TextUtils.isEmpty(item.hot_text)).setText(R.id.tv_hot, "" + item.hot_text)
                    .setText(R.id.tv_name, item.sponsor_name)
                    .setText(R.id.tv_old_price, item.original_price_text)
                    .setText(R.id.tv_recommend_price, item.recommended_price_text)
                    .setText(R.id.tv_unit, item.product_unit)
                    .setText(R.id.tv_price, item.course_price_text);
            LinearLayout llStar = (LinearLayout) helper.getView(R.id.ll_star);
            EmptyViewUtils.setStars(mContext, llStar, item.course_star, false);

            TextView tv_old_price = helper.getView(R.id.tv_old_price);
            TextView tv_recommend_price = helper.getView(R.id.tv_recommend_price);
            // Both the original and recommended prices are drawn struck through. The flag is set
            // on every bind, so recycled rows keep it.
            tv_old_price.getPaint().setStrikeThruText(true);
            tv_recommend_price.getPaint().setStrikeThruText(true);

            LinearLayout llDesc = helper.getView(R.id.ll_desc);
            // Rows are recycled, so the old discount labels are removed first. Without this,
            // labels from earlier courses would pile up.
            llDesc.removeAllViews();
            for (int i = 0; i < item.discount_items.size(); i++) {
                Courses.DiscountItem discountItem = item.discount_items.get(i);
                TextView textView = new TextView(mContext);
                textView.setText(discountItem.text);
                // bg_color is expected without a leading '#'. For example, "FF5500" becomes
                // "#FF5500", and a malformed value makes parseColor throw
                // IllegalArgumentException.
                textView.setBackgroundColor(Color.parseColor("#" + discountItem.bg_color));
                textView.setPadding(dip2px(2), 0, dip2px(2), 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = dip2px(3);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                // setTextSize with one argument uses sp, so these labels are 10 sp.
                textView.setTextSize(10);
                textView.setLayoutParams(params);
                llDesc.addView(textView);
            }

            LinearLayout llTag = (LinearLayout) helper.getView(R.id.ll_tag);
            // Cleared for the same recycling reason as the discount labels.
            llTag.removeAllViews();
            for (int j = 0; j < item.tag_texts.length; j++) {
                // Breaks once j reaches 4, so at most four tags are shown. For example, six
                // tag_texts show indices 0 to 3 only.
                if (j > 3) {
                    break;
                }
                TextView textView = new TextView(mContext);
                textView.setText(item.tag_texts[j]);
                textView.setTextSize(10);
                textView.setLines(1);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_lighter2));
                int padding = dip2px(2);
                textView.setPadding(padding, padding, padding, padding);
                textView.setBackgroundResource(R.drawable.shape_text_tag);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each tag is spaced 7 dp from the one before. The params are passed to addView
                // rather than set on the view.
                params.leftMargin = dip2px(7);
                llTag.addView(textView, params);
            }
        }
    }
}
