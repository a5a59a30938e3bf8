/*
 * Declares a public final class that has no fields, methods or explicit constructor.
 */
package com.cyletec.internal;

public final class EmptyHolder3 {
}
