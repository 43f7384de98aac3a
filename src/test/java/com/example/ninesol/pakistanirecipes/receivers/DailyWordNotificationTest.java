/*
 * Checks the daily alarm that MainActivity schedules and what DailyWordNotification does when it
 * fires. startAndGetAlarm builds the activity, expects exactly one repeating daily alarm aimed at
 * the receiver and returns that alarm's intent. receive delivers the intent straight to onReceive
 * and expects a recipe of the day with an id from 1 to 139 to be stored through RecipeOfDay. A
 * notification is expected only when notification_status in the pakistani_recipe preferences is 1;
 * an unset status counts as off.
 */
package com.example.ninesol.pakistanirecipes.receivers;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.example.ninesol.pakistanirecipes.activities.MainActivity;
import com.example.ninesol.pakistanirecipes.activities.RecipeOfDayActivity;
import com.example.ninesol.pakistanirecipes.preferences.RecipeOfDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyWordNotificationTest {

    Context app = RuntimeEnvironment.getApplication();
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private Intent startAndGetAlarm() {
        Robolectric.buildActivity(MainActivity.class).setup();
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.get(0).getIntervalMs());
        Intent intent = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals(DailyWordNotification.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private int receive() {
        // Calls onReceive directly, so the test never waits for the alarm to go off.
        new DailyWordNotification().onReceive(app, startAndGetAlarm());
        RecipeOfDay day = new RecipeOfDay(app);
        assertTrue(day.exist());
        int id = day.getRecipeOfTheDay().getId();
        assertTrue("id " + id, id >= 1 && id <= 139);
        return id;
    }

    @Test
    public void mainActivitySchedulesOneDailyAlarm() {
        startAndGetAlarm();
        // Starting the activity a second time must still leave a single alarm, so scheduling
        // replaces the alarm rather than adding one.
        startAndGetAlarm();
    }

    @Test
    public void alarmStoresRecipeOfDayAndNotifiesWhenOn() {
        app.getSharedPreferences("pakistani_recipe", 0).edit().putInt("notification_status", 1).commit();
        int id = receive();
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        // A content intent may carry a back stack; the last saved intent is the one that opens the
        // recipe.
        Intent[] saved = shadowOf(all.get(0).contentIntent).getSavedIntents();
        Intent open = saved[saved.length - 1];
        assertEquals(RecipeOfDayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getIntExtra("id", -1));
        assertTrue(open.getBooleanExtra("from_notification", false));
    }

    @Test
    public void alarmStoresRecipeOfDayWithoutNotifyingWhenOffOrUnset() {
        receive();
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        app.getSharedPreferences("pakistani_recipe", 0).edit().putInt("notification_status", 0).commit();
        receive();
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
