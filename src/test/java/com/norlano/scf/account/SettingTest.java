/*
 * Walks the settings screen: the push switch, log-out, sharing, the version check and download,
 * about, contact and feedback. settings opens it from the self tab of a given MainActivity.
 * confirm and share press a button in the most recent dialog and then await requests. Each outcome
 * is checked by a toast, by Hawk and the stub store, or by the intent a screen started.
 */
package com.norlano.scf.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.kyleduo.switchbutton.SwitchButton;
import com.norlano.scf.AppTestBase;
import com.norlano.scf.R;
import com.norlano.scf.activity.LoginActivity;
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.activity.SplashActivity;
import com.norlano.scf.entity.User;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.stubserver.StubServer;
import com.norlano.scf.wxapi.WXEntryActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen and the screens it opens. */
public class SettingTest extends AppTestBase {

    static Activity settings(MainActivity main) {
        click(main, R.id.main_bottom_self);
        click(main, R.id.user_setting);
        return follow(main);
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        await();
    }

    /**
     * Presses the given option in the latest dialog, which for the share button is its choice of
     * targets.
     */
    static void share(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        await();
    }

    @Test
    public void switchesPushAndLogsOut() {
        MainActivity main = launchLoggedIn("13800000001", "123456");
        Activity set = settings(main);
        SwitchButton sb = set.findViewById(R.id.set_sbtn);
        assertTrue(sb.isChecked());
        // Turning the switch off is sent to the server and stored as tokenSwitch 1, both locally
        // and in the users row of user 1.
        sb.setChecked(false);
        await();
        assertEquals("设置成功", toast());
        assertEquals(1, Hawk.get("User", new User()).getTokenSwitch());
        assertEquals(1, StubServer.store().first("users", "userId", "1").get("tokenSwitch").getAsInt());
        // Finishing and reopening settings checks that the switch is drawn from the stored value,
        // now off.
        set.finish();
        assertFalse(((SwitchButton) settings(main).findViewById(R.id.set_sbtn)).isChecked());

        Activity again = settings(main);
        // Logging out after the confirm dialog finishes settings, clears userId to an empty string
        // and moves MainActivity back to the home tab.
        click(again, R.id.set_logout);
        confirm();
        assertTrue(again.isFinishing());
        assertEquals("", Hawk.get("userId", ""));
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.main_bottom_home)).isChecked());
        click(main, R.id.main_bottom_self);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharesThroughWeChatAndQQ() {
        Activity set = settings(launchLoggedIn("13800000001", "123456"));
        click(set, R.id.set_share);
        share(R.id.scf_share_wechart);
        assertEquals("未安装微信客户端，请先下载安装", toast());
        click(set, R.id.set_share);
        share(R.id.scf_share_qq);
        assertEquals("分享错误 未安装QQ", toast());

        // Registering a package named com.tencent.mm with the shadow package manager makes WeChat
        // count as installed, so the moments share goes ahead.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(set.getPackageManager()).installPackage(wx);
        click(set, R.id.set_share);
        share(R.id.scf_share_wecmoment);
        // 微信回到应用：WXEntryActivity 收到分享结果
        Activity entry = start(WXEntryActivity.class,
                new Intent().putExtra("errCode", 0));
        assertEquals("分享成功", toast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void checksVersionAndDownloadsApk() {
        Activity set = settings(launchLoggedIn("13800000001", "123456"));
        click(set, R.id.set_update);
        assertEquals("您已经是最新版本", toast());

        // 服务器发布新版本；启动时先不更新，再从设置里更新
        StubServer.store().object("versionInfo").addProperty("androidVerisonCode", 9);
        Activity next = start(SplashActivity.class, null);
        await();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        pass(500);
        while (!(next instanceof MainActivity)) next = follow(next);
        set = settings((MainActivity) next);
        click(set, R.id.set_update);
        confirm();
        // The second confirm dialog is answered only if it is shown, as happens off WIFI.
        if (ShadowDialog.getLatestDialog().isShowing()) confirm(); // 非 WIFI 时确认下载
        pass(500);
        assertEquals("下载成功", toast());
        // The finished download starts an activity whose intent carries the APK MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(set).getNextStartedActivity().getType());
    }

    @Test
    public void aboutContactAndFeedback() {
        MainActivity main = launchLoggedIn("13800000001", "123456");
        Activity set = settings(main);
        click(set, R.id.set_about);
        Activity about = follow(set);
        assertTrue(text(about, R.id.about_vercode).endsWith(" V1.2.4"));
        click(about, R.id.set_introduce);
        Activity web = follow(about);
        assertEquals(BaseUrl.url_base + "client_versionInfo",
                shadowOf((WebView) web.findViewById(R.id.web_frame)).getLastLoadedUrl());
        click(about, R.id.set_contact);
        Activity contact = follow(about);
        click(contact, R.id.connectus_tel);
        // The contact number is dialled through a tel: intent, which is read without being
        // started.
        assertEquals("tel:4000000000", shadowOf(contact).getNextStartedActivity().getData().toString());

        click(set, R.id.set_suggest);
        Activity feedback = follow(set);
        // Empty feedback is refused with a toast; once text is typed, submitting finishes the
        // screen and stores the text in the feedbacks row of user 1.
        click(feedback, R.id.myt_right_tv);
        assertEquals("请填写您的意见~", toast());
        type(feedback, R.id.feedback_content, "希望增加发票抬头管理");
        click(feedback, R.id.myt_right_tv);
        assertEquals("提交成功", toast());
        assertTrue(feedback.isFinishing());
        assertEquals("希望增加发票抬头管理", StubServer.store().first("feedbacks", "userId", "1").get("content").getAsString());
    }
}
