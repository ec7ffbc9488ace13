package com.google.android.gms.common;

import android.app.PendingIntent;

/**
 * Stand-in for the sign-in services' connection result: an error code and, where the error can be
 * resolved, the PendingIntent that resolves it.
 */
public class ConnectionResult {
    public static final int NETWORK_ERROR = 7;

    private final int code;
    private final PendingIntent resolution;

    public ConnectionResult(int code, PendingIntent resolution) {
        this.code = code;
        this.resolution = resolution;
    }

    /** Whether a resolution can be started. */
    public boolean a() {
        return resolution != null;
    }

    /** The error code. */
    public int c() {
        return code;
    }

    /** The resolution, or null. */
    public PendingIntent d() {
        return resolution;
    }
}
