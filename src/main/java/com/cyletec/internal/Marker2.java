package com.cyletec.internal;

/**
 * Declares an interface with no methods or constants.
 */
public interface Marker2 {
}
