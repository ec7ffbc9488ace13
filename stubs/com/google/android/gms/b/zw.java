package com.google.android.gms.b;

import java.io.IOException;

/**
 * Protocol-buffers runtime (small replacement): the error for an output array too small for the
 * message.
 */
public class zw extends IOException {

    public zw(String message) {
        super(message);
    }
}
