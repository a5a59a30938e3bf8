/*
 * List helpers that toggle membership, find the second match, and map while dropping elements
 * whose transform throws or returns null.
 */
package fr.galrotec.library.core.extension

internal fun <T> Iterable<T>.addOrRemove(value: T): List<T> =
    if (value in this) {
        minus(value)
    } else {
        plus(value)
    }

/**
 * Returns the index of the second element that matches, or -1 if there is none; for [a, b, a] with
 * it == a the result is 2.
 */
internal inline fun <T> List<T>.indexOfSecond(predicate: (T) -> Boolean): Int {
    var count = 0
    forEachIndexed { index, t ->
        if (predicate(t)) {
            if (count == 1) {
                return index
            }
            count++
        }
    }
    return -1
}

internal inline fun <T, R : Any> Iterable<T>.mapNotNullCatching(
    transform: (T) -> R?
): List<R> =
    mapNotNull { t ->
        runCatching { transform(t) }.getOrNull()
    }
