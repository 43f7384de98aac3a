/*
 * Loads interstitial ads and shows each one either as soon as it loads or later on request.
 * callInterstetialAds replaces mInterstitialAd with a new ad on every call. showWhenLoaded is one
 * flag shared by all loads, so cancelIntersitialAds, or a later call with showOnLoad false, also
 * stops an earlier pending load from showing itself.
 */
package com.example.ninesol.pakistanirecipes.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Wraps one interstitial ad: each call loads a new one for the given ad unit.
 */
public class GoogleInterstitialAds {
    private Context mContext;
    private InterstitialAd mInterstitialAd;
    private boolean showWhenLoaded;

    public GoogleInterstitialAds(Context context) {
        mContext = context;
    }

    /**
     * Loads an interstitial; with showOnLoad it is shown as soon as it has loaded.
     */
    public void callInterstetialAds(String adUnitId, boolean showOnLoad) {
        // Written before loading, so the listener reads whatever value is current when the ad
        // arrives, not the one passed with this call.
        showWhenLoaded = showOnLoad;
        final InterstitialAd interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (showWhenLoaded) {
                    interstitialAd.show();
                }
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Stored after loadAd, replacing any earlier ad; showInterstetialAds and
        // isInterstitialAdLoaded only see this newest one.
        mInterstitialAd = interstitialAd;
    }

    public void showInterstetialAds() {
        // Does nothing before any load was requested or while the newest ad is still loading.
        if (isInterstitialAdLoaded()) {
            mInterstitialAd.show();
        }
    }

    public boolean isInterstitialAdLoaded() {
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }

    /**
     * Keeps a pending load from showing itself.
     */
    public void cancelIntersitialAds() {
        showWhenLoaded = false;
    }
}
