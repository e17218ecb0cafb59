/*
 * Shows an order and earnings summary: three running totals at the top and a list of records
 * below, filtered by a record type and a start and end date. Choosing a type in the popup or a
 * date in either picker calls loadData, which requests data for the current type, startTime and
 * endTime and hands the result to showData or the error to showError. The fields type, startTime
 * and endTime hold the filter shared by the pickers and the request. headerAdded limits the totals
 * to the first successful response.
 */
package com.solvovio.client.module.mine.data;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.DataCenterBean;
import com.solvovio.client.bean.DataCenterListBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.UserAPIService;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DataActivity extends BaseActivity {

    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvOrderTotal)
    TextView tvOrderTotal;
    @BindView(R.id.tvSales)
    TextView tvSales;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.rv)
    RecyclerView recyclerView;


    private DateCenterAdpter adapter;
    /**
     * Labels and request values both use this pattern, so a picked day is sent as a four-digit
     * year, two-digit month and two-digit day joined by hyphens.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Null until the user picks a start date; onCreate only writes today's date into the labels,
     * so the first request passes null for both bounds.
     */
    private String startTime;
    private String endTime;
    /**
     * Position of the entry chosen in the type popup, from 0 for the first label to 3 for the
     * last; starts at 0.
     */
    private int type = 0;
    /**
     * Set by the first successful response, so later responses leave the three totals alone and
     * only replace the list.
     */
    private boolean headerAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);

        setTitle(getString(R.string.dataCenter));

        adapter = new DateCenterAdpter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        tvStartTime.setText(dateFormat.format(new Date()));
        tvEndTime.setText(dateFormat.format(new Date()));

        loadData();
    }

    private void loadData() {
        // The dialog opened here is closed by showData or showError, whichever the subscription
        // reaches.
        showLoadingDialog();
        ApiClient.create(UserAPIService.class)
                .getDataCenter(type, startTime, endTime)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(result -> showData(result), throwable -> showError(throwable));
    }

    private void showData(ResultData<DataCenterBean> result) throws Exception {
        hideLoadingDialog();
        if (!headerAdded) {
            // Each total shows its label, a blank line and then the value.
            tvOrderTotal.setText(String.format("累计订单\n\n%s", result.getData().getOrderCount()));
            tvSales.setText(String.format("累计销售额\n\n%s", result.getData().getAccumulative_get_price()));
            tvIncome.setText(String.format("累计收益\n\n%s", result.getData().getEarnings()));
            headerAdded = true;
        }

        // Header row shown above the list entries
        List<DataCenterListBean> data = result.getData().getData();
        DataCenterListBean bean = new DataCenterListBean();
        bean.setHead(true);
        // Index 0 puts the head bean before the server's records, so the adapter draws the
        // column-title row first; each response's list gets its own head bean.
        data.add(0, bean);

        adapter.setNewData(result.getData().getData());
    }

    private void showError(Throwable throwable) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(throwable);
    }

    @OnClick({R.id.left_icon, R.id.tvStartTime, R.id.tvEndTime,R.id.tvType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.tvStartTime:
                showTimePicker(true);
                break;
            case R.id.tvEndTime:
                showTimePicker(false);
                break;
            case R.id.tvType:
                new XPopup.Builder(this)
                        .hasShadowBg(false)
                        .atView(view)
                        .asAttachList(new String[]{"全部","考级","课程","会员"}, null, new OnSelectListener() {
                            @Override
                            public void onSelect(int i, String s) {
                                tvType.setText(s);
                                // The popup position becomes the type sent with the request, so
                                // the order of the four labels fixes the meaning of each value.
                                type = i;
                                loadData();
                            }
                        })
                        .show();
                break;
        }
    }

    private void showTimePicker(boolean isStart) {
        TimePickerView pvTime = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);

        if (isStart) {
            pvTime.setTitle("选择开始时间");
        } else {
            pvTime.setTitle("选择结束时间");
        }

        // Years run from 1900 to the current year, so no later year can be picked.
        pvTime.setRange(1900, Calendar.getInstance().get(Calendar.YEAR));

        // The picker always opens on today, not on the date chosen before.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.show();

        // The listener runs when the user confirms a date; a new picker and listener are built on
        // every tap.
        pvTime.setOnTimeSelectListener(date -> onDatePicked(isStart, date));
    }

    /**
     * The label and the request field get the same formatted string, then the list reloads with
     * the new bound.
     */
    private void onDatePicked(boolean isStart, Date date) {
        if (isStart) {
            tvStartTime.setText(dateFormat.format(date));
            startTime = dateFormat.format(date);
        } else {
            tvEndTime.setText(dateFormat.format(date));
            endTime = dateFormat.format(date);
        }

        loadData();
    }
}
