/*
 * Turns each raw Retrofit response of the account API into an ApiResponse. buildResponse picks a
 * body, reads its app_code into the response code, and on an HTTP failure adds error data.
 * readErrorBody is the fallback when there is no parsed body.
 */
package fr.galrotec.library.api.account

import com.fasterxml.jackson.databind.ObjectMapper
import fr.galrotec.library.api.account.model.account.AccountResponse
import fr.galrotec.library.core.api.call.ApiCallAdapterFactory
import fr.galrotec.library.core.api.call.ApiResponse
import fr.galrotec.library.core.api.call.ApiResponseCode
import fr.galrotec.library.core.api.model.ApiErrorData
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response
import timber.log.Timber

/**
 * The account API reports its outcome in the app_code of the body, on errors too: that code
 * becomes the [ApiResponse] code, and an unknown one reads as [ApiResponseCode.ACCOUNT_KO].
 */
@Singleton
class AccountResponseBuilder @Inject constructor(
    private val mapper: ObjectMapper,
) : ApiCallAdapterFactory.IsResponseBuilder<AccountResponse<*>> {

    override fun buildResponse(response: Response<AccountResponse<*>>): ApiResponse<AccountResponse<*>> {
        // On a failed call body() is null, so the error body is parsed into the same
        // AccountResponse shape.
        val body = response.body() ?: readErrorBody(response)
        val code = ApiResponseCode.fromCode(body?.appCode, forCaseOf = ApiResponseCode.ACCOUNT_KO)
        return if (response.isSuccessful) {
            ApiResponse(code = code, data = body)
        } else {
            Timber.e("[WS] ACCOUNT KO : ${response.code()}-${body?.appCode}")
            // For example, a 503 whose error body cannot be parsed gives data null, messages
            // ["503"] and parameters null.
            ApiResponse(
                code = code,
                data = body,
                error = ApiErrorData(
                    messages = listOf(body?.appMessage ?: response.code().toString()),
                    parameters = body?.errorParameters,
                ),
            )
        }
    }

    /**
     * Parse errors are logged and turned into null instead of failing the call.
     */
    private fun readErrorBody(response: Response<*>): AccountResponse<*>? =
        response.errorBody()?.let { errorBody ->
            runCatching { mapper.readValue(errorBody.charStream(), AccountResponse::class.java) }
                .onFailure { Timber.w(it, "[WS] Unreadable account error body") }
                .getOrNull()
        }
}
