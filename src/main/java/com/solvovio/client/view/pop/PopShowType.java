/*
 * Shows up to two sell modes as tappable text rows in a popup. The constructor writes each mode's
 * name onto tv_1 and tv_2 and tags the row with the mode object. An enabled row runs the caller's
 * listener and then closes the popup; a disabled row is greyed and gets no listener. Entries past
 * index 1 are ignored, and a null list leaves both rows as inflated.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;
import com.solvovio.client.bean.ShowBuyOptInfo;

import java.util.List;

public class PopShowType extends PopBase {
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;

    View.OnClickListener typeListener;

    public PopShowType(Activity context, List<ShowBuyOptInfo.SellModes> showBuyOptInfo, View.OnClickListener typeListener) {
        super(context);
        // tv_1 and tv_2 are used right after super(context), so the base constructor must already
        // have bound them.
        initData();
        this.typeListener = typeListener;
        if (showBuyOptInfo == null)
            return;
        if (showBuyOptInfo.size()>0){
            tv_1.setText(showBuyOptInfo.get(0).mode_name);
            // The tag carries the mode so the listener can read it back through v.getTag().
            tv_1.setTag(showBuyOptInfo.get(0));
            if (showBuyOptInfo.get(0).buyEnable()){
                tv_1.setOnClickListener(v -> {
                    if (typeListener!=null){
                        typeListener.onClick(v);
                    }
                    dismiss();
                });
            }else {
                tv_1.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_lighter2));
            }
        }
        if (showBuyOptInfo.size()>1){
            tv_2.setText(showBuyOptInfo.get(1).mode_name);
            tv_2.setTag(showBuyOptInfo.get(1));
            if (showBuyOptInfo.get(1).buyEnable()){
                tv_2.setOnClickListener(v -> {
                    if (typeListener!=null){
                        typeListener.onClick(v);
                    }
                    dismiss();
                });
            }else {
                tv_2.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_lighter2));
            }
        }
    }

    private void initData() {
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_show_type, null);
    }

    /**
     * Tapping the backdrop or cancel only closes the popup, without calling typeListener.
     */
    @OnClick({R.id.rl_root, R.id.tv_cancel})
    public void onClick(View view) {
        dismiss();
    }
}
