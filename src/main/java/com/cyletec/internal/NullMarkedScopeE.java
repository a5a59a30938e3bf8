/*
 * Declares an empty package-private interface annotated with JSpecify @NullMarked.
 */
package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

@NullMarked
interface NullMarkedScopeE {}
