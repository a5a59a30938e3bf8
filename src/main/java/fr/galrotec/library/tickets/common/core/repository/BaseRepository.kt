/*
 * Gives repositories a shared handler that turns an authenticated API result into one
 * caller-chosen value through four callbacks. Successful HTTP responses go to onSuccess, and error
 * responses have their body decoded with the injected Json into ErrorT for onError. An invalid
 * token goes to onInvalidToken. Transport failures, plus any empty or undecodable error body, end
 * in onFailure with an exception.
 */
package fr.galrotec.library.tickets.common.core.repository

import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import retrofit2.Response
import timber.log.Timber

open class BaseRepository(
    val json: Json,
) {
    abstract class TicketsException(override val message: String? = null) : Throwable(message)

    @PublishedApi
    internal class UnexpectedErrorBodyException(override val message: String? = null) :
        TicketsException(message)

    @PublishedApi
    internal class UnexpectedSuccessBodyException(override val message: String? = null) :
        TicketsException(message)

    /**
     * ErrorT must be reified so decodeFromStream can resolve its serializer at each call site,
     * which is why the function is inline.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <SuccessT, reified ErrorT, ResponseT> AuthenticatedApiResult<out SuccessT>.handle(
        onSuccess: (SuccessT) -> ResponseT,
        onError: (ErrorT) -> ResponseT,
        onInvalidToken: () -> ResponseT,
        onFailure: (Throwable) -> ResponseT,
    ) =
        when (val apiResult = this) {
            is AuthenticatedApiResult.Response -> {
                val callResponse = apiResult.response as Response<SuccessT>
                if (callResponse.isSuccessful) {
                    // The elvis fires only when onSuccess itself returns null, and onFailure then
                    // supplies the result instead.
                    onSuccess(callResponse.body() as SuccessT)
                        ?: onFailure(UnexpectedSuccessBodyException())
                } else {
                    callResponse.errorBody()?.let {
                        val body = try {
                            json.decodeFromStream<ErrorT>(it.byteStream())
                        } catch (exception: Exception) {
                            // Any decoding error is swallowed here and routed to the parse-failure
                            // branch below.
                            null
                        }

                        body?.let(onError) ?: onFailure(
                            UnexpectedErrorBodyException("Can not parse error body"),
                        )
                    }
                        ?: onFailure(UnexpectedErrorBodyException("Empty error body"))
                }
            }

            is AuthenticatedApiResult.InvalidAuthToken -> onInvalidToken()

            is AuthenticatedApiResult.Failure -> {
                // The failure is logged at debug level before being passed on.
                Timber.d(apiResult.exception)
                onFailure(apiResult.exception)
            }
        }
}
