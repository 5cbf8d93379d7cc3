/*
 * Stand-in for Google Analytics v4 (com.google.android.gms.analytics), which no registry here
 * serves in a working version. Analytics is not rebuilt: this sends nothing anywhere.
 */
package com.google.android.gms.analytics;

/**
 * How much the analytics library logs; the stand-in logs nothing whatever the level.
 */
public class Logger {

    public void setLogLevel(int level) {
    }
}
