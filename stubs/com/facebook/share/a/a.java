package com.facebook.share.a;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for the Facebook share dialog. Without the Facebook app, a link is handed on to the
 * system's share sheet as an ACTION_SEND intent with its title, text and link.
 */
public final class a {

    /** Whether content of this class can be shared: a link can. */
    public static boolean a(Class<?> contentType) {
        return ShareLinkContent.class.equals(contentType);
    }

    public static void a(Activity activity, ShareLinkContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, content.title)
                .putExtra(Intent.EXTRA_TEXT, content.description + " " + content.link);
        activity.startActivity(intent);
    }
}
