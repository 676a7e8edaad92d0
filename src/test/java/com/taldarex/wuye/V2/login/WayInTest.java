/*
 * Walks a new user through the app's entry screens on a device launched against a server reset in
 * start(). toLogin() accepts the agreement, skips the guide and ticks the check box. login() types
 * the phone and password, taps login and waits 1500 ms for the reply. Tests call toLogin() first
 * and then login(). A second Device launched inside a test shows what the app keeps for the next
 * start. Toasts are read through ShadowToast, and the SMS codes the screens need are read from the
 * server's store.
 */
package com.taldarex.wuye.V2.login;

import com.taldarex.wuye.Base.BaseWebViewActivity;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.start.StartActivity;
import com.taldarex.wuye.device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The way in, as a new user meets it: splash, guide, login, forgotten password, registration. */
@RunWith(RobolectricTestRunner.class)
public class WayInTest {
    private Device device;

    @Before
    public void start() throws Exception {
        Device.freshServer();
        device = new Device().launch();
    }

    /**
     * Fits the first start only: the first test shows that a later start goes straight to login.
     */
    private void toLogin() throws Exception {
        device.run("tap 同意");
        device.run("tap 立即体验");
        device.run("tap click_check_box");
    }

    private void login(String phone, String password) throws Exception {
        device.run("type et_login_phone " + phone);
        device.run("type et_login_password " + password);
        device.run("tap btn_login");
        // The settle lets the server's reply arrive before callers check the screen or the toast.
        device.settle(1500);
    }

    @Test
    public void firstStartShowsTheGuideAndTheNextStartSkipsIt() throws Exception {
        assertTrue(device.current() instanceof StartActivity);
        toLogin();
        assertTrue(device.current() instanceof NewLoginActivity);
        // A second launch in the same test opens on login, so the guide is remembered as seen.
        assertTrue(new Device().launch().current() instanceof NewLoginActivity);
    }

    @Test
    public void aKnownUserLogsInToTheMainScreenAndStaysLoggedIn() throws Exception {
        toLogin();
        login("13800000001", "123456");
        assertTrue(device.describe(), device.current() instanceof MainActivity);
        // Relaunching lands on the main screen, which shows the login is kept.
        assertTrue(new Device().launch().current() instanceof MainActivity);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() throws Exception {
        toLogin();
        login("13800000001", "000000");
        assertTrue(device.current() instanceof NewLoginActivity);
        // The toast carries the server's own message for each case, a wrong password and an
        // unknown user.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        login("13800009999", "123456");
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheServerTheLoginSaysTheRequestFailed() throws Exception {
        toLogin();
        // The server is stopped only after reaching login, so only the login request finds no
        // server.
        Device.stopServer();
        login("13800000001", "123456");
        assertTrue(device.current() instanceof NewLoginActivity);
        // Compared against the app's string resource rather than a literal, so a changed
        // translation still matches.
        assertEquals(RuntimeEnvironment.getApplication().getString(com.taldarex.wuye.R.string.taldarex_net_fail),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFieldShowsTheCodesOwnMessage() throws Exception {
        toLogin();
        // An empty password is refused with a resource message, and an empty phone gets a
        // different one.
        login("13800000001", "");
        assertTrue(device.current() instanceof NewLoginActivity);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.taldarex.wuye.R.string.login_phone_password),
                ShadowToast.getTextOfLatestToast());
        login("", "123456");
        assertEquals(RuntimeEnvironment.getApplication().getString(com.taldarex.wuye.R.string.login_phone_hint),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aForgottenPasswordIsChangedWithTheSmsCode() throws Exception {
        toLogin();
        device.run("tap tv_forget_password");
        assertTrue(device.current() instanceof ForgetPasswordActivity);
        device.run("type ed_phone 13800000001");
        device.run("tap get_validate_code");
        // The code is read straight from the server's store for this phone, standing in for the
        // SMS it would carry.
        String code = Device.server().store.authCode("13800000001");
        device.run("type validate_code_edit " + code);
        device.run("type et_init_password abc12345");
        // Both password fields receive the same new password.
        device.run("type et_input_older_password abc12345");
        device.run("tap btn_verify");
        assertTrue(device.describe(), device.current() instanceof NewLoginActivity);
        login("13800000001", "abc12345");
        assertTrue(device.describe(), device.current() instanceof MainActivity);
    }

    @Test
    public void aNewUserReadsTheAgreementAndRegistersWithTheSmsCode() throws Exception {
        toLogin();
        device.run("tap tv_new_user_register");
        assertTrue(device.current() instanceof NewRegisterActivity);
        device.run("tap 用户协议");
        assertTrue(device.describe(), device.current() instanceof BaseWebViewActivity);
        device.run("back");
        device.run("type ed_phone 13900000009");
        device.run("tap get_validate_code");
        String code = Device.server().store.authCode("13900000009");
        device.run("type validate_code_edit " + code);
        device.run("type et_init_password abc12345");
        device.run("type et_input_older_password abc12345");
        device.run("tap btn_verify");
        // With the agreement box unticked, registration stays on this screen with the agree-first
        // toast; ticking the box and resubmitting then succeeds.
        assertTrue(device.describe(), device.current() instanceof NewRegisterActivity);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.taldarex.wuye.R.string.toast_protocol_agree),
                ShadowToast.getTextOfLatestToast());
        device.run("tap click_check_box");
        device.run("tap btn_verify");
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(device.describe(), device.current() instanceof NewLoginActivity);
        login("13900000009", "abc12345");
        assertTrue(device.describe(), device.current() instanceof MainActivity);
    }
}
