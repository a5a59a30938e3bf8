package com.cyletec.internal;

/** Produces a value. */
@FunctionalInterface
public interface Factory2<T> {
    /**
     * Sole abstract method, so a lambda or method reference can implement it.
     */
    T call();
}
