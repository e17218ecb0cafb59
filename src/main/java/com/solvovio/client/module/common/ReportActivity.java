/*
 * Lists report reasons fetched from the server, lets the user toggle any number of them, and
 * submits the chosen ids as one comma-joined string. The intent's two strings mean order and
 * student ids when App.isTeacher is set, and type and class ids otherwise. onClick picks the
 * matching API call by that same flag, so the flag must have the same value when the intent is
 * built and when the report is sent. Tapping a row flips isChecked on the shared Bean in items,
 * which onClick later reads.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.LivingAPIService;
import com.solvovio.client.view.SheetItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  /**
   * Filled once from the reportList reply; both the rows and the submit loop read it, so the
   * checked state lives on the beans themselves.
   */
  List<Bean> items = new ArrayList<>();
  /**
   * Rebuilt from scratch on each submit.
   */
  String selectedIds = "";
  String typeId;
  String classId;
  String orderId;
  String studentId;

  public static Intent createIntent(Context context, String typeId, String classId) {
    Intent intent = new Intent(context, ReportActivity.class);
    // The two parameters are stored under different keys depending on role; onCreate reads all
    // four keys, so the unused pair is null.
    if (App.isTeacher) {
      intent.putExtra("order_id", typeId);
      intent.putExtra("student_id", classId);
    } else {
      intent.putExtra("type_id", typeId);
      intent.putExtra("classId", classId);
    }
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_report);
    ButterKnife.bind(this);
    setTitle("举报");
    setRightText("提交", v -> onClick());
    rightIcon.setImageResource(R.drawable.tijiao);
    rightIcon.setVisibility(View.VISIBLE);
    rightText.setPadding(getResources().getDimensionPixelOffset(R.dimen.x15), 0, 0, 0);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    recyclerView.addItemDecoration(new SheetItemDecoration(activity));
    recyclerView.setAdapter(new ReportAdapter());
    showLoading();
    // The list stays empty until the reply adds the reasons, then a single notifyDataSetChanged
    // redraws it.
    new ApiRequest<>(ApiClient.create(LivingAPIService.class).reportList())
            .subscribe(list -> {
              items.addAll(list);
              recyclerView.getAdapter().notifyDataSetChanged();
              hideLoading();
            });
    typeId = getIntent().getStringExtra("type_id");
    classId = getIntent().getStringExtra("classId");
    orderId = getIntent().getStringExtra("order_id");
    studentId = getIntent().getStringExtra("student_id");
  }

  @OnClick(R.id.btn_right)
  public void onClick() {
    selectedIds = "";
    for (Bean bean : items) {
      if (bean.isChecked) {
        selectedIds += bean.id;
        selectedIds += ",";
      }
    }
    // An empty string means no reason is checked, so nothing is sent.
    if (TextUtils.isEmpty(selectedIds)) {
      Toast.makeText(activity, "请选择原因", Toast.LENGTH_SHORT).show();
    } else {
      // For example, checked ids 3 and 7 build "3,7," and removing the last character gives "3,7".
      selectedIds = selectedIds.substring(0, selectedIds.length() - 1);

      if (App.isTeacher) {
        // In both roles the screen closes only when the request succeeds, via showReportSuccess.
        new ApiRequest<>(ApiClient.create(LivingAPIService.class).addTeacherReport(selectedIds, orderId, studentId))
                .subscribe(r -> showReportSuccess());
      } else {
        new ApiRequest<>(ApiClient.create(LivingAPIService.class).addReport(selectedIds, typeId, classId))
                .subscribe(r -> showReportSuccess());
      }
    }
  }

  private void showReportSuccess() {
    // A toast stays visible after finish, so the confirmation is still seen after the screen
    // closes.
    DensityUtils.showIconToast(this, R.drawable.duigou, "提交举报成功，我们会认真核实，一旦查明情况属实，我们一定会严肃处理。");
    finish();
  }

  @Override
  public void updatePlayingIcon(boolean playing) {

  }

  class ReportViewHolder extends RecyclerView.ViewHolder {
    TextView label;

    public ReportViewHolder(View itemView) {
      super(itemView);
      // The row's root view is cast to TextView, so item_report must inflate to a bare TextView.
      label = (TextView) itemView;
    }
  }

  class ReportAdapter extends RecyclerView.Adapter<ReportViewHolder> {
    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ReportViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_report, parent, false));
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
      Bean bean = items.get(position);
      holder.label.setText(bean.content);
      // The row's selected state mirrors isChecked, and that state drives how the row looks.
      holder.itemView.setSelected(bean.isChecked);
      // The listener captures this position's bean, and rebinding a recycled holder replaces it
      // with the bean for the new position.
      holder.itemView.setOnClickListener(v -> {
        bean.isChecked = !bean.isChecked;
        // Refreshing the whole list redraws the toggled row with its new selected state.
        notifyDataSetChanged();
      });
    }

    @Override
    public int getItemCount() {
      return items.size();
    }
  }
}
