/*
 * Wraps a conversion lambda so that any Exception it throws is logged at debug level with the
 * input and becomes a null result.
 */
package fr.galrotec.library.core.converter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Version suspendable, usage :
 * suspendTryConvertOrNull(o) { conversion }, returns null on exception
 */
suspend inline fun <S, D> suspendTryConvertOrNull(o: S, crossinline map: (S) -> D?): D? =
    withContext(Dispatchers.Default) {
        try {
            map(o)
        } catch (e: Exception) {
            Timber.d(e, "[Converter] Conversion of %s failed", o)
            null
        }
    }

/**
 * Runs the mapping on the caller's thread, while the suspend variant switches to
 * Dispatchers.Default.
 */
inline fun <S, D> tryConvertOrNull(o: S, map: (S) -> D?): D? =
    try {
        map(o)
    } catch (e: Exception) {
        Timber.d(e, "[Converter] Conversion of %s failed", o)
        null
    }
