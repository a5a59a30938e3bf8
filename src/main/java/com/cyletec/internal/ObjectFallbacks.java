/*
 * Returns object when it is non-null; otherwise calls the supplier and returns its result,
 * throwing NullPointerException if the supplier or the value it supplies is null.
 */
package com.cyletec.internal;

import java.util.Objects;
import java.util.function.Supplier;

public final class ObjectFallbacks {

    public static <T> T getOrSupply(final T object, Supplier<? extends T> supplier) {
        return object == null
                ? Objects.requireNonNull(Objects.requireNonNull(supplier,
                "supplier").get(), "supplier.get()")
                : object;
    }
}
