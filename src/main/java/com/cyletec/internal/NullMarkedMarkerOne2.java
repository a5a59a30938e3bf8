/*
 * Holds one empty package-private interface annotated with @NullMarked.
 */
package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

@NullMarked
interface NullMarkedMarkerOne2 {}
