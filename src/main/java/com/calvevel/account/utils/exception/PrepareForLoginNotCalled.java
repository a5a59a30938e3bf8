/*
 * Unchecked exception with a fixed message thrown when login starts without prepareToLogin having
 * been called first.
 */
package com.calvevel.account.utils.exception;

public final class PrepareForLoginNotCalled extends RuntimeException {
    public PrepareForLoginNotCalled() {
        super("Missing prepareToLogin call. AuthViewModel#prepareToLogin should be called before login");
    }
}
