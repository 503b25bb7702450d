/*
 * Drives the network layer against the test server through MenuBiz and WebsiteBiz, gathering each
 * call's outcome in an Outcome callback and waiting for it. One test checks that a call without a
 * token fails with 401 and an expiry message, then that after login the menu arrives and a branch
 * refresh is refused with the server's text. The other stops the server and checks for a
 * network-code failure with no info, and that the login screen then shows its own toast.
 */
package com.selmedor.network;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quadavik.zebra.AppTest;
import com.quadavik.zebra.R;
import com.selmedor.network.biz.MenuBiz;
import com.selmedor.network.bean.response.TokenInfo;
import com.selmedor.network.biz.WebsiteBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** How CallHandle hands the envelope's data, the server's refusals and failed calls to callers. */
@RunWith(RobolectricTestRunner.class)
public class CallHandleTest extends AppTest {

    /** The outcome of one call: the data, or the failure. */
    private static class Outcome<T> implements Callback<T> {
        /**
         * Null means no outcome yet; the callback fills it and await polls it.
         */
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override
        public void onSuccess(T data) {
            // A null result is stored as the string "null" so that await, which waits for a
            // non-null value, still ends.
            result.set(data == null ? "null" : data);
        }

        @Override
        public void onFailure(ResponseException e) {
            result.set(e);
        }

        Object await() {
            waitFor(() -> result.get() != null);
            return result.get();
        }
    }

    @Test
    public void dataRefusalsAndMissingToken() {
        Outcome<String> noToken = new Outcome<>();
        MenuBiz.getMenu(noToken);
        // Before any login there is no token, so the call fails with 401 instead of returning
        // data.
        ResponseException expired = (ResponseException) noToken.await();
        assertEquals(401, expired.getCode());
        assertEquals("登录已过期，请重新登录", expired.getInfo());

        loginAs(OPERATOR, PASSWORD);
        Outcome<String> menu = new Outcome<>();
        MenuBiz.getMenu(menu);
        // an object in data reaches a String callback as its JSON text
        assertTrue(((String) menu.await()).contains("\"ROOT\""));

        Outcome<TokenInfo> refused = new Outcome<>();
        WebsiteBiz.refreshTokenByBranch("1003", refused);
        assertEquals("您没有该网点的操作权限", ((ResponseException) refused.await()).getInfo());
    }

    @Test
    public void unreachableServerGivesNoInfoAndTheScreensOwnText() {
        // Stopping the server makes the requests below fail to connect.
        server.stop();
        Outcome<String> down = new Outcome<>();
        MenuBiz.getMenu(down);
        ResponseException e = (ResponseException) down.await();
        assertEquals(ResponseException.CODE_NETWORK, e.getCode());
        // A network failure carries no info, so callers supply their own text, as the login screen
        // does below.
        assertNull(e.getInfo());

        Activity login = driver.launch();
        type(login, R.id.login_phone, OPERATOR);
        type(login, R.id.login_password, PASSWORD);
        click(login, R.id.log_in_btn);
        waitForToast("连接服务器异常，请重试！");
    }
}
