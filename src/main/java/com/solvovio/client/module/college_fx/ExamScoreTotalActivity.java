/*
 * Shows a user's total exam score for one subject and level, with a list of exam records below it.
 * newIntent puts the two IDs into the intent, and onCreate reads them back. initViews then
 * attaches the adapter to the shared records list before requestScores fetches data, so the
 * response handler and the adapter work on the same list instance. Tapping a row opens the
 * per-exam score screen for that record's exam_record_id.
 */
package com.solvovio.client.module.college_fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.FxScoreTotalBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;

import java.util.ArrayList;
import java.util.List;

public class ExamScoreTotalActivity extends BaseActivity {

	@BindView(R.id.tv_score_total)
	TextView tv_score_total;
	@BindView(R.id.tv_desc)
	TextView tv_desc;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	ScoreTotalAdapter scoreAdapter;

	String levelId;
	String subjectId;
	/**
	 * The adapter is given this list by reference, and requestScores changes it in place and then
	 * notifies the adapter, so the field must not be reassigned.
	 */
	List<FxScoreTotalBean.Records> records = new ArrayList<>();

	/**
	 * These extra keys must match the ones onCreate reads back.
	 */
	public static Intent newIntent(Context context, String subjectId, String levelId) {
		return new Intent(context, ExamScoreTotalActivity.class)
				.putExtra("user_subject_id", subjectId)
				.putExtra("level_id", levelId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fxc_exam_score_total);

		subjectId = getIntent().getStringExtra("user_subject_id");
		levelId = getIntent().getStringExtra("level_id");

		initViews();
	}

	private void initViews() {

		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		scoreAdapter = new ScoreTotalAdapter(records);
		scoreAdapter.bindToRecyclerView(recyclerView);
		// The click position can index records directly because the adapter was built on this same
		// list.
		scoreAdapter.setOnItemClickListener((adapter, view, position) -> {
			startActivity(ExamScoreActivity.newIntent(mContext, records.get(position).exam_record_id));
		});

		requestScores();
	}

	private void requestScores() {
		showLoadingDialog();
		new RetryingObservable<>(ApiClient.create(CollegeAPIService.class)
				.getUserTotalScore(subjectId, levelId))
				.subscribe(model -> {
					hideLoadingDialog();

					tv_desc.setText(model.own_data.score_desc);
					tv_score_total.setText(model.own_data.own_score);

					// The list is cleared only when page equals 1, so for any other value the new
					// exam records are appended after the existing ones.
					if (page == 1) {
						records.clear();
					}

					records.addAll(model.exam_records);
					scoreAdapter.notifyDataSetChanged();
				});
	}

	class ScoreTotalAdapter extends BaseQuickAdapter<FxScoreTotalBean.Records, BaseViewHolder> {

		public ScoreTotalAdapter(List<FxScoreTotalBean.Records> data) {
			super(R.layout.item_course_score, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, FxScoreTotalBean.Records item) {

			// Status 1 marks a graded exam, which shows its score in the normal colour; any other
			// status shows a fixed placeholder label in the light colour.
			helper.setText(R.id.tv_title, item.title)
					.setText(R.id.tv_time, item.time_text)
					.setText(R.id.tv_score, item.status == 1 ? item.score : "阅卷中")
					.setTextColor(R.id.tv_score, ContextCompat.getColor(mContext, item.status == 1 ? R.color.text_color_normal : R.color.text_color_light));

			// Passing 0 as the end drawable removes the arrow icon, so a recycled row that earlier
			// showed a graded item does not keep it.
			TextView tv_score = helper.getView(R.id.tv_score);
			tv_score.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.status == 1 ? R.mipmap.btn_into4 : 0, 0);
		}
	}
}
