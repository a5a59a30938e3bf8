/*
 * Empty final class with no members, with unused warnings suppressed.
 */
package com.cyletec.internal;

@SuppressWarnings("unused")
public final class Placeholder4 {
}
