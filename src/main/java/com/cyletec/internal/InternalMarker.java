/*
 * Empty final class that declares no members.
 */
package com.cyletec.internal;

public final class InternalMarker {
}
