package com.norlano.scf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norlano.scf.activity.MainActivity;
import com.norlano.scf.activity.SplashActivity;
import com.norlano.scf.stubserver.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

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

    @Before
    public void startServer() throws Exception {
        StubServer.reset();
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
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            await();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's start: the launcher, its start-up request, then MainActivity. */
    public static MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await();
        pass(Duration.ofSeconds(4).toMillis());
        Activity next = follow(splash);
        while (!(next instanceof MainActivity)) {
            // the guide on the first start of a version leads on to MainActivity
            next = follow(next);
        }
        return (MainActivity) next;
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
