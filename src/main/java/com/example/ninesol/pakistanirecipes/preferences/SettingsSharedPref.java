/*
 * Reads and writes a stored database version and a user counter in the private "learnIslam"
 * preferences store, and keeps a purchase flag in memory only. The Context is held in a static
 * field that each constructor call overwrites. The static version methods therefore work only
 * after some instance has been created, and they use the Context of the most recent one.
 */
package com.example.ninesol.pakistanirecipes.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsSharedPref {



    public static final String PREFS_NAME = "learnIslam";
    public static final String USER_COUNTER = "user_counter";

    public static final String PREFS_KEY = "DBVersion";

    /**
     * Not persisted: each new instance starts false, and the value is lost with the object.
     */
    private boolean Purchased;

    private static Context context;

    public SettingsSharedPref(Context _context) {
        context = _context;
    }

    public static void setDbVersion(int dbVersion) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREFS_KEY, dbVersion);
        // commit() writes synchronously and blocks until the value is stored.
        editor.commit();
    }
    public static int chkDbVersion(){
        int dbVersion=0;
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns 0 when no version was ever saved.
        dbVersion = sharedPreferences.getInt(PREFS_KEY, 0);
        return dbVersion;
    }


    public boolean isPurchased() {
        return Purchased;
    }

    public void setPurchased(boolean purchased) {
        Purchased = purchased;
    }


    public void setUserCounter(int number){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(USER_COUNTER, number);
        editor.commit();
    }

    public int getUserCounter(){
        // Defaults to 1 when no counter was saved, unlike the database version, which defaults to
        // 0.
        int number = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(USER_COUNTER, 1);
        return number;
    }
}
