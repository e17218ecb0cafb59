/*
 * Builds a chainable alert popup with a message, level text, optional teacher row, placeholder
 * image, circular avatar and a two-button row. The fields are filled by its PopBase parent from
 * the layout returned by initView. Callers then chain setters to fill in content. Each button
 * setter wraps the caller's listener so the popup dismisses before the callback runs. The back row
 * dismisses the popup with no callback.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;

public class PopCommentAlert extends PopBase {
    @BindView(R.id.bt_agree)
    Button bt_agree;
    @BindView(R.id.bt_disagree)
    Button bt_disagree;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.iv_please_holder)
    ImageView iv_please_holder;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_button)
    LinearLayout ll_button;
    @BindView(R.id.ll_teacher)
    LinearLayout ll_teacher;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;

    public PopCommentAlert(Activity context) {
        super(context);
        // ll_back is used right after super returns, so the views must already be bound by then,
        // or this line would throw.
        ll_back.setOnClickListener(v -> dismiss());
    }

    @Override
    public View initView() {
        // Inflating with a null parent means the root's layout parameters are not resolved against
        // any container here.
        return LayoutInflater.from(mContext).inflate(R.layout.pop_comment_alert, null);
    }

    /**
     * Every setter returns this, so calls can be chained, for example
     * setMessage(m).setLevel(l).setButtonVisible(false).
     */
    public PopCommentAlert setMessage(String message) {
        tv_message.setText(message);
        return this;
    }

    public PopCommentAlert setLevel(String level) {
        tv_level.setText(level);
        return this;
    }

    public PopCommentAlert setTeacherName(String teacher) {
        // The teacher row is shown by any call, even with an empty name, and nothing in this class
        // hides it again.
        ll_teacher.setVisibility(View.VISIBLE);
        tv_teacher.setText(teacher);
        return this;
    }

    public PopCommentAlert setPleaseHolderVisible(boolean visible) {
       if (visible){
           iv_please_holder.setVisibility(View.VISIBLE);
           iv_please_holder.setImageResource(R.mipmap.icon_pop_pleaseholder);
       }else {
           // Resource id 0 clears the drawable before hiding, so a hidden placeholder holds no
           // image.
           iv_please_holder.setImageResource(0);
           iv_please_holder.setVisibility(View.GONE);
       }
       return this;
    }
    public PopCommentAlert setRightButton(String message, View.OnClickListener onClickListener) {
        // The popup is dismissed before the caller's listener runs, and that listener receives
        // bt_agree as its view. A null listener is not checked, so the click would throw after the
        // dismiss.
        bt_agree.setOnClickListener(v -> {
            dismiss();
            onClickListener.onClick(bt_agree);
        });
        bt_agree.setText(message);
        return this;
    }

    public PopCommentAlert setLeftButton(String message, View.OnClickListener onClickListener) {
        // Same wrapping as the right button: dismiss first, then the callback with bt_disagree.
        bt_disagree.setOnClickListener(v -> {
            dismiss();
            onClickListener.onClick(bt_disagree);
        });
        bt_disagree.setText(message);
        return this;

    }

    public PopCommentAlert setButtonVisible(boolean buttonVisible){
        // GONE also removes the button row from layout, so the surrounding content closes the gap.
        ll_button.setVisibility(buttonVisible?View.VISIBLE:View.GONE);
        return this;
    }
    /**
     * ImageLoader loads the image into iv_avatar, cropped with CircleTransform.
     */
    public PopCommentAlert setAvatar(String avatar){
        ImageLoader.load(mContext,avatar).transform(new CircleTransform(ContextCompat.getColor(mContext,R.color.white),6)).into(iv_avatar);
        return this;
    }
}
