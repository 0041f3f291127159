/*
 * Covers the account screens: logging in by password, SMS code or WeChat, registering, resetting
 * and changing the password, logging out, and the checks and countdown around them. Login screens
 * are reached through 我的, and the outcome of each flow is read from the token in shared
 * preferences: set after a login, empty after logging out. WeChat answers are handed straight to
 * WXEntryActivity.onResp, and server.lastCode supplies the SMS code the server issued for a
 * number.
 */
package com.meltatia.user.ui.login;

import com.core.base.utils.SharedPreUtils;
import com.meltatia.user.AppTestCase;
import com.meltatia.user.R;
import com.meltatia.user.ui.ContentActivity;
import com.meltatia.user.ui.LoginActivity;
import com.meltatia.user.ui.MainActivity;
import com.meltatia.user.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Account jobs J8-J14: log in (password, SMS, WeChat), register, reset and change the password,
 * log out; then the input checks, the SMS countdown and the -10 path they rest on.
 */
public class AccountJobsTest extends AppTestCase {

    /** 我的 → any entry without a token opens the login screen. */
    private static LoginActivity openLogin(MainActivity main) {
        // 我的 first, then the 设置 entry.
        click(main, R.id.rb_tab_user);
        click(main, R.id.tv_set);
        return follow();
    }

    private static String token() {
        // "" is the default, so an empty token means no one is logged in.
        return SharedPreUtils.getString("TOKEN", "");
    }

    @Test
    public void j8LogInWithPassword() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        click(login, R.id.tv_login);
        // Both fields empty.
        assertEquals("账号密码不能为空", toast());
        // Ten digits, one short of a phone number.
        type(login, R.id.et_account, "1380000000");
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_password, "654321");
        click(login, R.id.tv_login);
        // The server refuses the wrong password and the screen stays open.
        assertEquals("用户名或密码错误", toast());
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        assertTrue(login.isFinishing());
        assertFalse(token().isEmpty());
        // the token goes out with user/info: 我的 shows the user
        click(main, R.id.rb_tab_home);
        click(main, R.id.rb_tab_user);
        assertTrue(texts(main).contains("张三"));
    }

    @Test
    public void j9LogInWithSmsCode() {
        LoginActivity login = openLogin(startApp());
        click(login, R.id.tv_sms_login);
        type(login, R.id.et_phone, "13800000003");
        click(login, R.id.tv_send_code);
        // The countdown shows 59 right after the tap.
        assertEquals("59秒后重发", text(login, R.id.tv_send_code));
        // The code the server issued for this number.
        type(login, R.id.et_code, server.lastCode("13800000003"));
        click(login, R.id.tv_login);
        assertTrue(login.isFinishing());
        assertFalse(token().isEmpty());
    }

    @Test
    public void j10WeChatSignIn() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        click(login, R.id.tv_wx_login);
        // The toast shows, yet the answer below still logs in.
        assertEquals("请先安装微信", toast());
        // WeChat would start WXEntryActivity with its answer; here the test hands it one
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-auth-1";
        // errCode keeps its default; only the code is set.
        wx.onResp(resp);
        idle();
        assertTrue(wx.isFinishing());
        // The WeChat answer also closes the login screen.
        assertTrue(login.isFinishing());
        click(main, R.id.rb_tab_home);
        click(main, R.id.rb_tab_user);
        assertTrue(texts(main).contains("微信用户"));
    }

    @Test
    public void j11RegisterWithSmsCode() {
        LoginActivity login = openLogin(startApp());
        click(login, R.id.tv_register);
        assertTrue(texts(login).contains("注册账号"));
        type(login, R.id.et_phone, "13900000009");
        click(login, R.id.tv_send_code);
        assertEquals("59秒后重发", text(login, R.id.tv_send_code));
        type(login, R.id.et_code, server.lastCode("13900000009"));
        click(login, R.id.tv_next);
        type(login, R.id.et_password, "abc123");
        // The confirmation differs by one character.
        type(login, R.id.et_affirm_password, "abc124");
        click(login, R.id.tv_submit);
        assertEquals("两次密码不一致，请重新输入", toast());
        type(login, R.id.et_affirm_password, "abc123");
        click(login, R.id.tv_submit);
        assertTrue(login.isFinishing());
        assertFalse(token().isEmpty());

        // Logging in again must give a new token.
        String first = token();
        login("13900000009", "abc123");
        assertNotEquals(first, token());
    }

    @Test
    public void j12ResetForgottenPassword() {
        LoginActivity login = openLogin(startApp());
        click(login, R.id.tv_update_password);
        assertTrue(texts(login).contains("忘记密码"));
        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.tv_send_code);
        type(login, R.id.et_code, server.lastCode("13800000001"));
        click(login, R.id.tv_next);
        type(login, R.id.et_password, "new456");
        type(login, R.id.et_affirm_password, "new456");
        // No follow(): the reset leaves the same login screen in use.
        click(login, R.id.tv_submit);
        // the reset closes the screen: back on login
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        // The old password is now refused.
        assertEquals("用户名或密码错误", toast());
        type(login, R.id.et_password, "new456");
        click(login, R.id.tv_login);
        assertTrue(login.isFinishing());
    }

    /** 我的 → 设置, logged in as 张三. */
    private static ContentActivity openSettings() {
        click(me(), R.id.tv_set);
        return follow();
    }

    @Test
    public void j13ChangePassword() {
        ContentActivity set = openSettings();
        click(set, R.id.tv_password);
        assertTrue(texts(set).contains("修改密码"));
        type(set, R.id.et_new_password, "pass789");
        type(set, R.id.et_verify_password, "pass789");
        click(set, R.id.tv_submit);
        assertEquals("密码修改成功", toast());

        String first = token();
        login("13800000001", "pass789");
        // The new password must work and give a new token.
        assertNotEquals(first, token());
    }

    @Test
    public void j14LogOut() {
        ContentActivity set = openSettings();
        click(set, R.id.out_login);
        // Confirms the logout dialog.
        answer(R.id.btn_affirm);
        assertTrue(token().isEmpty());
        LoginActivity login = follow();

        // back on 设置, a request that needs a user answers -10: expiry toast and login again
        click(login, R.id.iv_back);
        click(set, R.id.tv_password);
        type(set, R.id.et_new_password, "pass789");
        type(set, R.id.et_verify_password, "pass789");
        click(set, R.id.tv_submit);
        assertEquals("您的登录信息已过期，请重新登录", toast());
        // The expiry answer shows the toast and opens a login screen.
        assertTrue(follow() instanceof LoginActivity);
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void smsLoginChecksAndCountdown() {
        LoginActivity login = openLogin(startApp());
        click(login, R.id.tv_sms_login);
        click(login, R.id.tv_send_code);
        assertEquals("手机号不能为空", toast());
        type(login, R.id.et_phone, "12800000001");
        click(login, R.id.tv_send_code);
        assertEquals("请输入正确的手机号", toast());
        assertEquals("获取验证码", text(login, R.id.tv_send_code));
        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.tv_login);
        assertEquals("手机号验证码不能为空", toast());

        click(login, R.id.tv_send_code);
        // Not clickable while counting down.
        assertFalse(view(login, R.id.tv_send_code).isClickable());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // 59 minus 30 seconds leaves 29.
        assertEquals("29秒后重发", text(login, R.id.tv_send_code));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // After sixty seconds the text resets and the button works again.
        assertEquals("重新获取", text(login, R.id.tv_send_code));
        assertTrue(view(login, R.id.tv_send_code).isClickable());
    }

    @Test
    public void registerChecks() {
        LoginActivity login = openLogin(startApp());
        click(login, R.id.tv_register);
        // Seven digits.
        type(login, R.id.et_phone, "1390000");
        click(login, R.id.tv_send_code);
        assertEquals("手机号不正确", toast());
        click(login, R.id.tv_next);
        // 下一步 checks the phone number too.
        assertEquals("手机号不正确", toast());
        // a refused request still starts the countdown
        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.tv_send_code);
        assertEquals("该手机号已注册", toast());
        assertEquals("59秒后重发", text(login, R.id.tv_send_code));
        type(login, R.id.et_phone, "13900000009");
        click(login, R.id.tv_next);
        // 13900000009 is not registered; the code field is still empty.
        assertEquals("验证码不能为空", toast());

        // A wrong code passes 下一步 and is refused only at submit.
        type(login, R.id.et_code, "1");
        click(login, R.id.tv_next);
        click(login, R.id.tv_submit);
        assertEquals("密码不能为空", toast());
        type(login, R.id.et_password, "abc123");
        type(login, R.id.et_affirm_password, "abc123");
        click(login, R.id.tv_submit);
        assertEquals("验证码错误", toast());
        // back leaves the password step only, then the register screen
        click(login, R.id.iv_back);
        // Looking up 下一步 checks the back step returned to the phone step.
        view(login, R.id.tv_next);
        click(login, R.id.iv_back);
        view(login, R.id.tv_wx_login);
        assertTrue(token().isEmpty());
    }

    @Test
    public void weChatCancelDenyAndEmptyCode() {
        LoginActivity login = openLogin(startApp());
        click(login, R.id.tv_wx_login);
        // Cancel, denied, and OK with no code; each WeChat screen closes itself.
        for (int err : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_OK}) {
            WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = err;
            wx.onResp(resp);
            idle();
            assertTrue(wx.isFinishing());
        }
        // Only the last toast is read.
        assertEquals("微信登录失败", toast());
        assertFalse(login.isFinishing());
        assertTrue(token().isEmpty());
    }

    @Test
    public void accountLoginStillWorksAfterWeChatButton() {
        LoginActivity login = openLogin(startApp());
        click(login, R.id.tv_wx_login);
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        assertTrue(login.isFinishing());
    }

    @Test
    public void changePasswordChecks() {
        ContentActivity set = openSettings();
        click(set, R.id.tv_password);
        click(set, R.id.tv_submit);
        assertEquals("密码不能为空", toast());
        type(set, R.id.et_new_password, "pass789");
        click(set, R.id.tv_submit);
        // Only the new password is filled, so the confirmation is empty.
        assertEquals("两次密码输入不一致", toast());
        click(set, R.id.iv_back);
        // Back returns to the settings list, where 退出登录 shows.
        view(set, R.id.out_login);
    }
}
