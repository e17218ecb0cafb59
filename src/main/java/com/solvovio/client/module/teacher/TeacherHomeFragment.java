/*
 * Hosts the teacher home menu: each shortcut opens its screen through onClick, but only once the
 * audit flag on App is set, while the quit button logs out at any time. The fragment registers
 * with the default EventBus when its view is created and unregisters when the view is destroyed,
 * so logout events reach it only while its view exists. A logout event schedules App.logout to run
 * 500 ms later, posted through the quit button.
 */
package com.solvovio.client.module.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.event.LogoutEvent;
import com.solvovio.client.module.classroom.TeacherActivityNew;
import com.solvovio.client.module.common.QRCodeActivity;
import com.solvovio.client.module.mine.message.MessageActivity;
import com.solvovio.client.module.teacher.lesson.ShowActivity;
import com.solvovio.client.module.teacher.mine.TeacherMineActivity;
import com.solvovio.client.module.teacher.schedule.ScheduleActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Teacher home menu. Every shortcut except the quit button does something only when
 * App.isTeacherPass is true (the teacher audit has passed).
 */
public class TeacherHomeFragment extends Fragment {

	@BindView(R.id.btn_quit)
	Button btn_quit;
	/**
	 * Host activity taken in onCreateView and used as the Context for intents and toasts;
	 * getActivity gives null if the fragment is not attached at that moment.
	 */
	Activity activity;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.fragment_teacher_home, container, false);
		activity = getActivity();
		// Binding comes before registering, so btn_quit is already set when a logout event can
		// first arrive and post through it.
		ButterKnife.bind(this, mainView);
		EventBus.getDefault().register(this);
		return mainView;
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@OnClick({R.id.tv_scan, R.id.tv_lesson_manager, R.id.tv_teacher_home, R.id.tv_show, R.id.tv_message, R.id.tv_mine, R.id.tv_schedule})
	public void onClick(View view) {
		// Before the audit has passed, only a toast is shown and no screen opens.
		if (!App.isTeacherPass) {
			Toast.makeText(activity, getString(R.string.teacher_08), Toast.LENGTH_SHORT).show();
		} else {
			Intent intent;
			switch (view.getId()) {
				case R.id.tv_scan:
					intent = new Intent(activity, QRCodeActivity.class);
					startActivity(intent);
					break;
				case R.id.tv_lesson_manager:
					intent = new Intent(activity, LessonManagerActivity.class);
					startActivity(intent);
					break;
				case R.id.tv_teacher_home:
					// Relies on App.user being set whenever isTeacherPass is true.
					intent = TeacherActivityNew.intentForUser(activity, App.user.getUser_id());
					startActivity(intent);
					break;
				case R.id.tv_show:
					intent = new Intent(activity, ShowActivity.class);
					startActivity(intent);
					break;
				case R.id.tv_message:
					intent = new Intent(activity, MessageActivity.class);
					startActivity(intent);
					break;
				case R.id.tv_mine:
					intent = new Intent(activity, TeacherMineActivity.class);
					startActivity(intent);
					break;
				case R.id.tv_schedule:
					intent = new Intent(activity, ScheduleActivity.class);
					startActivity(intent);
					break;
			}
		}
	}

	@OnClick(R.id.btn_quit)
	public void onClick2(View view) {
		// No audit check here, so a teacher can quit even before the audit has passed.
		App.logout();
	}

	@Subscribe
	public void onLogout(LogoutEvent logoutEvent) {
		// The post runs on the main thread half a second later, after the current event dispatch
		// has returned, and needs btn_quit to still be bound.
		btn_quit.postDelayed(App::logout, 500);
	}
}
