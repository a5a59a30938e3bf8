package fr.galrotec.library.core.api.call

/** Exposes a retrofit call success, failure, or invalid token case. */
sealed class AuthenticatedApiResult<out T> {
    /** A [Throwable] failure case. */
    data class Failure(val exception: Throwable) : AuthenticatedApiResult<Nothing>()

    /** A response failure or success case. */
    data class Response<T>(val response: retrofit2.Response<T>) : AuthenticatedApiResult<T>()

    /** Error case when the authentication token is invalid and cannot be refreshed. */
    data object InvalidAuthToken : AuthenticatedApiResult<Nothing>()
}
