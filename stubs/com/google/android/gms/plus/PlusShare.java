package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Google+ share builder: it builds a plain ACTION_SEND intent of the given type
 * that carries the text followed by the link.
 */
public class PlusShare {

    public static class Builder {
        private final Intent intent = new Intent(Intent.ACTION_SEND);
        private CharSequence text = "";
        private Uri url;

        public Builder(Activity activity) {
        }

        /** Sets the MIME type. */
        public Builder a(String type) {
            intent.setType(type);
            return this;
        }

        /** Sets the text. */
        public Builder a(CharSequence text) {
            this.text = text;
            return this;
        }

        /** Sets the link. */
        public Builder a(Uri url) {
            this.url = url;
            return this;
        }

        public Intent a() {
            return intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        }
    }
}
