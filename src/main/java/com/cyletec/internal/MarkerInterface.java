package com.cyletec.internal;

/**
 * Marker interface.
 */
public interface MarkerInterface {}
