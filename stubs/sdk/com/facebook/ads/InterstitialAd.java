package com.facebook.ads;

import android.content.Context;

/*
 * Stand-in for the Audience Network ads SDK (not served, and no ad network is reached here):
 * only the members this app calls. A load fills at once; showing the ad uses it up until the next load.
 */
public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Nothing is displayed here, whereas the SDK opens a full-screen ad.
     */
    public boolean show() {
        boolean shown = loaded;
        loaded = false;
        return shown;
    }
}
