/*
 * Drives the phone-code sign-in screen, its register side, the uid sign-in screen and the WeChat
 * button under Robolectric against the stub server held in server. Each test builds a fresh
 * activity and fills fields through type. It asks for a code with sendCode, clicks, then checks
 * toasts, the activity started next and the signed-in state read from UserInfoUtil.
 */
package com.bradevia.wandawenwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.bradevia.wandawenwen.ui.activity.LoginActicity;
import com.bradevia.wandawenwen.ui.activity.MainActivity;
import com.bradevia.wandawenwen.ui.activity.OtherLoginActivity;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    /**
     * The screen under test; type and sendCode both act on it, so each test must set it before
     * calling them.
     */
    private LoginActicity login;

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Types the number, clicks the code button and waits for the sent toast before reading the
     * code the stub server issued for that number, so the returned code is the one the screen will
     * be checked against.
     */
    private String sendCode(String tel) throws Exception {
        type(R.id.et_telnum, tel);
        login.findViewById(R.id.v_getvcode).performClick();
        waitForToast("验证码已发送");
        return server.accounts.lastCode(tel);
    }

    @Test
    public void codeIsSentAndCountsDown() throws Exception {
        login = Robolectric.setupActivity(LoginActicity.class);
        assertEquals(6, sendCode("13800000001").length());
        // After a send the countdown label starts at 60s, and the code button stays unclickable
        // while it runs.
        assertEquals("60s", ((TextView) login.findViewById(R.id.vilidate_text)).getText().toString());
        assertFalse(login.findViewById(R.id.v_getvcode).isClickable());
    }

    @Test
    public void rightCodeSignsIn() throws Exception {
        login = Robolectric.setupActivity(LoginActicity.class);
        type(R.id.et_vcode, sendCode("13800000001"));
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(MainActivity.class, waitForStarted(login));
        assertEquals("1001", UserInfoUtil.getUid());
        assertTrue(UserInfoUtil.isLogin());
    }

    @Test
    public void registerSideRegistersNewPhoneOnly() throws Exception {
        login = Robolectric.setupActivity(LoginActicity.class);
        // Switches to the register side first, where 13800000001 is already taken and is refused,
        // while a new number signs in with a uid other than 1001.
        login.findViewById(R.id.register).performClick();
        type(R.id.et_vcode, sendCode("13800000001"));
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("该手机号已注册");
        type(R.id.et_vcode, sendCode("13911112222"));
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(MainActivity.class, waitForStarted(login));
        assertNotEquals("1001", UserInfoUtil.getUid());
        assertTrue(UserInfoUtil.isLogin());
    }

    @Test
    public void wrongCodeOrPhoneSignsNobodyIn() throws Exception {
        login = Robolectric.setupActivity(LoginActicity.class);
        sendCode("13800000002");
        // Types a code sure to differ from the issued one: if the server issued 000000 it types
        // 111111, otherwise 000000.
        type(R.id.et_vcode, "000000".equals(server.accounts.lastCode("13800000002")) ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("验证码错误");
        // An empty number fails sign-in on the number check, and a five-digit number then fails
        // the format check when a code is asked for.
        type(R.id.et_telnum, "");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("请输入手机号");
        type(R.id.et_telnum, "12345");
        login.findViewById(R.id.v_getvcode).performClick();
        waitForToast("请输入正确的手机号");
        // None of the clicks in this test may have started an activity.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserInfoUtil.isLogin());
    }

    @Test
    public void signInByUid() throws Exception {
        OtherLoginActivity other = Robolectric.setupActivity(OtherLoginActivity.class);
        ((EditText) other.findViewById(R.id.et_uid)).setText("1002");
        other.findViewById(R.id.login).performClick();
        assertEquals(MainActivity.class, waitForStarted(other));
        assertEquals("1002", UserInfoUtil.getUid());
    }

    @Test
    public void weChatWithoutTheAppKeepsLoginScreen() throws Exception {
        login = Robolectric.setupActivity(LoginActicity.class);
        // The test environment has no WeChat client, so the click only toasts and the login screen
        // stays open.
        login.findViewById(R.id.tv_wechat_login).performClick();
        waitForToast("您还未安装微信客户端");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
