package com.norlano.scf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norlano.scf.activity.GuideActivity;
import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.activity.PayOrderActivity;
import com.norlano.scf.activity.SplashActivity;
import com.norlano.scf.entity.LinkAds;
import com.norlano.scf.stubserver.StubServer;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.imageselector.ImageSelector;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user would, from its launcher, against the stand-in server: starts the
 * server with fresh data, waits for the app's requests to come back, follows the intents that
 * the screens start and clicks through them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        StubServer.reset();
    }

    /**
     * Destroys every activity a test started, so that none stays on the bus or the app's stack:
     * the sandbox, and with it the app's singletons, outlives the test.
     */
    @After
    public void destroyActivities() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // destroyed by the test itself
            }
        }
        started.clear();
    }

    /** Creates, starts and resumes an activity as the system would. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        started.add(c);
        return c.setup().get();
    }

    /** Shows a started activity again, as when the one above it finishes: paused, then resumed. */
    public static void resume(Activity a) {
        for (ActivityController<?> c : started) {
            if (c.get() == a) {
                c.pause().resume();
            }
        }
        await();
    }

    /** Runs the main looper until no request is in flight and nothing is left to run now. */
    public static void await() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Dispatcher d = OkHttpFinal.getInstance().getOkHttpClient().dispatcher();
            if (d.runningCallsCount() == 0 && d.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet++;
            } else {
                quiet = 0;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the given time pass on the main looper (delayed posts run), then awaits requests. */
    public static void pass(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        await();
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started from " + from.getClass().getSimpleName(), intent);
        return (T) open(intent);
    }

    public static Activity open(Intent intent) {
        ComponentName c = intent.getComponent();
        try {
            Class<? extends Activity> cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
            Activity a = start(cls, intent);
            await();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The app's start as a user makes it: the launcher SplashActivity posts client_startApp and
     * shows the loading ad (waited for: its arrival restarts the 3 s count), then opens
     * GuideActivity on the first start of a version (skipped here, as a user may) and MainActivity
     * after it. The area picker that the home tab opens while no city is stored is left as
     * started; MainActivity's PatchService is not run (start it with the started service intent).
     */
    public static MainActivity launch() {
        SplashActivity splash = start(SplashActivity.class, null);
        await();
        if (StringUtils.isNotEmpty(Hawk.get("AppAds", new LinkAds()).getImage())) {
            await(() -> splash.findViewById(R.id.splash_pass).getVisibility() == View.VISIBLE);
        }
        pass(Duration.ofSeconds(4).toMillis());
        Activity next = follow(splash);
        if (next instanceof GuideActivity) {
            click(next, R.id.guide_pass);
            next = follow(next);
        }
        return (MainActivity) next;
    }

    /**
     * Awaits requests until done holds, for at most 10 s, for work on other threads (Glide's
     * loads, AsyncTasks); the main looper's clock does not move.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            await();
        }
    }

    /**
     * The app's start, then a log-in as a user would make it: the self tab opens LoginActivity
     * while no user is stored. Returns MainActivity with the user logged in.
     */
    public static MainActivity launchLoggedIn(String phone, String password) {
        MainActivity main = launch();
        click(main, R.id.main_bottom_self);
        Activity login = follow(main);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_psd, password);
        click(login, R.id.login_btn);
        return main;
    }

    /** Pays with a proof picture: picks it, agrees to the terms and submits, as a user would. */
    public static void payWithProof(PayOrderActivity pay) throws Exception {
        File proof = new File(pay.getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(proof)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(pay, R.id.payo_image_select);
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(proof.getPath()))));
        click(pay, R.id.payo_agreement_layout);
        click(pay, R.id.payo_commit);
        await(pay::isFinishing);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        await();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
