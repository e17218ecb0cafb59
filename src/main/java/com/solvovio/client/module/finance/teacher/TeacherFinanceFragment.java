/*
 * Teacher dashboard that shows two project totals from the server and opens either the project
 * list or an empty create-project form. It also offers a button that leaves teacher mode by
 * relaunching the app. Totals load at most once per fragment instance, on its first resume.
 */
package com.solvovio.client.module.finance.teacher;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.FinanceAPIService;

public class TeacherFinanceFragment extends Fragment {

    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.btn_add)
    LinearLayout btn_add;

    /**
     * Set before the request is sent, so a failed load is not retried on later resumes.
     */
    private boolean dataLoaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finance_teacher, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.btn_finance, R.id.btn_finance_post})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finance: {
                Intent intent = new Intent(getContext(), FinanceListActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.btn_finance_post: {
                // No extra is passed, so PostFinanceActivity opens in create mode.
                Intent intent = new Intent(getContext(), PostFinanceActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    // Leaves teacher mode and relaunches the app
    @OnClick(R.id.btn_add)
    public void onClick2(View view) {
        // The teacher role is cleared and kept before relaunching, so the restarted app starts
        // outside teacher mode.
        App.isTeacher = false;
        App.applyRoleChange();
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above the launcher's entry activity if it is
        // already in the task, and the host activity is then finished as well.
        Intent launcherIntent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
        launcherIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(launcherIntent);
        getActivity().finish();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            loadTotal();
        }
        // The leave-teacher button is hidden whenever the app is not in teacher mode; nothing here
        // makes it visible again.
        if (!App.isTeacher) btn_add.setVisibility(View.GONE);
    }

    private void loadTotal() {
        dataLoaded = true;
        // Results go straight into the two counters: tvNum1 gets crowd_total and tvNum2 gets
        // success_crowd_total.
        new ApiRequest<Bean>(ApiClient.create(FinanceAPIService.class).getTotal())
                .subscribe(data -> {
                    tvNum1.setText(data.crowd_total);
                    tvNum2.setText(data.success_crowd_total);
                });

    }
}
