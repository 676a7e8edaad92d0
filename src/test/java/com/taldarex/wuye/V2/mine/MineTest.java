/*
 * Drives the 我的 tab. @Before only resets the server, and each test builds its own device. Most
 * tests get it through MoreModules.signedIn, but the company-approval test logs a second user in
 * by hand through the entry screens. openMine taps the tab and waits 500 ms. change edits one info
 * row on its own screen, saves it and checks that the info screen is back. Results are checked
 * through toasts, the screen in front and the user records in the server's store.
 */
package com.taldarex.wuye.V2.mine;

import com.google.gson.JsonObject;
import com.taldarex.wuye.Activity.Setting.SettingActivity;
import com.taldarex.wuye.Personal.PersonalInfoActivity;
import com.taldarex.wuye.Personal.PersonalSkillActivity;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.login.CompanyUserActivity;
import com.taldarex.wuye.V2.login.NewLoginActivity;
import com.taldarex.wuye.device.Device;
import com.taldarex.wuye.device.MoreModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 我的 tab: personal information edited (photo, name, nickname, phone), skills, settings and logout, and a personal user's company approval. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private Device device;

    /**
     * Only the server is reset here, because each test creates its device differently.
     */
    @Before
    public void server() throws Exception {
        Device.freshServer();
    }

    private void openMine(Device d) throws Exception {
        d.run("tap main_mine_layout");
        d.settle(500);
    }

    /** One field changed on its own screen (姓名, 昵称, 手机号), then saved. */
    private void change(String row, String value) throws Exception {
        device.run("tap " + row);
        device.run("type change_info_edit " + value);
        device.run("tap 保存");
        // Confirms the save returned to the info screen, so the next change starts from there.
        assertTrue(device.describe(), device.current() instanceof PersonalInfoActivity);
    }

    @Test
    public void personalInformationIsEditedAndSubmitted() throws Exception {
        MoreModules.allowPhotos();
        device = MoreModules.signedIn();
        openMine(device);
        device.run("tap 个人信息");
        assertTrue(device.describe(), device.current() instanceof PersonalInfoActivity);
        device.run("tap personal_info_photo_layout");
        device.run("tap 拍照");
        device.takePicture();
        device.settle(800);
        // After the settle, the signed-in user's record in the store must carry a profilePhoto.
        assertTrue(Device.server().store.userByPhone("13800000001").has("profilePhoto"));
        device.run("tap personal_info_name_lp");
        // The value typed is blank, so saving must be refused with the empty-name toast; back then
        // leaves the edit screen without saving.
        device.run("type change_info_edit  ");
        device.run("tap 保存");
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        device.run("back");
        change("personal_info_name_lp", "张伟明");
        change("layout_nike_name", "阿伟");
        change("personal_info_phone_lp", "13800000009");
        MoreModules.assertShows(device, "张伟明", "阿伟", "13800000009");
        // The three edits are checked on the server only after 提交, which reports success and
        // returns to the main screen.
        device.run("tap 提交");
        device.settle(800);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(device.describe(), device.current() instanceof MainActivity);
        // The user is looked up by id and account code because its phone number has just been
        // changed.
        JsonObject user = Device.server().store.userById("U0001", "LS001");
        assertEquals("张伟明", user.get("name").getAsString());
        assertEquals("13800000009", user.get("mobile").getAsString());
    }

    @Test
    public void skillsAreListed() throws Exception {
        device = MoreModules.signedIn();
        openMine(device);
        device.run("tap 我的技能");
        assertTrue(device.describe(), device.current() instanceof PersonalSkillActivity);
        // The two spaces between a skill and its level are part of the shown text.
        MoreModules.assertShows(device, "电梯维修  高级", "给排水维修  中级", "弱电门禁  初级");
    }

    @Test
    public void logoutGoesBackToLoginAndTheNextStartShowsLogin() throws Exception {
        device = MoreModules.signedIn();
        openMine(device);
        device.run("tap 设置");
        assertTrue(device.describe(), device.current() instanceof SettingActivity);
        device.run("tap 退出登录");
        device.run("tap 确定");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof NewLoginActivity);
        // A new launch after logout must also land on login, so no saved login is left.
        device = new Device().launch();
        device.settle(1500);
        assertTrue(device.describe(), device.current() instanceof NewLoginActivity);
    }

    @Test
    public void aPersonalUserIsApprovedAsACompanyUser() throws Exception {
        device = new Device().launch();
        device.run("tap 同意");
        device.run("tap 立即体验");
        device.run("tap click_check_box");
        // A different seeded user is logged in by hand here, not through signedIn().
        device.run("type et_login_phone 13800000002");
        device.run("type et_login_password 123456");
        device.run("tap btn_login");
        device.settle(1500);
        openMine(device);
        device.run("tap 企业认证");
        assertTrue(device.describe(), device.current() instanceof CompanyUserActivity);
        device.run("type et_user_code LS001");
        device.run("type et_company_user_name wangfang");
        device.run("type et_company_password 111111");
        device.run("tap 认证");
        device.settle(800);
        // A wrong enterprise password is refused first; only the right one links the user.
        assertEquals("企业账号或密码错误", ShadowToast.getTextOfLatestToast());
        device.run("type et_company_password 654321");
        device.run("tap 认证");
        device.settle(800);
        MoreModules.assertShows(device, "企业认证成功,请重新登录");
        // Approval stores the company user's id on the personal user as linkedUserId.
        assertEquals("U0003", Device.server().store.userByPhone("13800000002").get("linkedUserId").getAsString());
        device.run("tap 确认");
        device.settle(800);
        assertTrue(device.describe(), device.current() instanceof NewLoginActivity);
    }
}
