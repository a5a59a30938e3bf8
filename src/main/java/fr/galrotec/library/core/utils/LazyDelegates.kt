/*
 * Builds a read-only delegate that calls getter on every read. It reruns mapper only on the first
 * read or when the input differs by equals from the previous one.
 */
package fr.galrotec.library.core.utils

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * [ReadOnlyProperty] delegate caching the [mapper] result, recomputed whenever the [getter]'s output has changed.
 */
@Suppress("UNCHECKED_CAST")
fun <R, U, V> mapWhenChanged(
    getter: R.() -> U,
    mapper: (thisRef: R, data: U) -> V
): ReadOnlyProperty<R, V> =
    object : ReadOnlyProperty<R, V> {
        private var lastInput: U? = null
        // NotInit means no value has been computed yet, so a mapper result of null can still be
        // cached.
        private var cachedValue: Any? = NotInit

        override fun getValue(thisRef: R, property: KProperty<*>): V {
            val input = getter(thisRef)

            val valueSaved = cachedValue
            // lastInput starts as null, so without the NotInit check a first input of null would
            // return the marker cast as V.
            if (valueSaved === NotInit || lastInput != input) {
                lastInput = input
                return mapper(thisRef, input).also { cachedValue = it }
            }

            return cachedValue as V
        }
    }
