/*
 * Declares an empty Utils class with no members.
 */
package com.calvevel.mappygps.utils;

public class Utils {
}
