/*
 * Empty interface whose only content is JSpecify's @NullMarked annotation.
 */
package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

@NullMarked
interface NullMarkedMarkerSix2 {}
