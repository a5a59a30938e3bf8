/*
 * Empty package-private interface annotated with JSpecify @NullMarked; declares nothing.
 */
package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

@NullMarked
interface NullMarkedSpecW {
}
