/*
 * Collects fixed string and integer constants for account network calls: request parameter names,
 * a default favorite mode, two error codes and tags for preference, favorite and alert operations.
 */
package com.calvevel.account.utils;

import org.jetbrains.annotations.NotNull;

public final class AccountNetworkConst {
    /**
     * Query or request parameter names sent with account calls; their text must match what the
     * server expects exactly.
     */
    @NotNull
    public static final String ACCOUNT_MID_REQUEST_PARAM = "mid";
    @NotNull
    public static final String ACCOUNT_CLIENT_ID_REQUEST_PARAM = "clientid";
    @NotNull
    public static final String DEFAULT_FAVORITE_MODE = "voiture";
    /**
     * Error codes are negative and differ from each other, so a caller can tell the default
     * failure from an interrupted call by value alone.
     */
    public static final int ERROR_CODE_DEFAULT = -1;
    public static final int ERROR_CODE_INTERRUPTED = -2;
    /**
     * Operation tags are plain strings, so comparisons should use equals rather than reference
     * equality.
     */
    @NotNull
    public static final String CREATE_PREFERENCES = "CREATE_PREFERENCES";
    @NotNull
    public static final String FETCH_PREFERENCES = "FETCH_PREFERENCES";
    @NotNull
    public static final String CREATE_FAVORITE = "CREATE_FAVORITE";
    @NotNull
    public static final String FETCH_FAVORITES = "FETCH_FAVORITES";
    @NotNull
    public static final String UPDATE_FAVORITE = "UPDATE_FAVORITE";
    @NotNull
    public static final String DELETE_FAVORITE = "DELETE_FAVORITE";
    @NotNull
    public static final String FETCH_ALERTS = "FETCH_ALERTS";
    /**
     * The alert tag values are singular, unlike their constant names, so code matching on text
     * must use these values.
     */
    @NotNull
    public static final String CREATE_ALERTS = "CREATE_ALERT";
    @NotNull
    public static final String UPDATE_ALERTS = "UPDATE_ALERT";
    @NotNull
    public static final String DELETE_ALERTS = "DELETE_ALERT";
    @NotNull
    public static final AccountNetworkConst INSTANCE = new AccountNetworkConst();

    private AccountNetworkConst() {
    }
}
