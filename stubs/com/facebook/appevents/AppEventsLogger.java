// Stand-in for the Facebook SDK's app-events logger: records whether the app is
// active; no events are sent anywhere.
package com.facebook.appevents;

import android.content.Context;

import com.facebook.FacebookSdk;

public final class AppEventsLogger {

    private static volatile boolean sAppActive;

    private AppEventsLogger() {
    }

    /**
     * Only sets a flag; the real logger also records an app-activation event.
     */
    public static void activateApp(Context context) {
        if (!FacebookSdk.isInitialized()) {
            throw new IllegalStateException("The SDK has not been initialized, make sure to call "
                    + "FacebookSdk.sdkInitialize() first.");
        }
        sAppActive = true;
    }

    public static void deactivateApp(Context context) {
        sAppActive = false;
    }

    public static boolean isAppActive() {
        return sAppActive;
    }
}
