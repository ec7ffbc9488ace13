package com.google.android.gms.plus;

/**
 * Stand-in for the Google+ API and login scope names that the client is built with.
 */
public final class Plus {
    public static final String c = "plus";
    public static final String d = "https://www.googleapis.com/auth/plus.login";
}
