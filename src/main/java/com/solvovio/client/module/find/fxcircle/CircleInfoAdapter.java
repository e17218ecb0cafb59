/*
 * Binds each circle post to an item_circle row and handles the taps inside it. bindItem first
 * hides every optional block, then shows only the ones that match the post's type and files: a
 * single picture or a three-column grid, a video, music, or a question with one of these.
 * onChildClick routes taps to follow or unfollow the poster, like, share, report and reply;
 * liking, reporting and replying need login. A tap on the row itself opens the post detail. Follow
 * changes are written into the shared data list for every post by that user, then the list is
 * redrawn and the AttentionListener is called.
 */
package com.solvovio.client.module.find.fxcircle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.ClickLikeBean;
import com.solvovio.client.bean.CommentBean;
import com.solvovio.client.bean.DynamicBean;
import com.solvovio.client.module.common.CommentNewActivity;
import com.solvovio.client.module.common.PhotoViewActivity;
import com.solvovio.client.module.playMusic.PlayerActivity;
import com.solvovio.client.module.login.LoginActivity;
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

public class CircleInfoAdapter extends BaseQuickAdapter<DynamicBean.CoterieDynamics, BaseViewHolder> {
    /**
     * Cleared only by hideFirstContent; bindItem then hides view_content on the first data row.
     */
    boolean contentVisible = true;
    /**
     * Used to start the player and the reply screen, and as the host for sharing.
     */
    Activity activity;

    public CircleInfoAdapter(List<DynamicBean.CoterieDynamics> data, Activity activity) {
        super(R.layout.item_circle, data);
        this.activity = activity;
        // These listeners receive positions within data, which excludes header rows. Code that
        // looks up the row view adds getHeaderLayoutCount() back.
        setOnItemChildClickListener((adapter, view, position) -> onChildClick(data, adapter, view, position));
        setOnItemClickListener((adapter, view, position) -> openDetail(data, adapter, view, position));
    }

    private void onChildClick(List<DynamicBean.CoterieDynamics> data, BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_attention:
                // Selected means the user does not follow this poster yet, because bindItem
                // selects the label when is_care is 0. A tap on a selected label therefore
                // follows, and a tap on an unselected one unfollows.
                TextView viewByPosition = (TextView) getViewByPosition(getHeaderLayoutCount() + position, R.id.tv_attention);
                if (viewByPosition.isSelected()) {
                    new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).addCoterieCare(data.get(position).getUser_id())).subscribe(commentBean -> onAttentionSuccess(data, position, viewByPosition, commentBean));
                } else {
                    new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).delCoterieCare(data.get(position).getUser_id())).subscribe(commentBean -> onCancelAttentionSuccess(data, position, viewByPosition, commentBean));
                }
                break;
            case R.id.fl_video:
                // Video and music both play the first file, so these posts need at least one file
                // or get(0) throws.
                mContext.startActivity(PlayerActivity.newIntent(mContext, data.get(position).getFiles().get(0).getUrl()));
                break;
            case R.id.ll_music:
                activity.startActivity(PlayerActivity.newIntent(mContext, data.get(position).getFiles().get(0).getUrl()));
                break;
            case R.id.tv_like:
                if (!App.isLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Login is checked before the request, and the server's reply decides the new icon
                // and count that updateLikeState draws.
                new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).clickLike(data.get(position).getDynamic_id() + "")).subscribe(clickLikeBean -> updateLikeState(position, clickLikeBean));
                break;
            case R.id.tv_share:
                ShareUtils.share(activity, view, data.get(position).getShare_info());
                break;
            case R.id.tv_complaint:
                if (!App.isLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                new PopComplaint(mContext, data.get(position).getDynamic_id() + "", "", data.get(position).getDynamic_id() + "", 1).showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.tv_comment:
                if (!App.isLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Opens the reply screen for this post, passing its id and the poster's name.
                activity.startActivity(CommentNewActivity.createIntent(activity, data.get(position).getDynamic_id() + "", "", data.get(position).getUsername()));
                break;
            default:
                break;
        }
    }

    /**
     * Redraws only the visible row from the server's reply. An is_like of 1 shows the filled icon,
     * and any other value shows the empty one.
     */
    private void updateLikeState(int position, ClickLikeBean clickLikeBean) throws Exception {
        TextView viewByPosition = (TextView) getViewByPosition(position + getHeaderLayoutCount(), R.id.tv_like);
        viewByPosition.setCompoundDrawablesWithIntrinsicBounds(clickLikeBean.is_like == 1 ? R.mipmap.icon_collectioned : R.mipmap.icon_collection, 0, 0, 0);
        viewByPosition.setText(clickLikeBean.like_num);
    }

    /**
     * Marks every post by the same user as followed, not just the tapped one. For example, with
     * three posts by user 7 in the list, all three switch to is_care 1 and notifyDataSetChanged
     * redraws their labels. The listener is called last, after the redraw.
     */
    private void onAttentionSuccess(List<DynamicBean.CoterieDynamics> data, int position, TextView viewByPosition, CommentBean commentBean) throws Exception {
        data.get(position).setIs_care(1);
        viewByPosition.setSelected(false);
        viewByPosition.setText("已关注");
        viewByPosition.setTextColor(ContextCompat.getColor(mContext, R.color.b6));
        for (DynamicBean.CoterieDynamics coterieDynamics : data) {
            if (coterieDynamics.getUser_id() == data.get(position).getUser_id()) {
                coterieDynamics.setIs_care(1);
            }
        }
        notifyDataSetChanged();
        attentionListener.onAttention();
    }

    /**
     * Mirrors onAttentionSuccess: it sets is_care 0 on every post by that user and reselects the
     * label so that the next tap follows again. It then redraws the list and calls the listener.
     */
    private void onCancelAttentionSuccess(List<DynamicBean.CoterieDynamics> data, int position, TextView viewByPosition, CommentBean commentBean) throws Exception {
        data.get(position).setIs_care(0);
        viewByPosition.setSelected(true);
        viewByPosition.setText("+关注");
        viewByPosition.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        for (DynamicBean.CoterieDynamics coterieDynamics : data) {
            if (coterieDynamics.getUser_id() == data.get(position).getUser_id()) {
                coterieDynamics.setIs_care(0);
            }
        }
        notifyDataSetChanged();
        attentionListener.onAttention();
    }

    /**
     * Opens the detail screen only when the user is logged in; otherwise it opens the login
     * screen.
     */
    private void openDetail(List<DynamicBean.CoterieDynamics> data, BaseQuickAdapter adapter, View view, int position) {
        if (App.isLogin()) {
            mContext.startActivity(DynamicDetailActivity.newIntent(mContext, "" + data.get(position).getDynamic_id()));
        } else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean.CoterieDynamics item) {
        bindItem(helper, item);
    }

    /**
     * Rows are recycled, so every optional view is hidden first and shown again only where this
     * item needs it. Without that, a reused video row would keep its player on a text post.
     * setGone(id, true) shows a view, and false hides it.
     */
    protected void bindItem(BaseViewHolder helper, DynamicBean.CoterieDynamics item) {
        helper.setGone(R.id.ll_operate, false)
                .setGone(R.id.tv_address, false)
                .setGone(R.id.ll_question, false)
                .setGone(R.id.iv_play, false)
                .setGone(R.id.tv_attention, false)
                .setGone(R.id.gl_imgs, false)
                .setGone(R.id.fl_video, false)
                .setGone(R.id.ll_music, false)
                .setGone(R.id.iv_img_single, false);
        TextView tv_attention = helper.getView(R.id.tv_attention);
        // The selected state stands for not followed, and onChildClick checks it to choose between
        // follow and unfollow.
        tv_attention.setSelected(item.getIs_care() == 0);
        tv_attention.setTextColor(ContextCompat.getColor(mContext, item.getIs_care() == 0 ? R.color.colorAccent : R.color.b6));
        tv_attention.setText(item.getIs_care() == 0 ? "+关注" : "已关注");

        ImageLoader.load(mContext, item.getAvatar()).transform(new CircleTransform()).into((ImageView) helper.getView(R.id.iv_avatar));
        // The type decides the media block: 1 is images (a single picture for exactly one file,
        // the grid otherwise), 2 is video, 3 is music and 4 is a question. The follow label shows
        // only when is_care is 0 or 1, so any other value, such as 2, hides it. The reply button
        // reads differently for questions.
        helper.setText(R.id.tv_user_name, item.getUsername())
                .setText(R.id.tv_created_at, item.getCreated_at())
                .setText(R.id.tv_question_content, item.getTitle())
                .setText(R.id.tv_desc, item.getType() == 4 ? item.getDesc() : item.getTitle())
                .setText(R.id.tv_address, item.getAddress())
                .setText(R.id.tv_like, item.getLike_num() + "")
                .setText(R.id.tv_comment, item.getType() == 4 ? "回答" : "回复")

                .setGone(R.id.ll_operate, true)
                .setGone(R.id.tv_address, !TextUtils.isEmpty(item.getAddress()))
                .setGone(R.id.ll_question, item.getType() == 4)
                .setGone(R.id.iv_play, item.getType() == 2)
                .setGone(R.id.tv_attention, item.getIs_care() == 0 || item.getIs_care() == 1)
                .setGone(R.id.gl_imgs, item.getType() == 1 && item.getFiles().size() != 1)
                .setGone(R.id.fl_video, item.getType() == 2)
                .setGone(R.id.ll_music, item.getType() == 3)
                .setGone(R.id.iv_img_single, item.getType() == 1 && item.getFiles().size() == 1)

                .addOnClickListener(R.id.tv_attention)
                .addOnClickListener(R.id.tv_like)
                .addOnClickListener(R.id.fl_video)
                .addOnClickListener(R.id.tv_share)
                .addOnClickListener(R.id.ll_music)
                .addOnClickListener(R.id.tv_complaint)
                .addOnClickListener(R.id.tv_comment)
        ;

        // Type 5 posts show no media; these four views are forced hidden.
        if (item.getType() == 5) {
            helper.setGone(R.id.iv_img_single, false)
                    .setGone(R.id.fl_video, false)
                    .setGone(R.id.gl_imgs, false)
                    .setGone(R.id.ll_music, false);
        }

        TextView tv_like = helper.getView(R.id.tv_like);
        tv_like.setCompoundDrawablesWithIntrinsicBounds(item.getIs_like() == 1 ? R.mipmap.icon_collectioned : R.mipmap.icon_collection, 0, 0, 0);

        GridLayout gl_imgs = helper.getView(R.id.gl_imgs);
        // Grid cells are built on each bind, so cells left from the item last bound to this
        // recycled row are removed first.
        gl_imgs.removeAllViews();
        gl_imgs.setColumnCount(3);
        // Cell size for a three-column image grid
        int width = (mContext.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 28.0F) - DensityUtils.dp2px(mContext, 8.0F)) / 3;
        switch (item.getType()) {
            case 1:
                // Exactly one file shows as a larger single image that opens a popup. Any other
                // count, zero included, uses the grid, which stays empty when there are no files.
                if (item.getFiles().size() == 1) {
                    ImageLoader.load(mContext, item.getFiles().get(0).getUrl()).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.0F))).into((ImageView) helper.getView(R.id.iv_img_single));
                    helper.getView(R.id.iv_img_single).setOnClickListener(view -> showPhotoPopupAtLayout(item, gl_imgs, view));

                } else {
                    List<String> imgList = new ArrayList<>();
                    for (DynamicBean.Files file : item.getFiles()) {
                        imgList.add(file.getUrl());
                    }
                    for (int i = 0; i < item.getFiles().size(); i++) {
                        ImageView imageView = new ImageView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                        // Columns 1 and 2 of each row (i % 3 is 1 or 2) get a 4 dp left gap, while
                        // column 0 starts flush. Every cell gets a 4 dp top gap.
                        if (i % 3 != 0) {
                            layoutParams.leftMargin = DensityUtils.dp2px(mContext, 4.0F);
                        }
                        layoutParams.topMargin = DensityUtils.dp2px(mContext, 4.0F);
                        imageView.setLayoutParams(layoutParams);
                        ImageLoader.load(mContext, item.getFiles().get(i).getUrl()).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.0F))).into(imageView);
                        int finalI = i;
                        // Each cell opens the viewer over all of the post's images at its own
                        // index, so the third cell opens at index 2.
                        imageView.setOnClickListener(v -> openPhotoViewer(imgList, finalI, v));
                        gl_imgs.addView(imageView);
                    }
                }
                break;
            case 2:
                // Only the first file's cover is shown, and an empty list loads nothing.
                if (!item.getFiles().isEmpty()) {
                    ImageLoader.load(mContext, item.getFiles().get(0).getCover_url()).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.0F))).into((ImageView) helper.getView(R.id.iv_img));
                }
                break;
            case 3:
                break;
            case 4:
                // A question with exactly one file shows it by that file's own type: 1 is music, 2
                // is video with a play icon and cover, 4 is a single image with a popup, and 3 or
                // any other value adds nothing. Otherwise the files, if any, go into the grid.
                if (item.getFiles().size() == 1) {
                    switch (item.getFiles().get(0).getType()) {
                        case 1:
                            helper.setGone(R.id.ll_music, true);
                            break;
                        case 2:
                            helper.setGone(R.id.fl_video, true);
                            helper.setGone(R.id.iv_play, true);
                            if (!item.getFiles().isEmpty()) {
                                ImageLoader.load(mContext, item.getFiles().get(0).getCover_url()).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.0F))).into((ImageView) helper.getView(R.id.iv_img));
                            }
                            break;
                        case 3:
                            break;
                        case 4:
                            helper.setGone(R.id.iv_img_single, true);
                            ImageLoader.load(mContext, item.getFiles().get(0).getUrl()).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.0F))).into((ImageView) helper.getView(R.id.iv_img_single));
                            helper.getView(R.id.iv_img_single).setOnClickListener(view -> showPhotoPopupAtHolder(item, helper, view));
                            break;
                        default:
                            break;
                    }
                } else {
                    helper.setGone(R.id.gl_imgs, true);
                    List<String> imgList = new ArrayList<>();
                    for (DynamicBean.Files file : item.getFiles()) {
                        imgList.add(file.getUrl());
                    }
                    for (int i = 0; i < item.getFiles().size(); i++) {
                        ImageView imageView = new ImageView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                        if (i % 3 != 0) {
                            layoutParams.leftMargin = DensityUtils.dp2px(mContext, 4.0F);
                        }
                        layoutParams.topMargin = DensityUtils.dp2px(mContext, 4.0F);
                        imageView.setLayoutParams(layoutParams);
                        ImageLoader.load(mContext, item.getFiles().get(i).getUrl()).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.0F))).into(imageView);
                        int finalI = i;
                        imageView.setOnClickListener(v -> openPhotoViewerAt(imgList, finalI, v));
                        gl_imgs.addView(imageView);
                    }
                }
                break;
            default:
                break;
        }

        // view_content is hidden only on the first data row, whose adapter position equals the
        // header count, and only after hideFirstContent. With one header, that is the row at
        // adapter position 1; every other row shows it.
        helper.setGone(R.id.view_content, !(helper.getAdapterPosition() == getHeaderLayoutCount() && !contentVisible));
    }

    /**
     * Both popup helpers show the post's first file. This one is anchored on the grid, and
     * showPhotoPopupAtHolder is anchored on the single image view.
     */
    private void showPhotoPopupAtLayout(DynamicBean.CoterieDynamics item, GridLayout gl_imgs, View view) {
        new PopPhotoView(mContext, item.getFiles().get(0).getUrl()).show(gl_imgs);
    }

    private void openPhotoViewer(List<String> imgList, int finalI, View v) {
        mContext.startActivity(PhotoViewActivity.createIntent(mContext, imgList, finalI));
    }

    private void showPhotoPopupAtHolder(DynamicBean.CoterieDynamics item, BaseViewHolder helper, View view) {
        new PopPhotoView(mContext, item.getFiles().get(0).getUrl()).show(helper.getView(R.id.iv_img_single));
    }

    private void openPhotoViewerAt(List<String> imgList, int finalI, View v) {
        mContext.startActivity(PhotoViewActivity.createIntent(mContext, imgList, finalI));
    }

    /**
     * Takes effect the next time the first data row is bound; nothing here sets the flag back to
     * true.
     */
    public void hideFirstContent() {
        contentVisible = false;
    }

    private AttentionListener attentionListener;

    public void setAttentionListener(AttentionListener attentionListener) {
        this.attentionListener = attentionListener;
    }

    /**
     * Called after each successful follow or unfollow, once the list has been redrawn. A listener
     * must be set before a follow request completes, because both success handlers call it without
     * a null check.
     */
    public interface AttentionListener {
        void onAttention();
    }
}
