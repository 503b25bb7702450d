/*
 * Walks the login screen as a user would, through each failure before the success. The password
 * test submits empty fields, then a wrong password, checking the toast each time and that
 * UserCenter still reports no login, before the right password finishes the screen into
 * MainActivity. The SMS test switches method, requests a code with no number and with an unknown
 * one, watches the countdown change, then tries a wrong code and finally the code the backend last
 * issued.
 */
package com.quadavik.zebra.ui;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quadavik.zebra.AppDriver;
import com.quadavik.zebra.AppTest;
import com.quadavik.zebra.R;
import com.quadavik.zebra.ui.main.MainActivity;
import com.selmedor.network.biz.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in with a password or an SMS code, and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    @Test
    public void passwordLogin() {
        Activity login = driver.launch();
        click(login, R.id.log_in_btn);
        // waitForToast only takes a toast newer than the last one taken, so each error must show
        // its own toast.
        waitForToast(login.getString(R.string.error_login_message));

        type(login, R.id.login_phone, OPERATOR);
        type(login, R.id.login_password, "654321");
        click(login, R.id.log_in_btn);
        waitForToast("用户名或密码错误");
        assertFalse(UserCenter.getInstance().isLogin());

        type(login, R.id.login_password, PASSWORD);
        click(login, R.id.log_in_btn);
        waitFor(login::isFinishing);
        assertTrue(driver.follow() instanceof MainActivity);
    }

    @Test
    public void smsCodeCountsDownAndLogsIn() {
        Activity login = driver.launch();
        click(login, R.id.switch_content);
        assertEquals(login.getString(R.string.switch_password), text(login, R.id.switch_login_method));

        click(login, R.id.acquire_verify_code);
        waitForToast(login.getString(R.string.error_verify_message));

        type(login, R.id.login_phone, "13900000009");
        click(login, R.id.acquire_verify_code);
        waitForToast("该手机号未注册");

        type(login, R.id.login_phone, OPERATOR);
        click(login, R.id.acquire_verify_code);
        String idle = login.getString(R.string.acquire_verify_code);
        // The button leaves its idle label once the code request succeeds and the countdown
        // starts.
        waitFor(() -> !idle.equals(text(login, R.id.acquire_verify_code)));
        String counting = text(login, R.id.acquire_verify_code);
        // Moving the looper clock 2 seconds must change the text, so the countdown runs on the
        // looper clock.
        AppDriver.idleFor(2000);
        assertNotEquals(counting, text(login, R.id.acquire_verify_code));

        // Picks a code sure to differ from the issued one: 000000, or 111111 when 000000 was
        // issued.
        type(login, R.id.login_password, "000000".equals(server.lastSmsCode(OPERATOR)) ? "111111" : "000000");
        click(login, R.id.log_in_btn);
        waitForToast("验证码错误或已过期");

        // The SMS code goes into the password field, which doubles as the code input in this mode.
        type(login, R.id.login_password, server.lastSmsCode(OPERATOR));
        click(login, R.id.log_in_btn);
        waitFor(login::isFinishing);
        assertTrue(driver.follow() instanceof MainActivity);
    }
}
