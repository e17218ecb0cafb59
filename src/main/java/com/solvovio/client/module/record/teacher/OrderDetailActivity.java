/*
 * Shows one order: it reads an order id and status from its launch intent, fetches the detail
 * through RecordAPIService, and fills the screen when onOrderDetailLoaded receives the response.
 * Clicks on the author row and the refund detail button open other screens, while the play button
 * first asks for confirmation and then starts RefundActivity for a result. A result code of 2 for
 * request 11 reopens this screen and the refund detail and finishes the current instance. The
 * click handlers read orderDetail, which only onOrderDetailLoaded sets.
 */
package com.solvovio.client.module.record.teacher;

import butterknife.ButterKnife;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.RecordOrderDetailBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.classroom.teacher.StudentActivity;
import com.solvovio.client.module.mine.recordOrder.RefundActivity;
import com.solvovio.client.module.mine.recordOrder.teaRefundOrderDetailActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.RecordAPIService;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.DensityUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderDetailActivity extends BaseActivity {

  @BindView(R.id.iv_avatar)
  ImageView ivAvatar;
  @BindView(R.id.tv_author)
  TextView tvAuthor;
  @BindView(R.id.tv_info)
  TextView tvInfo;
  @BindView(R.id.root_author)
  LinearLayout rootAuthor;
  @BindView(R.id.tv_tips)
  TextView tvTips;
  @BindView(R.id.btn_refund_detail)
  TextView btnRefundDetail;
  @BindView(R.id.root_action)
  LinearLayout rootAction;
  @BindView(R.id.tv_money)
  TextView tvMoney;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_num)
  TextView tvNum;
  @BindView(R.id.tv_order)
  TextView tvOrder;
  @BindView(R.id.tv_order_time)
  TextView tvOrderTime;
  @BindView(R.id.btn_play)
  Button btnPlay;

  int orderId;
  String status;
  RecordOrderDetailBean orderDetail;

  /**
   * onCreate reads back the id and status extras under these same keys; a missing id becomes 0.
   */
  public static Intent createIntent(Context context, int id, String status) {
    Intent intent = new Intent(context, OrderDetailActivity.class);
    intent.putExtra("id", id);
    intent.putExtra("status", status);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_detail2);
    ButterKnife.bind(this);
    orderId = getIntent().getIntExtra("id", 0);
    status = getIntent().getStringExtra("status");
    // The order id and status go to getTeaOrderDetail, and the response becomes orderDetail, which
    // the click handlers later use.
    new ApiRequest<RecordOrderDetailBean>(ApiClient.create(RecordAPIService.class).getTeaOrderDetail(orderId, status)).subscribe(
        response -> onOrderDetailLoaded(response));

    // Any status other than WAIT_STATUS hides the play button, so the refund confirmation can be
    // reached only for orders in that status.
    if(!status.equals("WAIT_STATUS")){
      btnPlay.setVisibility(View.GONE);
    }
  }

  void onOrderDetailLoaded(RecordOrderDetailBean detail) {
    orderDetail = detail;
    // Views are bound before hideLoading, so the loading state ends on a filled screen.
    bindOrderViews();
    hideLoading();
  }

  private void bindOrderViews() {
    Picasso.with(activity).load(orderDetail.getUser().getAvatar()).fit().centerCrop().transform(new CircleTransform()).into(ivAvatar);
    tvAuthor.setText(orderDetail.getUser().getUsername());
    tvInfo.setText("累计录音｜" + orderDetail.getStudent().getStudio_time() + "小时");
    tvMoney.setText("¥ " + orderDetail.getTotal_amount());
    tvNum.setText(orderDetail.getTrace_no());
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
    // Start and end are second counts; multiplying by 1000L makes a long, so values such as
    // 1700000000 don't overflow int as milliseconds. The start shows date and time, the end only
    // hour and minute.
    tvTime.setText(format.format(new Date(orderDetail.getStarttime() * 1000L)) + "-" + format2.format(new Date(orderDetail.getEndtime() * 1000L)));
    tvOrder.setText(orderDetail.getTrace_no());
    tvOrderTime.setText(orderDetail.getCreated_at());
  }

  @OnClick({ R.id.root_author, R.id.btn_play, R.id.btn_refund_detail }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.root_author:
        //学生主页
        startActivity(StudentActivity.createIntent(activity, orderDetail.getStudent().getUser_id()));
        break;
      case R.id.btn_play:
        // The refund screen opens only after the user confirms the dialog; startRefund receives
        // the dialog's click view but does not use it.
        DensityUtils.showConfirmDialog(activity, null, "你确定要退课吗？", v -> startRefund(v));
        break;
      case R.id.btn_refund_detail:
        //退款详情
        startActivity(teaRefundOrderDetailActivity.createIntent(activity,orderDetail.getId(),orderDetail.getTitle(),tvTime.getText().toString()));
      break;
    }
  }

  void startRefund(View view) {
    // Request code 11 is what onActivityResult checks to recognise this launch.
    startActivityForResult(RefundActivity.buildIntent(activity, orderDetail.getId(),true), 11);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 2 from request 11 acts here; any other result leaves the screen as it is.
    if (requestCode == 11 && resultCode == 2) {
      // A new copy of this screen starts with the same id and status and fetches the detail again
      // in its onCreate, then the refund detail opens over it and this instance finishes.
      startActivity(OrderDetailActivity.createIntent(activity,orderId,status));
      startActivity(teaRefundOrderDetailActivity.createIntent(activity,orderDetail.getId(),orderDetail.getTitle(),tvTime.getText().toString()));
      finish();
    }
  }
}
