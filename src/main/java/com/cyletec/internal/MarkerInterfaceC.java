/*
 * Declares no members; NullMarked makes unannotated type uses in its scope non-null.
 */
package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

@NullMarked
interface MarkerInterfaceC {
}
