/*
 * Unchecked exception with a fixed message for an overlapping logout attempt.
 */
package com.calvevel.account.utils.exception;

public final class LogoutInProgress extends RuntimeException {
    public LogoutInProgress() {
        super("Logout flow already in progress");
    }
}
