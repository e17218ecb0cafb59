/*
 * Popup for choosing between two ticket collection options. Tapping either option selects it and
 * deselects the other; confirm reports the choice through the callback and dismisses; cancel or
 * the content area dismisses without reporting. The type passed in preselects option 1 or 2, and
 * any other value leaves both unselected.
 */
package com.solvovio.client.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;

public class PopTicketWay extends PopBase {
    @BindView(R.id.tv_ticket_1)
    TextView tv_ticket_1;
    @BindView(R.id.tv_ticket_2)
    TextView tv_ticket_2;
    CallBack callBack;

    /**
     * Chosen type, 0 when none; confirm overwrites it from the views' selected state.
     */
    private int currType;

    public PopTicketWay(Activity context, int type, CallBack callBack) {
        super(context);
        this.currType = type;
        this.callBack = callBack;
        if (type == 1)
            tv_ticket_1.setSelected(true);
        if (type == 2)
            tv_ticket_2.setSelected(true);
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_ticket_way, null);
    }

    @OnClick({R.id.view_content, R.id.tv_confirm, R.id.tv_cancel, R.id.tv_ticket_1, R.id.tv_ticket_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The view state wins over the stored type. For example, if the popup is built
                // with type 2 and option 1 is then tapped, confirm reports 1.
                if (tv_ticket_1.isSelected())
                    currType = 1;
                if (tv_ticket_2.isSelected())
                    currType = 2;
                // Reached only when nothing is selected and the initial type was 0; a toast is
                // shown and the popup stays open.
                if (currType == 0) {
                    Toast.makeText(mContext, "请选择取票方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                callBack.choose(currType);
                dismiss();
                break;
            case R.id.tv_cancel:
            case R.id.view_content:
                dismiss();
                break;
            case R.id.tv_ticket_1:
                tv_ticket_1.setSelected(true);
                tv_ticket_2.setSelected(false);
                break;
            case R.id.tv_ticket_2:
                tv_ticket_1.setSelected(false);
                tv_ticket_2.setSelected(true);
                break;
            default:
                break;
        }
    }

    public interface CallBack {
        void choose(int type);
    }

}
