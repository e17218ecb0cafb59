/*
 * Wires the quit button and the seven shortcut views of TeacherHomeFragment: the quit view also
 * fills the btn_quit field and calls onClick2, while the other seven all route to the shared
 * onClick, which tells them apart by view id. Each view reference is kept so unbind can remove its
 * listener and drop the view, and unbind also clears btn_quit on the target.
 */
package com.solvovio.client.module.teacher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class TeacherHomeFragment_ViewBinding implements Unbinder {
	private TeacherHomeFragment target;

	private View viewScan;
	private View viewLessonManager;
	private View viewTeacherHome;
	private View viewMine;
	private View viewShow;
	private View viewMessage;
	private View viewSchedule;
	private View viewQuit;

	@UiThread
	public TeacherHomeFragment_ViewBinding(final TeacherHomeFragment target, View source) {
		this.target = target;

		View view;
		// The quit view is the only one stored into a field as well as given a listener;
		// findRequiredView throws, quoting the given description, if the layout lacks the id.
		view = Utils.findRequiredView(source, R.id.btn_quit, "field 'btn_quit' and method 'onClick2'");
		target.btn_quit = Utils.castView(view, R.id.btn_quit, "field 'btn_quit'", Button.class);
		viewQuit = view;
		// Debouncing ignores a click that follows too closely after the last one, so a quick
		// double tap calls onClick2 once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick2(p0);
			}
		});
		// Each shortcut below is bound the same way, differing only in its id and the field that
		// keeps its view for unbind.
		view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onClick'");
		viewScan = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_lesson_manager, "method 'onClick'");
		viewLessonManager = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_teacher_home, "method 'onClick'");
		viewTeacherHome = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_mine, "method 'onClick'");
		viewMine = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_show, "method 'onClick'");
		viewShow = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_message, "method 'onClick'");
		viewMessage = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_schedule, "method 'onClick'");
		viewSchedule = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// The target is copied to a local so the field can be nulled first, making any later
		// unbind throw while this one still clears btn_quit.
		TeacherHomeFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btn_quit = null;

		// Removing each listener stops the views from holding the anonymous listeners, which
		// capture the fragment.
		viewQuit.setOnClickListener(null);
		viewQuit = null;
		viewScan.setOnClickListener(null);
		viewScan = null;
		viewLessonManager.setOnClickListener(null);
		viewLessonManager = null;
		viewTeacherHome.setOnClickListener(null);
		viewTeacherHome = null;
		viewMine.setOnClickListener(null);
		viewMine = null;
		viewShow.setOnClickListener(null);
		viewShow = null;
		viewMessage.setOnClickListener(null);
		viewMessage = null;
		viewSchedule.setOnClickListener(null);
		viewSchedule = null;
	}
}
