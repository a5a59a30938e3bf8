/*
 * Declares an empty final class that holds no state and defines no behaviour.
 */
package com.cyletec.internal;

public final class PlaceholderMarker {}
