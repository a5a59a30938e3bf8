/*
 * Final class with no members; it declares nothing for code to call.
 */
package com.cyletec.internal;

public final class UnusedMarker {}
