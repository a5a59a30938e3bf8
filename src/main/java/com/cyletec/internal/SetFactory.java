/*
 * Packs four values into an array and returns ImmutableSets.toUniqueSet of it.
 */
package com.cyletec.internal;

import java.util.Set;

public final class SetFactory {

    public static Set of(final Object first, final Object second, final Object third, final Object fourth) {
        return ImmutableSets.toUniqueSet(new Object[]{first, second, third, fourth});
    }
}
