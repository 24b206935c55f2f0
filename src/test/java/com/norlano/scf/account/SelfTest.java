/*
 * Checks the self tab for a logged-in user, its oil chart, and the account screen's avatar upload
 * and nickname change, all against the stub server. selfTab logs in with the given phone and opens
 * the tab. Changes are confirmed both on screen and by reading back what the server or Hawk
 * stored. This includes a second launch that must pick up changes made on the server.
 */
package com.norlano.scf.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.norlano.scf.AppTestBase;
import com.norlano.scf.R;
import com.norlano.scf.activity.LeftOilActivity;
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.entity.User;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.stubserver.StubServer;
import com.norlano.scf.view.imageselector.ImageSelector;
import com.norlano.scf.view.imageselector.ImageSelectorActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The my tab, its oil chart and the account screens. */
public class SelfTest extends AppTestBase {

    static MainActivity selfTab(String phone) {
        MainActivity main = launchLoggedIn(phone, "123456");
        click(main, R.id.main_bottom_self);
        return main;
    }

    @Test
    public void showsUserAndOilLeftAndOpensLeftOil() {
        MainActivity main = selfTab("13800000001");
        assertEquals("李师傅", text(main, R.id.self_username));
        assertEquals("提油完成", text(main, R.id.self_msg_title));
        View chart = main.findViewById(R.id.left_oilBar);
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.left_empty).getVisibility());
        // A single ACTION_UP at x 10, halfway down the chart, is taken as a tap; the started
        // LeftOilActivity intent is only inspected, not run.
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, chart.getHeight() / 2f, 0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LeftOilActivity.class.getName(), next.getComponent().getClassName());

        // 新消息到达后重新启动：启动时送来的用户带着最新的消息
        JsonObject msg = new JsonObject();
        msg.addProperty("userId", "1");
        msg.addProperty("title", "油品到库");
        msg.addProperty("createTime", System.currentTimeMillis());
        StubServer.store().table("messages").add(msg);
        MainActivity again = launch();
        click(again, R.id.main_bottom_self);
        assertEquals("油品到库", text(again, R.id.self_msg_title));
    }

    @Test
    public void uploadsAvatarAndChangesNickname() throws Exception {
        MainActivity main = selfTab("13800000001");
        click(main, R.id.user_account);
        Activity account = follow(main);
        // The account screen masks the middle four digits of the phone number.
        assertEquals("138****0001", text(account, R.id.set_pnum));

        click(account, R.id.user_avatar);
        Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // A 4x4 PNG written to the cache dir is handed back as the picker's result under
        // EXTRA_RESULT, as ImageSelectorActivity would return it.
        File img = new File(account.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(img.getPath());
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, paths));
        await();
        assertEquals("头像上传成功", toast());
        String photo = Hawk.get("User", new User()).getPhoto();
        // The stored photo path, appended to url_img, must serve exactly the bytes of the uploaded
        // file.
        try (InputStream in = new URL(BaseUrl.url_img + photo).openStream()) {
            assertArrayEquals(Files.readAllBytes(img.toPath()), in.readAllBytes());
        }

        click(account, R.id.set_nikename_layout);
        Activity nick = follow(account);
        type(nick, R.id.update_nickname, "");
        click(nick, R.id.myt_right_tv);
        assertEquals("昵称不能为空", toast());
        type(nick, R.id.update_nickname, "老李");
        click(nick, R.id.myt_right_tv);
        assertEquals("提交成功", toast());
        // The new nickname shows at once on the account screen and on the self tab, without a
        // reload.
        assertEquals("老李", text(account, R.id.set_nikename));
        assertEquals("老李", text(main, R.id.self_username));
        // 重新登录：服务器记下了新昵称和头像
        Hawk.put("userId", "");
        MainActivity again = selfTab("13800000001");
        assertEquals("老李", text(again, R.id.self_username));
        assertEquals(photo, Hawk.get("User", new User()).getPhoto());
    }
}
