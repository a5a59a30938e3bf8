/*
 * Unchecked exception with a fixed message for an absent update-user URL.
 */
package com.calvevel.account.utils.exception;

public final class MissingUpdateUserUrlException extends RuntimeException {
    public MissingUpdateUserUrlException() {
        super("Update user url is null.");
    }
}
