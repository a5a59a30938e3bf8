/*
 * Empty final class with no members or behaviour.
 */
package com.cyletec.internal;

public final class PlaceholderHolder3 {}
