package com.cyletec.internal;

import java.util.Set;

/** Factory methods for sets. */
public final class SetFactory2 {

    /**
     * Gets a {@code Set} containing the three provided entries.
     *
     * @param first entry to store in the set.
     * @param second entry to store in the set.
     * @param third entry to store in the set.
     * @return {@link Set} with the arguments contained within it.
     */
    public static Set setOfThree(Object first, Object second, Object third) {
        // The result is a raw Set, so callers get no element type checks and must cast the entries
        // themselves.
        return ImmutableSets.toUniqueSet(new Object[] {first, second, third});
    }
}
