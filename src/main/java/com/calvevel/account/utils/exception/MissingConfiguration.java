/*
 * Unchecked exception with a fixed message for an absent configuration.
 */
package com.calvevel.account.utils.exception;

public final class MissingConfiguration extends RuntimeException {
    public MissingConfiguration() {
        super("Configuration is null.");
    }
}
