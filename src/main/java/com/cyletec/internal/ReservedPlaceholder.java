/*
 * Final class with no members beyond its implicit public constructor.
 */
package com.cyletec.internal;

public final class ReservedPlaceholder {
}
