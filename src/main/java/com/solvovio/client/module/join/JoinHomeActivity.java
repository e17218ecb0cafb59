/*
 * Shows the join screen and reacts to taps on three entries (teacher, organisation, group) by
 * asking the server for the user's role status through checkRoleStatus. For the teacher entry the
 * reply decides between opening the first teacher-join step and updating the role flags in App
 * before closing. The organisation and group entries only toast a message taken from the same
 * reply. Taps that isFastClick reports as too quick are dropped before any request is made.
 */
package com.solvovio.client.module.join;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.network.ApiRequest;

public class JoinHomeActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_home);
		
		clearRightButton();
		setTitle("合作入驻");
		
	}

	@OnClick({R.id.ll_teacher_join, R.id.ll_org_join, R.id.ll_group_join})
	public void onClick(View view){
		// Drops a repeated tap before it can fire a second request.
		if(isFastClick())return;
		switch (view.getId()) {
			case R.id.ll_teacher_join:
				new ApiRequest<>(ApiClient.create(UserAPIService.class).checkRoleStatus())
						.subscribe(teacher -> {
							// When teacherJoin() is true, step one of the teacher flow opens.
							// Otherwise the role flags are written to App, and only then is
							// applyRoleChange called, so it keeps the new values.
							if (teacher.teacherJoin()) {
								startActivity(new Intent(activity, TeacherJoin1Activity.class));
								finish();
							} else {
								App.isTeacher = teacher.isTeacher();
								App.isTeacherPass = teacher.isTeacherPass();
								App.applyRoleChange();
								finish();
							}
						}, ApiRequest.errorHandler);
				break;
			// Same request as the teacher entry, but only a message field of the reply is used and
			// nothing else changes.
			case R.id.ll_org_join:
				new ApiRequest<>(ApiClient.create(UserAPIService.class).checkRoleStatus())
						.subscribe(teacher -> {
							showToast(teacher.org_alert);
						}, ApiRequest.errorHandler);
				break;
			case R.id.ll_group_join:
				new ApiRequest<>(ApiClient.create(UserAPIService.class).checkRoleStatus())
						.subscribe(teacher -> {
							showToast(teacher.unit_alert);
						}, ApiRequest.errorHandler);
				break;
		}
	}

}
