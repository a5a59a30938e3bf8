/*
 * Holds the authorization header name and bearer scheme word as constants on a singleton that
 * cannot be constructed elsewhere.
 */
package com.calvevel.account.network;

import org.jetbrains.annotations.NotNull;

public final class AppAuthHeaders {

    @NotNull
    public static final AppAuthHeaders INSTANCE = new AppAuthHeaders();

    @NotNull
    public static final String HEADER_AUTHORIZATION = "Authorization";

    /**
     * Has no trailing space, so a header value must be built as BEARER + " " + token.
     */
    @NotNull
    public static final String BEARER = "Bearer";

    private AppAuthHeaders() {
    }
}
