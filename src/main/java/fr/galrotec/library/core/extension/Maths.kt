/*
 * Numeric helpers for linear range rescaling and for adding Int values that may be null.
 */
package fr.galrotec.library.core.extension

/**
 * Linear rescale: 5 mapped from 0..10 to 0..100 gives 50.
 */
internal fun Float.map(from: ClosedRange<Float>, to: ClosedRange<Float>): Float =
    (this - from.start) * (to.endInclusive - to.start) / (from.endInclusive - from.start) + to.start

/**
 * Null counts as absent, so null + 3 gives 3, and only null + null gives null.
 */
internal operator fun Int?.plus(value: Int?) = when {
    this == null -> value
    value == null -> this
    else -> this + value
}
