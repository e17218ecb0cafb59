/*
 * Full-screen popup that lets the viewer pick one of two video qualities for a live stream. The
 * caller passes a list to setVideoQuality, whose entries 0 and 1 fill the labels and tags of the
 * normal and high buttons, registers a listener, and may pre-select the current quality with
 * setChecked by matching a tag. Choosing a button in the group sends that entry's url, price and
 * model id to the listener, swaps the highlight colour between the two buttons, and closes the
 * popup. The title's top margin depends on the orientation, which is read once in the constructor.
 */
package com.solvovio.client.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.PaintDrawable;
import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.utils.DensityUtils;

import java.util.ArrayList;

public class PopLivingDefinition extends PopupWindow implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.ll_definition_title)
    LinearLayout ll_definition_title;                    //横竖屏切换

    @BindView(R.id.rb_high_definition)
    RadioButton rb_high_definition;                  //高清

    @BindView(R.id.rb_normal_definition)
    RadioButton rb_normal_definition;               //标清

    @BindView(R.id.rg_definition)
    RadioGroup rg_definition;                           //RadioGroup

    Context mContext;
    private OnDefinitionChangeListener mListener;
    /**
     * Holds the list from setVideoQuality; onCheckedChanged reads index 0 for the normal button
     * and index 1 for the high one, so it must be set before a button is chosen.
     */
    private ArrayList<Bean.VideoQuality> mVideoQuality;

    public PopLivingDefinition(Context mContext) {
        this.mContext = mContext;
        // Inflated without a parent, so the size of the window comes from the popup's own
        // MATCH_PARENT settings below.
        View content = LayoutInflater.from(mContext).inflate(R.layout.layout_living_definition, null, false);

        setContentView(content);
        // Binding must come after inflation and before any use of the bound fields, such as the
        // group listener set below.
        ButterKnife.bind(this, content);

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // With clipping off the window may extend past the screen bounds, so the dim background
        // can cover the whole display.
        setClippingEnabled(false);
        setBackgroundDrawable(new PaintDrawable(ContextCompat.getColor(mContext, R.color.black_75_transparent)));
        setOutsideTouchable(true);
        // Focusable lets the popup take key input, so the back key closes it.
        setFocusable(true);
        rg_definition.setOnCheckedChangeListener(this);

        // Orientation is read only here; after a rotation the caller must call setVerticalScreen
        // again.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setVerticalScreen(false);
        } else {
            setVerticalScreen(true);
        }

    }

    /**
     * ll_definition_bg is the dimmed area around the choices; tapping it closes the popup without
     * changing quality.
     */
    @OnClick(R.id.ll_definition_bg)
    public void onClick() {
        dismiss();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_normal_definition://标清

                // Sends the normal button's tag (entry 0's quality_text) with entry 0's url, price
                // and model id, so entry 0 must describe the normal quality.
                mListener.normalDefinitionChange((String) rb_normal_definition.getTag(), mVideoQuality.get(0).video_url, mVideoQuality.get(0).video_price, mVideoQuality.get(0).model_id);
                // The chosen button turns color_living_user and the other turns white, so only the
                // current quality is highlighted.
                rb_high_definition.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                rb_normal_definition.setTextColor(ContextCompat.getColor(mContext, R.color.color_living_user));
                dismiss();
                break;
            case R.id.rb_high_definition://高清
                // Same as the normal case but with entry 1, which must therefore describe the high
                // quality.
                mListener.highDefinitionChange((String) rb_high_definition.getTag(), mVideoQuality.get(1).video_url, mVideoQuality.get(1).video_price, mVideoQuality.get(1).model_id);
                rb_high_definition.setTextColor(ContextCompat.getColor(mContext, R.color.color_living_user));
                rb_normal_definition.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                dismiss();
                break;

        }
    }

    /**
     * Pre-selects the button whose tag equals data; with no match, or null, nothing changes.
     * Because the group listener is already attached, checking a button that was not checked fires
     * onCheckedChanged, which notifies the listener and dismisses the popup.
     */
    public void setChecked(String data) {
        if (TextUtils.equals(data, (String) rb_normal_definition.getTag())) {
            rb_normal_definition.setTextColor(ContextCompat.getColor(mContext, R.color.color_living_user));
            rb_normal_definition.setChecked(true);
        } else if (TextUtils.equals(data, (String) rb_high_definition.getTag())) {
            rb_high_definition.setTextColor(ContextCompat.getColor(mContext, R.color.color_living_user));
            rb_high_definition.setChecked(true);
        }
    }

    public void setVideoQuality(ArrayList<Bean.VideoQuality> videoQuality) {
        this.mVideoQuality = videoQuality;
        // An empty list leaves the labels untouched; a non-empty list is read at both index 0 and
        // index 1.
        if (mVideoQuality.size() != 0) {
            //标清
            Bean.VideoQuality videoQuality1 = this.mVideoQuality.get(0);
            // The label shows the quality name above its price text; only the name becomes the tag
            // that setChecked matches and the listener receives.
            rb_normal_definition.setText(videoQuality1.quality_text + "\n" + videoQuality1.video_price_text);
            rb_normal_definition.setTag(videoQuality1.quality_text);

            //高清
            videoQuality1 = this.mVideoQuality.get(1);
            rb_high_definition.setText(videoQuality1.quality_text + "\n" + videoQuality1.video_price_text);
            rb_high_definition.setTag(videoQuality1.quality_text);
        }
    }

    public void setOnDefinitionChangeListener(OnDefinitionChangeListener mListener) {
        this.mListener = mListener;
    }

    //判断横屏竖屏显示不同的样式
    public void setVerticalScreen(boolean isVertical) {
        if (isVertical) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_definition_title.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(mContext, 205.0F);
            ll_definition_title.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_definition_title.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(mContext, 72.0F);
            ll_definition_title.setLayoutParams(layoutParams);
        }
    }

    /**
     * Receives the chosen tag, stream url, price and model id; one of the two methods fires for
     * each selection made in the group.
     */
    public interface OnDefinitionChangeListener {
        void normalDefinitionChange(String normalTag, String normalUrl, double q_status, int q_id);

        void highDefinitionChange(String highTag, String highUrl, double q_status, int q_id);
    }

}
