/*
 * Package-private interface with no members, null-marked through JSpecify.
 */
package com.cyletec.internal;

import org.jspecify.annotations.NullMarked;

@NullMarked
interface ReservedTypeA {}
