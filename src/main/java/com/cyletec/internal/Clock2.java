package com.cyletec.internal;

import java.time.Instant;

/**
 * A clock: the current instant, through an instance that tests or the service locator can
 * replace, or the system clock through the static methods.
 */
@FunctionalInterface
public interface Clock2 extends InstantSupplier {

    /**
     * @return the current instant of the system clock.
     */
    static Instant now() {
        return Instant.now();
    }

    /**
     * Same as now.
     */
    static Instant instant() {
        return now();
    }
}
