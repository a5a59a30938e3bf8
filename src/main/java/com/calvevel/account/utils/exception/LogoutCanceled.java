/*
 * Unchecked exception with a fixed message for a canceled logout flow.
 */
package com.calvevel.account.utils.exception;

public final class LogoutCanceled extends RuntimeException {
    public LogoutCanceled() {
        super("Logout flow have been canceled");
    }
}
