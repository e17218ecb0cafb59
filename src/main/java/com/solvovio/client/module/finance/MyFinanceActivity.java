/*
 * Entry screen for the list of items: a user with no login token is sent to LoginActivity and this
 * screen closes; otherwise one TeacherFinanceFragment is added into the content_view container.
 */
package com.solvovio.client.module.finance;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.finance.teacher.TeacherFinanceFragment;
import com.solvovio.client.module.login.LoginActivity;

public class MyFinanceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        clearRightButton();
        setTitle("众筹");
        if(TextUtils.isEmpty(App.token)){
            startActivity(new Intent(activity, LoginActivity.class));
            finish();
            // Returning here skips adding the fragment, so nothing loads without a token.
            return;
        }
        addTeacherFragment();
    }

    TeacherFinanceFragment teacherFragment;

    private void addTeacherFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        teacherFragment = new TeacherFinanceFragment();
        transaction.add(R.id.content_view, teacherFragment).show(teacherFragment).commit();
        // Marks the fragment as visible to the user right after the transaction is committed.
        teacherFragment.setUserVisibleHint(true);
    }
}
