/*
 * Logs throwables to Timber at error level, skipping IOException and its subclasses.
 */
package fr.galrotec.library.core.api.utils

import java.io.IOException

import timber.log.Timber

internal fun Throwable.logIfNecessary() = when (this) {
    is IOException -> Unit // never log IOExceptions
    else -> Timber.e(this)
}
