/*
 * A full-screen translucent popup that lets the user pick between two video qualities. It extends
 * PopupWindow directly and binds its own views in the constructor. setVideoQuality fills the
 * normal and high buttons from list entries 0 and 1 and tags each with its quality_text. A change
 * in the radio group reports the url, price and model id of the matching entry to the listener,
 * recolours the buttons and dismisses. Tapping the background also dismisses.
 */
package com.solvovio.client.view.pop;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.utils.DensityUtils;

import java.util.ArrayList;

public class PopLivingDefinition extends PopupWindow implements RadioGroup.OnCheckedChangeListener {
    /**
     * These fields are filled by setter calls after construction; onCheckedChanged reads both of
     * them.
     */
    Context mContext;
    private OnDefinitionChangeListener mListener;
    private ArrayList<Bean.VideoQuality> mVideoQuality;

    @BindView(R.id.ll_definition_title)
    LinearLayout ll_definition_title;
    @BindView(R.id.rb_high_definition)
    RadioButton rb_high_definition;
    @BindView(R.id.rb_normal_definition)
    RadioButton rb_normal_definition;
    @BindView(R.id.rg_definition)
    RadioGroup rg_definition;

    public PopLivingDefinition(Context context) {
        mContext = context;
        // The false argument inflates the layout without attaching it, because the popup window
        // owns the content view.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_living_definition, null, false);
        setContentView(contentView);
        // Binding has to come before the radio listener and the orientation margin below, since
        // both use bound views.
        ButterKnife.bind(this, contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // With clipping disabled, the window may extend past the screen bounds to cover the whole
        // display.
        setClippingEnabled(false);
        PaintDrawable drawable = new PaintDrawable(ContextCompat.getColor(mContext, R.color.black_75_transparent));
        setBackgroundDrawable(drawable);
        setOutsideTouchable(true);
        // A focusable popup takes key input, so the back key closes it.
        setFocusable(true);
        rg_definition.setOnCheckedChangeListener(this);
        // The initial top margin follows the current orientation; callers may change it later
        // through setVerticalScreen.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setVerticalScreen(false);
        } else {
            setVerticalScreen(true);
        }
    }

    @OnClick(R.id.ll_definition_bg)
    public void onClick() {
        dismiss();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // High maps to list index 1 and normal to index 0, matching the order used in
        // setVideoQuality.
        switch (checkedId) {
            case R.id.rb_high_definition:
                mListener.highDefinitionChange((String) rb_high_definition.getTag(), mVideoQuality.get(1).video_url, mVideoQuality.get(1).video_price, mVideoQuality.get(1).model_id);
                // The colours are swapped so that only the chosen button shows the highlight
                // colour.
                rb_high_definition.setTextColor(ContextCompat.getColor(mContext, R.color.color_living_user));
                rb_normal_definition.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                dismiss();
                break;
            case R.id.rb_normal_definition:
                mListener.normalDefinitionChange((String) rb_normal_definition.getTag(), mVideoQuality.get(0).video_url, mVideoQuality.get(0).video_price, mVideoQuality.get(0).model_id);
                rb_high_definition.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                rb_normal_definition.setTextColor(ContextCompat.getColor(mContext, R.color.color_living_user));
                dismiss();
                break;
        }
    }

    public void setChecked(String name) {
        // The name is matched against the button tags set in setVideoQuality; a name matching
        // neither tag changes nothing. Because the group listener is registered in the
        // constructor, checking a button that was not already checked also runs onCheckedChanged.
        if (TextUtils.equals(name, (String) rb_normal_definition.getTag())) {
            rb_normal_definition.setTextColor(ContextCompat.getColor(mContext, R.color.color_living_user));
            rb_normal_definition.setChecked(true);
        } else if (TextUtils.equals(name, (String) rb_high_definition.getTag())) {
            rb_high_definition.setTextColor(ContextCompat.getColor(mContext, R.color.color_living_user));
            rb_high_definition.setChecked(true);
        }
    }

    /**
     * 设置清晰度选项
     */
    public void setVideoQuality(ArrayList<Bean.VideoQuality> videoQuality) {
        mVideoQuality = videoQuality;
        // An empty list leaves the button texts and tags untouched.
        if (mVideoQuality.size() == 0)
            return;
        Bean.VideoQuality video = mVideoQuality.get(0);
        // The button text has two lines, the quality name above its price text; the tag keeps only
        // the name, for setChecked to compare.
        rb_normal_definition.setText(video.quality_text + "\n" + video.video_price_text);
        rb_normal_definition.setTag(video.quality_text);
        video = mVideoQuality.get(1);
        rb_high_definition.setText(video.quality_text + "\n" + video.video_price_text);
        rb_high_definition.setTag(video.quality_text);
    }

    public void setOnDefinitionChangeListener(OnDefinitionChangeListener mListener) {
        this.mListener = mListener;
    }

    public void setVerticalScreen(boolean isVertical) {
        if (isVertical) {//竖屏
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_definition_title.getLayoutParams();
            // The title sits 205 dp from the top in portrait and 72 dp in landscape, converted to
            // pixels by DensityUtils.
            params.topMargin = DensityUtils.dp2px(mContext, 205.0F);
            ll_definition_title.setLayoutParams(params);
        } else {//横屏
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_definition_title.getLayoutParams();
            params.topMargin = DensityUtils.dp2px(mContext, 72.0F);
            ll_definition_title.setLayoutParams(params);
        }
    }

    /**
     * Implemented by the caller to receive the chosen quality's tag, url, price and model id.
     */
    public interface OnDefinitionChangeListener {

        void highDefinitionChange(String tag, String videoUrl, double videoPrice, int modelId);

        void normalDefinitionChange(String tag, String videoUrl, double videoPrice, int modelId);
    }

}
