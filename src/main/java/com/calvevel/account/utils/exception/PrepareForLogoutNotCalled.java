/*
 * Unchecked exception with a fixed message thrown when logout starts without its preparation call
 * having been made first.
 */
package com.calvevel.account.utils.exception;

public final class PrepareForLogoutNotCalled extends RuntimeException {
    public PrepareForLogoutNotCalled() {
        super("Missing prepareToLogout call. AuthViewModel#prepareToLogin should be called before login");
    }
}
