/*
 * Empty interface annotated with JSpecify's @NullMarked; it declares no members.
 */
package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

@NullMarked
interface NullMarkedMarkerC4 {}
