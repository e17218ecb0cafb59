/*
 * Shows the teacher's personal centre page. onCreate sets a fragment container layout and the
 * title. If App.token is empty, it sends the user to LoginActivity and finishes. Otherwise it
 * places a TeacherMineFragment in the container.
 */
package com.solvovio.client.module.teacher.mine;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.mine.teacher.TeacherMineFragment;

/**
 * 教师个人中心
 */
public class TeacherMineActivity extends BaseActivity {

    TeacherMineFragment mineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        clearRightButton();
        setTitle(getString(R.string.mine));
        // 未登录时跳转登录页
        if (TextUtils.isEmpty(App.token)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivity(intent);
            // finish removes this screen, so pressing back from the login page does not return to
            // an empty container.
            finish();
        } else
            addMineFragment();
    }

    /**
     * Adds the fragment into R.id.content_view. commit only schedules the transaction, and the
     * visible hint is then set directly so the fragment treats itself as shown.
     */
    private void addMineFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        mineFragment = new TeacherMineFragment();
        fragmentTransaction.add(R.id.content_view, mineFragment).show(mineFragment).commit();
        mineFragment.setUserVisibleHint(true);
    }
}
