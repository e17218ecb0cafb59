/*
 * Shows three fixed entries for grade exams in a RecyclerView and opens a screen for each.
 * entries() builds the list, and onEntryClick maps the clicked position through the ENTRY_
 * constants to its target activity. Results and video sign-up are checked against checkLogin
 * first; the materials entry is not.
 */
package com.solvovio.client.module.examination;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ExaminationBean;
import com.solvovio.client.module.examination.adpter.ExaminationApter;

import java.util.ArrayList;
import java.util.List;

/**
 * The grade-exam home: look up results, sign up for a video exam, and the exam materials.
 */
public class ExaminationActivity extends BaseActivity {
    /**
     * These constants are list positions. They must stay in the same order as the items that
     * entries() adds.
     */
    static final int ENTRY_GRADE = 0;
    static final int ENTRY_VIDEO_SIGN_UP = 1;
    static final int ENTRY_DATA = 2;

    @BindView(R.id.rv_examination)
    RecyclerView rv_examination;

    ExaminationApter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination);
        setTitle("考级");

        adapter = new ExaminationApter();
        rv_examination.setLayoutManager(new LinearLayoutManager(mContext));
        rv_examination.setAdapter(adapter);
        adapter.setNewData(entries());
        // Clicks go to onEntryClick, which matches on position alone.
        adapter.setOnItemClickListener(this::onEntryClick);
    }

    /**
     * Adds items in ENTRY_ order: results at 0, video sign-up at 1, materials at 2.
     */
    private List<ExaminationBean> entries() {
        List<ExaminationBean> list = new ArrayList<>();
        list.add(entry(R.mipmap.ic_examination_grade, "成绩查询", "查看考级成绩，领取证书"));
        list.add(entry(R.mipmap.ic_examination_video, "视频考级", "上传演奏视频报名考级"));
        list.add(entry(R.mipmap.ic_examination_data, "考级资料", "曲谱与音频资料"));
        return list;
    }

    private static ExaminationBean entry(int resourceId, String name, String label) {
        ExaminationBean bean = new ExaminationBean();
        bean.setResourceId(resourceId);
        bean.setName(name);
        bean.setLabel(label);
        return bean;
    }

    private void onEntryClick(BaseQuickAdapter adapter, View view, int position) {
        // The click is dropped whenever doubleClick() returns true.
        if (doubleClick()) return;
        switch (position) {
            case ENTRY_GRADE:
                // The click stops here when checkLogin() returns true.
                if (checkLogin()) return;
                // Passes 1 when App.isTeacher is set and 0 otherwise.
                startActivity(SelectGradeActivity.newIntent(mContext, App.isTeacher ? 1 : 0));
                break;
            case ENTRY_VIDEO_SIGN_UP:
                if (checkLogin()) return;
                startActivity(new Intent(mContext, VideoSignUpActivity.class));
                break;
            case ENTRY_DATA:
                // The materials entry opens without any login check.
                startActivity(new Intent(mContext, ExaminationDataActivity.class));
                break;
            default:
        }
    }
}
