/*
 * Picks a random recipe each time the broadcast arrives, saves it as the recipe of the day and, if
 * the user has notifications switched on, posts a notification that opens it. onReceive drives the
 * flow: getRandomNumber supplies an id, DBManager loads that recipe, RecipeOfDay stores it, and
 * generateNotificaton reads the stored recipe back to put its id in the launch intent. The recipe
 * must be saved before the notification is built, or the notification would carry the previous
 * day's id.
 */
package com.example.ninesol.pakistanirecipes.receivers;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.example.ninesol.pakistanirecipes.R;
import com.example.ninesol.pakistanirecipes.activities.MainActivity;
import com.example.ninesol.pakistanirecipes.activities.RecipeOfDayActivity;
import com.example.ninesol.pakistanirecipes.dbhelper.DBManager;
import com.example.ninesol.pakistanirecipes.modelclasses.RecipeModelClass;
import com.example.ninesol.pakistanirecipes.preferences.RecipeOfDay;

import java.util.Date;
import java.util.Random;

public class DailyWordNotification extends BroadcastReceiver {
    /**
     * Both fields are reassigned at the start of every onReceive call.
     */
    SharedPreferences sharedPreferences;
    Context context;

    public DailyWordNotification() {
        //constructor
    }

    @Override
    public void onReceive(Context _context, Intent intent) {
        //this method receives the broadcast
        context = _context;
        // The same preferences file holds the "notification_status" switch checked below.
        sharedPreferences = context.getSharedPreferences("pakistani_recipe", Context.MODE_PRIVATE);
        //getting random number from getRandomNumber method
        int randomId = getRandomNumber();
        // The random id is assumed to match a row in the recipe table.
        DBManager dbManager = new DBManager(context);
        //receiving specific recipe against the id from database using method defined in DBManager
        RecipeModelClass recipe = dbManager.getRecipeDetail(randomId);
        RecipeOfDay recipeOfDay = new RecipeOfDay(context);
        //saving recipe as recipe of the day
        recipeOfDay.setRecipeOfTheDay(recipe);
        //only going to generate notification if status of notification is 1
        if (sharedPreferences.getInt("notification_status", 0) == 1)
            generateNotificaton("", "", context);
    }

    //method to generate a random number in range of database ids
    public int getRandomNumber() {
        Random r = new Random();
        int Low = 1;
        int High = 139;
        // nextInt(139) returns 0 to 138, so adding 1 gives ids 1 to 139 inclusive.
        int id = r.nextInt(High) + Low;
        return id;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void generateNotificaton(String title, String text, Context context) {
        String appName = context.getString(R.string.app_name);
        Intent intent = new Intent(context, RecipeOfDayActivity.class);
        //putting id of recipe with in intent
        intent.putExtra("id", new RecipeOfDay(context).getRecipeOfTheDay().getId());
        intent.putExtra("notification", true);
        intent.putExtra("from_notification", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(bm)
                .setContentTitle(appName)
                .setContentText("Recipe of the Day")
                .setContentIntent(pendingIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setVibrate(new long[]{1000, 1000})
                .setLights(Color.RED, 3000, 3000)
                .setAutoCancel(true);
        Date now = new Date();
        // Casting to int keeps only the low 32 bits of the millisecond time, so the value can be
        // negative.
        long uniqueId = now.getTime();
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the parent activities declared for MainActivity, with the recipe intent placed on
        // top by the next line.
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);
        mBuilder.setContentIntent(pendingIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        (int) uniqueId,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        // This stack-builder intent replaces the pendingIntent set earlier, so it is the one that
        // runs when the notification is tapped.
        mBuilder.setContentIntent(resultPendingIntent);
        // Using the time-based id for each notification means a later one is posted alongside an
        // earlier one instead of replacing it, unless the two ids happen to collide.
        mNotificationManager.notify((int) uniqueId, mBuilder.build());
    }
}
