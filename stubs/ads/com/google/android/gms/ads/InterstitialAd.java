// Stand-in for the mobile-ads SDK's interstitial (no registry reachable here serves it): there is
// no ad server behind it. A request answers "loaded" later on the main thread; show() on a loaded
// ad reports it closed at once, and it is then no longer loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;
    public String adUnitId;
    public AdRequest lastRequest;
    /**
     * Counts for tests to read; the SDK's InterstitialAd has no requests or shown fields.
     */
    public int requests, shown;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        lastRequest = request;
        requests++;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loaded = true;
                if (listener != null) listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        shown++;
        if (listener != null) listener.onAdClosed();
    }
}
