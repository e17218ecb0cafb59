/*
 * Shows a popup for choosing a class model from the VideoBean's class_models, shown as a row of
 * radio buttons built in the constructor. Picking a button updates the type, remaining-people and
 * price texts and records that model, so getSelectedId can return its model_id after submit.
 * Submit dismisses and forwards the click whether or not a model was picked; close only dismisses.
 * show dims the activity window until dismissal.
 */
package com.solvovio.client.view;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.VideoBean;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.util.List;

/**
 * 大课申请类型
 */
public class PopBigClassTypeApply extends PopupWindow{
    private Activity mContext;
    View view;
    View.OnClickListener clickListener;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.rg_type)
    RadioGroup rg_type;
    @BindView(R.id.tv_people_left)
    TextView tv_people_left;
    @BindView(R.id.ll_people_left)
    LinearLayout ll_people_left;


    /**
     * Stays null until the user picks a button, and getSelectedId maps null to an empty string.
     */
    VideoBean.ClassModel classModel;

    public PopBigClassTypeApply(Activity context, VideoBean videoBean, View.OnClickListener listener) {
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_bigclass_type_apply, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);

        this.clickListener = listener;

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        // The buttons are built before the price text is set, so the popup first shows the video's
        // price_text until a model is picked.
        initData(videoBean.class_models);

        ImageLoader.load(context,videoBean.img).transform(new RoundedCornersTransform(DensityUtils.dp2px(context,4.0F)))
                .into(iv_avatar);
        tv_price.setText(videoBean.price_text);
    }

    @OnClick({R.id.iv_close,R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:

                dismiss();
                break;
            case R.id.btn_submit:

                // Submit does not require a model; getSelectedId returns an empty string if none
                // was picked.
                dismiss();
                if(clickListener!=null){
                    clickListener.onClick(v);
                }
                break;
        }

    }

    private void initData(List<VideoBean.ClassModel> list){
        // Clears any earlier children so only the buttons built here remain.
        rg_type.removeAllViews();
        int i = 0;
        for(VideoBean.ClassModel bean:list){
            // Each button is 90dp wide and fills the group's height. Only the first has no left
            // margin, so three models get margins of 0, 20 and 20dp.
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(DensityUtils.dp2px(mContext,90.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(DensityUtils.dp2px(mContext,i>0?20.0F:0.0F),0,0,0);

            RadioButton rb = new RadioButton(mContext);
            rb.setLayoutParams(lp);
            rb.setGravity(Gravity.CENTER);
            rb.setText(bean.model_name);
            // A transparent button drawable hides the radio circle, so the selector background
            // alone shows the checked state.
            rb.setButtonDrawable(ContextCompat.getDrawable(mContext,android.R.color.transparent));
            rb.setBackgroundResource(R.drawable.selector_type);

            rb.setOnClickListener(v -> {
                // Updates the texts only when the tap leaves this button checked, and records this
                // bean as the selected model.
                if(rb.isChecked()){
                    tv_type.setText(bean.model_name);
                    tv_people_left.setText(bean.people_desc);
                    tv_price.setText(bean.price);
                    classModel = bean;

                    // INVISIBLE rather than GONE keeps the row's space when the model has no
                    // people text.
                    ll_people_left.setVisibility(TextUtils.isEmpty(bean.people_desc)?View.INVISIBLE:View.VISIBLE);
                }
            });

            // Adding the button to the RadioGroup makes the choice exclusive among these buttons.
            rg_type.addView(rb);

            i++;
        }
    }


    public void show(View view) {
        if (view != null) {
            showAsDropDown(view);
        } else {
            showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

        popOutShadow();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, the height is fixed to the space below the anchor's visible bottom.
        if (Build.VERSION.SDK_INT >= 24) {//7.0
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    private void popOutShadow() {
        //让背景变暗
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
        // Replaces any earlier dismiss listener, and brings the window back to full alpha.
        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = mContext.getWindow().getAttributes();
            lp1.alpha = 1f;
            mContext.getWindow().setAttributes(lp1);
        });
    }

    public String getSelectedId(){
        return classModel == null?"":classModel.model_id;
    }
}
