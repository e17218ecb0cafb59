/*
 * Shows a list of comments made on the current user's circle posts. initList builds the
 * RecyclerView and an adapter over the shared replies list. onResume fetches the comments through
 * RetryingObservable, and showReplies refills that same list and notifies the adapter. For each
 * row, convert first resets every optional section, then picks a cover for the commented post and
 * an attachment layout for the reply from the first file's type. Row clicks open the player, the
 * photo viewer, the comment screen, the post detail or a bottom menu, whose mark-as-read call
 * reloads the list.
 */
package com.solvovio.client.module.find.fxcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CircleReplyList;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.module.common.CommentNewActivity;
import com.solvovio.client.module.common.PhotoViewActivity;
import com.solvovio.client.module.playMusic.PlayerActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.pop.PopMenuBottom;
import com.solvovio.client.view.pop.PopPhotoView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CircleReplyActivity extends BaseActivity {
    @BindView(R.id.rv_circle)
    RecyclerView rv_circle;
    /**
     * The adapter is built on this list object, so showReplies changes its contents in place
     * rather than assigning a new list.
     */
    List<CircleReplyList.Reply> replies = new ArrayList<>();
    CircleReplyAdapter adapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, CircleReplyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_relay);
        initList();
    }

    private void initList() {
        setTitle("回复");
        rv_circle.setLayoutManager(new LinearLayoutManager(mContext));
        rv_circle.addItemDecoration(new SheetItemDecoration(mContext,
                dip2px(10), dip2px(10), false, R.color.grey_bg));
        adapter = new CircleReplyAdapter(replies);
        // Attaching through bindToRecyclerView gives the adapter the RecyclerView it needs for
        // setEmptyView later.
        adapter.bindToRecyclerView(rv_circle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that after returning from the comment, detail or player
        // screens the list shows fresh server data.
        loadComments();
    }

    private void loadComments() {
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class)
                .getCommentsOnMe())
                .subscribe(this::showReplies);
    }

    /**
     * Clearing first keeps repeated loads from stacking duplicates. When comments is null or empty
     * the list stays empty and the empty view is set; notifyDataSetChanged runs in both cases.
     */
    private void showReplies(CircleReplyList list) throws Exception {
        replies.clear();
        if (!checkNull(list.comments)) {
            replies.addAll(list.comments);
        } else {
            adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext,
                    R.layout.empty_view_new, "这个页面什么都没有哦～"));
        }
        adapter.notifyDataSetChanged();
    }

    class CircleReplyAdapter extends BaseQuickAdapter<CircleReplyList.Reply, BaseViewHolder> {

        CircleReplyAdapter(List<CircleReplyList.Reply> data) {
            super(R.layout.item_circle_reply, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CircleReplyList.Reply reply) {
            ImageLoader.load(mContext, reply.avatar).transform(new CircleTransform()).into((ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_user_name, reply.username);
            helper.setText(R.id.tv_created_at, reply.createtime_desc);
            helper.setText(R.id.tv_content, reply.content);
            helper.setText(R.id.tv_title, reply.dynamic.title);
            helper.setText(R.id.tv_desc, reply.dynamic.desc);
            // setGone shows the view when the flag is true, so a reply with no text hides the
            // content line instead of leaving a blank row.
            helper.setGone(R.id.tv_content, !TextUtils.isEmpty(reply.content));

            // Rows are recycled, so every optional section is hidden and the cover is cleared
            // first. Pending Picasso or Glide loads on the cover are also cancelled. Otherwise an
            // earlier reply's media, or a late image load, could show on this row.
            helper.setGone(R.id.rl_video, false);
            helper.setGone(R.id.rl_voice, false);
            helper.setGone(R.id.gl_imgs, false);
            helper.setGone(R.id.iv_img_single, false);
            helper.setGone(R.id.iv_play, false);
            helper.setGone(R.id.iv_cover, true);
            Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.iv_cover));
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_cover));
            ((ImageView) helper.getView(R.id.iv_cover)).setImageDrawable(null);
            //动态封面

            if (reply.dynamic.type == 3) {
                Picasso.with(mContext).load(R.mipmap.icon_circle_music).into((ImageView) helper.getView(R.id.iv_cover));
            } else if (reply.dynamic.type == 5) {
                ImageLoader.load(mContext, reply.dynamic.cover_url).transform(new RoundedCornersTransform(dip2px(3))).into((ImageView) helper.getView(R.id.iv_cover));
            }
            // Only the post's first file is looked at, and its case runs after the type-based
            // cover above, so it replaces that image. File types other than 1, 2 and 4 change
            // nothing.
            if (!checkNull(reply.dynamic.files)) {
                CircleReplyList.File dynamicFile = reply.dynamic.files.get(0);
                // file types: 1 audio, 2 video, 4 picture
                switch (dynamicFile.type) {
                    case 1:
                        helper.setImageResource(R.id.iv_cover, R.mipmap.bg_mp3);
                        break;
                    case 2:
                        // Only video posts get the play icon over the cover; it was hidden during
                        // the reset above.
                        helper.setGone(R.id.iv_play, true);
                        ImageLoader.load(mContext, dynamicFile.cover_url).transform(new RoundedCornersTransform(dip2px(3))).into((ImageView) helper.getView(R.id.iv_cover));
                        break;
                    case 4:
                        ImageLoader.load(mContext, dynamicFile.cover_url).transform(new RoundedCornersTransform(dip2px(3))).into((ImageView) helper.getView(R.id.iv_cover));
                        break;

                }
            }

            // The grid width is the screen width minus 26 dp and 8 dp of padding, split into three
            // equal square cells. For example, with a 1080 px screen where those margins come to
            // 78 and 24 px, imgWidth is 978 and each cell is 326 px.
            int imgWidth = mContext.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 26) - DensityUtils.dp2px(mContext, 8);
            int imgSize = imgWidth / 3;

            // The reply's own attachments are laid out by the first file's type: one voice bar,
            // one video cover, or pictures.
            if (!checkNull(reply.files)) {
                CircleReplyList.File file = reply.files.get(0);
                switch (file.type) {
                    case 1:
                        helper.setGone(R.id.rl_voice, true);
                        // The duration is shown with an "s" suffix, for example 12 becomes "12s".
                        helper.setText(R.id.tv_voice_length, file.getDuration() + "s");
                        helper.getView(R.id.rl_voice).setOnClickListener(v -> {
                            playAudio(file, v);
                        });
                        break;
                    case 2:
                        helper.setGone(R.id.rl_video, true);
                        ImageLoader.load(mContext, file.cover_url).into((ImageView) helper.getView(R.id.iv_video_cover));
                        helper.getView(R.id.rl_video).setOnClickListener(v -> {
                            playVideo(file, v);
                        });
                        break;
                    case 4:
                        // A single picture uses the larger iv_img_single view; two or more go into
                        // the three-column grid.
                        if (reply.files.size() == 1) {
                            helper.setGone(R.id.iv_img_single, true);
                            ImageLoader.load(mContext, file.cover_url).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3))).into((ImageView) helper.getView(R.id.iv_img_single));
                            helper.getView(R.id.iv_img_single).setOnClickListener(v -> {
                                showSingleImagePopup(file, helper, v);
                            });
                        } else {
                            GridLayout gl_imgs = (GridLayout) helper.getView(R.id.gl_imgs);
                            gl_imgs.setColumnCount(3);
                            helper.setGone(R.id.gl_imgs, true);
                            // Earlier children are removed because a recycled row may still hold
                            // image views from the previous reply.
                            gl_imgs.removeAllViews();
                            // The viewer gets the full-size url of every file, while the cells
                            // below show cover_url thumbnails. Every entry of reply.files goes
                            // into both lists, whatever its type.
                            List<String> imgs = new ArrayList<>();
                            for (CircleReplyList.File fileInfo : reply.files) {
                                imgs.add(fileInfo.url);
                            }
                            for (int i = 0; i < reply.files.size(); i++) {
                                ImageView imageView = new ImageView(mContext);
                                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgSize, imgSize);
                                // Columns 1 and 2 get a left gap and column 0 stays flush. For
                                // example, i = 3 starts the second row with no left margin, while
                                // every cell gets a top margin.
                                if (i % 3 != 0) {
                                    layoutParams.leftMargin = DensityUtils.dp2px(mContext, 4);
                                }
                                layoutParams.topMargin = DensityUtils.dp2px(mContext, 4);

                                imageView.setLayoutParams(layoutParams);
                                ImageLoader.load(mContext, reply.files.get(i).cover_url)
                                        .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3)))
                                        .into(imageView);
                                // A final copy of the index lets the click lambda open the viewer
                                // at the tapped picture.
                                final int position = i;
                                imageView.setOnClickListener((v) -> {
                                    openPhotoView(imgs, position, v);
                                });

                                gl_imgs.addView(imageView);
                            }
                        }
                        break;
                }
            }

            // Listeners are set again on every bind so they capture this row's reply and not a
            // recycled one.
            helper.getView(R.id.tv_reply).setOnClickListener(v -> {
                openComment(reply, v);
            });
            helper.getView(R.id.ll_dynamic).setOnClickListener(v -> {
                openDynamicDetail(reply, v);
            });
            helper.getView(R.id.ibtn_menu).setOnClickListener(v -> {
                showMoreMenu(reply, v);
            });
        }

        /**
         * Audio and video both open PlayerActivity with the file's full url; the clicked view is
         * not used.
         */
        private void playAudio(CircleReplyList.File fileInfo, View v) {
            startActivity(PlayerActivity.newIntent(mContext, fileInfo.url));
        }

        private void playVideo(CircleReplyList.File fileInfo, View v) {
            startActivity(PlayerActivity.newIntent(mContext, fileInfo.url));
        }

        /**
         * Opens a popup with the file's full-size url rather than the cover_url thumbnail shown in
         * the row.
         */
        private void showSingleImagePopup(CircleReplyList.File fileInfo, BaseViewHolder helper, View v) {
            new PopPhotoView(mContext, fileInfo.url).show(helper.getView(R.id.gl_imgs));
        }

        /**
         * Passing the whole url list with the tapped index lets the viewer page through all of the
         * reply's pictures, starting at the one clicked.
         */
        private void openPhotoView(List<String> imgs, int position, View v) {
            mContext.startActivity(PhotoViewActivity.createIntent(mContext, imgs, position));
        }

        private void openComment(CircleReplyList.Reply reply, View v) {
            // The post id, the comment id and the commenter's name go to the comment screen so the
            // new comment answers this reply.
            startActivity(CommentNewActivity.createIntent(mContext, reply.relation_id, reply.comment_id, reply.username));
        }

        private void openDynamicDetail(CircleReplyList.Reply reply, View v) {
            startActivity(DynamicDetailActivity.newIntent(mContext, reply.relation_id));
        }

        private void showMoreMenu(CircleReplyList.Reply reply, View v) {
            // The bottom menu has a single entry, which marks this comment as read.
            PopMenuBottom popMenuBottom = new PopMenuBottom(CircleReplyActivity.this);
            popMenuBottom.addMenu("标记为已读", v1 -> {
                markAsRead(reply, v1);
            });
            popMenuBottom.show();
        }

        private void markAsRead(CircleReplyList.Reply reply, View v) {
            // Sends the comment id with the fixed kind "note". On success onMarkedRead runs, and
            // its result value is ignored.
            new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).makeReadTime(reply.comment_id, "note"))
                    .subscribe(this::onMarkedRead);
        }

        private void onMarkedRead(Object object) throws Exception {
            // A full reload re-fetches the list from the server instead of editing this row
            // locally.
            loadComments();
        }
    }
}
