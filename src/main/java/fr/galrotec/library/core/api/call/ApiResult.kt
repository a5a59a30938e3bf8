package fr.galrotec.library.core.api.call

sealed class ApiResult<T> {

    /**
     * Keeps the whole Retrofit response so callers can still read the status and error body.
     */
    data class Response<T : Any>(val response: retrofit2.Response<T>) : ApiResult<T>()

    data class Failure(val exception: Throwable) : ApiResult<Nothing>()
}
