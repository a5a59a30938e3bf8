/*
 * Declares a final class with no members and no behavior.
 */
package com.cyletec.internal;

public final class EmptyMarker2 {}
