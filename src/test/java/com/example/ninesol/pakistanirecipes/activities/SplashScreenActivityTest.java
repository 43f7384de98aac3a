/*
 * Checks the launcher entry. The manifest must resolve the launcher intent to
 * SplashScreenActivity, which ignores Back, starts MainActivity after three seconds and then
 * finishes. If it is paused first, it starts nothing. The tests also check that the splash marks
 * the app active with the app-events logger while resumed and inactive once paused.
 */
package com.example.ninesol.pakistanirecipes.activities;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private ActivityController<SplashScreenActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // Fails if another activity becomes the launcher.
        assertEquals(SplashScreenActivity.class.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup();
    }

    @Test
    public void launcherSplashOpensMainAfterThreeSecondsAndIgnoresBack() {
        SplashScreenActivity splash = launch().get();
        // Back during the splash is swallowed, so the screen must not be finishing.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // Nothing has started at 2900 ms; 100 ms more reaches 3000 ms and MainActivity starts,
        // which pins the delay to exactly three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pausedSplashStartsNothingAndAnalyticsFollowsForeground() {
        // The SDK flag is static; start uninitialized so only the splash's own set-up counts.
        ReflectionHelpers.setStaticField(FacebookSdk.class, "sInitialized", false);
        ActivityController<SplashScreenActivity> controller = launch();
        // setup resumed the splash, which must already have reported the app as active.
        assertTrue(AppEventsLogger.isAppActive());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Pausing after two seconds must cancel the pending start: ten more seconds pass with
        // nothing started and the splash still open.
        controller.pause();
        assertFalse(AppEventsLogger.isAppActive());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(controller.get().isFinishing());
    }
}
