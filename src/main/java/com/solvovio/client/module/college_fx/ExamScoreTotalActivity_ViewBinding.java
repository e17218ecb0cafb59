/*
 * Binds the three views that ExamScoreTotalActivity marks with @BindView by looking each one up
 * under the source view, and clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as the source.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ExamScoreTotalActivity_ViewBinding extends BaseActivity_ViewBinding {
	private ExamScoreTotalActivity target;

	public ExamScoreTotalActivity_ViewBinding(ExamScoreTotalActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ExamScoreTotalActivity_ViewBinding(ExamScoreTotalActivity target, View source) {
		super(target, source);

		this.target = target;

		target.tv_score_total = Utils.findRequiredViewAsType(source, R.id.tv_score_total, "field 'tv_score_total'", TextView.class);
		target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		ExamScoreTotalActivity target = this.target;
		// Because target is set to null on the first unbind, a second call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.tv_score_total = null;
		target.tv_desc = null;
		target.recyclerView = null;

		super.unbind();
	}
}
