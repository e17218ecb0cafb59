/*
 * Shows one class's detail screen and lets the viewer act on it: the "type" and "id" extras drive
 * a detail request, and its VideoBean is rendered by showVideo into the header, a banner or
 * blurred poster, the sponsor block, comments, performers, image-text info and the action button.
 * The `video` field is set by each showVideo call, and almost every click handler reads it, so
 * those handlers assume a detail response has arrived. On the teacher path an extra footer of
 * management buttons is built from the same response. EventBus is registered in onCreate and
 * unregistered in onDestroy, and the events it receives, comment sends, paid-order previews and
 * the push-stream screen's result all feed back into a fresh detail request or close the screen.
 */
package com.solvovio.client.module.classroom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.module.artist.ArtistHomeActivityNew;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.bean.ClassOrderPreviewBean;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.CommentsApiArgs;
import com.solvovio.client.bean.VideoBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.classroom.teacher.ConfirmOrderActivity;
import com.solvovio.client.module.common.CommentListActivity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.module.common.adapter.CommentsAdapter;
import com.solvovio.client.module.common.adapter.ImgTextAdapter;
import com.solvovio.client.module.living.LivingActivity;
import com.solvovio.client.module.living.PushLivingActivity;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.record.AddressMapActivity;
import com.solvovio.client.module.teacher.lesson.BigClassEditActivity;
import com.solvovio.client.module.teacher.lesson.SignUpListActivity;
import com.solvovio.client.event.OrderEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.api.LivingAPIService;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.utils.BitmapUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.utils.StatusBarUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.view.PopActorInfo;
import com.solvovio.client.view.PopTips;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.utils.ShareUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Relies on members inherited from BaseActivity (`activity`, `mode`, showLoading/hideLoading,
 * showToast, isFastClick, checkLoginRequired), none of which are declared here.
 */
public class ClassActivity extends BaseActivity {

    /**
     * onCreate reads both extras back with a default of 0, so an Intent built without this factory
     * opens class 0 of type 0.
     */
    public static Intent newIntent(Context context, int type, int id) {
        Intent intent = new Intent(context, ClassActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);

        return intent;
    }

    /**
     * When fromTeacher is true, onCreate hides rl_footer, the detail request sends flag 1 instead
     * of 0, showVideo builds the teacher footer and the sponsor click is ignored.
     */
    public static Intent newIntentFromTeacher(Context context, int type, int id, boolean fromTeacher) {
        Intent intent = newIntent(context, type, id);
        intent.putExtra("fromTeacher", fromTeacher);

        return intent;
    }

    /**
     * Its height is forced to the screen width in onCreate, so the pager is square (a 1080 px wide
     * screen gives a 1080 px tall banner).
     */
    @BindView(R.id.banner)
    ConvenientBanner<String> banner;
    @BindView(R.id.tv_banner_index)
    TextView tv_banner_index;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_sold)
    TextView tv_sold;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    @BindView(R.id.fl_bg)
    FrameLayout fl_bg;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_sponsor_module)
    TextView tv_sponsor_module;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_author_info)
    TextView tv_author_info;

    @BindView(R.id.rcy_comment)
    RecyclerView rcy_comment;

    @BindView(R.id.btn_action)
    Button btn_action;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.iv_my_avatar)
    ImageView iv_my_avatar;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;

    // footer start
    @BindView(R.id.rl_footer)
    RelativeLayout rl_footer;
    @BindView(R.id.tv_do_comment)
    TextView tv_do_comment;
    // footer end

    @BindView(R.id.rl_footer_comment)
    RelativeLayout rl_footer_comment;
    /**
     * The tag holds the CommentEntity being replied to, or null for a top-level comment; the send
     * handler reads it to pick the reply target.
     */
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_send_comment)
    TextView tv_send_comment;
    @BindView(R.id.tv_comment_more)
    TextView tv_comment_more;
    @BindView(R.id.ll_performer)
    LinearLayout ll_performer;
    @BindView(R.id.rcy_performer)
    RecyclerView rcy_performer;
    /**
     * Created by the first showVideo whose video has performers and reused on later loads, so its
     * list and click listener stay bound to the video from that first load.
     */
    ActorAdapter actorAdapter;
    @BindView(R.id.tv_info_more)
    TextView tv_info_more;

    @BindView(R.id.rcy_info)
    RecyclerView rcy_info;
    /**
     * Rebuilt on every load whose img_texts list is non-empty; an empty or null list leaves any
     * earlier adapter in place.
     */
    ImgTextAdapter imageTextAdapter;

    /**
     * Teacher footer; it stays in its layout state until updateFooter makes it visible.
     */
    @BindView(R.id.ll_footer)
    LinearLayout ll_footer;
    @BindView(R.id.tv_class_status)
    TextView tv_class_status;
    @BindView(R.id.btn_footer)
    Button btn_footer;
    @BindView(R.id.ll_footer_btn)
    LinearLayout ll_footer_btn;
    @BindView(R.id.rl_footer_btn)
    RelativeLayout rl_footer_btn;
    @BindView(R.id.iv_footer_open)
    ImageView iv_footer_open;

    /**
     * Both come from the launch extras and are sent as-is to the delete, edit, sign-up-list,
     * push-path and order calls.
     */
    private int classType;
    private int classId;
    boolean fromTeacher;

    /**
     * Built once, over the `comments` list below; showVideo refills that same list in place, so
     * the field must keep pointing at the same ArrayList object.
     */
    CommentsAdapter commentAdapter;
    /**
     * Null until the first showVideo; click handlers and callbacks dereference it directly.
     */
    VideoBean video;
    List<CommentEntity> comments = new ArrayList<>();

    /**
     * A new actor popup is created for each click, while tipsPopup is created once and keeps the
     * tips text of the video loaded at its first use.
     */
    PopActorInfo actorInfoPopup;
    PopTips tipsPopup;

    /**
     * Extras are read before requestVideoDetail because the request uses classId and fromTeacher,
     * and the EventBus registration here pairs with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_new);
        EventBus.getDefault().register(this);

        // The translucent status bar is only applied on Lollipop and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setTranslucentStatus(activity, true);
        }

        classType = getIntent().getIntExtra("type", 0);
        classId = getIntent().getIntExtra("id", 0);
        fromTeacher = getIntent().getBooleanExtra("fromTeacher", false);

        if (fromTeacher) {
            rl_footer.setVisibility(View.GONE);
        }

        if (App.isTeacher) {
            initTeacherMode();
        }

        showLoading();

        banner.getLayoutParams().height = DensityUtils.getScreenWidth(activity);

        // showLoading above stays up until showVideo calls hideLoading.
        requestVideoDetail();
    }

    @Override
    protected void onResume() {
        // Auto-turns the banner every 5000 ms while visible; onPause stops it so it does not keep
        // paging in the background.
        super.onResume();
        banner.startTurning(5000L);
    }

    @Override
    protected void onPause() {
        super.onPause();
        banner.stopTurning();
    }

    /**
     * Sends classId as a string plus 1 for the teacher path and 0 otherwise, e.g. id 42 from a
     * teacher gives ("42", 1); each response is rendered again by showVideo. Called from onCreate,
     * after a comment is sent, after an already-paid order preview and from onEvent.
     */
    private void requestVideoDetail() {
        new RetryingObservable<>(ApiClient.create(ClassAPIService.class).getVideoDetail(classId + "", fromTeacher ? 1 : 0))
                .subscribe(videoBean -> showVideo(videoBean));
    }

    /**
     * Runs again on every reload, so the adapters are created only once and their lists refreshed,
     * and the footer buttons are removed before being re-added.
     */
    private void showVideo(VideoBean video) {
        hideLoading();
        this.video = video;

        Picasso.with(activity).load(video.poster_img).fit().centerCrop().transform(new RoundedCornersTransform(DensityUtils.dp2px(activity, 4.0F))).into(iv_img);

        tv_type.setText(video.category_name);
        tv_title.setText(video.title);
        tv_time.setText(video.time_desc);
        tv_sold.setText(video.sale_text);
        tv_address.setText(video.address);
        tv_price.setText(video.money_text);

        // The "more info" link is shown only when content_url is non-empty, since its click opens
        // that URL in WebActivity.
        tv_info_more.setVisibility(TextUtils.isEmpty(video.content_url) ? View.GONE : View.VISIBLE);

        // Without both coordinates the address gets the ic_location3 icon, and the address click
        // handler then does nothing.
        if (TextUtils.isEmpty(video.lat) || TextUtils.isEmpty(video.lng)) {
            tv_address.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_location3, 0, 0, 0);
        }

        // A non-empty image list drives the banner; otherwise the poster is downloaded on an io
        // thread and, back on the main thread, blurred into the background view.
        if (video.imgs != null && video.imgs.size() > 0) {
            setupBanner(video.imgs);
        } else {
            // load the poster off the main thread and use it as the background
            Observable.<Bitmap>create(subscriber -> loadPosterBitmap(video, subscriber))
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(bitmap -> setBlurBackground(bitmap));
        }

        // With no sponsor_info the sponsor views keep their layout values.
        if (video.sponsor_info != null) {
            Picasso.with(activity).load(video.sponsor_info.sponsor_avatar).fit().centerCrop()
                    .transform(new RoundedCornersTransform()).into(iv_avatar);
            tv_author.setText(video.sponsor_info.sponsor_name);
            tv_author_info.setText(video.sponsor_info.sponsor_desc);
            tv_sponsor_module.setText(video.sponsor_info.module_name);
        }

        if (!fromTeacher) {
        }

        if (fromTeacher) {
            updateFooter();
        }

        // On the first load only, the adapter is given the comment query arguments: relation_id is
        // the class id, comment_type the class type and sub_comment_type 1, the same 1 used when
        // sending and when opening CommentListActivity.
        if (commentAdapter == null) {
            rcy_comment.setLayoutManager(new LinearLayoutManager(activity));
            CommentsApiArgs commentsApiArgs = new CommentsApiArgs();
            commentsApiArgs.relation_id = video.class_id;
            commentsApiArgs.comment_type = video.class_type;
            commentsApiArgs.sub_comment_type = 1;

            commentAdapter = new CommentsAdapter(comments, commentsApiArgs, v -> onReplyClick(v));
            commentAdapter.bindToRecyclerView(rcy_comment);
        }
        // The list is refilled in place for the shared adapter; ArrayList.addAll throws if
        // video.comments is null, so the response must carry a list, even an empty one.
        comments.clear();
        comments.addAll(video.comments);
        commentAdapter.notifyDataSetChanged();
        // The "more" link appears only when comment_have_more is 1; a comment_count of 12 shows "/
        // 12" followed by the unit string.
        tv_comment_more.setVisibility(video.comment_have_more == 1 ? View.VISIBLE : View.GONE);
        tv_comment_count.setText("/ " + video.comment_count + getString(R.string.unit_comment2));

        if (video.img_texts != null && video.img_texts.isEmpty() == false) {
            rcy_info.setLayoutManager(new LinearLayoutManager(activity));
            imageTextAdapter = new ImgTextAdapter(video.img_texts);
            imageTextAdapter.bindToRecyclerView(rcy_info);
            imageTextAdapter.notifyDataSetChanged();
        }

        // Without a token the prompt shows class_01 text; with one it shows class_02 and, when a
        // user object exists, the user's avatar beside it.
        if (TextUtils.isEmpty(App.token)) {
            tv_do_comment.setText(getString(R.string.class_01));
        } else {
            tv_do_comment.setText(getString(R.string.class_02));

            if (App.user != null) {
                ImageLoader.load(activity, App.user.getAvatar())
                        .transform(new RoundedCornersTransform()).into(iv_my_avatar);
            }
        }

        // The performer section is toggled on every load, but the adapter and its decoration are
        // only set up the first time, so the decoration is not added twice.
        if (video.showActors()) {
            ll_performer.setVisibility(View.VISIBLE);

            if (actorAdapter == null) {
                rcy_performer.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                // Horizontal list with 4 dp white gaps between performer items.
                rcy_performer.addItemDecoration(new SheetItemDecoration(activity, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(activity, 4.0F), true, R.color.white));

                actorAdapter = new ActorAdapter(video.actor_team_info.actors);
                actorAdapter.bindToRecyclerView(rcy_performer);
                actorAdapter.notifyDataSetChanged();

                actorAdapter.setOnItemClickListener((adapter, view, position) -> onActorClick(video, adapter, view, position));
            }
        } else {
            ll_performer.setVisibility(View.GONE);
        }

        // Runs last so the action button reflects the controls of the video just stored.
        updateActionButton();
    }

    /**
     * Runs on the io scheduler because Picasso's get() downloads synchronously; on an IOException
     * the trace is printed and no bitmap is emitted, so the blurred background is never shown.
     */
    void loadPosterBitmap(VideoBean video, Subscriber<? super Bitmap> subscriber) {
        try {
            subscriber.onNext(Picasso.with(activity).load(video.poster_img).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on the main thread with the downloaded poster; iv_bg is made visible only once the
     * blurred bitmap is set.
     */
    void setBlurBackground(Bitmap bitmap) {
        bitmap = BitmapUtils.blur(activity, bitmap);
        iv_bg.setImageBitmap(bitmap);
        iv_bg.setVisibility(View.VISIBLE);
    }

    /**
     * Expects the clicked view's tag to be the CommentEntity of that row, which then becomes the
     * reply target.
     */
    void onReplyClick(View v) {
        CommentEntity commentEntity = (CommentEntity) v.getTag();
        showCommentInput(commentEntity);
    }

    /**
     * Item layout item_show_performer; convert delegates to bindActor.
     */
    class ActorAdapter extends BaseQuickAdapter<VideoBean.ActorsBean, BaseViewHolder> {
        ActorAdapter(@Nullable List<VideoBean.ActorsBean> data) {
            super(R.layout.item_show_performer, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoBean.ActorsBean item) {
            bindActor(helper, item);
        }

        /**
         * Name goes to tv_name, role to tv_type, and the avatar is loaded with rounded corners.
         */
        protected void bindActor(BaseViewHolder helper, VideoBean.ActorsBean item) {
            helper.setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_type, item.role);

            ImageLoader.load(mContext, item.avatar)
                    .transform(new RoundedCornersTransform()).into(((ImageView) helper.getView(R.id.avatar)));
        }
    }

    /**
     * The position indexes actor_team_info.actors of the video captured when the listener was set;
     * each click builds a new popup.
     */
    void onActorClick(VideoBean video, BaseQuickAdapter adapter, View view, int position) {
        actorInfoPopup = new PopActorInfo(activity, video.actor_team_info.actors.get(position));
        actorInfoPopup.show(null);
    }

    /**
     * With no controls the button keeps its layout state; otherwise its background comes from
     * getBtnColor, it is disabled only when font_color is 3, and the collect icon follows
     * isCollection.
     */
    private void updateActionButton() {
        if (video.controls == null) {
            return;
        }

        btn_action.setBackgroundResource(video.controls.getBtnColor());
        btn_action.setEnabled(video.controls.font_color != 3);
        btn_action.setText(video.controls.status_btn_text);
        tv_collect.setCompoundDrawablesWithIntrinsicBounds(0, video.isCollection() ? R.mipmap.btn_video_detail_collected : R.mipmap.btn_video_detail_collect, 0, 0);
    }

    /**
     * status_btn 0 shows the status as plain text, any other value shows it as a button carrying
     * the same text; with btn_items null the footer is shown without its button row.
     */
    private void updateFooter() {
        if (video.controls == null) {
            return;
        }

        tv_class_status.setText(video.controls.status_btn_text);
        btn_footer.setText(video.controls.status_btn_text);

        tv_class_status.setVisibility(video.controls.status_btn == 0 ? View.VISIBLE : View.GONE);
        btn_footer.setVisibility(video.controls.status_btn == 0 ? View.GONE : View.VISIBLE);

        btn_footer.setOnClickListener(v -> onLiveClick(v));

        ll_footer.setVisibility(View.VISIBLE);

        if (video.controls.btn_items == null) {
            return;
        }

        // Cleared first so a reload does not append a second set of buttons.
        ll_footer_btn.removeAllViews();

        for (VideoBean.BtnItem btn_item : video.controls.btn_items) {
            View v = View.inflate(activity, R.layout.activity_class_footer_btn, null);
            // Width 0 with weight 1 gives each button an equal share, e.g. four items get a
            // quarter of the row each.
            v.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            ImageView iv_btn = (ImageView) v.findViewById(R.id.iv_btn);
            TextView tv_btn = (TextView) v.findViewById(R.id.tv_btn);
            tv_btn.setText(btn_item.title);

            Picasso.with(activity).load(btn_item.left_icon).into(iv_btn);

            ll_footer_btn.addView(v);

            // Each listener captures its own btn_item, so a click maps to the item it was built
            // for.
            v.setOnClickListener(view -> onFooterItemClick(btn_item, view));
        }
    }

    /**
     * Stops when checkLoginRequired returns true; only status_btn 2 (the Chinese comment marks it
     * as live) asks for a push path, and other values do nothing.
     */
    void onLiveClick(View v) {
        if (checkLoginRequired()) {
            return;
        }

        switch (video.controls.status_btn) {
            case 2: // 直播
                new RetryingObservable<>(ApiClient.create(LivingAPIService.class).getPushPath(video.class_id, classType)).subscribe(data -> startPushLiving(data));
                break;
        }
    }

    /**
     * Request code 2 is checked in onActivityResult, where RESULT_ENDED closes this screen with
     * result 2.
     */
    void startPushLiving(Bean data) {
        String live_url = data.url;
        String group_id = data.group_id;

        startActivityForResult(PushLivingActivity.createIntent(activity, video.class_id, classType, live_url, group_id, video.title, video.share_info), 2);
    }

    /**
     * Types 1, 2, 3, 4 and 6 are handled as the Chinese comments label them; any other type is
     * ignored. Type 2 opens the editor with the extra true flag, while type 4 opens it only for
     * class types 1 to 4.
     */
    void onFooterItemClick(VideoBean.BtnItem btn_item, View v) {
        switch (btn_item.type) {
            case 1: // 报名列表
                startActivity(SignUpListActivity.newIntent(activity, classId + ""));
                break;
            case 2: // 编辑报名
                startActivity(BigClassEditActivity.createIntent(activity, classType, classId, true));
                break;
            case 3: // 删除课程
                showConfirmDialog();
                break;
            case 4: // 编辑课程
                switch (classType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        startActivity(BigClassEditActivity.createIntent(activity, classType, classId));
                        break;
                }
                break;
            case 6: // 宣传课程
                ShareUtils.share(activity, getWindow().getDecorView(), video.share_info);
                break;
        }
    }

    /**
     * More than one image turns on looping and the "current/total" index; a single image disables
     * looping and hides the index.
     */
    private void setupBanner(List<String> imgs) {
        banner.setVisibility(View.VISIBLE);
        tv_banner_index.setVisibility(View.VISIBLE);

        banner.setPages(() -> createHolder(), imgs);
        if (imgs.size() > 1) {
            banner.setCanLoop(true);
            tv_banner_index.setVisibility(View.VISIBLE);

            // getCurrentItem is zero-based, so 1 is added, e.g. the second of three images shows
            // "2/3"; the text is refreshed only once a scroll settles to idle.
            tv_banner_index.setText((banner.getCurrentItem() + 1) + "/" + imgs.size());

            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        tv_banner_index.setText((banner.getCurrentItem() + 1) + "/" + imgs.size());
                    }
                }
            });
        } else {
            banner.setCanLoop(false);
            tv_banner_index.setVisibility(View.GONE);
        }
    }

    /**
     * The banner calls this factory for holders; each holder owns the single ImageView it creates.
     */
    BannerImageHolder createHolder() {
        return new BannerImageHolder();
    }

    /**
     * createView builds a center-cropped ImageView kept in the field, and UpdateUI loads the page
     * URL into that view with b_banner as placeholder.
     */
    public class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            Picasso.with(context).load(data).fit().centerCrop().placeholder(R.drawable.b_banner).into(imageView);
        }
    }

    /**
     * Setting the tag makes the next send a reply to this comment; the hint is the reply string,
     * the username and a full-width colon.
     */
    private void showCommentInput(CommentEntity commentEntity) {
        rl_footer_comment.setVisibility(View.VISIBLE);
        et_comment.requestFocus();
        et_comment.setTag(commentEntity);
        et_comment.setHint(getString(R.string.reply) + commentEntity.username + "：");
        DensityUtils.showKeyboard(this);
    }

    /**
     * The keyboard's Send action reuses the send button's click path, and every editor action is
     * consumed by returning true.
     */
    @OnEditorAction(R.id.et_comment)
    public boolean onEditorAction(int action) {
        if (action == EditorInfo.IME_ACTION_SEND) {
            tv_send_comment.performClick();
        }
        return true;
    }

    @OnClick({R.id.tv_info_more, R.id.root_sponsor, R.id.ll_tips, R.id.tv_chat, R.id.tv_collect, R.id.tv_send_comment, R.id.tv_comment_more, R.id.btn_action, R.id.tv_address, R.id.tv_do_comment, R.id.tv_share, R.id.ll_footer_open})
    public void onClick(View v) {
        // When isFastClick returns true the click is dropped before any handler runs.
        if (isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
        }

        // Every case below reads `video`, so these clicks assume a detail response has been shown.
        switch (v.getId()) {
            case R.id.tv_address:
                if (TextUtils.isEmpty(video.lat) || TextUtils.isEmpty(video.lng)) {
                    break;
                }

                startActivity(AddressMapActivity.newIntent(activity, null, video.address, video.lat, video.lng));
                break;
            // Clearing the tag here makes the next send a top-level comment rather than a reply
            // left over from an earlier reply click.
            case R.id.tv_do_comment:
                if (checkLoginRequired()) {
                    break;
                }

                rl_footer_comment.setVisibility(View.VISIBLE);
                et_comment.requestFocus();

                et_comment.setTag(null);
                et_comment.setHint(getString(R.string.hint_input_text));
                DensityUtils.showKeyboard(this);
                break;
            case R.id.tv_comment_more:
                startActivity(CommentListActivity.newIntent(activity, video.class_id, video.class_type, 1));
                break;
            // Toggles the teacher button panel and swaps the arrow icon to match its new state.
            case R.id.ll_footer_open:
                if (rl_footer_btn.getVisibility() == View.VISIBLE) {
                    rl_footer_btn.setVisibility(View.GONE);
                    iv_footer_open.setImageResource(R.mipmap.btn_drop_up2);
                } else {
                    rl_footer_btn.setVisibility(View.VISIBLE);
                    iv_footer_open.setImageResource(R.mipmap.btn_drop_down2);
                }
                break;
            // The send only happens when checkEmpty returns false for the field. A reply carries
            // the target's id as sub_relation_id and a top-level comment carries "0", and the last
            // argument is "1" for a teacher account. The input is cleared and hidden as soon as
            // the request is made, without waiting for the response.
            case R.id.tv_send_comment: {
                if (!DensityUtils.checkEmpty(et_comment, getString(R.string.comment))) {
                    String class_id = video.class_id;
                    int class_type = video.class_type;

                    String comment = et_comment.getText().toString().trim();

                    DensityUtils.hideKeyboard(this);

                    CommentEntity target = (CommentEntity) et_comment.getTag();
                    String sub_relation_id = target != null ? target.id + "" : "0";

                    new RetryingObservable<>(ApiClient.create(CommonApi.class).addComment(class_id, "0", class_type, 1, sub_relation_id, comment, App.isTeacher ? "1" : "0")).subscribe(entity -> onCommentSuccess(entity));

                    et_comment.setText("");
                    rl_footer_comment.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.tv_info_more:
                startActivity(WebActivity.createIntent(activity, video.content_url, getString(R.string.class_03)));
                break;
            // Ignored on the teacher path or when there is no sponsor.
            case R.id.root_sponsor:
                if (fromTeacher || video.sponsor_info == null) {
                    break;
                }

                startActivity(ArtistHomeActivityNew.newIntent(activity, video.sponsor_info.id_no));
                break;
            case R.id.ll_tips:
                if (tipsPopup == null) {
                    tipsPopup = new PopTips(activity, getString(R.string.class_04), video.tips);
                }
                tipsPopup.show(null);
                break;
            // The branch follows is_collection, which each success callback flips, so the next
            // click makes the opposite request.
            case R.id.tv_collect:
                if (video.isCollection()) {
                    new RetryingObservable<>(ApiClient.create(ClassAPIService.class).collectionDeleteClass(video.class_id, video.class_type + "")).subscribe(data -> onCancelCollectSuccess(data));
                } else {
                    new RetryingObservable<>(ApiClient.create(ClassAPIService.class).collectionAddClass(video.class_id, video.class_type + "")).subscribe(data -> onCollectSuccess(data));
                }

                break;
            case R.id.tv_share:
                ShareUtils.share(activity, getWindow().getDecorView(), video.share_info);
                break;
            case R.id.tv_chat:
                DensityUtils.startChat(activity, video.user_id, video.username);
                break;
            // status_btn chooses the action, with the Chinese comments marking 0 as login, 2 as
            // live and 15 as replay. For 3, the handler returns when there are no class models and
            // requests an order preview only when exactly one model exists.
            case R.id.btn_action:
                if (video.controls == null) {
                    break;
                }
                switch (video.controls.status_btn) {
                    case 0: // 登录
                        startActivity(new Intent(activity, LoginActivity.class));
                        break;
                    case 2: // 直播
                        startActivity(LivingActivity.createIntent(this, video.img, video.class_id, video.class_type, video.title));
                        break;
                    case 3:
                    {
                        if (null == video.class_models || video.class_models.size() == 0)
                            return;

                        if (video.class_models.size() == 1)
                            requestOrderPreview();
                        break;
                    }
                    case 15: // 回放
                        startActivity(PlayVideoActivityNew.newIntent(activity, video.video_id, video.img));
                        break;
                }
                break;
        }
    }

    /**
     * Resets the icon and is_collection to 0, then posts OrderEvent type 16; this screen's own
     * onEvent does not react to type 16.
     */
    void onCancelCollectSuccess(Integer data) {
        tv_collect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.btn_video_detail_collect, 0, 0);
        showToast(getString(R.string.success_cancel));

        video.is_collection = 0;

        EventBus.getDefault().post(new OrderEvent(16, true));
    }

    /**
     * Mirrors the cancel path, setting is_collection to 1 and posting the same type 16 event.
     */
    void onCollectSuccess(Bean data) {
        tv_collect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.btn_video_detail_collected, 0, 0);
        showToast(getString(R.string.success_collection));

        video.is_collection = 1;

        EventBus.getDefault().post(new OrderEvent(16, true));
    }

    /**
     * Reloads the detail so the new comment and count appear, and clears the reply target.
     */
    void onCommentSuccess(CommentEntity data) {
        showToast(getString(R.string.success_release));
        requestVideoDetail();


        et_comment.setTag(null);
    }

    /**
     * Uses the first class model; a null model_id is sent as "1". The loading indicator shown here
     * is hidden in onOrderPreviewLoaded.
     */
    private void requestOrderPreview() {
        if (video.class_models == null || video.class_models.size() == 0)
            return;

        // 默认选择第一个套餐
        String id = video.class_models.get(0).model_id;

        showLoading();
        new ApiRequest<>(ApiClient.create(ClassAPIService.class).previewOrder(video.class_id, video.class_type + "", id == null ? "1" : id))
                .subscribe(order -> onOrderPreviewLoaded(id, order));
    }

    /**
     * had_pay 1 shows the server message and reloads; otherwise the preview is passed to
     * ConfirmOrderActivity as Gson JSON together with the model id, an empty string and the coupon
     * params.
     */
    void onOrderPreviewLoaded(String model_id, ClassOrderPreviewBean order) {
        hideLoading();

        if (order.getHad_pay() == 1) {
            showToast(order.getMessage());
            requestVideoDetail();
        } else {
            String json = new Gson().toJson(order);
            startActivity(ConfirmOrderActivity.newIntent(activity, video.class_id, video.class_type + "", model_id, json, "", order.getCoupon_params()));
        }
    }

    /**
     * Only request code 2 (the push-stream screen) is handled: when it reports RESULT_ENDED this
     * screen also closes, passing result 2 to its own caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2) {
            if (resultCode == PushLivingActivity.RESULT_ENDED) {
                setResult(2);
                finish();
            }
        }
    }

    /**
     * The online/offline choice is stored in btn_next's tag as 1 or 2, starting at 1 with online
     * selected; the popup is sized from the y570 dimension and anchored to the bottom of
     * rl_footer.
     */
    private void showClassPopup() {
        View popView = getLayoutInflater().inflate(R.layout.dialog_class, null, false);
        Button btn_next = (Button) popView.findViewById(R.id.btn_next);
        TextView btn_offline = (TextView) popView.findViewById(R.id.btn_offline);
        TextView btn_online = (TextView) popView.findViewById(R.id.btn_online);
        ImageView iv_close = (ImageView) popView.findViewById(R.id.btn_close);

        TextView tv_title = (TextView) popView.findViewById(R.id.tv_title);
        ImageView iv_icon = (ImageView) popView.findViewById(R.id.iv_icon);

        Picasso.with(activity).load(video.img).fit().centerCrop().transform(new RoundedCornersTransform()).into(iv_icon);

        tv_title.setText(video.title);

        btn_online.setSelected(true);
        btn_next.setTag(1);

        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.y570), true);
        popupWindow.showAtLocation(rl_footer, Gravity.BOTTOM, 0, 0);

        dimBackground(popupWindow);

        btn_online.setOnClickListener(v -> {
            btn_next.setTag(1);
            btn_online.setSelected(true);
            btn_offline.setSelected(false);
        });
        btn_offline.setOnClickListener(v -> {
            btn_next.setTag(2);
            btn_online.setSelected(false);
            btn_offline.setSelected(true);
        });
        iv_close.setOnClickListener(v -> popupWindow.dismiss());
        btn_next.setOnClickListener(v -> onPopupOrderClick(popupWindow, v));
    }

    /**
     * Dismissing first also fires the dismiss listener that restores the window alpha before
     * OrderActivity opens.
     */
    void onPopupOrderClick(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
        startActivity(OrderActivity.createBigClassIntent(this, classId + "", classType + "", ""));
    }

    /**
     * Dims the whole activity window to alpha 0.7, and the dismiss listener undoes it, so every
     * path that closes the popup restores the screen.
     */
    private void dimBackground(PopupWindow popupWindow) {
        // popupwindow状态，使背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 0.0-1.0
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        popupWindow.setOnDismissListener(() -> restoreBackground());
    }

    void restoreBackground() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * setContentView is called after show(), which replaces the dialog's default content with the
     * custom view; the empty BitmapDrawable clears the window background and the width comes from
     * the x524 dimension.
     */
    public void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog, null, false);

        View btn_cancel = dialogView.findViewById(R.id.btn_cancel);
        View btn_call = dialogView.findViewById(R.id.btn_call);
        TextView tv_info = ((TextView) dialogView.findViewById(R.id.tv_info));
        ((TextView) dialogView.findViewById(R.id.tv_title)).setVisibility(View.GONE);

        tv_info.setText(getString(R.string.class_17));

        AlertDialog dialog = builder.create();

        dialog.show();
        dialog.setContentView(dialogView);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.x524);
        dialog.getWindow().setAttributes(layoutParams);

        btn_cancel.setOnClickListener(v -> dialog.dismiss());
        btn_call.setOnClickListener(v -> onDeleteConfirmed(dialog, v));
    }

    /**
     * The dialog closes before the request starts; the delete call sends type, id and null, and
     * both outcomes hide the loading indicator.
     */
    void onDeleteConfirmed(AlertDialog dialog, View v) {
        dialog.dismiss();

        showLoading();

        new RetryingObservable<>(ApiClient.create(TeacherAPIService.class).delClass(classType, classId, null)).subscribe(data -> onDeleteSuccess(data), t -> onDeleteError(t));
    }

    /**
     * Result 1 tells the caller the class was deleted before this screen finishes.
     */
    void onDeleteSuccess(Bean data) {
        hideLoading();

        setResult(1);
        DensityUtils.showIconToast(activity, R.drawable.duigou, getString(R.string.class_18));
        finish();
    }

    /**
     * Closes the screen without setting a result, so the caller receives the default result.
     */
    void onDeleteError(Throwable t) {
        hideLoading();
        finish();
    }

    /**
     * While the comment panel is open, the first back press only closes it and its keyboard.
     */
    @Override
    public void onBackPressed() {
        if (rl_footer_comment.getVisibility() == View.VISIBLE) {
            DensityUtils.hideKeyboard(this);
            rl_footer_comment.setVisibility(View.GONE);
            return;
        }

        super.onBackPressed();
    }

    /**
     * A teacher account views the class in the base screen's teacher mode; the comments it sends
     * are marked as a teacher's (see the send click).
     */
    private void initTeacherMode() {
        mode = 2;
    }

    /**
     * Matches the registration in onCreate so the bus no longer delivers to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Types 7 and 9 always reload the detail, type 8 reloads only when classType is 4, and every
     * other type is ignored.
     */
    @Subscribe
    public void onEvent(OrderEvent<Integer> data) {
        if (data.type == 7) {
            requestVideoDetail();
        } else if (data.type == 9) {
            requestVideoDetail();
        } else if (classType == 4 && data.type == 8) {
            requestVideoDetail();
        }
    }
}
