/*
 * Declares a public final class that has no declared members.
 */
package com.cyletec.internal;

public final class EmptyMarker3 {
}
