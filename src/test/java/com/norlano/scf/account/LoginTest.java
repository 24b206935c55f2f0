/*
 * Exercises the login screen and the register and forgotten-password screens it opens, reached
 * from the self tab while no user is stored. Codes that the app asks the server to send are read
 * back from the stub store's smsCodes table through sms, so each flow can be completed by typing
 * them in. Results are checked through the latest toast and through the user id and User object
 * kept in Hawk.
 */
package com.norlano.scf.account;

import android.app.Activity;

import com.norlano.scf.AppTestBase;
import com.norlano.scf.R;
import com.norlano.scf.activity.LoginActivity;
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.activity.PsdSetActivity;
import com.norlano.scf.entity.User;
import com.norlano.scf.stubserver.StubServer;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Log in, register and a forgotten password, as the login screen opens them. */
public class LoginTest extends AppTestBase {

    /** The code the server "sent" to the phone by SMS or voice call. */
    static String sms(String phone) {
        // Reads the code field of the first smsCodes row whose phone matches, as it stands at the
        // moment of the call.
        return StubServer.store().first("smsCodes", "phone", phone).get("code").getAsString();
    }

    /**
     * Starts the app with no user stored, so the self tab opens LoginActivity, which is returned.
     */
    static Activity loginScreen() {
        MainActivity main = launch();
        click(main, R.id.main_bottom_self);
        return follow(main);
    }

    static void login(Activity login, String phone, String password) {
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_psd, password);
        click(login, R.id.login_btn);
    }

    @Test
    public void logsIn() {
        MainActivity main = launchLoggedIn("13800000001", "123456");
        assertEquals("登录成功", toast());
        assertEquals("1", Hawk.get("userId", ""));
        assertEquals(3, Hawk.get("User", new User()).getMessageNum());
        click(main, R.id.main_bottom_self);
        assertEquals("李师傅", text(main, R.id.self_username));
    }

    @Test
    public void registers() {
        Activity login = loginScreen();
        click(login, R.id.login_register);
        Activity reg = follow(login);
        type(reg, R.id.register_phone, "13900000009");
        click(reg, R.id.register_resend);
        assertEquals("验证码已发送，请注意查收~", toast());
        type(reg, R.id.register_vocde, sms("13900000009"));
        type(reg, R.id.register_psd, "abc123");
        click(reg, R.id.register_btn);
        assertEquals("注册成功", toast());
        // A successful registration finishes both the register screen and the login screen below
        // it, and it stores the new account, id 3 in the stub data, as the current user.
        assertTrue(reg.isFinishing() && login.isFinishing());
        assertEquals("3", Hawk.get("userId", ""));
        assertEquals("13900000009", Hawk.get("User", new User()).getPhone());
    }

    @Test
    public void resetsForgottenPassword() {
        Activity login = loginScreen();
        click(login, R.id.login_forget);
        Activity forget = follow(login);
        type(forget, R.id.forget_phone, "13800000002");
        click(forget, R.id.forget_resend);
        type(forget, R.id.forget_vocde, sms("13800000002"));
        click(forget, R.id.forget_btn);
        // A correct code moves on to PsdSetActivity, where the new password is typed twice.
        PsdSetActivity set = follow(forget);
        type(set, R.id.reset_psd1, "newpsd1");
        type(set, R.id.reset_psd2, "newpsd1");
        click(set, R.id.reset_btn);
        assertEquals("修改成功", toast());
        assertEquals("2", Hawk.get("userId", ""));
        // A fresh login screen checks that the old password is now refused and the new one is
        // accepted.
        Activity again = start(LoginActivity.class, null);
        login(again, "13800000002", "123456");
        assertEquals("密码错误", toast());
        login(again, "13800000002", "newpsd1");
        assertEquals("登录成功", toast());
    }

    @Test
    public void checksInputAndShowsServerReasons() {
        Activity login = loginScreen();
        login(login, "1380000", "123456");
        assertEquals("请输入正确的11位手机号码", toast());
        login(login, "13800000001", "123");
        assertEquals("请输入大于6位的密码", toast());
        login(login, "13800000009", "123456");
        assertEquals("该手机号尚未注册", toast());
        login(login, "13800000001", "654321");
        assertEquals("密码错误", toast());

        click(login, R.id.login_register);
        Activity reg = follow(login);
        type(reg, R.id.register_phone, "13800000001");
        click(reg, R.id.register_resend);
        assertEquals("该手机号已注册", toast());
        type(reg, R.id.register_phone, "13900000008");
        click(reg, R.id.register_unreceive);
        assertEquals("请先发送验证码~", toast());
        click(reg, R.id.register_resend);
        String first = sms("13900000008");
        // Moves the main looper's clock by 30 s, letting posts delayed up to then run before the
        // voice-call request.
        pass(30000);
        // 收不到短信：语音电话送来新的验证码，旧的不再有效
        click(reg, R.id.register_unreceive);
        // Confirms the dialog that the didn't-receive button shows, which makes the server deliver
        // a new code by voice.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        await();
        assertEquals("正在拨打您的手机号，请稍候", toast());
        // Types a code that differs from the current one, so registration must be refused: the
        // earlier SMS code if a new code was issued, else 000000.
        type(reg, R.id.register_vocde, first.equals(sms("13900000008")) ? "000000" : first);
        type(reg, R.id.register_psd, "abc123");
        click(reg, R.id.register_btn);
        assertEquals("验证码错误", toast());
        type(reg, R.id.register_vocde, sms("13900000008"));
        type(reg, R.id.register_psd, "123456");
        click(reg, R.id.register_btn);
        // With a valid code, the register screen's password rule refuses an all-digit password.
        assertEquals("密码为6-16位的数字和字符串~", toast());
    }
}
