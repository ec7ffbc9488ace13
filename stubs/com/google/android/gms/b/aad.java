package com.google.android.gms.b;

import java.io.UnsupportedEncodingException;

/**
 * Protocol-buffers runtime (small replacement): the base of a message. S caches its size.
 */
public abstract class aad {
    public int S = -1;

    /** Reads the message's fields from input. */
    public abstract aad b(zu input) throws aac, UnsupportedEncodingException;

    /** Writes the message's fields to output. */
    public void a(zv output) throws zw {
    }

    /** Counts the bytes the message's fields take. */
    protected int b() {
        return 0;
    }

    /** The size of the message in bytes, computed now and cached in S. */
    public int size() {
        S = b();
        return S;
    }
}
