/*
 * Models a call outcome as either a received Retrofit response or the failure thrown.
 */
package fr.galrotec.library.core.api.call

sealed class ApiResult<out T> {

    data class Response<T>(val response: retrofit2.Response<T>) : ApiResult<T>()

    data class Failure(val exception: Throwable) : ApiResult<Nothing>()
}
