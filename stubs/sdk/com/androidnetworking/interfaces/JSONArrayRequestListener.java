package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONArray;

/*
 * Replacement for the Fast Android Networking library (not served): only the members this app
 * calls. Both methods are called on the main thread.
 */
public interface JSONArrayRequestListener {

    void onResponse(JSONArray response);

    void onError(ANError anError);
}
