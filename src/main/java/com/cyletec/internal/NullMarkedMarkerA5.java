/*
 * Empty package-private interface annotated with JSpecify's NullMarked annotation.
 */
package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

@NullMarked
interface NullMarkedMarkerA5 {}
