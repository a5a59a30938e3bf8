/*
 * Unchecked exception with a fixed message for a canceled login flow.
 */
package com.calvevel.account.utils.exception;

public final class LoginCanceled extends RuntimeException {
    public LoginCanceled() {
        super("Login flow have been canceled");
    }
}
