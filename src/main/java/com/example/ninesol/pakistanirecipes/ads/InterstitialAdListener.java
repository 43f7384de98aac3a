/*
 * Declares a single callback, adClosed, for code that reacts when an interstitial closes.
 */
package com.example.ninesol.pakistanirecipes.ads;

public interface InterstitialAdListener {
    void adClosed();
}
