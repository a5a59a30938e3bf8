/*
 * Holds file-level constants for the match activity network code: the key string activity_id and a
 * parsed JSON media type with UTF-8 charset.
 */
package com.calvevel.services.data.fetchmatchactivity.datasource.network;

import okhttp3.MediaType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FetchMatchActivityNetworkImplKt {
    @NotNull
    private static final String activityIdKey = "activity_id";
    /**
     * OkHttp's parse returns null for a malformed type string, which is why the field is nullable.
     */
    @Nullable
    static final MediaType jsonMediaType = MediaType.Companion.parse("application/json;charset=UTF-8");
}
