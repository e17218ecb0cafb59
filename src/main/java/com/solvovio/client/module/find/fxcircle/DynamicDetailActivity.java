/*
 * Shows one circle post fetched by id, with its comments, and reacts to taps on it. onCreate reads
 * the ids from the intent and picks between the complaint-handling row and the normal action row.
 * It then sets up the comment list, registers on the EventBus and starts loadDetail and
 * loadComments, whose callbacks fill the views. The fetched post is kept in dynamic, and every
 * action except share waits for it; follow and like results update it in place and redraw. Sending
 * a comment reloads the first page of comments, and a RefreshEvent of type 41 closes the screen.
 */
package com.solvovio.client.module.find.fxcircle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ClickLikeBean;
import com.solvovio.client.bean.CommentBean;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.CommentList;
import com.solvovio.client.bean.DynamicBean;
import com.solvovio.client.event.LoginEvent;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.ShareUtils;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.pop.PopComplaint;
import com.solvovio.client.view.pop.PopPhotoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 帖子详情: a circle post with its media and its comments; like, follow, comment, share and
 * complain. Opened from a complaint (complaint_id), it also offers the manager's handling.
 */
public class DynamicDetailActivity extends BaseActivity {

    RecyclerView rv_comment;
    TextView tv_attention;
    TextView tv_user_name;
    TextView tv_created_at;
    TextView tv_desc;
    TextView tv_address;
    TextView tv_collection;
    TextView tv_detail_comment;
    TextView tv_question_content;
    TextView tv_question_price;
    TextView tv_comment_title;
    TextView tv_complaint;
    ImageView iv_avatar;
    ImageView iv_img;
    ImageView iv_red_complaint;
    ImageView iv_play;
    ImageView iv_img_single;
    GridLayout gl_imgs;
    FrameLayout fl_video;
    LinearLayout ll_music;
    LinearLayout ll_question;
    LinearLayout ll_operate;
    LinearLayout ll_dynamic_operate;
    LinearLayout ll_complain;

    /**
     * dynamicId comes from the intent and keys every request here; complaintId is empty or null
     * for a plain view.
     */
    String dynamicId;
    String complaintId;
    /**
     * Null until the detail request returns; onClick checks it before any action that reads the
     * post.
     */
    DynamicBean.CoterieDynamics dynamic;
    /**
     * The adapter is built on this list, so showComments refills it in place and notifies instead
     * of replacing it.
     */
    List<CommentEntity> comments = new ArrayList<>();
    CommentAdapter commentAdapter;

    /**
     * Plain view: passes an empty complaint id, which onCreate reads as not handling.
     */
    public static Intent newIntent(Context context, String dynamicId) {
        return newIntent(context, dynamicId, "");
    }

    /**
     * complaintId: the complaint the manager handles here (empty for a plain view).
     */
    public static Intent newIntent(Context context, String dynamicId, String complaintId) {
        return new Intent(context, DynamicDetailActivity.class)
                .putExtra("dynamic_id", dynamicId)
                .putExtra("complaint_id", complaintId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        setTitle("详情");
        setNoRight();
        dynamicId = getIntent().getStringExtra("dynamic_id");
        complaintId = getIntent().getStringExtra("complaint_id");
        // TextUtils.isEmpty treats both null and "" as empty, so an intent without complaint_id
        // also opens a plain view. Handling shows the complaint row and the red mark and hides the
        // normal action row.
        boolean handling = !TextUtils.isEmpty(complaintId);
        ll_complain.setVisibility(handling ? View.VISIBLE : View.GONE);
        iv_red_complaint.setVisibility(handling ? View.VISIBLE : View.GONE);
        ll_dynamic_operate.setVisibility(handling ? View.GONE : View.VISIBLE);
        commentAdapter = new CommentAdapter(comments);
        rv_comment.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the list does not take part in a scrolling parent's nested
        // scroll.
        rv_comment.setNestedScrollingEnabled(false);
        commentAdapter.bindToRecyclerView(rv_comment);
        // Registered before any request starts and unregistered in onDestroy; this pair is what
        // lets onEvent receive RefreshEvent.
        EventBus.getDefault().register(this);
        // The two requests run independently and either may return first; showComments does not
        // read dynamic.
        loadDetail();
        loadComments();
    }

    private void loadDetail() {
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).getDynamicDetail(dynamicId))
                .subscribe(this::showDetail);
    }

    /**
     * Stores the post before drawing, so onClick can act on it from here on.
     */
    private void showDetail(DynamicBean.CoterieDynamics item) throws Exception {
        dynamic = item;
        ImageLoader.load(mContext, item.getAvatar()).transform(new CircleTransform()).into(iv_avatar);
        tv_user_name.setText(item.getUsername());
        tv_created_at.setText(item.getCreated_at());
        // Type 4 is a question: its description fills tv_desc, and its title and reward text go
        // into the question block. Every other type shows its title as the text and hides that
        // block.
        tv_desc.setText(item.getType() == 4 ? item.getDesc() : item.getTitle());
        tv_address.setText(item.getAddress());
        // A null or empty address hides the address row.
        tv_address.setVisibility(TextUtils.isEmpty(item.getAddress()) ? View.GONE : View.VISIBLE);
        ll_question.setVisibility(item.getType() == 4 ? View.VISIBLE : View.GONE);
        tv_question_content.setText(item.getTitle());
        tv_question_price.setText(item.getReward_text());
        showCare(item.getIs_care());
        showLike(item.getIs_like(), String.valueOf(item.getLike_num()));
        showMedia(item);
    }

    private void showCare(int isCare) {
        // The button is selected while not yet followed: is_care 0 shows the accent "+关注" state,
        // and any other value shows the followed state in the b6 color.
        tv_attention.setSelected(isCare == 0);
        tv_attention.setText(isCare == 0 ? "+关注" : "已关注");
        tv_attention.setTextColor(ContextCompat.getColor(mContext, isCare == 0 ? R.color.colorAccent : R.color.b6));
    }

    private void showLike(int isLike, String likeNum) {
        // Only is_like 1 shows the filled icon; the count text is set exactly as passed in.
        tv_collection.setCompoundDrawablesWithIntrinsicBounds(isLike == 1 ? R.mipmap.icon_collectioned : R.mipmap.icon_collection, 0, 0, 0);
        tv_collection.setText(likeNum);
    }

    /**
     * Pictures (one large or a grid), a video cover or the audio row, by the post's files.
     */
    private void showMedia(DynamicBean.CoterieDynamics item) {
        // A null file list is treated as empty, which leaves all media hidden.
        List<DynamicBean.Files> files = item.getFiles() == null ? new ArrayList<>() : item.getFiles();
        // All four media views are hidden first, so a redraw never leaves an earlier kind of media
        // visible.
        iv_img_single.setVisibility(View.GONE);
        gl_imgs.setVisibility(View.GONE);
        fl_video.setVisibility(View.GONE);
        ll_music.setVisibility(View.GONE);
        if (files.isEmpty()) {
            return;
        }
        // The first file's type decides the layout for the whole post: 2 shows a video cover, 1
        // shows the audio row, and anything else is shown as pictures.
        int fileType = files.get(0).getType();
        if (fileType == 2) {
            fl_video.setVisibility(View.VISIBLE);
            iv_play.setVisibility(View.VISIBLE);
            ImageLoader.load(mContext, files.get(0).getCover_url()).into(iv_img);
        } else if (fileType == 1) {
            ll_music.setVisibility(View.VISIBLE);
        } else if (files.size() == 1) {
            iv_img_single.setVisibility(View.VISIBLE);
            ImageLoader.load(mContext, files.get(0).getUrl())
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.0F))).into(iv_img_single);
            iv_img_single.setOnClickListener(v -> new PopPhotoView(mContext, files.get(0).getUrl()).show(v));
        } else {
            gl_imgs.setVisibility(View.VISIBLE);
            // Old cells are removed before adding, so a repeated showDetail does not duplicate
            // pictures.
            gl_imgs.removeAllViews();
            gl_imgs.setColumnCount(3);
            // Cell side = (screen width − 36dp) / 3 in whole pixels. Example: a 1080px-wide screen
            // with 36dp converted to 108px gives (1080 − 108) / 3 = 324px per square cell.
            int width = (getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 36.0F)) / 3;
            for (DynamicBean.Files file : files) {
                ImageView imageView = new ImageView(mContext);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = width;
                params.height = width;
                // Each cell gets a 2dp left and top margin and none on the right or bottom.
                params.setMargins(DensityUtils.dp2px(mContext, 2.0F), DensityUtils.dp2px(mContext, 2.0F), 0, 0);
                imageView.setLayoutParams(params);
                ImageLoader.load(mContext, file.getUrl()).into(imageView);
                // The lambda captures this iteration's file, so each tap opens its own cell's URL.
                imageView.setOnClickListener(v -> new PopPhotoView(mContext, file.getUrl()).show(v));
                gl_imgs.addView(imageView);
            }
        }
    }

    private void loadComments() {
        // Always asks for page 1, so only the first page of comments is ever shown.
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).getDynamicComments(dynamicId, 1))
                .subscribe(this::showComments);
    }

    private void showComments(CommentList list) throws Exception {
        // A null comments field leaves the list empty and the title count at 0.
        comments.clear();
        if (list.comments != null) {
            comments.addAll(list.comments);
        }
        // The title carries the count of loaded comments, e.g. 评论（12）.
        tv_comment_title.setText("评论（" + comments.size() + "）");
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Every action but sharing needs a login.
     */
    public void onClick(View view) {
        // Sharing is checked first so it skips the login check; it does nothing until the post has
        // loaded.
        if (view.getId() == R.id.tv_detail_share) {
            if (dynamic != null) {
                ShareUtils.share(this, view, dynamic.getShare_info());
            }
            return;
        }
        // Without a login, a LoginEvent is posted on the bus and no action runs.
        if (!App.isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if (dynamic == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_attention:
                // Follows or unfollows depending on the post's current is_care; both results go to
                // onCared.
                if (dynamic.getIs_care() == 0) {
                    new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).addCoterieCare(dynamic.getUser_id()))
                            .subscribe(this::onCared);
                } else {
                    new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).delCoterieCare(dynamic.getUser_id()))
                            .subscribe(this::onCared);
                }
                break;
            case R.id.tv_collection:
                new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).clickLike(dynamicId))
                        .subscribe(this::onLiked);
                break;
            case R.id.tv_detail_comment:
                showCommentInput();
                break;
            // tv_complaint opens the complaint popup without a complaint id; the two handling
            // buttons below pass complaintId with a dispose or undispose type.
            case R.id.tv_complaint:
                new PopComplaint(mContext, dynamicId, "", "" + dynamic.getUser_id(), PopComplaint.TYPE_COMPLAIN)
                        .showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.tv_dispose:
                new PopComplaint(mContext, dynamicId, "", "" + dynamic.getUser_id(), complaintId, PopComplaint.TYPE_COMPLAIN_DISPOSE)
                        .showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.tv_un_dispose:
                new PopComplaint(mContext, dynamicId, "", "" + dynamic.getUser_id(), complaintId, PopComplaint.TYPE_COMPLAIN_UNDISPOSE)
                        .showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.fl_video:
            case R.id.ll_music:
                // Plays the first file; the video and audio rows become visible only when
                // showMedia found at least one file.
                openMedia(dynamic.getFiles().get(0));
                break;
        }
    }

    private void onCared(CommentBean bean) throws Exception {
        // Flips the local follow flag (0 becomes 1, any other value becomes 0) without reading the
        // response, then redraws.
        dynamic.setIs_care(dynamic.getIs_care() == 0 ? 1 : 0);
        showCare(dynamic.getIs_care());
    }

    private void onLiked(ClickLikeBean bean) throws Exception {
        dynamic.setIs_like(bean.is_like);
        // Moves the cached count one step toward the new state and floors it at 0. Example:
        // like_num 5 with is_like 1 gives 6, and like_num 0 with is_like 0 stays 0.
        int count = dynamic.getLike_num() + (bean.is_like == 1 ? 1 : -1);
        dynamic.setLike_num(Math.max(0, count));
        // The server's like_num text is shown when present; otherwise the locally adjusted count
        // is shown.
        showLike(bean.is_like, TextUtils.isEmpty(bean.like_num) ? String.valueOf(dynamic.getLike_num()) : bean.like_num);
    }

    /**
     * Plays a video or an audio file with the player the system offers.
     */
    private void openMedia(DynamicBean.Files file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Type 2 is opened as video; any other type is opened as audio.
        intent.setDataAndType(Uri.parse(file.getUrl()), file.getType() == 2 ? "video/*" : "audio/*");
        // resolveActivity returns null when no installed app handles this URI and type;
        // startActivity would otherwise throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showToast("没有可以播放的应用");
        }
    }

    private void showCommentInput() {
        EditText input = new EditText(mContext);
        // Question posts (type 4) ask for an answer; all other posts ask for a comment.
        input.setHint(dynamic.getType() == 4 ? "写下你的回答" : "写下你的评论");
        // The text is trimmed when 发送 is tapped; 取消 only closes the dialog.
        new AlertDialog.Builder(mContext)
                .setTitle(dynamic.getType() == 4 ? "回答" : "评论")
                .setView(input)
                .setPositiveButton("发送", (dialog, which) -> sendComment(input.getText().toString().trim()))
                .setNegativeButton("取消", null)
                .show();
    }

    private void sendComment(String content) {
        // Empty or all-space text is refused with a toast, and no request is made.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评论内容");
            return;
        }
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).addDynamicComment(dynamicId, content))
                .subscribe(entity -> {
                    showToast("评论成功");
                    // On success the comments reload from page 1, so the new comment and the new
                    // count both appear.
                    loadComments();
                });
    }

    /**
     * A handled complaint (41) closes the screen.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (event.type == 41) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each row shows a round avatar, the name, the time text and the content, all read directly
     * from the entity.
     */
    class CommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {
        CommentAdapter(List<CommentEntity> data) {
            super(R.layout.item_dynamic_comment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentEntity item) {
            ImageLoader.load(mContext, item.avatar).transform(new CircleTransform()).into((ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_name, item.username)
                    .setText(R.id.tv_time, item.createtime_desc)
                    .setText(R.id.tv_content, item.content);
        }
    }
}
