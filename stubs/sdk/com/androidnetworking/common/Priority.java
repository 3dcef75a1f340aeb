package com.androidnetworking.common;

/*
 * Replacement for the Fast Android Networking library (not served): only the members this app
 * calls. Every request runs on its own thread at once, so the level changes nothing.
 */
public enum Priority {
    /**
     * Only HIGH exists here, whereas the library also has LOW, MEDIUM and IMMEDIATE.
     */
    HIGH
}
