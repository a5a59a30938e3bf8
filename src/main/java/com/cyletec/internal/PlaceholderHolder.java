package com.cyletec.internal;

/**
 * Empty placeholder class.
 */
public final class PlaceholderHolder {
}
