// Stand-in for the Google Mobile Ads SDK: a full-screen ad; loading completes
// later on the main looper, and show() opens then closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    /**
     * Never checks the unit ID, unlike the real InterstitialAd, which throws if it is unset; every
     * load here succeeds.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                AdListener listener = mAdListener;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        AdListener listener = mAdListener;
        if (listener != null) {
            listener.onAdOpened();
        }
        mLoaded = false;
        listener = mAdListener;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
