/*
 * Declares a final class with no fields or methods, and only the default constructor.
 */
package com.cyletec.internal;

public final class EmptyHolder8 {
}
