package com.facebook.ads;

/*
 * Stand-in for the Audience Network ads SDK (not served, and no ad network is reached here):
 * only the members this app calls. Every device is a test device here, so nothing is kept.
 */
public class AdSettings {

    /**
     * The hash is dropped here, whereas the SDK records it so that device gets test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
