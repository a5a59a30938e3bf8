/*
 * Declares a final class with no fields, methods or declared constructors.
 */
package com.cyletec.internal;

public final class EmptyHolder2 {}
