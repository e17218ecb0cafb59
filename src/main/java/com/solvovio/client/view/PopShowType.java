/*
 * Popup offering up to two sell modes. The first two entries of the list fill tv_1 and tv_2 with
 * their names, and each mode is attached as its view's tag. A mode that can be bought gets a
 * handler that passes the tagged view to the listener and then dismisses; a mode that cannot be
 * bought is greyed out and gets no handler. Cancel and the root area dismiss without choosing.
 */
package com.solvovio.client.view;

import android.app.Activity;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.ShowBuyOptInfo;

import java.util.List;

public class PopShowType extends PopBase {

    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    View.OnClickListener typeListener;

    public PopShowType(Activity context, List<ShowBuyOptInfo.SellModes> statuses, View.OnClickListener typeListener) {
        super(context);
        initData();

        this.typeListener = typeListener;
        // Entries after the second are ignored; with an empty list, both views keep their layout
        // text.
        if (statuses.size() > 0) {
            tv_1.setText(statuses.get(0).mode_name);
            tv_1.setTag(statuses.get(0));
            if (statuses.get(0).buyEnable())
                tv_1.setOnClickListener(v -> {
                    if (typeListener!=null){
                        typeListener.onClick(v);
                    }
                    dismiss();
                });
            else
                tv_1.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_lighter2));
        }
        if (statuses.size() > 1) {
            tv_2.setText(statuses.get(1).mode_name);
            tv_2.setTag(statuses.get(1));
            if (statuses.get(1).buyEnable())
                tv_2.setOnClickListener(v -> {
                    if (typeListener!=null){
                        typeListener.onClick(v);
                    }
                    dismiss();
                });
            else
                tv_2.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_lighter2));
        }

    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_show_type, null);
    }

    @OnClick({R.id.tv_cancel, R.id.rl_root})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                dismiss();
                break;
        }
    }

    private void initData() {

    }

}
