package com.facebook.ads;

import android.content.Context;

/*
 * Stand-in for the Audience Network ads SDK (not served, and no ad network is reached here):
 * only the members this app calls. There is nothing to set up, so initialize does nothing.
 */
public class AudienceNetworkAds {

    /**
     * The SDK starts its own set-up here, and this stub does not.
     */
    public static void initialize(Context context) {
    }
}
