/*
 * Empty package-private interface that only carries JSpecify's @NullMarked annotation.
 */
package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

@NullMarked
interface NullMarkedScopeD {}
