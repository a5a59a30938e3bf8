/*
 * Declares a public final class with no declared members.
 */
package com.cyletec.internal;

public final class EmptyHolder4 {
}
