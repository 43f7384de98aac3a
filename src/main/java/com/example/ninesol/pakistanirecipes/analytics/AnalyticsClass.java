/*
 * Constructing one initializes FacebookSdk with the application context; the object keeps no
 * state, so only that side effect matters.
 */
package com.example.ninesol.pakistanirecipes.analytics;

import android.content.Context;

import com.facebook.FacebookSdk;

/**
 * Sets up the app-events analytics SDK, which the splash screen's activateApp needs.
 */
public class AnalyticsClass {

    public AnalyticsClass(Context context) {
        FacebookSdk.sdkInitialize(context.getApplicationContext());
    }
}
