/*
 * Exposes a single public static constant string for other code to share.
 */
package com.calvevel.legacy;

import org.jetbrains.annotations.NotNull;

public final class CalvevelDownloadManagerKt {
    public static final @NotNull String TAG = "CalvevelDownloadManager";
}
