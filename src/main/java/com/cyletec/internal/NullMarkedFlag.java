/*
 * Declares a type under JSpecify @NullMarked, where unannotated type uses are non-null.
 */
package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

@NullMarked
interface NullMarkedFlag {
}
