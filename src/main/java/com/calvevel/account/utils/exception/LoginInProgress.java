/*
 * Unchecked exception with a fixed message for an overlapping login attempt.
 */
package com.calvevel.account.utils.exception;

public final class LoginInProgress extends RuntimeException {
    public LoginInProgress() {
        super("Login flow already in progress");
    }
}
