/*
 * Adds an https scheme to URIs and URL strings that lack one, leaving everything else unchanged.
 */
package com.calvevel.utils;

import android.net.Uri;

import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class URLHelper {
    @NotNull
    private static final String SCHEME_HTTPS = "https";
    @NotNull
    private static final String SCHEME_HTTPS_PREFIX = "https:";
    @NotNull
    public static final URLHelper INSTANCE = new URLHelper();

    private URLHelper() {

    }

    @JvmStatic
    @Nullable
    public static final Uri formatUri(@Nullable final Uri uri) {
        if (uri == null) {
            return uri;
        }

        // A null or empty scheme gets https through buildUpon, which keeps the rest of the URI.
        if (uri.getScheme() == null || uri.getScheme().length() == 0) {
            return uri.buildUpon().scheme(SCHEME_HTTPS).build();
        }

        return uri;
    }

    @JvmStatic
    @NotNull
    public static final String formatUrl(@Nullable final String url) {
        if (url == null) {
            return "";
        }

        String normalizedUrl = url;

        // A string starting with :// gets https prepended, and one starting with // gets https:
        // prepended. Anything else, including strings with a scheme or with no slashes, is
        // returned as given.
        if (StringsKt.startsWith(normalizedUrl, "://", true)) {
            normalizedUrl = SCHEME_HTTPS + url;
        } else if (StringsKt.startsWith(normalizedUrl, "//", true)) {
            normalizedUrl = SCHEME_HTTPS_PREFIX + url;
        }

        return normalizedUrl;
    }
}
