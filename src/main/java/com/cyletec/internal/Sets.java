/*
 * Wraps one element in an array and hands it to ImmutableSets.toUniqueSet to produce a set.
 */
package com.cyletec.internal;

import java.util.Set;

public final class Sets {

    public static Set singletonSet(final Object element) {
        return ImmutableSets.toUniqueSet(new Object[]{element});
    }
}
