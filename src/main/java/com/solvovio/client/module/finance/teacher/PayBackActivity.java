/*
 * Shows the rewards of one crowdfunding item, keyed by crowdId, and lets the user add or edit them
 * in AddPayBackActivity, tick an agreement toggle and submit. The list is fetched again from
 * FinanceAPIService on every onResume, so changes made in the add screen appear on return. In
 * create mode the add screen opens at once and submit publishes the item before moving on. In
 * modify mode the agreement row is hidden and submit goes straight on. Both paths open
 * FinanceFinishActivity, set RESULT_OK and finish.
 */
package com.solvovio.client.module.finance.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.bean.PayBackBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.FinanceAPIService;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PayBackActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_read)
    ImageView btnRead;
    @BindView(R.id.btn_page)
    TextView btnPage;
    @BindView(R.id.root_read)
    LinearLayout rootRead;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Read from the intent in onCreate and passed to every API call and child screen opened here.
     */
    String crowdId;
    private boolean isModify;

    /**
     * onCreate reads back the same two extra keys, and isModify falls back to false when it is
     * missing.
     */
    public static Intent createIntent(Context context, String crowdId, boolean isModify) {
        Intent intent = new Intent(context, PayBackActivity.class);
        intent.putExtra("crowdId", crowdId);
        intent.putExtra("isModify", isModify);
        return intent;
    }

    /**
     * Filled in place by loadPayBacks and read by the adapter, so the adapter works on the same
     * list object after each reload.
     */
    List<PayBackBean> payBacks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_back);
        crowdId = getIntent().getStringExtra("crowdId");

        isModify = getIntent().getBooleanExtra("isModify", false);
        // Preselected so submit passes its agreement check unless the user toggles it off; in
        // modify mode the toggle row is hidden, so it stays selected.
        btnRead.setSelected(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new PayBackAdapter());

        if (isModify) {
            rootRead.setVisibility(View.GONE);
            btnSubmit.setText("完成修改");
        } else {
            // A null reward opens the add screen for a new entry; when the user returns, onResume
            // reloads the list.
            startActivity(AddPayBackActivity.createIntent(activity, null, crowdId));
        }


    }

    //加载回报列表，去掉默认的"无私支持"项
    private void loadPayBacks() {

        showLoading();
        new ApiRequest<List<PayBackBean>>(ApiClient.create(FinanceAPIService.class).getPayBackList(crowdId))
                .subscribe(payBackList -> {
                    payBacks.clear();
                    // Only a leading item whose title equals the fixed default-support text is
                    // dropped, e.g. [default, A, B] becomes [A, B] while [A, default] stays
                    // unchanged.
                    if (!payBackList.isEmpty() && payBackList.get(0).getTitle().equals("无私支持")) {
                        payBackList.remove(0);
                    }
                    payBacks.addAll(payBackList);
                    recyclerView.getAdapter().notifyDataSetChanged();
                    hideLoading();
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than only in onCreate picks up rewards added or edited in the add
        // screen.
        loadPayBacks();
    }

    @OnClick({R.id.btn_page, R.id.btn_read, R.id.btn_add, R.id.btn_submit})
    public void onClick(View v) {
        // Any click for which isFastClick returns true is ignored.
        if (isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_page:
                startActivity(WebActivity.createIntent(this
                        , "https://api.app.example/api/protocol/detailHtml?protocol_id=6"
                        , "示例平台发起众筹条款"));
                break;
            case R.id.btn_read:
                v.setSelected(!v.isSelected());
                break;
            case R.id.btn_add:
                startActivity(AddPayBackActivity.createIntent(activity, null, crowdId));
                break;
            case R.id.btn_submit:
                // Submit does nothing while the agreement toggle is unselected.
                if (btnRead.isSelected()) {
                    if (isModify) {
                        goToFinish();
                    } else {
                        showLoading();
                        // In create mode the item is published first, and the finish screen opens
                        // only from the success callback.
                        new ApiRequest<Bean>(ApiClient.create(FinanceAPIService.class).publish(crowdId))
                                .subscribe(get -> {
                                    hideLoading();
                                    goToFinish();
                                });
                    }
                }
                break;
        }
    }

    private void goToFinish() {
        // The finish screen starts before this activity finishes, and RESULT_OK is set before
        // finish so the caller receives it.
        startActivity(FinanceFinishActivity.createIntent(activity, crowdId, isModify));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Raw adapter type, so onBindViewHolder casts each holder to ViewHolder; createHolder makes no
     * other type.
     */
    class PayBackAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ViewHolder) holder, position);
        }

        public ViewHolder createHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.item_pay_back, parent, false));
        }

        public void bindHolder(ViewHolder holder, int position) {
            PayBackBean bean = payBacks.get(position);
            // Expects each reward to have at least one image and shows only the first, cropped
            // with rounded corners.
            Picasso.with(activity)
                    .load(bean.getImages().get(0))
                    .fit()
                    .centerCrop()
                    .transform(new RoundedCornersTransform())
                    .into(holder.ivIcon);
            // The amount is inserted into an HTML font tag, so an amount of 50 shows the prefix
            // plain and "50元" in the accent colour.
            holder.tvMoney.setText(Html.fromHtml(String.format("支持<font color='#ff3c00'>%s元</font>", bean.getAmount())));
            holder.tvTitle.setText(bean.getTitle());
            holder.tvDesc.setText(bean.getIntro());
            // Tapping a row reopens the add screen with that reward instead of null, for editing.
            holder.itemView.setOnClickListener(v -> {
                startActivity(AddPayBackActivity.createIntent(activity, bean, crowdId));
            });
        }

        @Override
        public int getItemCount() {
            return payBacks.size();
        }
    }


    /**
     * Its fields are filled by ButterKnife from the inflated item view as soon as the holder is
     * constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
