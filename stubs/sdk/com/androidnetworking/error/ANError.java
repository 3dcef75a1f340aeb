package com.androidnetworking.error;

/*
 * Replacement for the Fast Android Networking library (not served): only the members this app
 * calls. Why a request failed: the connection, the HTTP status or the answer's parsing.
 */
public class ANError extends Exception {

    /**
     * This stub only wraps a cause, whereas the library's error also carries the HTTP status code
     * and the response body.
     */
    public ANError(Throwable cause) {
        super(cause);
    }
}
