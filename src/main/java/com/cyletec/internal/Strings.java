package com.cyletec.internal;

import androidx.annotation.Nullable;

/** Helpers for common {@link String} use cases. */
public final class Strings {
    private Strings() {}

    /**
     * Returns false for null and "", but true for whitespace such as " ".
     */
    public static boolean isNotEmpty(@Nullable String s) {
        return s != null && !s.isEmpty();
    }
}
