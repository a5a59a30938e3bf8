/*
 * Builds a two-element set of the given values via ImmutableSets.toUniqueSet.
 */
package com.cyletec.internal;

import java.util.Set;

public final class SetUtils {
  @SuppressWarnings("unchecked")
  public static <T> Set<T> setOf(final T a, final T b) {
    final Object[] ar = {a, b};
    return (Set<T>) ImmutableSets.toUniqueSet(ar);
  }
}
