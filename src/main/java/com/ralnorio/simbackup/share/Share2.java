/*
 * Collects the share settings in a Builder and copies them into an unchangeable Share2, whose
 * shareBySystem turns them into a send intent wrapped in the system chooser. Share2 holds the
 * caller's Uri list itself, not a copy, so changes to the list after build() still reach the
 * share.
 */
package com.ralnorio.simbackup.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Shares files through the system share sheet. One file goes out as ACTION_SEND, several as
 * ACTION_SEND_MULTIPLE; the receiving app is granted read access to the Uris.
 */
public class Share2 {
    private final Activity activity;
    private final String contentType;
    private final ArrayList<Uri> shareFileUri;
    private final String title;

    private Share2(Builder builder) {
        activity = builder.activity;
        contentType = builder.contentType;
        shareFileUri = builder.shareFileUri;
        title = builder.title;
    }

    public void shareBySystem() {
        // With no Uris the call does nothing: no chooser opens and no error is raised.
        if (shareFileUri == null || shareFileUri.isEmpty()) {
            return;
        }
        Intent intent;
        if (shareFileUri.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            // A single Uri goes out as one Parcelable extra rather than a one-item list.
            intent.putExtra(Intent.EXTRA_STREAM, shareFileUri.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareFileUri);
        }
        intent.setType(contentType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Used whenever setContentType is never called.
         */
        private String contentType = "*/*";
        private ArrayList<Uri> shareFileUri;
        private String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(ArrayList<Uri> shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
