/*
 * Unchecked exception with a fixed message for unclassified login failures.
 */
package com.calvevel.account.utils.exception;

public final class LoginUnknownError extends RuntimeException {
    public LoginUnknownError() {
        super("Login flow encountered an unexpected error");
    }
}
