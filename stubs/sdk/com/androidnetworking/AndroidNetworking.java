package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

/*
 * Replacement for the Fast Android Networking library (not served): only the members this app
 * calls. Requests go out through HttpURLConnection, which needs no set-up.
 */
public class AndroidNetworking {

    /**
     * This stub does nothing here, whereas the library sets up its networking client.
     */
    public static void initialize(Context context) {
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
