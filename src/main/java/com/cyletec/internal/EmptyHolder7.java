/*
 * Declares an empty public final class with no fields or methods.
 */
package com.cyletec.internal;

public final class EmptyHolder7 {
}
