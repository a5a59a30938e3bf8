/*
 * Opens an offer screen for URIs whose path names an offer by its 24-character hex id, and reports
 * whether it handled the URI.
 */
package com.selreto.partnersdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selreto.partnersdk.activity.OfferActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UriHandler {

    public boolean handleUri(Uri uri, Context context) {
        String path = uri.getPath();
        // A URI without a path is reported as not handled.
        return path != null && handlePathOffer(path, context);
    }

    private boolean handlePathOffer(String path, Context context) {
        // Anchored only at the start: "/offers/0123456789abcdef01234567/x" matches, but uppercase
        // hex or a shorter id does not. Group 1 is the optional "s" and group 2 the id.
        Pattern pattern = Pattern.compile("^/offer(s)?/([0-9a-f]{24})");

        Matcher matcher = pattern.matcher(path);
        if (!matcher.find()) {
            return false;
        }
        String offerId = matcher.group(2);

        Intent intent = OfferActivity.createIntent(context, offerId);
        context.startActivity(intent);

        return true;
    }
}
