/*
 * Lets the user pick audience categories from a grid of toggle check boxes, or an unlimited option
 * that clears them, inside a full-width popup that dims the activity. Categories come from the
 * caller's list or, when it is null, from the ClassAPIService audiences request. Each category
 * becomes one CheckBox tagged with its DictBean. Check changes keep DictBean.isChecked and
 * selectedList in step. The caller's submit listener then reads the choice through
 * getSelectedTexts and getSelectedIds.
 */
package com.solvovio.client.view;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import androidx.gridlayout.widget.GridLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.DictBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 适合人群选择pop
 */

public class PopAudiences extends PopupWindow {

    @BindView(R.id.gv_types)
    GridLayout gv_types;

    @BindView(R.id.cb_unlimited)
    CheckBox cb_unlimited;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    private Activity mContext;


    View view;
    /**
     * Beans in the order they were checked. Pre-checked beans are added as the grid is built, and
     * both getters read this list.
     */
    List<DictBean> selectedList = new ArrayList<>();
    /**
     * When non-null, initData gives every box this listener in place of the toggle handler, and
     * selectedList is then no longer updated by clicks.
     */
    View.OnClickListener clickListener;

    public PopAudiences(Activity context, View.OnClickListener submitListener) {
        this(context, null, submitListener);
    }

    public PopAudiences(Activity context, List<DictBean> list, View.OnClickListener submitListener) {
        mContext = context;

        view = LayoutInflater.from(mContext).inflate(R.layout.pop_autiences, null,
                false);
        setContentView(view);
        ButterKnife.bind(this, view);

        // The submit button is wired only to the caller's listener; the popup does not dismiss
        // itself on submit.
        if (submitListener != null) {
            btn_submit.setOnClickListener(submitListener);
        }
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // With a list, the grid is built right away; otherwise it is built from the request's
        // result, and the selection stays empty until then.
        if(list != null){
            initData(list);
        }else{
            getData();
        }
    }

    @OnClick({R.id.iv_close, R.id.cb_unlimited})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_unlimited:
                // The click arrives after the box has toggled. Checking unlimited unchecks every
                // box, clears each bean's flag and empties selectedList; unchecking it changes
                // nothing else.
                if (cb_unlimited.isChecked()) {
                    for (int i = 0; i < gv_types.getChildCount(); i++) {
                        CheckBox checkBox1 = (CheckBox) gv_types.getChildAt(i);
                        checkBox1.setChecked(false);
                        ((DictBean) checkBox1.getTag()).isChecked = false;
                    }
                    selectedList.clear();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }


    private void initData(List<DictBean> list) {
        for (DictBean bean : list) {
            CheckBox checkBox = new CheckBox(mContext);
            checkBox.setText(bean.name);
            checkBox.setTag(bean);
            // With no button drawable, the box shows as a text chip whose checked look comes from
            // the selector background.
            checkBox.setButtonDrawable(null);
            checkBox.setBackgroundResource(R.drawable.selector_type);
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setTextAppearance(mContext, R.style.textSmall);
            // Weight 1 in both specs with width 0 shares each row's width equally among the grid's
            // columns.
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            layoutParams.height = DensityUtils.dp2px(mContext, 28);
            layoutParams.width = 0;
            int margin = DensityUtils.dp2px(mContext, 9);

            layoutParams.setMargins(margin,
                    DensityUtils.dp2px(mContext, 7f), margin
                    , DensityUtils.dp2px(mContext, 7));
            checkBox.setLayoutParams(layoutParams);
            if (clickListener != null) {
                checkBox.setOnClickListener(clickListener);
            } else {
                // Default handler that copies the box state onto the bean and selectedList; any
                // category click also unchecks unlimited.
                checkBox.setOnClickListener(v -> {
                    bean.isChecked = checkBox.isChecked();
                    if (checkBox.isChecked()) {
                        // A bean that is unchecked and checked again moves to the end of the list.
                        selectedList.add(bean);
                    } else {
                        selectedList.remove(bean);
                    }
                    cb_unlimited.setChecked(false);
                });
            }
            // setChecked does not fire the click listener, so a preselected bean is added to
            // selectedList here instead.
            checkBox.setChecked(bean.isChecked);
            if (bean.isChecked) {
                selectedList.add(bean);
            }
            gv_types.addView(checkBox);
        }
    }

    /**
     * this::initData receives the response list and builds the grid when the request delivers it.
     */
    private void getData() {
        new ApiRequest<>(ApiClient.create(ClassAPIService.class).getAudiences())
                .subscribe(this::initData);
    }

    /**
     * Same placement as the anchor-or-bottom logic of the actor popup, followed by dimming.
     */
    public void show(View parent) {
        if (parent != null) {
            showAsDropDown(parent);
        } else {
            showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        //显示PopupWindow
        popOutShadow();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height becomes screen height minus the anchor's visible bottom, for
        // example 1920 - 400 = 1520 px, overriding WRAP_CONTENT.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * 设置蒙层
     */
    private void popOutShadow() {
        // Lowers the activity window's alpha. The dismiss listener set next, which replaces any
        // earlier one, restores it to 1.
        WindowManager.LayoutParams wl = mContext.getWindow().getAttributes();
        wl.alpha = 0.7f;
        mContext.getWindow().setAttributes(wl);
        //添加pop窗口关闭事件
        setOnDismissListener(() -> {
            WindowManager.LayoutParams wl1 = mContext.getWindow().getAttributes();
            wl1.alpha = 1f;
            mContext.getWindow().setAttributes(wl1);
        });
    }

    public String getSelectedTexts() {
        // Names are joined with commas, so beans named A and B give "A,B". With an empty or null
        // list, the fixed label below is returned instead.
        String content = "";
        if (selectedList != null && !selectedList.isEmpty()) {
            for (DictBean bean : selectedList) {
                if (content.length() > 0) {
                    content += ",";
                }
                content += bean.name;
            }
        } else {
            content = "不限";
        }
        return content;
    }

    public String[] getSelectedIds() {
        String[] ids = null;
        // Unlimited takes priority and yields the single id "0". With neither unlimited nor any
        // selection, the result is null rather than an empty array, so callers must check for it.
        if (cb_unlimited.isChecked()) {
            ids = new String[]{"0"};
        } else if (selectedList != null && !selectedList.isEmpty()) {
            ids = new String[selectedList.size()];
            for (int i = 0; i < selectedList.size(); i++) {
                ids[i] = selectedList.get(i).id;
            }
        }
        return ids;
    }
}
