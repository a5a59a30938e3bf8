/*
 * Declares a final class with no fields, methods or behaviour.
 */
package com.cyletec.internal;

public final class EmptyMarker {}
