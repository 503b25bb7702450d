package com.selmedor.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.util.Base64;

import com.quadavik.zebra.AppTest;
import com.selmedor.network.biz.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** The session kept across restarts: the token encrypted at rest, the user with it, both erased on logout. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest extends AppTest {

    @Test
    public void sessionIsKeptEncryptedAndErased() {
        loginAs(OPERATOR, PASSWORD);
        com.quadavik.zebra.AppDriver.waitFor(() -> UserCenter.getInstance().userInfo() != null);
        String token = UserCenter.getInstance().tokenInfo().getToken();
        Context app = RuntimeEnvironment.getApplication();
        String stored = app.getSharedPreferences("user_center", Context.MODE_PRIVATE).getString("token_info", "");
        String bytes = new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.ISO_8859_1);
        assertFalse(bytes.contains(token));

        UserCenter.init(app);
        assertEquals(token, UserCenter.getInstance().tokenInfo().getToken());
        assertEquals("王运营", UserCenter.getInstance().userInfo().getName());

        UserCenter.getInstance().eraseTokenInfo();
        UserCenter.init(app);
        assertFalse(UserCenter.getInstance().isLogin());
        assertNull(UserCenter.getInstance().userInfo());
    }
}
