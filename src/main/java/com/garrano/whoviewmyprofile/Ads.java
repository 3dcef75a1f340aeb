/*
 * Creates Audience Network ads for the screens. loadFBFull returns a freshly loading interstitial
 * that the caller keeps and shows later. bannerLoad and nativeLoad put a new AdView into a given
 * NativeAdLayout through one shared helper, which differs only in placement and size.
 */
package com.garrano.whoviewmyprofile;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;

/**
 * Loads the interstitial, banner and native ads. The placement ids are placeholders.
 */
public class Ads {

    private static final String FULL_PLACEMENT = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    private static final String BANNER_PLACEMENT = "YOUR_BANNER_PLACEMENT_ID";
    private static final String NATIVE_PLACEMENT = "YOUR_NATIVE_PLACEMENT_ID";

    /**
     * Starts loading a new interstitial; callers check isAdLoaded() before show().
     */
    public static InterstitialAd loadFBFull(Context context) {
        // Every call builds a new ad object, and nothing is cached here.
        InterstitialAd interstitialAd = new InterstitialAd(context, FULL_PLACEMENT);
        interstitialAd.loadAd();
        return interstitialAd;
    }

    public static void bannerLoad(Activity activity, NativeAdLayout layout) {
        load(activity, layout, BANNER_PLACEMENT, AdSize.BANNER_HEIGHT_50);
    }

    public static void nativeLoad(Activity activity, NativeAdLayout layout) {
        load(activity, layout, NATIVE_PLACEMENT, AdSize.RECTANGLE_HEIGHT_250);
    }

    private static void load(Activity activity, NativeAdLayout layout, String placement, AdSize size) {
        AdView adView = new AdView(activity, placement, size);
        // Clearing first makes a repeat call replace the previous AdView instead of stacking a
        // second one.
        layout.removeAllViews();
        layout.addView(adView);
        adView.loadAd();
    }
}
