// Stand-in for the Google Mobile Ads SDK: a banner view; with no ad server a load
// delivers a blank ad, reported to the listener later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    /**
     * No ad size or unit ID is needed here, unlike the real AdView, which throws without them.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The listener is read now, so one set after loadAd is still told.
                AdListener listener = mAdListener;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
