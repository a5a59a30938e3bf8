/*
 * Holds an optional cached wrapper, reports validity, and accepts replacement values.
 */
package fr.galrotec.library.core.cache

interface IsCache<T : CacheWrapper> {
    val value: T?
    val isValid: Boolean

    fun setValue(value: T)
}
