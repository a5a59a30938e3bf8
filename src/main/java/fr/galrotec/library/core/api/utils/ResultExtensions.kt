/*
 * Builds a failed Result of any type that wraps the IOException in a NetworkException.
 */
package fr.galrotec.library.core.api.utils

import fr.galrotec.library.core.api.model.NetworkException

import java.io.IOException

internal fun <T> Result.Companion.networkFailure(cause: IOException): Result<T> {
    return failure(NetworkException(cause))
}
