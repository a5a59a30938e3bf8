/*
 * Empty interface whose only content is the JSpecify @NullMarked annotation.
 */
package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

@NullMarked
interface NullMarkedMarkerTwo4 {
}
