/*
 * Lets the user report another user from chat. onCreate sets up a list, fetches the report reasons
 * from the server and shows them as tappable rows. The title bar's submit button sends the ids of
 * the selected reasons plus the optional text in et_input. The adapter reads and toggles the
 * shared beans list, and the isChecked flags in that list are the only record of the selection. A
 * successful submission shows a tip and closes the screen.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.LivingAPIService;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatReportActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_input)
    EditText et_input;

    /**
     * Shared with ReportAdapter: entry i is row i, and each Bean's isChecked marks whether that
     * reason is selected.
     */
    List<Bean> beans = new ArrayList<>();
    /**
     * Rebuilt from the isChecked flags on every submit tap, so it never keeps ids from an earlier
     * attempt.
     */
    List<Integer> checkedIds = new ArrayList<>();
    String userId;

    public static Intent newIntent(Context context, String userId) {
        return new Intent(context, ChatReportActivity.class).putExtra("user_id", userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_report);

        ButterKnife.bind(this);
        setTitle(getString(R.string.report));
        setRightText(getString(R.string.submit));
        rightIcon.setImageResource(R.drawable.tijiao);
        rightIcon.setVisibility(View.VISIBLE);
        rightText.setPadding(DensityUtils.dp2px(this, 7.5f), 0, 0, 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, DensityUtils.dp2px(mContext, 13.0f), DensityUtils.dp2px(mContext, 13.0f)));
        recyclerView.setAdapter(new ReportAdapter());

        // The loading dialog stays up until loadReasons runs.
        showLoadingDialog();
        new ApiRequest<>(ApiClient.create(LivingAPIService.class).reportList())
                .subscribe(this::loadReasons);

        // userId is read after the reasons request has started; the shown code uses it only when
        // submitting.
        userId = getIntent().getStringExtra("user_id");
    }

    /**
     * Appends the fetched reasons to the field (the parameter shadows it), then redraws every row
     * and drops the loading dialog.
     */
    private void loadReasons(List<Bean> beans) {
        this.beans.addAll(beans);
        recyclerView.getAdapter().notifyDataSetChanged();
        hideLoadingDialog();
    }

    @Override
    public void updateMusicIcon(boolean isPlaying) {

    }

    @OnClick({R.id.btn_right})
    public void onClick() {

        // Example: with three reasons where only the second and third are checked, checkedIds ends
        // up holding those two ids in list order; with none checked, a toast appears and nothing
        // is sent.
        checkedIds.clear();
        for (Bean bean : beans) {
            if (bean.isChecked) {
                checkedIds.add(bean.id);
            }
        }

        if (checkedIds.size() == 0) {
            Toast.makeText(mContext, getString(R.string.report_01), Toast.LENGTH_SHORT).show();
            return;
        }

        // The trimmed text from et_input goes along with the selected ids and may be empty.
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).addReport(userId, "chat", checkedIds.toArray(), userId, et_input.getText().toString().trim()))
                .subscribe(this::onReportSubmitted);
    }

    private void onReportSubmitted(List<Bean> beans) throws Exception {
        showReportSuccess();
    }

    /**
     * finish follows showTips directly, so the screen closes as soon as the tip is triggered.
     */
    private void showReportSuccess() {
        showTips(getString(R.string.report_02), R.drawable.duigou);

        finish();
    }

    class ReportAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ReportViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            return inflateHolder(viewGroup, position);
        }

        public ReportViewHolder inflateHolder(ViewGroup viewGroup, int position) {
            return new ReportViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_report, viewGroup, false));
        }

        public void bindHolder(ReportViewHolder holder, int position) {
            Bean bean = beans.get(position);
            holder.contentView.setText(bean.content);

            // The selected state mirrors isChecked, so the row's appearance can show the choice.
            holder.itemView.setSelected(bean.isChecked);
            holder.itemView.setOnClickListener((v) -> toggleChecked(bean, v));
        }

        private void toggleChecked(Bean bean, View v) {
            // Flipping the flag and refreshing the whole list keeps every row's selected state in
            // step with beans; a second tap deselects.
            bean.isChecked = !bean.isChecked;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }
    }

    class ReportViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;

        public ReportViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must itself be a TextView, or this cast throws.
            this.contentView = (TextView) itemView;
        }
    }
}
