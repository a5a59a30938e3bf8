/*
 * Declares an empty final class that has no fields or methods.
 */
package com.cyletec.internal;

public final class EmptyPlaceholder2 {
}
