/*
 * Unchecked exception with a fixed message for unclassified logout failures.
 */
package com.calvevel.account.utils.exception;

public final class LogoutUnknownError extends RuntimeException {
    public LogoutUnknownError() {
        super("Logout flow encountered an unexpected error");
    }
}
