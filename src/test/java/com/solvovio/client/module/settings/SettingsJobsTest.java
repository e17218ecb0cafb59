/*
 * Drives the account screens under Robolectric and checks three things after each job: the
 * screen's own feedback (toasts, dialogs, finishing), the backend collections that data() fills,
 * and the user state held in App and UserManager. setUp logs in as the single user of DATA before
 * every test, so each screen starts with a valid token and a saved user. A test builds its
 * activity, fills fields and clicks through typeAndClick, then uses waitFor for requests that
 * finish later. Afterwards it reads the stored user back through me().
 */
package com.solvovio.client.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.bean.UserBean;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.module.mine.StudentInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs of a logged-in user against the backend stand-in: change the mobile, log out,
 * bind an outside account, edit the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends JobTest {
    /**
     * The same JSON feeds the backend's users collection through DATA and the local UserBean in
     * setUp, so the server copy and the local copy start equal; mobile 13800138000 is what the
     * refusal and binding tests expect to see unchanged, and sex 0 lets the profile test observe
     * the switch to 2.
     */
    static final String USER = "{\"id\":1,\"user_id\":1,\"mobile\":\"13800138000\",\"password\":\"abc123\","
            + "\"sms_code\":\"654321\",\"username\":\"小明\",\"real_name\":\"\",\"sex\":0}";
    /**
     * The tokens collection has one entry, for "good" and user 1, which matches App.token, so the
     * logout test can expect it to be empty afterwards; third_binds starts empty so the binding
     * test can check that nothing was added.
     */
    static final String DATA = "{\"users\":[" + USER + "],\"tokens\":[{\"token\":\"good\",\"user_id\":1}],\"third_binds\":[]}";

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        // App.token is static, so it is set again before every test; the logout test clears it.
        App.token = "good";
        UserManager.saveUser(new Gson().fromJson(USER, UserBean.class));
    }

    /** Types the texts (view id, text, ...) into the screen, then clicks the view. */
    void typeAndClick(Activity activity, int button, Object... fields) throws InterruptedException {
        // The fields alternate between view id and text, for example (R.id.et_phone,
        // "13700137000"); with no fields, as in the logout test, this only clicks.
        type(activity, fields);
        click(activity.findViewById(button));
    }

    JsonObject me() {
        // Index 0 is the logged-in user because DATA holds exactly one user.
        return backend.collection("users").get(0);
    }

    @Test
    public void changeTheMobile() throws Exception {
        Intent intent = ChangePhoneActivity.newIntent(RuntimeEnvironment.getApplication(), true, false);
        ChangePhoneActivity screen = Robolectric.buildActivity(ChangePhoneActivity.class, intent).setup().get();
        assertEquals("更换手机号", text(screen, R.id.title_text));
        // The send-code request answers later, so the test waits for the toast instead of
        // asserting it at once.
        typeAndClick(screen, R.id.tv_send_code, R.id.et_phone, "13700137000");
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        typeAndClick(screen, R.id.btn_confirm, R.id.et_code, "123456");
        waitFor(screen::isFinishing);
        assertEquals("手机号已更换", ShadowToast.getTextOfLatestToast());
        // Both the backend record and the in-memory App.user must carry the new number, so the
        // local copy is refreshed as well as the server row.
        assertEquals("13700137000", me().get("mobile").getAsString());
        assertEquals("13700137000", App.user.getMobile());
    }

    @Test
    public void changeTheMobileWithoutCodeIsRefused() throws Exception {
        Intent intent = ChangePhoneActivity.newIntent(RuntimeEnvironment.getApplication(), true, false);
        ChangePhoneActivity screen = Robolectric.buildActivity(ChangePhoneActivity.class, intent).setup().get();
        // With only the phone filled, confirm is refused before any request: the toast is asserted
        // without waiting, the stored mobile stays 13800138000 and the screen stays open.
        typeAndClick(screen, R.id.btn_confirm, R.id.et_phone, "13700137000");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertEquals("13800138000", me().get("mobile").getAsString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void logOutClearsTheTokenAndUser() throws Exception {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, new Intent()).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_logout).getVisibility());
        // No fields are given, so this only taps the logout button, which opens a confirmation
        // dialog instead of logging out directly.
        typeAndClick(screen, R.id.btn_logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Logout happens only after the positive button of that dialog is pressed.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(screen::isFinishing);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertNull(App.token);
        assertNull(App.user);
        assertNull(UserManager.getUser());
        // The server side is checked too: the only token row is gone, not just the local copies.
        assertTrue(backend.collection("tokens").isEmpty());
    }

    @Test
    public void bindingWechatIsCancelledByTheSignInStandIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountBindingActivity.class);
        AccountBindingActivity screen = Robolectric.buildActivity(AccountBindingActivity.class, intent).setup().get();
        LinearLayout others = screen.findViewById(R.id.ll_order_way);
        // The rows of other accounts arrive later, so the test waits until at least one exists
        // before searching them.
        waitFor(() -> others.getChildCount() > 0);
        TextView login = screen.findViewById(R.id.ll_register).findViewById(R.id.tv_id);
        assertEquals("13800138000", text(login));
        View wechat = null;
        // The rows are matched by their tv_name text; if none matches, wechat stays null and the
        // lookup below throws.
        for (int i = 0; i < others.getChildCount(); i++) {
            View row = others.getChildAt(i);
            if ("微信".equals(text(row, R.id.tv_name))) wechat = row;
        }
        TextView bind = wechat.findViewById(R.id.tv_bind);
        assertEquals("+  绑定", text(bind));
        // After the click, the label and the third_binds collection must both be unchanged, so no
        // bind was recorded.
        click(bind);
        assertEquals("+  绑定", text(bind));
        assertTrue(backend.collection("third_binds").isEmpty());
    }

    @Test
    public void editTheProfile() throws Exception {
        Intent intent = StudentInfoActivity.createIntent(RuntimeEnvironment.getApplication(), true);
        StudentInfoActivity screen = Robolectric.buildActivity(StudentInfoActivity.class, intent).setup().get();
        TextView username = screen.findViewById(R.id.et_username);
        // The form is filled from a later load; typing before it arrives would be overwritten.
        waitFor(() -> "小明".equals(username.getText().toString()));
        assertEquals("13800138000", text(screen, R.id.tv_phone));
        // Choosing rb_female is what makes the stored sex 2 below.
        click(screen.findViewById(R.id.rb_female));
        typeAndClick(screen, R.id.btn_save, R.id.et_username, "小红", R.id.et_real_name, "王红");
        waitFor(screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小红", me().get("username").getAsString());
        assertEquals("王红", me().get("real_name").getAsString());
        assertEquals(2, me().get("sex").getAsInt());
        assertEquals("小红", App.user.getUsername());
    }
}
