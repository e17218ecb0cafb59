/*
 * A course info popup that the caller fills in: after construction, setTitle, setState, addContent
 * and setCommit each set part of it, with addContent appending one name/content row to ll_content
 * per call, in call order. The constructor empties ll_content first, so only rows added afterward
 * appear. A click on the root view or the close button dismisses it.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;

public class PopFxcMyCourseInfo extends PopBase {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_commit)
    TextView tv_commit;


    public PopFxcMyCourseInfo(Activity context) {
        super(context);
        initData();
        // Runs right after super, so ll_content must already be bound; any rows the layout itself
        // holds are removed.
        ll_content.removeAllViews();
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_fxc_my_course_info, null);
    }

    /**
     * A click on the root view closes the popup just as the close button does.
     */
    @OnClick({R.id.rl_root, R.id.ibtn_close})
    public void onClick(View view) {
        dismiss();
    }


    private void initData() {

    }

    /**
     * @param title 标题
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * @param state 课程状态
     */
    public void setState(String state, int type) {
        tv_state.setText(state);
        tv_state.setVisibility(View.VISIBLE);
        // Type 0 gives the yellow tag and 1 the accent tag; any other type keeps grey. The state
        // view is made visible on every call.
        int res = R.drawable.bg_grey_corner8_tag;
        switch (type) {
            case 0:
                res = R.drawable.bg_yellow_corner8_tag;
                break;
            case 1:
                res = R.drawable.bg_accent_corner8_tag;
                break;
        }
        tv_state.setBackgroundResource(res);
    }


    /**
     * @param left        名称
     * @param right       内容
     * @param isShowLine  是否显示分割线
     */
    public void addContent(String left, String right, boolean isShowLine) {
        // Each call inflates a fresh row and adds it, so calling twice with the same arguments
        // shows two identical rows.
        View v = View.inflate(mContext, R.layout.pop_fxc_my_course_info_item, null);
        TextView tv_name = v.findViewById(R.id.tv_name);
        TextView tv_content = v.findViewById(R.id.tv_content);
        View v_line = v.findViewById(R.id.v_line);
        tv_name.setText(left);

        tv_content.setText(right);
        // GONE also removes the divider's space, so the last row can drop its line without leaving
        // a gap.
        v_line.setVisibility(isShowLine ? View.VISIBLE : View.GONE);
        ll_content.addView(v);
    }

    /**
     * @param commit 按钮文字
     */
    public void setCommit(String commit, int type, View.OnClickListener click) {
        tv_commit.setText(commit);
        tv_commit.setVisibility(View.VISIBLE);
        // 0 可点击，1、2 不可点击
        int res = R.drawable.bg_btn;
        // Types 1 and 2 remove any listener so the button does nothing, and 0 sets click directly
        // with no debouncing. Any other type keeps bg_btn and leaves the earlier listener in
        // place; for example setCommit(text, 0, l) then setCommit(text, 5, null) still calls l.
        switch (type) {
            case 1:
                res = R.drawable.bg_btn_lighter;
                tv_commit.setOnClickListener(null);
                break;
            case 2:
                res = R.drawable.bg_btn_enabled;
                tv_commit.setOnClickListener(null);
                break;
            case 0:
                res = R.drawable.bg_btn;
                tv_commit.setOnClickListener(click);
                break;
        }
        tv_commit.setBackgroundResource(res);
    }
}
