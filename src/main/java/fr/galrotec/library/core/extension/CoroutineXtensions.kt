/*
 * Resumes a continuation and swallows any exception, such as the one thrown when it was already
 * resumed.
 */
package fr.galrotec.library.core.extension

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal fun <T> CancellableContinuation<T>.myTryResume(t: T) =
    try {
        resume(t)
    } catch (e: Exception) {
        /* Ignore */
    }
