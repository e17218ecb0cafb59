/*
 * Displays a fixed four-step explanation of how a withdrawal proceeds. It reuses the address
 * screen's layout, relabels the bottom button to return to the wallet and sets the background to
 * white. A RecyclerView with a vertical LinearLayoutManager shows the steps through
 * TiXianliuchengAdapter, whose rows are inflated from list_tixian and held in ViewHolder. No data
 * is loaded: each row's content depends only on its position, and the button just finishes the
 * activity.
 */
package com.solvovio.client.module.mine.teacher;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TiXianliuchengActivity extends BaseActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add)
    Button btn_add;

    TiXianliuchengAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        setTitle("提现流程");
        clearRightButton();
        btn_add.setText("返回我的钱包");
        ll.setBackgroundColor(getResources().getColor(R.color.white));

        recyclerView.setLayoutManager(new LinearLayoutManager(TiXianliuchengActivity.this));
        adapter = new TiXianliuchengAdapter();
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.btn_add)
    public void back() {
        finish();
    }

    /**
     * Has a fixed count of four rows and derives each one from its position, so it needs no
     * backing list.
     */
    class TiXianliuchengAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemView((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(TiXianliuchengActivity.this).inflate(R.layout.list_tixian, parent, false);
            return new ViewHolder(view, viewType);
        }

        /**
         * Each call first resets the time, the grey colors and the grey circle, then the switch
         * overrides only what differs. Without that reset, a recycled holder that last showed row
         * 0 would keep its dark text, highlighted circle and timestamp. Example: position 2 shows
         * "3" in a grey circle with grey text and an empty time.
         */
        public void bindItemView(final ViewHolder holder, int position) {
            // Positions are zero-based, so the displayed step number is position + 1.
            holder.tv_id.setText((position + 1) + "");
            holder.tv_time.setText("");
            holder.tv_title.setTextColor(getResources().getColor(R.color.t9));
            holder.tv_content.setTextColor(getResources().getColor(R.color.t9));
            holder.tv_id.setBackground(getResources().getDrawable(R.drawable.circular_grey));
            switch (position) {
                case 0:
                    holder.tv_title.setText("审核处理中");
                    holder.tv_id.setBackground(getResources().getDrawable(R.drawable.circular));
                    holder.tv_content.setText("您的提现申请已成功提交示例学苑，请耐心等待示例学苑审核。");
                    holder.tv_title.setTextColor(getResources().getColor(R.color.t3));
                    holder.tv_content.setTextColor(getResources().getColor(R.color.t3));
                    // The first step is stamped with the current device time each time the row
                    // binds, not with a stored submission time.
                    holder.tv_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                    break;
                case 1:
                    holder.tv_title.setText("示例学苑处理");
                    holder.tv_content.setText("示例学苑将你提现申请提交至微信支付平台。");
                    break;
                case 2:
                    holder.tv_title.setText("微信支付平台处理");
                    holder.tv_content.setText("微信支付平台将相应数额的人民币转入你绑定的银行卡账户。");
                    break;
                case 3:
                    holder.tv_title.setText("提现成功");
                    holder.tv_content.setText("微信支付平台处理完成后，你的提现账号将收到相应的款项。");
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Must match the switch cases 0 to 3; a larger count would bind rows with only the
            // reset defaults and no title or text.
            return 4;
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_id)
        TextView tv_id;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Binds once per inflated view, filling the four TextView fields that bindItemView
            // relies on; viewType is not used.
            ButterKnife.bind(this, itemView);
        }
    }
}
