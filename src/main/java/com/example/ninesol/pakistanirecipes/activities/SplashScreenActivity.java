/*
 * Shows a splash layout and, 3 seconds after each resume, opens MainActivity and finishes itself.
 * The delayed jump is posted in onResume and removed in onPause, so leaving the screen stops the
 * pending navigation and coming back restarts the full delay. Each resume also logs the device
 * model, reads the screen size and rewrites the shared GlobalImages.deviceS3 flag before posting
 * the delay. The interstitial helper methods show an ad only when an active network exists.
 */
package com.example.ninesol.pakistanirecipes.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;

import com.example.ninesol.pakistanirecipes.R;
import com.example.ninesol.pakistanirecipes.ads.InterstitialAdSingleton;
import com.example.ninesol.pakistanirecipes.analytics.AnalyticsClass;
import com.example.ninesol.pakistanirecipes.helper.GlobalImages;
import com.facebook.appevents.AppEventsLogger;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds between each onResume and the move to MainActivity.
     */
    private static int SPLASH_TIME_OUT = 3000;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
            startActivity(i);
            // Finishing removes the splash from the back stack, so pressing back in MainActivity
            // does not return here.
            finish();
        }
    };
    /**
     * A Handler built with no arguments uses the Looper of the thread that creates it, here the
     * main thread, so the runnable runs on the UI thread.
     */
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        new AnalyticsClass(this);
    }

    /**
     * Override method {@link AppCompatActivity#onResume()}
     */
    @Override
    protected void onResume() {
        super.onResume();
        // AppEventsLogger activation is called only on API 15 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            AppEventsLogger.activateApp(this);
        }
        String model = Build.MODEL;
        Log.e("device_model", model);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        // The flag is set on every resume, so it never keeps a stale value. For example, model
        // GT-I9300 at 720x1280 gives true, and 1080x1920 passes the second clause. Any other model
        // gives false whatever its size.
        if (model.equals("GT-I9300")) {
            if ((width == 720 && height == 1280) || (width >= 1080 && height <= 1920) || (width == 540 && height == 960)) {
                GlobalImages.deviceS3 = true;
            } else {
                GlobalImages.deviceS3 = false;
            }
        } else {
            GlobalImages.deviceS3 = false;
        }
        // Each resume posts a fresh runnable, and onPause removes it, so at most one jump is
        // pending at a time.
        mHandler.postDelayed(runnable, SPLASH_TIME_OUT);
    }

    /**
     * Override method {@link AppCompatActivity#onPause()}
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            AppEventsLogger.deactivateApp(this);
        }

        // Without this removal, the runnable would still start MainActivity after the user has
        // left the splash.
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Override method {@link AppCompatActivity#onBackPressed()}
     */
    @Override
    public void onBackPressed() {
        /**
         * Do nothing
         */
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true whenever the system reports any active network; it does not check further.
        return cm.getActiveNetworkInfo() != null;
    }

    private void showInterstitialAd() {
        // Without an active network, nothing is shown or loaded.
        if (isNetworkConnected()) {
            InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(this);
            mInterstitialAdSingleton.showInterstitial();
        }
    }
}
