/*
 * Declares a final class with no members, so it carries no behavior.
 */
package com.calvevel.utils;

public final class EmptyUtils {
}
