/*
 * Declares an empty package-private interface carrying JSpecify's @NullMarked annotation.
 */
package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

@NullMarked
interface NullMarkedRegionV {}
