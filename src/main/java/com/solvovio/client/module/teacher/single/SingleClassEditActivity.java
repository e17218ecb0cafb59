/*
 * Edits a teacher's single-class settings: three toggles (cb_isonline, cb_isteachergo,
 * cb_isstudentgo), each with its own price row, plus a lesson level. onCreate keeps the toggles
 * disabled and starts loadSingleClassInfo. Its response fills the form, enables the controls and
 * keeps the bean in classInfo for the level picker and the address check. The int flags track the
 * toggles, and the footer button submits them together with the trimmed price texts and the level
 * tag. If student-go mode is on and no address exists, the footer opens AddAddressActivity
 * instead, and onActivityResult records a successful return so the next tap saves.
 */
package com.solvovio.client.module.teacher.single;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.SingleClassInfoBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.mine.teacher.AddAddressActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.view.PopDropDown;
import com.zcw.togglebutton.ToggleButton;

public class SingleClassEditActivity extends BaseActivity {

    @BindView(R.id.cb_isonline)
    ToggleButton cb_isonline;
    @BindView(R.id.cb_isteachergo)
    ToggleButton cb_isteachergo;
    @BindView(R.id.cb_isstudentgo)
    ToggleButton cb_isstudentgo;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.rl_teachergomoney)
    RelativeLayout rl_teachergomoney;
    @BindView(R.id.rl_onlinemoney)
    RelativeLayout rl_onlinemoney;
    @BindView(R.id.rl_studentgomoney)
    RelativeLayout rl_studentgomoney;
    @BindView(R.id.et_onlinemoney)
    EditText et_onlinemoney;
    @BindView(R.id.et_teachergomoney)
    EditText et_teachergomoney;
    @BindView(R.id.et_studentgomoney)
    EditText et_studentgomoney;
    @BindView(R.id.ll_footer)
    LinearLayout ll_footer;
    @BindView(R.id.btn_footer)
    Button btn_footer;

    PopDropDown levelPopup;
    SingleClassInfoBean classInfo;

    /**
     * Read from the intent extra, defaulting to 0. With 0 the footer reads "next" and a successful
     * save opens CourseTableActivity; any other value shows "save" and finishes the screen.
     */
    int haveSingleClass;
    /**
     * Each flag is 1 or 0. They take the server values on load, then follow the toggle listeners,
     * and are sent unchanged on save.
     */
    int onlineFlag, teacherGoFlag, studentGoFlag;

    /**
     * Callers should go through this so the extra key matches the one read in onCreate; a missing
     * extra reads as 0.
     */
    public static Intent createIntent(Context context, int haveSingleClass) {
        return new Intent(context, SingleClassEditActivity.class)
                .putExtra("have_single_class", haveSingleClass);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_class_edit);
        setThemeColor(R.color.white);
        setTitle(getString(R.string.private_11));

        haveSingleClass = getIntent().getIntExtra("have_single_class", 0);
        btn_footer.setText(haveSingleClass == 0 ? getString(R.string.next) : getString(R.string.save));

        // The toggles stay disabled until the class info arrives, so no flag can change before the
        // server values are applied.
        cb_isonline.setEnabled(false);
        cb_isteachergo.setEnabled(false);
        cb_isstudentgo.setEnabled(false);

        // Each listener keeps its flag and the visibility of its price row in step with the
        // toggle.
        cb_isonline.setOnToggleChanged(on -> {
            onlineFlag = on ? 1 : 0;
            rl_onlinemoney.setVisibility(on ? View.VISIBLE : View.GONE);
        });
        cb_isteachergo.setOnToggleChanged(on -> {
            teacherGoFlag = on ? 1 : 0;
            rl_teachergomoney.setVisibility(on ? View.VISIBLE : View.GONE);
        });
        cb_isstudentgo.setOnToggleChanged(on -> {
            studentGoFlag = on ? 1 : 0;
            rl_studentgomoney.setVisibility(on ? View.VISIBLE : View.GONE);
        });

        loadSingleClassInfo();
    }

    private void loadSingleClassInfo() {
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getSingleClassInfo())
                .subscribe(bean -> {
                    classInfo = bean;
                    cb_isonline.setEnabled(true);
                    cb_isteachergo.setEnabled(true);
                    cb_isstudentgo.setEnabled(true);
                    btn_footer.setEnabled(true);

                    // The flags are copied straight from the bean because toggleOn below is called
                    // only for value 1; a toggle whose value is not 1 is left untouched.
                    onlineFlag = bean.isonline;
                    teacherGoFlag = bean.isteachergo;
                    studentGoFlag = bean.isstudentgo;

                    if (bean.isonline == 1) cb_isonline.toggleOn();
                    if (bean.isteachergo == 1) cb_isteachergo.toggleOn();
                    if (bean.isstudentgo == 1) cb_isstudentgo.toggleOn();

                    et_onlinemoney.setText(bean.onlinemoney);
                    et_teachergomoney.setText(bean.teachergomoney);
                    et_studentgomoney.setText(bean.studentgomoney);

                    tv_level.setText(bean.level_text);
                    // The tag holds the level value that gets submitted, while the text is only
                    // for display. onClick casts the tag to String.
                    tv_level.setTag(bean.level);
                });
    }

    @OnClick({R.id.btn_footer, R.id.tv_level})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_footer:
                // Only student-go mode needs an address. With studentGoFlag 1 and have_address 0,
                // nothing is saved and the user is offered AddAddressActivity under request code
                // 0. While classInfo is still null this check is skipped and the save goes ahead.
                if (studentGoFlag == 1 && classInfo != null && classInfo.have_address == 0) {
                    DensityUtils.showConfirmDialog(activity, null, getString(R.string.check_14),
                            getString(R.string.cancel), getString(R.string.private_12), confirmButton -> {
                                startActivityForResult(new Intent(activity, AddAddressActivity.class), 0);
                            });
                } else {
                    String onlinemoney = et_onlinemoney.getText().toString().trim();
                    String teachergomoney = et_teachergomoney.getText().toString().trim();
                    String studentgomoney = et_studentgomoney.getText().toString().trim();
                    // Null when no level has been set yet.
                    String llevel = tv_level.getTag() == null ? null : (String) tv_level.getTag();

                    // The arguments follow the service signature, which takes prices as online,
                    // student, teacher and flags as teacher, student, online. Keep this order
                    // matched if either side changes.
                    new ApiRequest<>(ApiClient.create(TeacherAPIService.class)
                            .editSingleClassInfo(onlinemoney, studentgomoney, teachergomoney
                                    , teacherGoFlag, studentGoFlag, onlineFlag, llevel)).subscribe(bean -> {
                                if (haveSingleClass == 0) {
                                    startActivity(new Intent(activity, CourseTableActivity.class));
                                } else {
                                    finish();
                                }
                            });
                }
                break;
            case R.id.tv_level:
                if (classInfo != null && classInfo.lesson_levels != null) {
                    // The popup is built once from the levels of the loaded info and reused on
                    // later taps. Its callback updates both the shown name and the submitted tag.
                    if (levelPopup == null) {
                        levelPopup = new PopDropDown(activity, classInfo.lesson_levels, bean -> {
                            levelPopup.dismiss();
                            tv_level.setText(bean.name);
                            tv_level.setTag(bean.id);
                        });
                    }
                    levelPopup.show(null);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Only the local copy changes, so the address check in onClick passes on the
                    // next tap without a reload.
                    if (classInfo != null) classInfo.have_address = 1;
                    break;
            }
        }
    }
}
