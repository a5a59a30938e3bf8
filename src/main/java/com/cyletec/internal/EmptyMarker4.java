package com.cyletec.internal;

/**
 * An empty marker class.
 */
@SuppressWarnings("unused")
public final class EmptyMarker4 {
}
