/*
 * Second step of the practice-profile setup. It reads the partly filled PraticeUserInfo from the
 * intent and shows an embedded year-month-day picker. On confirm it writes the chosen date into
 * the same object and hands it on to AddSexActivity.
 */
package com.solvovio.client.module.practice.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.PraticeUserInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddBirthdayActivity extends BaseActivity {
    @BindView(R.id.ll_body)
    LinearLayout ll_body;
    TimePickerView timePicker;
    PraticeUserInfo userInfo;

    /**
     * The user info goes under the "praticeUserInfo" key, which is the key onCreate reads back, so
     * the two must match.
     */
    public static Intent createIntent(Context context, PraticeUserInfo userInfo) {
        Intent intent = new Intent(context, AddBirthdayActivity.class).putExtra("praticeUserInfo", userInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_add_birthday);
        this.userInfo = (PraticeUserInfo) getIntent().getSerializableExtra("praticeUserInfo");
        initTimePicker();
        initData();
    }

    private void initTimePicker() {
        timePicker = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setTitle(getString(R.string.birthday));
        // Years run from 1900 through the current calendar year, and the picker starts on today's
        // date.
        timePicker.setRange(1900, Calendar.getInstance().get(Calendar.YEAR));
        timePicker.setTime(new Date());
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        timePicker.embed();
        // embed the picker's view directly in the page body
        ll_body.addView(timePicker.getContentView());
    }

    private void initData() {
    }

    @OnClick({R.id.btn_ok})
    public void onClick(View v) {
        if (doubleClick()) {
            return;
        }
        if (v.getId() == R.id.btn_ok) {
            // The date is formatted as eight digits with no separators, so picking 5 March 1990
            // stores "19900305".
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            userInfo.birthday = formatter.format(timePicker.getTime());
            startActivity(AddSexActivity.createIntent(mContext, userInfo));
            // Finishing after starting the next step removes this screen from the back stack.
            finish();
        }
    }
}
