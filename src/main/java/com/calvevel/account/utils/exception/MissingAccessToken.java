/*
 * Unchecked exception with a fixed message for an absent access token.
 */
package com.calvevel.account.utils.exception;

public final class MissingAccessToken extends RuntimeException {
    public MissingAccessToken() {
        super("AccessToken is null.");
    }
}
