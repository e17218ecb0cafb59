/*
 * Connects the two entry rows of LessonManagerActivity to its onClick after the base binding has
 * run, and undoes that in unbind. Both rows use debouncing listeners, so a click that follows too
 * closely after the last one is dropped instead of opening a second screen.
 */
package com.solvovio.client.module.teacher;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class LessonManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
	private LessonManagerActivity target;

	private View viewBigClass;
	private View viewSingleClass;

	@UiThread
	public LessonManagerActivity_ViewBinding(LessonManagerActivity target) {
		// Searches the window's decor view, so the layout must already be set by setContentView
		// before this constructor runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LessonManagerActivity_ViewBinding(final LessonManagerActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.ll_big_class, "method 'onClick'");
		viewBigClass = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_single_class, "method 'onClick'");
		viewSingleClass = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// A second unbind throws here, before any listener or field is touched.
		if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		viewBigClass.setOnClickListener(null);
		viewBigClass = null;
		viewSingleClass.setOnClickListener(null);
		viewSingleClass = null;

		super.unbind();
	}
}
