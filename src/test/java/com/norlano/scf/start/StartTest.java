/*
 * Covers SplashActivity: what the first launch stores in Hawk, moving on to MainActivity on a
 * later start, the loading-ad link and the newer-version dialog. splash() starts the activity and
 * returns once the skip control shows, giving each test the same starting point in start-up. The
 * update test raises the stub server's version code. It then walks through the offer dialog, an
 * optional network dialog and the download to the install intent.
 */
package com.norlano.scf.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norlano.scf.AppTestBase;
import com.norlano.scf.R;
import com.norlano.scf.activity.AdsUrlActivity;
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.activity.SplashActivity;
import com.norlano.scf.entity.AppUpdate;
import com.norlano.scf.entity.Category;
import com.norlano.scf.entity.LinkAds;
import com.norlano.scf.entity.Province;
import com.norlano.scf.entity.User;
import com.norlano.scf.stubserver.StubServer;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: start-up data, guide on a version's first start, loading ad, newer version. */
public class StartTest extends AppTestBase {

    private static SplashActivity splash() {
        SplashActivity splash = start(SplashActivity.class, null);
        // Polling until splash_pass is visible means the ad and update checks begin after start-up
        // loading has got that far.
        await(() -> splash.findViewById(R.id.splash_pass).getVisibility() == View.VISIBLE);
        return splash;
    }

    @Test
    public void startStoresDataAndGuidesOnlyOnFirstStart() {
        launch();
        assertEquals("行业资讯", Hawk.<List<Category>>get("NewsCategory").get(0).getName());
        assertEquals("成都市", Hawk.<List<Province>>get("AreaList").get(0).getChildren().get(0).getName());
        // Hawk.get with a default gives an empty AppUpdate instead of null when the key is absent,
        // so a missing entry fails on the value rather than with a NullPointerException.
        assertEquals("1.2.5", Hawk.get("AppUpdate", new AppUpdate()).getPatchNo());
        assertEquals("img/loading_ad.png", Hawk.get("AppAds", new LinkAds()).getImage());

        // the next start of this version, with a user stored: no guide, the user's data stored
        Hawk.put("userId", "1");
        SplashActivity splash = splash();
        // Letting 3000 ms pass is enough for the splash to move on to MainActivity by itself, with
        // no tap.
        pass(3000);
        assertTrue(follow(splash) instanceof MainActivity);
        assertEquals("李师傅", Hawk.get("User", new User()).getName());
    }

    @Test
    public void loadingAdOpensItsPage() {
        SplashActivity splash = splash();
        click(splash, R.id.splash_img);
        Activity ads = follow(splash);
        assertTrue(ads instanceof AdsUrlActivity);
        assertEquals("http://www.company.example/ads/winter.html", ads.getIntent().getStringExtra("WebUrl"));
        // Opening the ad finishes the splash, so backing out of the ad page has to start
        // MainActivity itself, as checked below.
        assertTrue(splash.isFinishing());
        // leaving the ad page goes on to the main screen
        ads.onBackPressed();
        assertTrue(follow(ads) instanceof MainActivity);
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        // Setting the stub server's version code to 9 makes the splash treat the server's version
        // as newer than the running one.
        StubServer.store().object("versionInfo").addProperty("androidVerisonCode", 9);
        SplashActivity splash = splash();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("1.直购支持按金额购买\n2.修复已知问题", ((TextView) offer.findViewById(R.id.message)).getText().toString());
        // the offer stays until it is answered: neither back nor the loading ad moves on past it
        offer.onBackPressed();
        // 3500 ms is longer than the 3000 ms after which the splash otherwise moves on, so the
        // absence of a started activity shows the open offer is holding it back.
        pass(3500);
        assertTrue(offer.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        offer.findViewById(R.id.confirm_btn).performClick();
        Dialog net = ShadowDialog.getLatestDialog();
        // The dialog after confirming is either a new network prompt or still the offer itself;
        // only a distinct dialog needs its own confirm.
        if (net != offer) {
            // not on Wi-Fi: the network dialog asks first
            net.findViewById(R.id.confirm_btn).performClick();
        }
        await(() -> "下载成功".equals(toast()));
        // When the download ends, the splash starts the package installer with a VIEW intent on
        // the saved file.
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("scf.apk"));
    }
}
