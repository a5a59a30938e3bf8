package com.cyletec.internal.campaign.impl;

import java.util.Objects;
import java.util.function.Supplier;

/**
 * Returns a value, or a non-null default when the value is null.
 */
public final class Defaults {

    public static <T> T orDefault(T obj, T defaultObj) {
        if(obj != null) {
            return  obj;
        }
        // The default is checked only when obj is null; a null default then throws
        // NullPointerException.
        return Objects.requireNonNull(defaultObj, "defaultObj");
    }

    public static <T> T orSupply(T obj, Supplier<T> defaultSupplier) {
        return obj != null ? obj : defaultSupplier.get();
    }
}
