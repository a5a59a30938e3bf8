/*
 * Declares an empty final class with no members.
 */
package com.cyletec.internal;

public final class Placeholder6 {
}
