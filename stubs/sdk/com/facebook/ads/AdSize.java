package com.facebook.ads;

/*
 * Stand-in for the Audience Network ads SDK (not served, and no ad network is reached here):
 * only the members this app calls. The heights, in dp, of the two ad boxes the app places.
 */
public enum AdSize {
    BANNER_HEIGHT_50(50),
    RECTANGLE_HEIGHT_250(250);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
