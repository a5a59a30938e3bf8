/*
 * Interface with no members, marked with JSpecify @NullMarked for nullness analysis.
 */
package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

@NullMarked
interface NullMarkedTag {
}
