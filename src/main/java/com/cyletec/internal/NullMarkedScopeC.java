/*
 * Declares an empty package-private interface marked with JSpecify @NullMarked.
 */
package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

@NullMarked
interface NullMarkedScopeC {}
