/*
 * Unchecked exception with a fixed message for resources without UUID.
 */
package com.calvevel.account.utils.exception;

public final class MissingUUIDException extends RuntimeException {
    public MissingUUIDException() {
        super("Resource lack a UUID identifier.");
    }
}
