/*
 * Holds the app-wide log level constant, 5; never instantiated.
 */
package com.bm.smarthome;

public final class Config {

    // Logs
    public static final int LOG_LEVEL = 5;

    private Config() {

    }

}
