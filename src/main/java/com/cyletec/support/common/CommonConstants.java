/*
 * Declares a final class that has no members.
 */
package com.cyletec.support.common;

public final class CommonConstants {
}
