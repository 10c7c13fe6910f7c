/*
 * Robolectric tests that start the app from its launcher intent and follow the splash ad into
 * AppActivity. They cover an ad that is shown and skipped, one left to dismiss itself, no ad when
 * there is no network, and the ad released on destroy. Results are read from logcat through
 * ShadowLog and from the next started activity. The main looper is idled by hand because the ad
 * load and the anti-addiction answer are posted to it.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import miretro.jlbl.com.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** start() is the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void printLog() {
        // Echoes logcat to stdout so a failing run shows what was logged.
        ShadowLog.stream = System.out;
    }

    private ActivityController<? extends Activity> launch() throws Exception {
        // Takes the manifest's launcher entry rather than a fixed class, so the test follows
        // whatever activity the app opens first.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup();
    }

    private static void idleFor(int seconds) {
        // Runs the paused main looper's tasks due within that many seconds; 0 runs only what is
        // already due, such as the posted ad load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private Intent assertOpenedMainScreen(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        // The ad view must already be gone from the container when the main screen opens.
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void start() throws Exception {
        Activity splash = launch().get();
        idleFor(0);
        ViewGroup ad = (ViewGroup) ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildAt(0);
        assertEquals("0", ShadowLog.getLogsForTag("csj kaipin ECPM").get(0).msg);
        ad.getChildAt(0).performClick(); // Skip

        // Cleared first, so the assertion below proves that this onCreate set it and not an
        // earlier test.
        AppActivity.iwxapi = null;
        Robolectric.buildActivity(AppActivity.class, assertOpenedMainScreen(splash)).setup();
        assertNotNull(AppActivity.iwxapi);
        assertTrue(ShadowLog.getLogsForTag("Addiction----------").get(0).msg.contains("YOUR_GAME_ID"));
    }

    @Test
    public void addictionAnswersAfterReturning() {
        new Addiction(Robolectric.buildActivity(AppActivity.class).get());
        assertTrue(ShadowLog.getLogsForTag("Addiction----------").isEmpty());
        idleFor(0);
        assertEquals(1, ShadowLog.getLogsForTag("Addiction----------").size());
    }

    @Test
    public void withoutNetworkOpensMainScreenWithNoAd() throws Exception {
        // With no active network the ad load fails, so the splash must move on without showing an
        // ad.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity splash = launch().get();
        idleFor(0);
        assertTrue(ShadowLog.getLogsForTag("csj kaipin ECPM").isEmpty());
        assertOpenedMainScreen(splash);
    }

    @Test
    public void withoutTapDismissesAndOpensMainScreen() throws Exception {
        Activity splash = launch().get();
        // Five seconds is longer than the ad's three-second auto-dismiss.
        idleFor(5);
        assertOpenedMainScreen(splash);
    }

    @Test
    public void destroyReleasesTheAd() throws Exception {
        ActivityController<? extends Activity> splash = launch();
        idleFor(0);
        // After destroy, the pending dismiss must not fire, so no activity may be started.
        splash.pause().stop().destroy();
        idleFor(5);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
