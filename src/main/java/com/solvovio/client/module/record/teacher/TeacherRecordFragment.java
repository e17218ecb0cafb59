/*
 * Shows the teacher's studio figures, links to the QR code, order and record screens, and offers a
 * button that leaves teacher mode by relaunching the app. Views are bound in onCreateView and
 * released in onDestroyView. Each onResume refetches the figures when a user is set, and the
 * asynchronous reply writes them only if the views still exist. The three navigation buttons
 * depend on App.isTeacherPass.
 */
package com.solvovio.client.module.record.teacher;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.module.common.QRCodeActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.RecordAPIService;


public class TeacherRecordFragment extends Fragment {


    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;

    /**
     * Held from onCreateView to onDestroyView, so the bindings end with the view and not with the
     * fragment, which can outlive its view.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_teacher, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if onCreateView never ran. Setting it to null afterwards keeps a repeated call from
        // unbinding twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.btn_qr, R.id.btn_finance, R.id.btn_finance_post})
    public void onClick(View v) {
        // While App.isTeacherPass is false, all three buttons only show a toast.
        if (!App.isTeacherPass) {
            Toast.makeText(getContext(), "暂不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.btn_qr:
                startActivity(new Intent(getContext(), QRCodeActivity.class));
                break;
            case R.id.btn_finance:
                startActivity(new Intent(getContext(), MyOrderActivity.class));
                break;
            case R.id.btn_finance_post:
                startActivity(new Intent(getContext(), MyRecordActivity.class));
                break;
        }

    }

    @OnClick(R.id.btn_add)
    public void onClick2(View v) {
        // The teacher role is cleared and kept before the restart, so the relaunched app starts
        // outside teacher mode.
        App.isTeacher = false;
        App.applyRoleChange();
        Intent i = getContext().getPackageManager()
                .getLaunchIntentForPackage(getContext().getPackageName());
        // CLEAR_TOP removes activities above an existing instance of the launch activity, and the
        // host activity is also finished so the teacher screen is not left behind.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no user set, no request is made and the figures keep their previous text.
        if (App.user != null) {
            loadStudioStats();
        }
    }

    private void loadStudioStats() {
        // The reply goes to showStats; the text views are not touched until then.
        new ApiRequest<Bean>(ApiClient.create(RecordAPIService.class).studios())
                .subscribe(this::showStats);
    }

    void showStats(Bean bean) {
        // The reply can arrive after onDestroyView has cleared both views, and in that case it is
        // dropped.
        if (tvNum1 == null || tvNum2 == null) {
            return;
        }
        tvNum1.setText(bean.studios_time);
        tvNum2.setText(bean.studios_people_num);
    }
}
