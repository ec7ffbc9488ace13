package com.facebook.share.model;

import android.net.Uri;

/**
 * Stand-in for the Facebook SDK's link content: a title, a text and a link.
 */
public final class ShareLinkContent {
    public final String title;
    public final String description;
    public final Uri link;

    private ShareLinkContent(Builder builder) {
        title = builder.title;
        description = builder.description;
        link = builder.link;
    }

    public static final class Builder {
        private String title;
        private String description;
        private Uri link;

        /** Sets the title. */
        public Builder b(String title) {
            this.title = title;
            return this;
        }

        /** Sets the text. */
        public Builder a(String description) {
            this.description = description;
            return this;
        }

        /** Sets the link. */
        public Builder a(Uri link) {
            this.link = link;
            return this;
        }

        public ShareLinkContent a() {
            return new ShareLinkContent(this);
        }
    }
}
