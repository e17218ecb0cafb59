/*
 * Binds comment list rows: avatar, name, time, quoted text, HTML-built content, attached media,
 * the replies carried on the entity, and reply, like and complaint controls. bindComment sets
 * every view on each call because holders are recycled. Its visibility steps run in a fixed order
 * where later steps override earlier ones. Three one-way flags, switched on by showOperate,
 * setReplyMode and hideActions, rebind all rows and decide which buttons remain. apiArgs carries
 * the ids needed for network calls and navigation, and lastClickTime is shared between reply media
 * icons and reply row clicks to tell their taps apart.
 */
package com.solvovio.client.module.common.adapter;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.CommentsApiArgs;
import com.solvovio.client.bean.DynamicBean;
import com.solvovio.client.module.common.CommentNewActivity;
import com.solvovio.client.module.common.CommentReplyListActivity;
import com.solvovio.client.module.common.PhotoViewActivity;
import com.solvovio.client.module.playMusic.PlayerActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.pop.PopComplaint;
import com.solvovio.client.view.pop.PopPhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 评论适配器
 */

public class CommentsAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {
    /**
     * Receives reply-button taps with the comment as the view tag, and reply-row taps with the
     * reply as the tag; when null, both reply buttons are hidden and the full reply list opens in
     * its reply-disabled form.
     */
    private View.OnClickListener itemClickListener;
    /**
     * Supplies relation_id and the comment types for likes, complaints, new replies and the reply
     * list; only the two-argument constructor leaves it null, and then those taps return without
     * acting.
     */
    CommentsApiArgs apiArgs;
    /**
     * When true, complaint and like buttons are shown on every row; set only through showOperate.
     */
    boolean operateVisible = false;
    /**
     * 正常视图是否回复
     */
    boolean replyMode = false;
    /**
     * 隐藏（投诉、赞、回复）
     */
    boolean actionsHidden = false;
    /**
     * Name colours of a holder before any complaint styling, restored for normal comments.
     */
    private ColorStateList nameTextColors;

    public CommentsAdapter(List<CommentEntity> data, CommentsApiArgs apiArgs, View.OnClickListener itemClickListener) {
        super(R.layout.item_comments, data);
        this.itemClickListener = itemClickListener;
        this.apiArgs = apiArgs;
    }

    public CommentsAdapter(List<CommentEntity> data, View.OnClickListener itemClickListener) {
        super(R.layout.item_comments, data);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity item) {
        bindComment(helper, item);
    }

    /**
     * Visibility steps run in order and later ones override earlier ones, so the flag checks at
     * the end decide the final state of the reply, like and complaint buttons.
     */
    protected void bindComment(BaseViewHolder helper, CommentEntity item) {
        ImageLoader.load(mContext, item.avatar)
                .transform(new CircleTransform())
                .into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.username)
                .setText(R.id.tv_time, item.createtime_desc)
                .setText(R.id.tv_comment_obj, item.comment_obj_text);
        // The quoted-comment area and its text show only when comment_obj_text is non-empty; later
        // steps can still hide ll_reply.
        helper.setGone(R.id.ll_reply, !TextUtils.isEmpty(item.comment_obj_text))
                .setGone(R.id.tv_comment_obj, !TextUtils.isEmpty(item.comment_obj_text));
        String cn = item.commented_username;
        if (TextUtils.isEmpty(cn)) {
            cn = "";
        } else {
            // The addressee's name comes before the body in the accent colour; the body is
            // HTML-escaped and its newlines turned into <br /> so Html.fromHtml keeps the line
            // breaks.
            cn = "<font color='#00c7b9'>" + cn + " </font>";
        }
        helper.setText(R.id.tv_content, Html.fromHtml((cn + TextUtils.htmlEncode(String.valueOf(item.content))).replace("\n", "<br />")));
        ImageButton replyBtn = helper.getView(R.id.btn_reply);
        // The tag lets the shared listener find which comment was tapped.
        replyBtn.setTag(item);
        replyBtn.setOnClickListener(itemClickListener);
        if (itemClickListener == null) replyBtn.setVisibility(View.GONE);
        // A non-null files list brings up the operation and media rows; all media views start
        // hidden and only the one matching the first file's type is shown below.
        if (item.files != null) {
            helper
                    .setGone(R.id.tv_voice_content, false)
                    .setGone(R.id.fl_video, false)
                    .setGone(R.id.iv_play, false)
                    .setGone(R.id.gl_imgs, false)
                    .setGone(R.id.ll_reply, false)
            ;
            helper.setGone(R.id.btn_reply, false);
            helper.setGone(R.id.tv_complaint, true);
            helper.setGone(R.id.ll_operate, true);
            helper.setGone(R.id.ll_media, true);
            GridLayout gl_imgs = helper.getView(R.id.gl_imgs);
            FrameLayout fl_video = helper.getView(R.id.fl_video);
            ImageView iv_img = helper.getView(R.id.iv_img);
            ImageView iv_play = helper.getView(R.id.iv_play);
            TextView tv_voice = helper.getView(R.id.tv_voice_content);
            ImageButton btn_reply2 = helper.getView(R.id.btn_reply_2);
            // The comment is read from the adapter by holder position at tap time, not taken from
            // the bound item.
            helper.getView(R.id.tv_complaint).setOnClickListener(v -> {
                if (apiArgs == null) return;
                new PopComplaint(mContext, "" + apiArgs.relation_id, "" + getData().get(helper.getAdapterPosition()).id,
                        "" + getData().get(helper.getAdapterPosition()).getUser_id(), 1)
                        .showAtLocation(v, 0, 0, 0);
            });
            TextView btn_like = helper.getView(R.id.btn_like);
            btn_like.setText("" + item.like_num);
            btn_like.setCompoundDrawablesWithIntrinsicBounds(item.getIs_like() == 1 ? R.mipmap.icon_collectioned : R.mipmap.icon_collection, 0, 0, 0);
            btn_like.setOnClickListener(v -> {
                //评论点赞
                if (apiArgs == null) return;
                // Fetched by position at tap time; the response updates the button and is written
                // back to this entity so a later rebind shows the same state, with like_num parsed
                // from the returned text.
                CommentEntity liked = getData().get(helper.getAdapterPosition());
                new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class)
                        .clickLike("" + apiArgs.relation_id, "" + liked.id)
                ).subscribe(clickLikeBean -> {
                    btn_like.setCompoundDrawablesWithIntrinsicBounds(clickLikeBean.is_like == 1 ? R.mipmap.icon_collectioned : R.mipmap.icon_collection, 0, 0, 0);
                    btn_like.setText("" + clickLikeBean.like_num);
                    // kept on the comment, which the row is bound from again
                    liked.setIs_like(clickLikeBean.is_like);
                    liked.like_num = Integer.parseInt(clickLikeBean.like_num);
                });

            });
            btn_reply2.setTag(item);
            btn_reply2.setOnClickListener(v -> {
                if (apiArgs == null) return;
                mContext.startActivity(CommentNewActivity.createIntent(mContext, apiArgs.relation_id, "" + getData().get(helper.getAdapterPosition()).id, getData().get(helper.getAdapterPosition()).username));
            });
            if (itemClickListener == null) {
                btn_reply2.setVisibility(View.GONE);
            }
            // Only the first file's type picks the layout: 1 is voice with its duration in
            // seconds, 2 is a video cover with a play icon, 4 is images; any other type shows no
            // media.
            if (!item.files.isEmpty()) {
                int type = item.files.get(0).getType();
                switch (type) {
                    case 1:
                        tv_voice.setVisibility(View.VISIBLE);
                        tv_voice.setOnClickListener((View v) -> {
                            mContext.startActivity(PlayerActivity.newIntent(mContext, item.files.get(0).getUrl()));
                        });
                        tv_voice.setText(item.files.get(0).getDuration() + "s");
                        break;
                    case 2:
                        fl_video.setVisibility(View.VISIBLE);
                        iv_play.setVisibility(View.VISIBLE);
                        ImageLoader.load(mContext, item.files.get(0).getCover_url())
                                .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.0F)))
                                .into(iv_img);
                        fl_video.setOnClickListener(v -> mContext.startActivity(PlayerActivity.newIntent(mContext, item.files.get(0).getUrl())));
                        break;
                    case 4:
                        gl_imgs.setColumnCount(3);
                        int padding = DensityUtils.dp2px(mContext, 76.0F);
                        int split = DensityUtils.dp2px(mContext, 8.0F);
                        // Three images share the width left after 76 dp of padding and 8 dp of
                        // spacing; a 1080 px screen at density 3 gives (1080 - 228 - 24) / 3 = 276
                        // px per image.
                        int imgSize = (mContext.getResources().getDisplayMetrics().widthPixels - padding - split) / 3;

                        gl_imgs.setVisibility(item.files.size() == 1 ? View.GONE : View.VISIBLE);
                        fl_video.setVisibility(item.files.size() == 1 ? View.VISIBLE : View.GONE);

                        // A single image uses the larger video frame, without the play icon hidden
                        // earlier, and opens in a popup; several images fill the grid instead.
                        if (item.files.size() == 1) {
                            ImageLoader.load(mContext, item.files.get(0).getCover_url())
                                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.0F)))
                                    .into(iv_img);
                            iv_img.setOnClickListener(v -> {
                                new PopPhotoView(mContext, item.files.get(0).getUrl()).show(gl_imgs);
                            });
                        } else {
                            // The holder may have shown another comment, so old thumbnails are
                            // cleared before new ones are added.
                            gl_imgs.removeAllViews();
                            List<String> urls = new ArrayList<>();
                            for (DynamicBean.Files f : item.files) {
                                urls.add(f.getUrl());
                            }
                            for (int i = 0; i < item.files.size(); i++) {
                                ImageView childView = new ImageView(mContext);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imgSize, imgSize);
                                // Every image but the first in each row of three gets a left gap;
                                // all of them get a top gap.
                                if (i % 3 != 0) {
                                    lp.leftMargin = DensityUtils.dp2px(mContext, 4.0F);
                                }
                                lp.topMargin = DensityUtils.dp2px(mContext, 4.0F);
                                childView.setLayoutParams(lp);
                                ImageLoader.load(mContext, item.files.get(i).getCover_url())
                                        .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.0F)))
                                        .into(childView);
                                // Per-iteration copy of the index for the lambda, so each
                                // thumbnail opens the viewer at its own position in urls.
                                int j = i;
                                childView.setOnClickListener(v -> {
                                    mContext.startActivity(PhotoViewActivity.createIntent(mContext, urls, j));
                                });
                                gl_imgs.addView(childView);
                            }
                        }
                        break;
                }
            }
        } else {
            // Without files the operation and media rows are hidden and the first reply button
            // shown, though the flag checks at the end may hide it again.
            helper.setGone(R.id.ll_operate, false).setGone(R.id.ll_media, false);
            replyBtn.setVisibility(View.VISIBLE);
        }
        // Each reply becomes a TextView in ll_reply; the container is emptied first because the
        // holder may have held another comment's replies.
        if (item.children != null && !item.children.isEmpty()) {
            helper.setGone(R.id.ll_reply, true);
            LinearLayout container = helper.getView(R.id.ll_reply);
            container.removeAllViews();

            TypedValue outValue = new TypedValue();
            // Resolved once so every reply row and the total link get the theme's pressed-state
            // background.
            mContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int padding = DensityUtils.dp2px(mContext, 2.0F);
            for (CommentEntity children : item.children) {
                String text = children.username;
                String replyTip = "";
                if (!TextUtils.isEmpty(children.commented_username)) {
                    replyTip = "回复<font color='#00c7b9'>" + TextUtils.htmlEncode(children.commented_username) + "</font>";
                }

                // Builds the reply name in the accent colour, then 回复 and the addressee if there
                // is one, then ： and the escaped content with <br /> for newlines.
                text = "<font color='#00c7b9'>" + TextUtils.htmlEncode(String.valueOf(text)) + "</font>" + replyTip + "：" + TextUtils.htmlEncode(children.content).replace("\n", "<br />");
                // Indexed by file type: 1 voice, 2 video and 4 image icons; positions 0 and 3 hold
                // no icon.
                int[] res = {0, R.mipmap.icon_comment_voice, R.mipmap.icon_comment_video, 0, R.mipmap.icon_comment_img};

                TextView tv = new TextView(mContext);
                tv.setPadding(padding, padding, padding, padding);
                tv.setLayoutParams(lp);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light));
                tv.setTextSize(13);
                tv.setText(Html.fromHtml(text));
                // Returning true consumes long presses so they do not also fire the click handler.
                tv.setOnLongClickListener(v -> true);
                // A reply with a null or empty files list gets no media icon.
                if (children.files != null && !children.files.isEmpty()) {
                    // A single space carries both the icon and a click target and is appended
                    // after the text; LinkMovementMethod is what lets the ClickableSpan receive
                    // taps.
                    SpannableString spannableString = new SpannableString(" ");
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    Bitmap mediaIcon = BitmapFactory.decodeResource(mContext.getResources(), res[children.files.get(0).getType()]);
                    ImageSpan imageSpan = new ImageSpan(mContext, mediaIcon);

                    spannableString.setSpan(imageSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Stamps the time so the row's delayed click handler can tell the tap
                            // landed on the icon and skip its own action.
                            lastClickTime = System.currentTimeMillis();
                            switch (children.files.get(0).getType()) {
                                case 1://语音
                                case 2://视频
                                    mContext.startActivity(PlayerActivity.newIntent(mContext, children.files.get(0).getUrl()));
                                    break;
                                case 4://图片
                                    List<String> urls = new ArrayList<>();
                                    for (DynamicBean.Files f : children.files) {
                                        urls.add(f.getUrl());
                                    }
                                    mContext.startActivity(PhotoViewActivity.createIntent(mContext, urls));
                                    break;
                            }
                        }
                    };  //设置部分文字点击事件
                    spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tv.append(spannableString);
                }
                tv.setBackgroundResource(outValue.resourceId);
                container.addView(tv);
                tv.setTag(children);
                tv.setOnClickListener(v -> {
                    // Runs 50 ms later so a tap on the icon span has already stamped
                    // lastClickTime; a stamp within the last 100 ms means the icon took this tap.
                    new Handler().postDelayed(() -> {
                        if (System.currentTimeMillis() - lastClickTime <= 100) {
                            return;// the media icon span just handled this click
                        }
                        // In reply mode a tap starts a reply to this reply; otherwise the shared
                        // listener gets the row, whose tag is the reply entity.
                        if (replyMode) {
                            mContext.startActivity(CommentNewActivity.createIntent(mContext, apiArgs.relation_id, "" + children.id, children.username));
                        } else if (itemClickListener != null) {
                            itemClickListener.onClick(v);
                        }

                    }, 50);
                });

            }
            // When more than three replies exist a link is added, so 5 gives 共5条回复 >, opening the
            // full reply list.
            if (item.children_total_size > 3) {
                String text = "<font color='#00c7b9'>" + "共" + item.children_total_size + "条回复 ></font>";

                TextView tv = new TextView(mContext);
                tv.setPadding(padding, padding, padding, padding);
                tv.setLayoutParams(lp);
                tv.setText(Html.fromHtml(text));
                tv.setBackgroundResource(outValue.resourceId);
                container.addView(tv);
                tv.setOnClickListener(v -> {
                    new Handler().postDelayed(() -> {
                        if (System.currentTimeMillis() - lastClickTime <= 100) {
                            return;// the media icon span just handled this click
                        }
                        if (apiArgs == null) return;
                        // Without a listener the list opens in its reply-disabled form; otherwise
                        // it receives the current reply mode.
                        if (itemClickListener == null) {
                            mContext.startActivity(CommentReplyListActivity.createReplyDisabledIntent(mContext, item, apiArgs.relation_id, apiArgs.comment_type, apiArgs.sub_comment_type));
                        } else {
                            mContext.startActivity(CommentReplyListActivity.createIntent(mContext, item, apiArgs.relation_id, apiArgs.comment_type, apiArgs.sub_comment_type, replyMode));
                        }
                    }, 50);
                });
            }
        } else {
            // With no replies the reply area is hidden, whatever the quoted-text step above set.
            helper.setGone(R.id.ll_reply, false);
        }
        // A complained-about comment shows the complaint marker, hides its reply, like and
        // complaint buttons, turns the name red and reloads the avatar with a red border.
        if (item.isComplaint) {
            helper
                    .setGone(R.id.iv_complain_text, true)
                    .setGone(R.id.btn_reply_2, false)
                    .setGone(R.id.btn_like, false)
                    .setGone(R.id.tv_complaint, false);

            // The default name colours are captured once, from the first holder styled this way
            // before it is recoloured, and kept for the whole adapter.
            if (nameTextColors == null) {
                nameTextColors = ((TextView) helper.getView(R.id.tv_name)).getTextColors();
            }
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.red_3));
            ImageLoader.load(mContext, item.avatar)
                    .transform(new CircleTransform(ContextCompat.getColor(mContext, R.color.red_4), mContext.getResources().getDimensionPixelOffset(R.dimen.avatarBorder)))
                    .into((ImageView) helper.getView(R.id.iv_avatar));
        } else {
            helper.setGone(R.id.iv_complain_text, false);
            // A recycled holder may still carry a red name, so the saved colours are put back; if
            // none were saved, no name has been recoloured yet.
            if (nameTextColors != null) {
                ((TextView) helper.getView(R.id.tv_name)).setTextColor(nameTextColors);
            }
        }
        // Applied after the complaint step, so while operateVisible is true like and complaint
        // show even on complained-about comments.
        if (operateVisible) {
            helper.setGone(R.id.tv_complaint, true).setGone(R.id.btn_like, true);
        } else {
            helper.setGone(R.id.tv_complaint, false).setGone(R.id.btn_like, false);
        }
        // Reply mode shows only the second reply button, which opens the new-reply screen;
        // otherwise only the first, which calls the listener.
        if (replyMode) {
            helper.setGone(R.id.btn_reply, false);
            helper.setGone(R.id.btn_reply_2, true);
        } else {
            helper.setGone(R.id.btn_reply, true);
            helper.setGone(R.id.btn_reply_2, false);
        }
        // Checked after reply mode so a missing listener hides both reply buttons.
        if (itemClickListener == null) {
            helper.setGone(R.id.btn_reply, false).setGone(R.id.btn_reply_2, false);
        }
        // Last step, so it overrides every earlier choice for these three buttons.
        if (actionsHidden) {
            helper.setGone(R.id.btn_reply_2, false)
                    .setGone(R.id.btn_like, false)
                    .setGone(R.id.tv_complaint, false);
        }
    }

    /**
     * The three setters only switch their flag on, never off, and rebind every row so the change
     * shows at once.
     */
    public void showOperate() {
        operateVisible = true;
        notifyDataSetChanged();
    }

    /**
     * 设置回复模式
     * <p>
     * 点击回复，都评论当前评论
     */
    public void setReplyMode() {
        replyMode = true;
        notifyDataSetChanged();
    }

    /**
     * 隐藏（投诉、赞、回复）
     */
    public void hideActions() {
        actionsHidden = true;
        notifyDataSetChanged();
    }

    /**
     * Time of the last tap on any reply's media icon, shared by all rows; zero until the first
     * such tap, which the 100 ms check treats as long past.
     */
    long lastClickTime;
}
