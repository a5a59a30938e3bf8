/*
 * Holds the HTTP User-Agent header name as a private constant.
 */
package com.garbetix.sdk.module.http;

import org.jetbrains.annotations.NotNull;

public final class MapLibreRequestHeaderUtilKt {
   @NotNull
   private static final String USER_AGENT = "User-Agent";
}
