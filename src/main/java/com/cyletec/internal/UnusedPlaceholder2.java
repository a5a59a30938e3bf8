/*
 * Declares an empty final class with no fields or methods.
 */
package com.cyletec.internal;

public final class UnusedPlaceholder2 {}
