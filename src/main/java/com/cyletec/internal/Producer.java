package com.cyletec.internal;

/** Produces a value. */
@FunctionalInterface
public interface Producer<T> {
    /**
     * Sole abstract method, so a lambda or method reference can implement it.
     */
    T call();
}
