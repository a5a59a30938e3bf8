/*
 * Finds the first entry, in iteration order, matching predicate; else null.
 */
package com.calvevel.utils

inline fun <T, R> Map<T, R>.find(predicate: (T, R) -> Boolean): Map.Entry<T, R>? {
    for (element in this)
        if (predicate(element.key, element.value)) return element
    return null
}
