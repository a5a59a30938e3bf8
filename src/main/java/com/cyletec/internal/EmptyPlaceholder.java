/*
 * Declares a final class with no fields, methods or explicit constructors.
 */
package com.cyletec.internal;

public final class EmptyPlaceholder {
}
