/*
 * Tests the login, registration and forgotten-password screens under Robolectric against a backend
 * seeded from DATA, which holds one user and no tokens. setUp builds a fresh LoginActivity before
 * each test. Each test fills fields and clicks through typeAndClick, then checks App.token,
 * App.user, the latest toast and the backend's users and tokens collections. Registration and
 * reset both end by finishing the login screen as well as their own, so assertLoggedIn waits on
 * login in every case.
 */
package com.solvovio.client.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The login folder's jobs against the backend stand-in: log in by password or SMS code, a wrong
 * password, register then logged in, reset a forgotten password then logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTest {
    /**
     * One user with password "abc123" and SMS code "654321"; tokens starts empty, so any token
     * found after a login was issued during the test.
     */
    static final String DATA = "{\"users\":[{\"id\":1,\"user_id\":1,\"mobile\":\"13800138000\",\"password\":\"abc123\","
            + "\"sms_code\":\"654321\",\"username\":\"小明\",\"real_name\":\"\",\"sex\":0}],\"tokens\":[]}";

    LoginActivity login;

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        // A new login screen for each test, so the page state of one test never carries into the
        // next.
        login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
    }

    /** Types the texts (view id, text, ...) into the screen, then clicks the view; a second click waits out doubleClick(). */
    void typeAndClick(Activity activity, int button, Object... fields) throws InterruptedException {
        // fields are taken as pairs of view id and text; with none given the view is only clicked.
        type(activity, fields);
        click(activity.findViewById(button));
    }

    /**
     * Scans users for the given mobile and returns the first match, or null when none has it.
     */
    JsonObject user(String mobile) {
        for (JsonObject u : backend.collection("users")) if (mobile.equals(u.get("mobile").getAsString())) return u;
        return null;
    }

    /** The token is one the stand-in issued, and it fetched the user from the endpoint needing a login. */
    void assertLoggedIn(String mobile) throws InterruptedException {
        // Finishing the login screen is the sign the login finished; the checks that follow would
        // fail if read earlier.
        waitFor(login::isFinishing);
        assertTrue(login.isFinishing());
        assertNotNull(App.token);
        // The token must match one of the entries in the tokens collection.
        assertTrue(backend.collection("tokens").stream().anyMatch(t -> App.token.equals(t.get("token").getAsString())));
        assertEquals(mobile, App.user.getMobile());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInByPassword() throws Exception {
        typeAndClick(login, R.id.btn_login, R.id.et_phone, "13800138000", R.id.et_password, "abc123");
        waitFor(() -> login.isFinishing());
        assertLoggedIn("13800138000");
        assertEquals("小明", App.user.getUsername());
    }

    @Test
    public void logInBySmsCode() throws Exception {
        // Switching to SMS login flips the switch label to the password-login text.
        typeAndClick(login, R.id.tv_switch);
        assertEquals("密码登录", text(login, R.id.tv_switch));
        // Asking for a code needs only the phone; the code toast arrives asynchronously, hence the
        // wait.
        typeAndClick(login, R.id.tv_send_code, R.id.et_phone, "13800138000");
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code typed is the sms_code from DATA.
        typeAndClick(login, R.id.btn_login, R.id.et_code, "654321");
        waitFor(() -> login.isFinishing());
        assertLoggedIn("13800138000");
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() throws Exception {
        // "wrong1" differs from the stored password, so the toast carries the server's message and
        // neither App.token nor App.user is set.
        typeAndClick(login, R.id.btn_login, R.id.et_phone, "13800138000", R.id.et_password, "wrong1");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(App.token);
        assertNull(App.user);
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerThenLoggedIn() throws Exception {
        typeAndClick(login, R.id.tv_register);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        // The number is not in DATA, so registration adds a new user.
        typeAndClick(register, R.id.btn_send_num, R.id.et_phone, "13900139000");
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        typeAndClick(register, R.id.btn_register, R.id.et_num, "123456", R.id.et_password, "abc123");
        waitFor(() -> login.isFinishing());
        waitFor(register::isFinishing);
        assertTrue(register.isFinishing());
        // The new user's record holds the password typed during registration.
        assertEquals("abc123", user("13900139000").get("password").getAsString());
        assertLoggedIn("13900139000");
    }

    @Test
    public void resetForgottenPasswordThenLoggedInWithTheNewOne() throws Exception {
        typeAndClick(login, R.id.tv_forget);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RestPassActivity.class.getName(), intent.getComponent().getClassName());
        RestPassActivity reset = Robolectric.buildActivity(RestPassActivity.class, intent).setup().get();
        typeAndClick(reset, R.id.btn_send_num, R.id.et_phone, "13800138000");
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // New password and its repeat are the same, and the code is the one stored in DATA.
        typeAndClick(reset, R.id.btn_rest, R.id.et_num, "654321", R.id.et_password, "new123", R.id.et_password_re, "new123");
        waitFor(() -> login.isFinishing());
        waitFor(reset::isFinishing);
        assertTrue(reset.isFinishing());
        // The reset replaces the stored password "abc123" with "new123".
        assertEquals("new123", user("13800138000").get("password").getAsString());
        assertLoggedIn("13800138000");
    }

    @Test
    public void emptyPhoneIsRefused() throws Exception {
        // The phone field is left blank; the toast is checked at once, with no wait, and no token
        // is set.
        typeAndClick(login, R.id.btn_login, R.id.et_password, "abc123");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(App.token);
        assertFalse(login.isFinishing());
    }
}
