package com.cyletec.internal;

import java.util.Set;

public final class SetUtils {
  public static Set setOf(final Object a, final Object b) {
    // Packs the pair into an array. Any deduplication is left to toUniqueSet.
    final Object[] ar = {a, b};
    return ImmutableSets.toUniqueSet(ar);
  }
}
