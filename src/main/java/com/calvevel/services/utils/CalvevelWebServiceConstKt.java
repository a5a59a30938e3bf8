/*
 * Holds the client id and mid names used for metadata and request parameters; the three values
 * match the same-named fields in NetworkConst.
 */
package com.calvevel.services.utils;

import org.jetbrains.annotations.NotNull;

public final class CalvevelWebServiceConstKt {
    @NotNull
    public static final String CLIENT_ID_META_KEY = "com.calvevel.client_id";
    @NotNull
    public static final String CLIENT_ID_REQUEST_PARAM = "clientid";
    @NotNull
    public static final String MID_REQUEST_PARAM = "mid";
}
