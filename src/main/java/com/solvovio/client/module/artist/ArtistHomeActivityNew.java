/*
 * Shows an artist's home screen. onCreate reads the artist id from the intent, builds the fixed
 * views and the comment list, then fetches the homepage. bindHomepage spreads that response over
 * the header, banner, tag rows and a vertical stack of modules, each inflated from one shared
 * module layout with its own adapter, and then requests the first comment page. Posting and
 * replying share one input footer, whose EditText tag holds the comment being answered, or null
 * for a top-level comment. The artist id from the response becomes relationId, which the comment
 * load, post and list calls all use, so comment calls only work once the homepage has loaded. A
 * refresh event of type 9 reloads the homepage, rebuilding every module.
 */
package com.solvovio.client.module.artist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ArtistHome;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.CommentList;
import com.solvovio.client.bean.CommentsApiArgs;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.bean.OrgShow;
import com.solvovio.client.bean.SongAlbumBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.college_v2.CategoryDetailActivity;
import com.solvovio.client.module.college_v2.MoreCategoryActivity;
import com.solvovio.client.module.common.CommentListActivity;
import com.solvovio.client.module.common.PhotoViewActivity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.module.common.adapter.BannerImageHolder;
import com.solvovio.client.module.common.adapter.CommentsAdapter;
import com.solvovio.client.module.find.FindMoreActivity;
import com.solvovio.client.module.find.album.AlbumDetailActivityNew;
import com.solvovio.client.module.organization_v2.MoreShowActivity;
import com.solvovio.client.module.organization_v2.ShowDetailActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.JsonUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.MusicPlayUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.ShareUtils;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Implements AndroidAutoSize's CustomAdapt, so layouts are scaled to the width-based design size
 * returned near the bottom of the class.
 */
public class ArtistHomeActivityNew extends BaseActivity implements CustomAdapt {

    @BindView(R.id.btn_contact)
    ImageButton btn_contact;
    @BindView(R.id.banner)
    ConvenientBanner<String> banner;
    @BindView(R.id.flbtn_avatar)
    FloatingActionButton flbtn_avatar;
    @BindView(R.id.tv_banner_index)
    TextView tv_banner_index;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.ll_stars)
    LinearLayout ll_stars;
    @BindView(R.id.ll_skills)
    LinearLayout ll_skills;
    @BindView(R.id.ll_audiences)
    LinearLayout ll_audiences;
    @BindView(R.id.ll_modules)
    LinearLayout ll_modules;
    @BindView(R.id.tv_name)
    TextView tv_name;

    PhotoAdapter photoAdapter;
    StudentAdapter studentAdapter;
    SalonAdapter salonAdapter;
    List<String> bannerList = new ArrayList<>();
    List<String> salonList = new ArrayList<>();
    List<String> studentList = new ArrayList<>();

    // comment
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_msg_count)
    TextView tv_msg_count;
    @BindView(R.id.rcy_comment)
    RecyclerView rcy_comment;
    @BindView(R.id.rl_footer_comment)
    RelativeLayout rl_footer_comment;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_send_comment)
    TextView tv_send_comment;
    @BindView(R.id.tv_comment_more)
    TextView tv_comment_more;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    CommentsAdapter commentsAdapter;
    /**
     * Last app bar state seen by the offset listener; it starts null, so the first offset callback
     * always records a state.
     */
    private AppBarState appBarState;
    List<CommentEntity> comments = new ArrayList<>();
    /**
     * Comment type and sub-type are passed unchanged, together with relationId, to every comment
     * load, post and list call on this screen.
     */
    int commentType = 1009;
    int subCommentType = 0;
    /**
     * Set from the artist id only in bindHomepage; it stays null until the homepage response
     * arrives.
     */
    String relationId;
    /**
     * Holds the same args object handed to the comments adapter in initViews, so bindHomepage can
     * write relation_id into it once the id is known.
     */
    CommentsApiArgs commentsArgs;

    /**
     * Taken from the intent extra; sent to the homepage request and to the more-courses,
     * more-music and more-shows screens.
     */
    String artistId;
    /**
     * Header of the last loaded homepage; it is null before the first response, which the contact
     * click checks for.
     */
    ArtistHome.Artist artist;

    /**
     * Puts the id under the same "id_no" extra key that onCreate reads back.
     */
    public static Intent newIntent(Context context, String idNo) {
        Intent intent = new Intent(context, ArtistHomeActivityNew.class);
        intent.putExtra("id_no", idNo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_home_new);
        setTitle(getString(R.string.title_teacher));
        // Registered here and unregistered in onDestroy, so onEvent only receives refresh events
        // while this screen exists.
        EventBus.getDefault().register(this);

        artistId = getIntent().getStringExtra("id_no");
        // initViews must run before the homepage load because it creates commentsArgs and
        // commentsAdapter, which bindHomepage and the comment callbacks write into.
        initViews();
        loadHomepage();
    }

    @OnClick({R.id.btn_contact, R.id.ibtn_back, R.id.tv_comment_more, R.id.tv_msg, R.id.tv_send_comment})
    public void onClick(View view) {
        // A click that doubleClick reports as a repeat is dropped before any branch runs.
        if (doubleClick()) return;

        switch (view.getId()) {
            case R.id.btn_contact:
                // Until the homepage loads there is no artist or service account to chat with, so
                // the click does nothing.
                if (artist == null) break;
                DensityUtils.startChat(ArtistHomeActivityNew.this.mContext, "" + artist.servicer_user.user_chat_id, artist.servicer_user.username);
                break;
            case R.id.tv_msg:
                // A true result from checkLogin stops here, so the comment footer only opens for a
                // logged-in user.
                if (checkLogin()) return;

                rl_footer_comment.setVisibility(View.VISIBLE);
                et_comment.requestFocus();
                // Clearing the tag makes the next send a top-level comment instead of a reply to
                // an earlier target.
                et_comment.setTag(null);
                et_comment.setHint(getString(R.string.hint_input_text));
                DensityUtils.showKeyboard(ArtistHomeActivityNew.this.mContext);
                break;
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.tv_send_comment:
                // A true result from checkEmpty ends the send before any request is built.
                if (DensityUtils.checkEmpty(et_comment, getString(R.string.comment))) return;

                String content = et_comment.getText().toString().trim();
                DensityUtils.hideKeyboard(ArtistHomeActivityNew.this.mContext);

                CommentEntity replyTo = (CommentEntity) et_comment.getTag();
                // The parent id comes from the reply target kept in the tag. For example, replying
                // to comment 42 sends pid "42", while a top-level comment sends "0".
                String pid = replyTo != null ? "" + replyTo.id : "0";

                // Posts with relationId and this screen's comment types; a successful result is
                // handled in onCommentPosted.
                new RetryingObservable<>(ApiClient.create(CommonApi.class).addComment(relationId, "0", commentType, subCommentType, pid, content, "0"))
                        .subscribe(this::onCommentPosted);
                // The box is cleared and the footer hidden right away, without waiting for the
                // post to finish.
                et_comment.setText("");
                rl_footer_comment.setVisibility(View.GONE);
                break;
            case R.id.tv_comment_more:
                // Opens the full comment list with the same relation id and types as the preview
                // shown here.
                startActivity(CommentListActivity.newIntent(ArtistHomeActivityNew.this.mContext, relationId, commentType, subCommentType));
                break;
        }
    }

    /**
     * Runs after a successful post. It reloads the comment preview for the current page and clears
     * any reply target left in the tag.
     */
    private void onCommentPosted(CommentEntity entity) throws Exception {
        showToast(getString(R.string.success_release));
        loadComments();
        et_comment.setTag(null);
    }

    private void initViews() {
        // The background image and the banner get the same header height from EmptyViewUtils.
        iv_bg.getLayoutParams().height = EmptyViewUtils.getHeaderHeight(ArtistHomeActivityNew.this.mContext);
        banner.getLayoutParams().height = EmptyViewUtils.getHeaderHeight(ArtistHomeActivityNew.this.mContext);
        // The toolbar title is visible only while the app bar is fully collapsed. The state guard
        // means visibility changes only on a state change, not on every offset callback.
        app_bar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> {
            // The offset is 0 when fully expanded and goes negative as the bar collapses. With a
            // scroll range of 300, an offset of -300 counts as collapsed and -150 as intermediate.
            if (offset == 0) {
                // Expanded
                if (appBarState != AppBarState.EXPANDED) {
                    appBarState = AppBarState.EXPANDED;
                    tv_toolbar_title.setVisibility(View.INVISIBLE);
                }
            } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                // Collapsed
                if (appBarState != AppBarState.COLLAPSED) {
                    appBarState = AppBarState.COLLAPSED;
                    tv_toolbar_title.setVisibility(View.VISIBLE);
                }
            } else {
                // Intermediate
                if (appBarState != AppBarState.INTERNEDIATE) {
                    // Leaving the collapsed state hides the title; coming from expanded it is
                    // already hidden, so nothing changes.
                    if (appBarState == AppBarState.COLLAPSED)
                        tv_toolbar_title.setVisibility(View.INVISIBLE);
                    appBarState = AppBarState.INTERNEDIATE;
                }
            }
        });

        rcy_comment.setLayoutManager(new LinearLayoutManager(ArtistHomeActivityNew.this.mContext));
        // Nested scrolling is turned off, so the comment list moves with the enclosing scrolling
        // page.
        rcy_comment.setNestedScrollingEnabled(false);
        // Sets the comment prompt and the user avatar for the current login state before any data
        // arrives.
        refreshLoginState();
        CommentsApiArgs args = new CommentsApiArgs();
        commentsArgs = args;
        // relationId is still null at this point; bindHomepage fills relation_id into this same
        // object later.
        args.relation_id = relationId;
        args.comment_type = commentType;
        args.sub_comment_type = subCommentType;
        // Reply taps in a comment row come back through onReplyClick, with the comment in the
        // view's tag.
        commentsAdapter = new CommentsAdapter(comments, args, ArtistHomeActivityNew.this::onReplyClick);
        commentsAdapter.bindToRecyclerView(rcy_comment);

        // The keyboard's send action reuses the send button's click path, including its
        // repeat-click check. Every editor action is reported as handled.
        et_comment.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEND) {
                tv_send_comment.performClick();
                DensityUtils.hideKeyboard(ArtistHomeActivityNew.this.mContext);
            }
            return true;
        });
    }

    private void onReplyClick(View view) {
        // The tapped view's tag carries the comment to reply to.
        replyTo((CommentEntity) view.getTag());
    }

    private void refreshLoginState() {
        // An empty token counts as logged out: the avatar is hidden and the prompt shows the
        // class_01 text.
        if (TextUtils.isEmpty(App.token)) {
            tv_msg.setText(ArtistHomeActivityNew.this.getString(R.string.class_01));
            iv_avatar.setVisibility(View.GONE);
        } else {
            iv_avatar.setVisibility(View.VISIBLE);
            tv_msg.setText(ArtistHomeActivityNew.this.getString(R.string.class_02));
            // With a token but no user object, the avatar view is shown but no image is loaded
            // into it.
            if (App.user != null) {
                ImageLoader.load(ArtistHomeActivityNew.this.mContext, App.user.getAvatar()).transform(new CircleTransform()).into(iv_avatar);
            }
        }
    }

    private void loadHomepage() {
        // Fetches the homepage for artistId and binds the response in bindHomepage; also called
        // again by onEvent.
        new RetryingObservable<>(ApiClient.create(CollegeAPIService.class).artistHomepage(artistId)).subscribe(this::bindHomepage);
    }

    private void bindHomepage(ArtistHome home) throws Exception {
        // Keeps the header so later clicks can reach the artist and its service account.
        this.artist = home.header_info;

        HashMap<String, String> event = new HashMap<>();
        event.put("artist_home", artist.artist_name);
        // Reports a "visit" analytics event that carries the artist name.
        MobclickAgent.onEvent(mContext, "visit", event);

        // relationId must be set, and copied into commentsArgs, before the loadComments call at
        // the end of this method, because every comment request is keyed on it.
        relationId = "" + artist.artist_id;
        commentsArgs.relation_id = relationId;
        // The banner is set up only for a non-empty image list; otherwise it keeps whatever
        // visibility the layout gave it.
        if (artist.banner_imgs != null && artist.banner_imgs.size() > 0) {
            setupBanner(artist.banner_imgs);
        }

        flbtn_avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.with(mContext).load(artist.avatar).fit().centerCrop().transform(new CircleTransform()).into(flbtn_avatar);
        tv_name.setText(artist.artist_name);
        tv_toolbar_title.setText(artist.artist_name);

        // Hide the contact button when the signed-in user is the artist's own service account
        btn_contact.setVisibility(App.user != null && TextUtils.equals("" + artist.servicer_user.user_chat_id, App.user.getUser_id()) ? View.GONE : View.VISIBLE);
        // Audience and category tags fill their rows, and the star row gets artist_star passed as
        // text.
        EmptyViewUtils.showTags(mContext, ll_audiences, artist.getAudiencesArray());
        EmptyViewUtils.showTags(ArtistHomeActivityNew.this.mContext, ll_skills, artist.getCategoriesArray());
        EmptyViewUtils.setStars(ArtistHomeActivityNew.this.mContext, ll_stars, "" + artist.artist_star, true);

        // The share button is added only when share info exists and its canShare check passes.
        if (home.share_info != null && home.share_info.canShare()) {
            setRight(R.mipmap.btn_share, v -> ShareUtils.share(ArtistHomeActivityNew.this.mContext, getWindow().getDecorView(), home.share_info));
        }

        // Modules are rendered before comments load, in the order the response lists them.
        renderModules(home.modules);

        loadComments();
    }

    private void renderModules(List<ArtistHome.Modules> modules) {
        // Removing the old views first keeps a reload from onEvent from stacking a second copy of
        // every module.
        ll_modules.removeAllViews();

        // Each module type goes to one builder: 8 info, 9 photos, 5 courses, 10 music and 2 shows.
        // Any other type adds nothing.
        for (ArtistHome.Modules module : modules) {
            switch (module.type) {
                case 8:
                    addInfoModule(module);
                    break;
                case 9:
                    addPhotoModule(module);
                    break;
                case 5:
                    addCourseModule(module);
                    break;
                case 10:
                    addMusicModule(module);
                    break;
                case 2:
                    addShowModule(module);
                    break;
            }
        }
    }

    private void addInfoModule(ArtistHome.Modules module) {
        View view = View.inflate(ArtistHomeActivityNew.this.mContext, R.layout.activity_artist_home_module, null);
        ll_modules.addView(view);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_module_name);
        TextView tv_more = (TextView) view.findViewById(R.id.tv_module_more);

        tv_name.setText(module.name);

        RecyclerView rv_module = (RecyclerView) view.findViewById(R.id.rv_module);
        rv_module.setLayoutManager(new LinearLayoutManager(ArtistHomeActivityNew.this.mContext));

        rv_module.setNestedScrollingEnabled(false);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rv_module.getLayoutParams();
        // Indents the info rows 13 dp from the left and leaves 8 dp below them.
        params.setMargins(dip2px(13), 0, 0, dip2px(8));

        List<ArtistHome.Desc> descs = new ArrayList<>();
        // Items arrive untyped, so each one is turned back into JSON and parsed as a Desc; the
        // other modules convert their items the same way.
        for (Object item : module.items) {
            descs.add(JsonUtils.fromJson(JsonUtils.toJson(item), ArtistHome.Desc.class));
        }
        InfoAdapter adapter = new InfoAdapter(descs);
        adapter.bindToRecyclerView(rv_module);

        // INVISIBLE rather than GONE keeps the header row's layout space when there is no more
        // link.
        tv_more.setVisibility(module.showMore() ? View.VISIBLE : View.INVISIBLE);
        tv_more.setOnClickListener(v -> onModuleMoreClick(module, v));
    }

    // 点击查看更多 进入web
    private void onModuleMoreClick(ArtistHome.Modules module, View view) {
        // The URL comes straight from the module's more_url, and the page title is a fixed string.
        startActivity(WebActivity.createIntent(ArtistHomeActivityNew.this.mContext, module.
                more_url, "个人简介"));

    }

    private void addCourseModule(ArtistHome.Modules module) {
        View view = View.inflate(ArtistHomeActivityNew.this.mContext, R.layout.activity_artist_home_module, null);
        ll_modules.addView(view);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_module_name);
        TextView tv_more = (TextView) view.findViewById(R.id.tv_module_more);

        tv_name.setText(module.name);

        RecyclerView rv_module = (RecyclerView) view.findViewById(R.id.rv_module);
        // Courses scroll sideways in a single row. The music, show and photo modules use the same
        // layout manager and decoration.
        rv_module.setLayoutManager(new LinearLayoutManager(ArtistHomeActivityNew.this.mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_module.addItemDecoration(new SheetItemDecoration(ArtistHomeActivityNew.this.mContext, dip2px(13), dip2px(13), true, R.color.white));
        rv_module.setNestedScrollingEnabled(false);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rv_module.getLayoutParams();
        params.setMargins(0, 0, 0, dip2px(13));

        List<Courses> courses = new ArrayList<>();
        for (Object item : module.items) {
            courses.add(JsonUtils.fromJson(JsonUtils.toJson(item), Courses.class));
        }
        CourseAdapter adapter = new CourseAdapter(courses);
        adapter.bindToRecyclerView(rv_module);
        // The click handler gets the parsed list, so the clicked position maps straight to a
        // course.
        adapter.setOnItemClickListener((adapter1, view1, position) -> onCourseClick(courses, adapter1, view1, position));

        tv_more.setVisibility(module.showMore() ? View.VISIBLE : View.INVISIBLE);
        // More courses are listed by artistId, not through a link from the module.
        tv_more.setOnClickListener(this::onCourseMoreClick);
    }

    // 点击课程
    private void onCourseClick(List<Courses> courses, BaseQuickAdapter adapter1, View view1, int position) {
        // The course id is passed on as a string.
        startActivity(CategoryDetailActivity.newIntent(ArtistHomeActivityNew.this.mContext, "" + courses.get(position).course_id));

    }

    // 查看更多课程
    private void onCourseMoreClick(View view) {
        // Lists more courses for artistId, with the "artist-home-more" source and a fixed title.
        startActivity(MoreCategoryActivity.newIntentWithIdNo(mContext, "artist-home-more", 0, artistId, "更多课程"));
    }

    private void addMusicModule(ArtistHome.Modules module) {
        View view = View.inflate(ArtistHomeActivityNew.this.mContext, R.layout.activity_artist_home_module, null);
        ll_modules.addView(view);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_module_name);
        TextView tv_more = (TextView) view.findViewById(R.id.tv_module_more);

        tv_name.setText(module.name);

        RecyclerView rv_module = (RecyclerView) view.findViewById(R.id.rv_module);
        rv_module.setLayoutManager(new LinearLayoutManager(ArtistHomeActivityNew.this.mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_module.addItemDecoration(new SheetItemDecoration(ArtistHomeActivityNew.this.mContext, dip2px(13), dip2px(13), true, R.color.white));
        rv_module.setNestedScrollingEnabled(false);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rv_module.getLayoutParams();
        params.setMargins(0, 0, 0, dip2px(13));

        List<SongAlbumBean> musics = new ArrayList<>();
        for (Object item : module.items) {
            musics.add(JsonUtils.fromJson(JsonUtils.toJson(item), SongAlbumBean.class));
        }
        MusicAdapter adapter = new MusicAdapter(musics);
        adapter.bindToRecyclerView(rv_module);
        adapter.setOnItemClickListener((adapter1, view1, position) -> onMusicClick(musics, adapter1, view1, position));

        tv_more.setVisibility(module.showMore() ? View.VISIBLE : View.INVISIBLE);
        tv_more.setOnClickListener(this::onMusicMoreClick);
    }

    // 点击音乐
    private void onMusicClick(List<SongAlbumBean> musics, BaseQuickAdapter adapter1, View view1, int position) {
        SongAlbumBean bean = musics.get(position);
        // big_type picks the action: 1006 plays the song from song_id, 1007 opens the album from
        // album_id, and any other value does nothing.
        switch (bean.big_type) {
            case 1006:
                // Ids are held as strings on the bean and go through parseId before use.
                MusicPlayUtils.playSong(ArtistHomeActivityNew.this.mContext, DensityUtils.parseId(bean.song_id));
                break;
            case 1007:
                startActivity(com.solvovio.client.module.find.album.AlbumDetailActivityNew.createIntent(ArtistHomeActivityNew.this.mContext, DensityUtils.parseId(bean.album_id)));
                break;
        }
    }

    // 查看更多音乐
    private void onMusicMoreClick(View view) {
        // Lists more music for artistId under the same "artist-home-more" source as the course
        // list.
        startActivity(FindMoreActivity.newIntentWithId(ArtistHomeActivityNew.this.mContext, "artist-home-more", artistId, 0));
    }

    private void addShowModule(ArtistHome.Modules module) {
        View view = View.inflate(ArtistHomeActivityNew.this.mContext, R.layout.activity_artist_home_module, null);
        ll_modules.addView(view);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_module_name);
        TextView tv_more = (TextView) view.findViewById(R.id.tv_module_more);

        tv_name.setText(module.name);

        RecyclerView rv_module = (RecyclerView) view.findViewById(R.id.rv_module);
        rv_module.setLayoutManager(new LinearLayoutManager(ArtistHomeActivityNew.this.mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_module.addItemDecoration(new SheetItemDecoration(ArtistHomeActivityNew.this.mContext, dip2px(13), dip2px(13), true, R.color.white));
        rv_module.setNestedScrollingEnabled(false);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rv_module.getLayoutParams();
        // Shows and photos leave 15 dp below their list, while courses and music leave 13 dp.
        params.setMargins(0, 0, 0, dip2px(15));

        List<OrgShow> shows = new ArrayList<>();
        for (Object item : module.items) {
            shows.add(JsonUtils.fromJson(JsonUtils.toJson(item), OrgShow.class));
        }
        ShowAdapter adapter = new ShowAdapter(shows);
        adapter.bindToRecyclerView(rv_module);
        adapter.setOnItemClickListener((adapter1, view1, position) -> onShowClick(shows, adapter1, view1, position));

        tv_more.setVisibility(module.showMore() ? View.VISIBLE : View.INVISIBLE);
        tv_more.setOnClickListener(this::onShowMoreClick);
    }

    // 点击演出
    private void onShowClick(List<OrgShow> shows, BaseQuickAdapter adapter1, View view1, int position) {
        // The show id is a string that parseInt must accept as a decimal integer before the detail
        // screen opens.
        startActivity(ShowDetailActivityNew.newIntent(ArtistHomeActivityNew.this.mContext, Integer.parseInt(shows.get(position).getShowId())));

    }

    // 查看更多演出
    private void onShowMoreClick(View view) {
        // More shows are listed by artistId.
        startActivity(MoreShowActivity.createIdIntent(ArtistHomeActivityNew.this.mContext, artistId));
    }

    private void addPhotoModule(ArtistHome.Modules module) {
        View view = View.inflate(ArtistHomeActivityNew.this.mContext, R.layout.activity_artist_home_module, null);
        ll_modules.addView(view);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_module_name);
        TextView tv_more = (TextView) view.findViewById(R.id.tv_module_more);

        tv_name.setText(module.name);

        RecyclerView rv_module = (RecyclerView) view.findViewById(R.id.rv_module);
        rv_module.setLayoutManager(new LinearLayoutManager(ArtistHomeActivityNew.this.mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_module.addItemDecoration(new SheetItemDecoration(ArtistHomeActivityNew.this.mContext, dip2px(13), dip2px(13), true, R.color.white));
        rv_module.setNestedScrollingEnabled(false);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rv_module.getLayoutParams();
        params.setMargins(0, 0, 0, dip2px(15));

        List<ArtistHome.Photo> photos = new ArrayList<>();
        for (Object item : module.items) {
            // Each Photo holds its own photo list, which the viewer opens when that item is
            // tapped.
            photos.add(JsonUtils.fromJson(JsonUtils.toJson(item), ArtistHome.Photo.class));
        }
        PhotoAdapter adapter = new PhotoAdapter(photos);
        adapter.bindToRecyclerView(rv_module);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            onPhotoClick(photos, adapter1, view1, position);
        });

        tv_more.setVisibility(module.showMore() ? View.VISIBLE : View.INVISIBLE);
        tv_more.setOnClickListener(this::onPhotoMoreClick);
    }

    // 点击图片
    private void onPhotoClick(List<ArtistHome.Photo> photos, BaseQuickAdapter adapter1, View view1, int position) {
        // Opens the viewer with this item's photo list, starting at its first photo.
        startActivity(PhotoViewActivity.newIntent(ArtistHomeActivityNew.this.mContext, photos.get(position).getPhotoList(), 0));
    }

    // 查看更多图片
    private void onPhotoMoreClick(View view) {
        // relationId holds the numeric artist id written in bindHomepage, so it parses back to an
        // int. This link only exists after that method has run.
        startActivity(ArtistPhotoListActivity.newIntent(ArtistHomeActivityNew.this.mContext, Integer.parseInt(relationId)));
    }

    private void setupBanner(List<String> banners) {
        banner.setVisibility(View.VISIBLE);
        // The index label is shown here and hidden again below when there is only one image.
        tv_banner_index.setVisibility(View.VISIBLE);
        // Each page is a BannerImageHolder that shows one image URL.
        banner.setPages(BannerImageHolder::new, banners);

        if (banners.size() > 1) {
            banner.setCanLoop(true);
            tv_banner_index.setVisibility(View.VISIBLE);
            // The label is 1-based: current item 0 of 3 images shows "1/3".
            tv_banner_index.setText(banner.getCurrentItem() + 1 + "/" + banners.size());

            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    // The label only updates when a swipe settles, not on every scroll frame or
                    // page selection.
                    if (i == ViewPager.SCROLL_STATE_IDLE) {
                        tv_banner_index.setText(banner.getCurrentItem() + 1 + "/" + banners.size());
                    }
                }
            });
        } else {
            // A single image neither loops nor shows an index.
            banner.setCanLoop(false);
            tv_banner_index.setVisibility(View.GONE);
        }
    }

    private void replyTo(CommentEntity comment) {
        rl_footer_comment.setVisibility(View.VISIBLE);
        et_comment.requestFocus();
        // The tag keeps the target comment until a successful post or a plain comment opened from
        // tv_msg clears it.
        et_comment.setTag(comment);
        // The hint joins the reply string, the user name and a full-width colon.
        et_comment.setHint(getString(R.string.reply) + comment.username + "：");
        DensityUtils.showKeyboard(ArtistHomeActivityNew.this);
    }

    private void loadComments() {
        // Requests the current page of comments for relationId; onCommentsLoaded replaces the list
        // when page is 1.
        new RetryingObservable<>(ApiClient.create(CommonAPIService.class).getHomeComments(page, relationId, commentType, subCommentType))
                .subscribe(this::onCommentsLoaded, this::onCommentsError);
    }

    private void onCommentsLoaded(CommentList commentList) throws Exception {
        // loadMoreComplete runs first on both success and error, which ends the adapter's pending
        // load-more.
        commentsAdapter.loadMoreComplete();

        // An empty page also marks the end of loading more.
        if (commentList.comments.size() == 0) commentsAdapter.loadMoreEnd();

        // Page 1 replaces the comments held here; later pages are appended to them.
        if (page == 1) {
            comments.clear();
        }
        comments.addAll(commentList.comments);
        commentsAdapter.notifyDataSetChanged();
        // For example, a comment_count of 12 shows "/ 12" followed by the unit string.
        tv_msg_count.setText("/ " + commentList.comment_count + getString(R.string.unit_comment2));
        // The more link is shown only when comment_have_more is exactly 1.
        tv_comment_more.setVisibility(commentList.comment_have_more == 1 ? View.VISIBLE : View.GONE);
    }

    private void onCommentsError(Throwable throwable) throws Exception {
        commentsAdapter.loadMoreComplete();
        // Error reporting is handed to RetryingObservable.handleError.
        RetryingObservable.handleError(throwable);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open comment footer first; only a second press leaves the screen.
        if (rl_footer_comment.getVisibility() == View.VISIBLE) {
            rl_footer_comment.setVisibility(View.GONE);
        } else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The three app bar positions that the offset listener in initViews tracks.
     */
    private enum AppBarState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // Only type 9 events act here: the login views are refreshed and the whole homepage,
        // including modules and comments, is loaded again.
        if (event.type == 9) {
            refreshLoginState();
            loadHomepage();
        }
    }

    @Override
    public float getSizeInDp() {
        // Design width of 375 dp. Because isBaseOnWidth returns true, AndroidAutoSize scales
        // layouts so that this width fills the screen.
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    /**
     * Show rows: title, category, next-time text and a cover with 4 dp rounded corners.
     */
    class ShowAdapter extends BaseQuickAdapter<OrgShow, BaseViewHolder> {

        public ShowAdapter(List<OrgShow> shows) {
            super(R.layout.item_orghomepage_show, shows);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrgShow item) {
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_category, item.category_name)
                    .setText(R.id.tv_time, item.next_time_text);
            ImageLoader.load(ArtistHomeActivityNew.this.mContext, item.cover_url).transform(new RoundedCornersTransform(DensityUtils.dp2px(ArtistHomeActivityNew.this.mContext, 4))).into((ImageView) helper.getView(R.id.image));
        }
    }

    class CourseAdapter extends BaseQuickAdapter<Courses, BaseViewHolder> {

        public CourseAdapter(List<Courses> courses) {
            super(R.layout.item_teacher_course, courses);
        }

        @Override
        protected void convert(BaseViewHolder helper, Courses item) {
            ImageLoader.load(ArtistHomeActivityNew.this.mContext, item.course_img).transform(new RoundedCornersTransform(DensityUtils.dp2px(ArtistHomeActivityNew.this.mContext, 3.5f))).into((ImageView) helper.getView(R.id.image));
            // The hot row is shown only when hot_text is non-empty.
            helper.setText(R.id.tv_title, item.course_title)
                    .setText(R.id.tv_hot, item.hot_text)
                    .setGone(R.id.ll_hot, !TextUtils.isEmpty(item.hot_text));
        }
    }

    class MusicAdapter extends BaseQuickAdapter<SongAlbumBean, BaseViewHolder> {

        public MusicAdapter(List<SongAlbumBean> musics) {
            super(R.layout.item_teacher_music, musics);
        }

        @Override
        protected void convert(BaseViewHolder helper, SongAlbumBean item) {
            ImageLoader.load(ArtistHomeActivityNew.this.mContext, item.picture).transform(new RoundedCornersTransform(DensityUtils.dp2px(ArtistHomeActivityNew.this.mContext, 3.5f))).into((ImageView) helper.getView(R.id.image));
            // Music cards use the same layout pattern as course cards, with the name as title and
            // the same rule for the hot row.
            helper.setText(R.id.tv_title, item.name)
                    .setText(R.id.tv_hot, item.hot_text)
                    .setGone(R.id.ll_hot, !TextUtils.isEmpty(item.hot_text));
        }
    }

    class PhotoAdapter extends BaseQuickAdapter<ArtistHome.Photo, BaseViewHolder> {

        public PhotoAdapter(List<ArtistHome.Photo> photos) {
            super(R.layout.item_teacher_photo, photos);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArtistHome.Photo item) {
            // Photo cells show only the image, with 3.5 dp rounded corners.
            ImageLoader.load(ArtistHomeActivityNew.this.mContext, item.img_url).transform(new RoundedCornersTransform(DensityUtils.dp2px(ArtistHomeActivityNew.this.mContext, 3.5f))).into((ImageView) helper.getView(R.id.image));
        }
    }

    class StudentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public StudentAdapter(List<String> students) {
            super(R.layout.item_teacher_students, students);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

        }
    }

    class SalonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SalonAdapter(List<String> salons) {
            super(R.layout.item_teacher_salon, salons);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

        }
    }

    /**
     * Info rows pair each Desc title with its content.
     */
    class InfoAdapter extends BaseQuickAdapter<ArtistHome.Desc, BaseViewHolder> {

        public InfoAdapter(List<ArtistHome.Desc> descs) {
            super(R.layout.item_base_info, descs);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArtistHome.Desc item) {
            helper.setText(R.id.tv_name, item.title)
                    .setText(R.id.tv_value, item.content);
        }
    }
}
