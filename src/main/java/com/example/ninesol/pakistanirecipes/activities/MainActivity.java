/*
 * Runs the home screen. onCreate copies the recipe database into place, arms a daily broadcast,
 * wires the toolbar to the navigation drawer and starts the banner ad. On a fresh start only, it
 * puts IndexFragment into main_category_container. Drawer taps come back to
 * onNavigationItemSelected, which does one of three things: pops the back stack to Home, swaps in
 * a fragment through showFragment, or starts RecipeOfDayActivity and then asks the shared
 * interstitial to show. Every ad step is gated by isNetworkConnected, so offline the banner is
 * never requested and no interstitial is shown.
 */
package com.example.ninesol.pakistanirecipes.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.example.ninesol.pakistanirecipes.R;
import com.example.ninesol.pakistanirecipes.ads.InterstitialAdSingleton;
import com.example.ninesol.pakistanirecipes.dbhelper.DBManager;
import com.example.ninesol.pakistanirecipes.fragments.FavoriteFragment;
import com.example.ninesol.pakistanirecipes.fragments.IndexFragment;
import com.example.ninesol.pakistanirecipes.fragments.SettingsFragment;
import com.example.ninesol.pakistanirecipes.preferences.RecipeOfDay;
import com.example.ninesol.pakistanirecipes.receivers.DailyWordNotification;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Calendar;

/**
 * Home screen: the drawer, the toolbar title and the container in which the fragments take turns.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * The fragments check their own drawer item: Home 0, Favorites 1, Recipe of the Day 2,
     * Settings 3.
     */
    public NavigationView navigationView;
    /**
     * Kept as a field so onNavigationItemSelected can close it after any selection.
     */
    DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The recipe database is copied into place before any screen queries it.
        try {
            new DBManager(this).createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        scheduleDailyRecipe();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Clears the built-in action-bar title; the tests read the visible title from the
        // toolBar_title view instead.
        getSupportActionBar().setTitle("");
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Called after registering the toggle so the drawer icon matches the drawer's current open
        // or closed state, for example after a restore.
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        initializeAds();
        // After recreation the fragment manager restores whatever was showing, and replacing it
        // here would throw the user back to Home.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_category_container, new IndexFragment()).commit();
        }
    }

    /**
     * A daily alarm broadcasts to DailyWordNotification; the same PendingIntent replaces the
     * alarm set at an earlier start.
     */
    private void scheduleDailyRecipe() {
        Intent intent = new Intent(this, DailyWordNotification.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every start resolve to one and the same
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The first broadcast comes at the next 9 o'clock, so starting the app again does not push
        // it back.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        // Example: started at 10:30, 9:00 today has passed, so the first alarm moves to 9:00
        // tomorrow; started at 8:00 it stays today. Seconds and milliseconds keep their current
        // values.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // RTC_WAKEUP fires at the wall-clock time even if the device sleeps, then repeats every
        // INTERVAL_DAY.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            // Pops every back-stack entry, which leaves the IndexFragment added in onCreate in the
            // container rather than building a new one.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (id == R.id.nav_favorites) {
            showFragment(new FavoriteFragment());
        } else if (id == R.id.nav_recipe_of_day) {
            Intent intent = new Intent(this, RecipeOfDayActivity.class);
            // Reads the stored recipe of the day on every tap and passes its id along with the two
            // flags the opened screen reads.
            intent.putExtra("id", new RecipeOfDay(this).getRecipeOfTheDay().getId());
            intent.putExtra("notification", true);
            intent.putExtra("from_notification", false);
            startActivity(intent);
            // Runs after startActivity; when offline, showInterstitialAd does nothing.
            showInterstitialAd();
        } else if (id == R.id.nav_settings) {
            showFragment(new SettingsFragment());
        }
        // Runs for every item, matched or not; returning true marks the tapped item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_category_container, fragment);
        // The back-stack entry lets Back return to the previous fragment; Home pops all entries at
        // once.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void initializeAds() {
        final AdView mAdView = (AdView) findViewById(R.id.adView_main);
        // The banner stays invisible until onAdLoaded shows it.
        mAdView.setVisibility(View.INVISIBLE);
        if (isNetworkConnected()) {
            // Offline, no request is made at all, so the banner stays invisible for this screen's
            // life.
            mAdView.loadAd(new AdRequest.Builder().build());
        }
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                mAdView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Checks the network again when the ad arrives, so an ad that loads after the
                // connection dropped stays hidden.
                if (isNetworkConnected()) mAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only checks that an active network exists.
        return cm.getActiveNetworkInfo() != null;
    }

    private void showInterstitialAd() {
        if (isNetworkConnected()) {
            // Fetches the shared instance on each call rather than holding it in a field.
            InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(MainActivity.this);
            mInterstitialAdSingleton.showInterstitial();
        }
    }
}
