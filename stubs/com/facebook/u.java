package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's initialiser: there is no Facebook app or server here, so there
 * is nothing to set up.
 */
public final class u {

    public static void a(Context context) {
    }
}
