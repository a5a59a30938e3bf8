/*
 * Carries JSpecify @NullMarked, so tools treat unannotated types here as non-null.
 */
package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

@NullMarked
interface NullMarkedSentinel {
}
