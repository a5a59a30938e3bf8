/*
 * Runs block with both values only when neither is null, and otherwise returns null.
 */
package fr.galrotec.library.core.extension

internal inline fun <S, T, R : Any> Pair<S?, T?>.letAll(block: (S, T) -> R?): R? =
    first?.let { s -> second?.let { t -> block(s, t) } }
