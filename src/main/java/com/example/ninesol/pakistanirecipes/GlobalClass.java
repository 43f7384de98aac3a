/*
 * Creates the app-wide Application object, which at process start gets the interstitial ad
 * singleton with the application context and starts its first ad load.
 */
package com.example.ninesol.pakistanirecipes;

import android.app.Application;

import com.example.ninesol.pakistanirecipes.ads.InterstitialAdSingleton;

public class GlobalClass extends Application {
    @Override
    public void onCreate(){
        super.onCreate();
        InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(GlobalClass.this);
        mInterstitialAdSingleton.firstInterstitialLoad();

    }
}
