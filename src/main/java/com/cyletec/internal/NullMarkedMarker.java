/*
 * Empty interface annotated with JSpecify @NullMarked for non-null-by-default type checking.
 */
package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

@NullMarked
interface NullMarkedMarker {
}
