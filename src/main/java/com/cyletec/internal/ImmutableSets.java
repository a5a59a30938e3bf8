package com.cyletec.internal;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Provides helper methods for creating unmodifiable {@link java.util.Set}s.
 */
public final class ImmutableSets {

    /**
     * Returns a set from an array of unique elements
     *
     * @param elements the elements of the set
     * @param <E>      the common class type of the elements in the set
     * @return an immutable set containing the specified elements
     * @throws NullPointerException     if any of the elements is {@code null}
     * @throws IllegalArgumentException if the elements are not unique
     */
    public static <E> Set<E> toUniqueSet(E[] elements) {
        // Sized to the input. An empty array gives an empty set.
        Set<E> set = new HashSet<>(elements.length);
        for (E element : elements) {
            // requireNonNull throws NullPointerException on a null element before it is added. A
            // false result from add means an equal element was already seen.
            if (!set.add(Objects.requireNonNull(element))) {
                throw new IllegalArgumentException("duplicate element: " + element);
            }
        }
        // The backing set never leaves this method, so the returned view cannot change.
        return Collections.unmodifiableSet(set);
    }

}
