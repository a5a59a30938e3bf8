/*
 * Enumerates three zone states, with UNKNOWN apart from INSIDE and OUTSIDE.
 */
package com.cyletec.internal;

public enum ZoneState {

    UNKNOWN,

    INSIDE,

    OUTSIDE
}
