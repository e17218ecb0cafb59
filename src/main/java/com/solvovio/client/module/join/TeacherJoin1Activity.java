/*
 * First teacher-join step. It loads the user's join info from the server, greets the user by name
 * and sets the submit button from teacher_status. The agreement link opens a web page. Submit
 * works only while the read box is ticked; it passes the loaded info to TeacherJoin2Activity and
 * closes this step. teacherJoinInfo stays null until the request succeeds, so a submit before then
 * passes null on.
 */
package com.solvovio.client.module.join;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.TeacherJoinInfoBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.network.ApiRequest;

public class TeacherJoin1Activity extends BaseActivity {

  @BindView(R.id.cb_read) CheckBox cb_read;
  @BindView(R.id.btn_submit) Button btn_submit;
  @BindView(R.id.tv_name) TextView tv_name;
  /**
   * Server reply from loadJoinInfo; null until it arrives or if the request fails.
   */
  TeacherJoinInfoBean teacherJoinInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_teacher_join1);

    clearRightButton();
    setTitle(getString(R.string.title_join_teacher1));

    // Ticked by default, so submit proceeds unless the user unticks it.
    cb_read.setChecked(true);
    loadJoinInfo();
  }

  private void loadJoinInfo() {
    new ApiRequest<>(ApiClient.create(UserAPIService.class).getTeacherJoinInfo())
        .subscribe(
            info -> {
              teacherJoinInfo = info;
              // The greeting is set only for a non-empty name; otherwise the layout's text stays.
              if (!TextUtils.isEmpty(teacherJoinInfo.teacher_name)) {
                tv_name.setText("HI " + teacherJoinInfo.teacher_name + "！");
              }
              // Status 1 enables the button, 2 relabels and disables it, and 4 relabels and
              // enables it; any other value leaves the button as the layout defines it.
              switch (info.teacher_status) {
                case 1:
                  btn_submit.setEnabled(true);
                  break;
                case 2:
                  btn_submit.setText(getString(R.string.teacher_join_45));
                  btn_submit.setEnabled(false);
                  break;
                case 4:
                  btn_submit.setText(getString(R.string.teacher_join_44));
                  btn_submit.setEnabled(true);
                  break;
                default:
                  break;
              }
            },
            e -> ApiRequest.errorHandler.call(e));
  }

  @OnClick({R.id.tv_agreement, R.id.btn_submit})
  public void onClick(View view) {
    if (isFastClick()) return;
    switch (view.getId()) {
      case R.id.tv_agreement:
        // Opens the agreement page in WebActivity, titled with a string resource.
        startActivity(
            WebActivity.createIntent(this, "https://api.app.example/api/protocol/detailHtml?protocol_id=5",getString(R.string.teacher_join_47)));
        break;
      case R.id.btn_submit:
        // With the box unticked, a toast is shown and the user stays on this step.
        if (cb_read.isChecked()) {
          startActivity(TeacherJoin2Activity.newIntent(activity, teacherJoinInfo));
          finish();
        } else {
          showToast(getString(R.string.teacher_join_46));
        }
        break;
    }
  }
}
