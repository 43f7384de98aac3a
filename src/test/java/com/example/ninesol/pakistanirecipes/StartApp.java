/*
 * Drives the app the way a user starts it, under Robolectric. It resolves the launcher activity
 * from the manifest rather than naming it, runs it and advances its looper past the splash delay.
 * It then opens whichever activity the splash started and prints that screen's class, its toolbar
 * title and each home tile's drawable resource name.
 */
package com.example.ninesol.pakistanirecipes;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the plain test run): opens the launcher activity in
 * Robolectric, lets the splash pass and prints what the screen it lands on shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Asking the package manager means a change of launcher activity in the manifest is
        // followed without editing this code.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Activity splash = open(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        // Three seconds of looper time let the splash's delayed start fire; the splash test pins
        // that start to exactly 3000 ms.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // getNextStartedActivity only records the intent, so open has to build the activity from
        // it.
        Activity home = open(shadowOf(splash).getNextStartedActivity());

        System.out.println("Screen: " + home.getClass().getSimpleName());
        System.out.println("Title: " + ((TextView) home.findViewById(R.id.toolBar_title)).getText());
        GridView grid = (GridView) home.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The home adapter's items are drawable ids, so the cast to Integer holds.
            int image = (Integer) grid.getAdapter().getItem(i);
            System.out.println("Tile " + i + ": " + home.getResources().getResourceEntryName(image));
        }
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        // Takes the class from the intent's component, then setup runs create, start and resume
        // with this intent as the activity's own.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
