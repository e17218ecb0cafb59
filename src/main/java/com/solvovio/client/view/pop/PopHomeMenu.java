/*
 * A menu popup that sizes to its content and offers a message entry and a scan entry. A tap on
 * either entry goes through onClick to the listener the owner registered for it, and the popup
 * then closes. Only the view binding assigns ibtn_msg, so setMsgListener and setMsgNew depend on
 * binding having already run.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;

/**
 * 首页弹出菜单，包含消息和扫描入口
 */
public class PopHomeMenu extends PopBase {

    /**
     * These handlers are optional; when one is null, tapping its entry only dismisses the popup.
     */
    View.OnClickListener msgListener;
    View.OnClickListener scanListener;

    @BindView(R.id.ibtn_msg)
    TextView ibtn_msg;

    public PopHomeMenu(Activity context) {
        super(context);
        // Wrap content in both directions makes the popup take the size of the inflated menu
        // rather than the screen.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_home_menu, null);
    }

    @OnClick({R.id.ibtn_msg, R.id.ibtn_scan})
    public void onClick(View v) {
        // The ids are the same two that the view binding hooks to this method.
        switch (v.getId()) {
            case R.id.ibtn_msg:
                if (msgListener != null) {
                    msgListener.onClick(v);
                }
                break;
            case R.id.ibtn_scan:
                if (scanListener != null) {
                    scanListener.onClick(v);
                }
                break;
        }
        // This runs after the switch for both ids, so the popup closes even when no listener was
        // registered.
        dismiss();
    }

    public void setScanListener(View.OnClickListener scanListener) {
        this.scanListener = scanListener;
    }

    public void setMsgListener(View.OnClickListener msgListener) {
        this.msgListener = msgListener;
        // Registering a message handler is what shows the message entry, and nothing in this class
        // hides it again.
        this.ibtn_msg.setVisibility(View.VISIBLE);
    }

    public void setMsgNew(boolean isNew) {
        // Only the left drawable is set; passing 0 for the other three removes any top, right or
        // bottom drawable.
        ibtn_msg.setCompoundDrawablesWithIntrinsicBounds(isNew ? R.mipmap.icon_msg_new : R.mipmap.icon_msg, 0, 0, 0);
    }
}
