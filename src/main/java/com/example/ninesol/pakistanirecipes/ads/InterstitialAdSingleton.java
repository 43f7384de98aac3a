/*
 * Keeps one process-wide wrapper around GoogleInterstitialAds, created lazily on the first
 * getInstance call. The wrapper is bound to the application context, so it outlives the activity
 * that first asked for it. firstInterstitialLoad requests an ad. showInterstitial shows a ready ad
 * and then requests the next one, or only requests one when none is ready. Every request uses the
 * ad unit id from the string resources.
 */
package com.example.ninesol.pakistanirecipes.ads;

import android.content.Context;

import com.example.ninesol.pakistanirecipes.R;

public class InterstitialAdSingleton {
    private static InterstitialAdSingleton mInstance = null;
    private GoogleInterstitialAds mGoogleInterstitialAds;
    private Context mContext;

    /**
     * Later calls ignore their context argument and return the instance built on the first call.
     */
    public static InterstitialAdSingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new InterstitialAdSingleton(context);
        }
        return mInstance;
    }

    private InterstitialAdSingleton(Context context) {
        // Storing the application context keeps the static instance from holding on to the
        // caller's activity.
        mContext = context.getApplicationContext();
        mGoogleInterstitialAds = new GoogleInterstitialAds(mContext);

    }

    public void firstInterstitialLoad() {
        mGoogleInterstitialAds.callInterstetialAds(mContext.getResources().getString(R.string.admob_interistitial), false);
    }

    /**
     * Method to show Interstitial Ad
     */
    public void showInterstitial() {
        if (isInterstitialAdLoaded()) {
            mGoogleInterstitialAds.showInterstetialAds();
            mGoogleInterstitialAds.callInterstetialAds(mContext.getResources().getString(R.string.admob_interistitial), false);
            /**
             *  Show current ad and then load another Ad
             */
        } else {
            /**
             *  Load Ad
             */
            mGoogleInterstitialAds.callInterstetialAds(mContext.getResources().getString(R.string.admob_interistitial), false);
        }
    }

    public boolean isInterstitialAdLoaded() {
        return mGoogleInterstitialAds.isInterstitialAdLoaded();
    }

    public void cancelInterstitialAd() {

        mGoogleInterstitialAds.cancelIntersitialAds();
    }
}
