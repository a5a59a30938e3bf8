package com.cyletec.internal;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe checks on collections.
 */
public final class Lists {

    private Lists() {
    }

    /**
     * @return true when the collection is neither null nor empty.
     */
    public static boolean isNotEmpty(final Collection<?> items) {
        return items != null && !items.isEmpty();
    }

    /**
     * @return true when the map is neither null nor empty.
     */
    public static boolean isNotEmpty(final Map<?, ?> items) {
        return items != null && !items.isEmpty();
    }

    /**
     * Same as isNotEmpty.
     */
    public static boolean hasItems(final Collection<?> items) {
        return isNotEmpty(items);
    }
}
