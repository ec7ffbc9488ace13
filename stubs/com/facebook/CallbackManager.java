package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's callback manager. The share dialog stand-in registers no
 * callbacks, so no result is ever its own.
 */
public interface CallbackManager {

    /** Hands on an activity result; true when it was a Facebook result. */
    boolean a(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager a() {
            return new CallbackManager() {
                @Override
                public boolean a(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
