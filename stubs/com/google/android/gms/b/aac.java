package com.google.android.gms.b;

import java.io.IOException;

/**
 * Protocol-buffers runtime (small replacement): the error for malformed or truncated input.
 */
public class aac extends IOException {

    public aac(String message) {
        super(message);
    }
}
