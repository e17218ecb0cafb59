/*
 * Shows the lesson management screen, whose two entries open either the big-class screen or the
 * single-class screen; the click wiring comes from the matching view binding.
 */
package com.solvovio.client.module.teacher;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.teacher.lesson.BigClassActivity;
import com.solvovio.client.module.teacher.single.SingleClassActivity;

public class LessonManagerActivity extends BaseActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson_manager);

		setTitle(getString(R.string.teacher_10));
	}

	@OnClick({R.id.ll_big_class, R.id.ll_single_class})
	public void onClick(View view) {
		// Only the two ids bound by the annotation reach this switch; any other id falls through
		// and opens nothing.
		switch (view.getId()) {
			case R.id.ll_big_class:
				Intent intent = new Intent(activity, BigClassActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_single_class:
				startActivity(new Intent(activity, SingleClassActivity.class));
				break;
		}
	}
}
