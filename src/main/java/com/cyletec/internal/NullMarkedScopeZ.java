/*
 * Empty package-private interface declared as a JSpecify null-marked scope.
 */
package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

@NullMarked
interface NullMarkedScopeZ {
}
