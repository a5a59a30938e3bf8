/*
 * Unchecked exception with a fixed message for an absent ID token.
 */
package com.calvevel.account.utils.exception;

public final class MissingIdToken extends RuntimeException {
    public MissingIdToken() {
        super("idToken is null.");
    }
}
