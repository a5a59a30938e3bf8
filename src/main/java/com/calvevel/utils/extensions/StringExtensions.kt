/*
 * Removes every double-quote character from a string.
 */
package com.calvevel.utils.extensions

fun String.removeDoubleQuotes() = replace("\"", "")
