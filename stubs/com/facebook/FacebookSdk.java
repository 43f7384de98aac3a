// Stand-in for the Facebook SDK: only records whether sdkInitialize has been called.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static boolean sInitialized;

    private FacebookSdk() {
    }

    /**
     * Ignores the context, unlike the real SDK, which loads its settings with it.
     */
    public static synchronized void sdkInitialize(Context applicationContext) {
        sInitialized = true;
    }

    public static synchronized boolean isInitialized() {
        return sInitialized;
    }
}
