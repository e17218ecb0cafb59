/*
 * Shows a refund request form. onCreate loads a refund preview for the record id, shows the title
 * and amount, and lists the offered reasons as a single-choice list. showReasons rebuilds the
 * whole list on every tap, and selectedReason decides which row is marked. onClick sends the
 * record id and chosen reason to one of two endpoints, depending on the isTeacher extra, then
 * shows the server's reply as a toast and finishes with result code 2.
 */
package com.solvovio.client.module.mine.recordOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.RecordAPIService;

import java.util.List;

/**
 * 退款
 */

public class RefundActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.root_reason)
    LinearLayout rootReason;

    /**
     * Read from the intent with a default of false, so the one-argument buildIntent leads to the
     * non-teacher endpoint.
     */
    boolean isTeacher;
    String recordId;
    /**
     * Preselected as the first offered reason; it stays null when the list is empty or the preview
     * has not arrived.
     */
    String selectedReason;

    public static Intent buildIntent(Context context, String recordId) {
        Intent intent = new Intent(context, RefundActivity.class);
        intent.putExtra("id", recordId);
        return intent;
    }

    public static Intent buildIntent(Context context, String recordId, boolean isTeacher) {
        Intent intent = new Intent(context, RefundActivity.class);
        intent.putExtra("id", recordId);
        intent.putExtra("isTeacher", isTeacher);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_refund);
        clearRightButton();
        setTitle("申请退款");

        recordId = getIntent().getStringExtra("id");
        isTeacher = getIntent().getBooleanExtra("isTeacher", false);
        new ApiRequest<>(ApiClient.create(RecordAPIService.class).refundOrdersPreview(recordId)).subscribe(data -> {
            tvTitle.setText(data.getStudio_data().getTitle());
            tvPrice.setText("¥ " + data.getRefuse_money());

            List<String> reasons = data.getRefund_reason();
            // An empty reason list leaves the container as laid out and selectedReason null.
            if (!reasons.isEmpty()) {
                selectedReason = reasons.get(0);
                showReasons(reasons);
            }
        });
    }

    private void showReasons(List<String> list) {
        // Old rows are removed first, so each redraw after a tap does not add a second copy of the
        // list.
        rootReason.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.y1));
        // This height replaces the one given to the constructor, so dividers use the y2 dimension.
        params.height = getResources().getDimensionPixelOffset(R.dimen.y2);
        int x = getResources().getDimensionPixelOffset(R.dimen.x30);
        int y = getResources().getDimensionPixelOffset(R.dimen.y24);
        int fontSize = getResources().getDimensionPixelOffset(R.dimen.x24);
        int color1 = getResources().getColor(R.color.t3);
        int color2 = getResources().getColor(R.color.dividing_f2);
        // Each reason adds a divider and then its row; three reasons give six children, starting
        // with a divider.
        for (String item : list) {
            View line = new View(activity);
            line.setBackgroundColor(color2);
            rootReason.addView(line, params);
            TextView tv = new TextView(activity);
            tv.setPadding(x, y, x, y);
            tv.setTextColor(color1);
            // The size is a pixel dimension, so the text size is set in pixels and not scaled
            // again as sp.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            tv.setText(item);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_radio, 0);
            tv.setOnClickListener(view -> {
                this.selectedReason = item;
                showReasons(list);
            });
            // Selection is matched by text, so two identical reason strings would both show as
            // selected.
            tv.setSelected(item.equals(selectedReason));
            rootReason.addView(tv);
        }
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        if (isTeacher) {
            new ApiRequest<>(ApiClient.create(RecordAPIService.class).teaRefundOrders(recordId, selectedReason)).subscribe(data -> {
                // The response value is shown directly as the toast text.
                Toast.makeText(activity, data, Toast.LENGTH_SHORT).show();
                setResult(2);
                finish();
            });
        } else {
            new ApiRequest<>(ApiClient.create(RecordAPIService.class).refundOrders(recordId, selectedReason)).subscribe(data -> {
                Toast.makeText(activity, data, Toast.LENGTH_SHORT).show();
                setResult(2);
                finish();
            });
        }
    }
}
