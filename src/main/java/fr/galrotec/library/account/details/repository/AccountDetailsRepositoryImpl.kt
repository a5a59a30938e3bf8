/*
 * Turns a webview request to the user API into a Result of AccountCompletion.
 * requestAccountCompletion maps the flow extra's label to a remote context and calls the API.
 * fetchAccountCompletion then sorts what comes back: a call failure or an unsuccessful response
 * becomes Result.failure, and a successful response becomes one of the two success cases. Callers
 * only ever receive a Result, never an ApiResult.
 */
package fr.galrotec.library.account.details.repository

import fr.galrotec.library.account.details.model.AccountCompletion
import fr.galrotec.library.api.bff.generated.apis.UsersRequestUserWebviewsApi
import fr.galrotec.library.api.bff.generated.models.RemoteUserAppContextV2
import fr.galrotec.library.api.bff.generated.models.RemoteUserVerificationV2
import fr.galrotec.library.api.bff.generated.models.RemoteUserWebviewStateV1
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import javax.inject.Inject

class AccountDetailsRepositoryImpl @Inject constructor(
    private val userWebviewApi: UsersRequestUserWebviewsApi,
) : AccountDetailsRepository {
    override suspend fun fetchAccountCompletion(
        extra: AccountCompletionFlowExtra,
        flowId: String,
    ): Result<AccountCompletion> =
        requestAccountCompletion(extra, flowId).let { res ->
            when (res) {
                is ApiResult.Failure -> Result.failure(
                    res.exception ?: Throwable("Account completion request failed"),
                )

                is ApiResult.Response -> {
                    val body = res.response
                    when {
                        // An unsuccessful status fails even if a body is present, and that body is
                        // never read.
                        body.isSuccessful -> {

                            val webview = body.body()?.webview

                            when {
                                // A missing body, a missing webview, or a null or blank url all
                                // count as success without completion; for example, url "  " gives
                                // SuccessWithoutCompletion rather than a failure.
                                webview?.url?.isNotBlank() == true -> Result.success(
                                    AccountCompletion.SuccessWithCompletion(
                                        url = webview.url,
                                        successUrl = webview.successUrl,
                                        cancelUrl = webview.cancelUrl,
                                        openMailboxUrl = webview.openMailboxUrl,
                                    ),
                                )

                                else -> Result.success(AccountCompletion.SuccessWithoutCompletion)
                            }
                        }

                        else -> Result.failure(
                            Throwable("Account completion request failed"),
                        )
                    }
                }
            }
        }

    private suspend fun requestAccountCompletion(
        extra: AccountCompletionFlowExtra,
        flowId: String,
    ): ApiResult<RemoteUserWebviewStateV1> {
        // The match is on the exact, case-sensitive enum constant name. A label with no matching
        // constant returns Failure without any network call, and fetchAccountCompletion turns that
        // into Result.failure.
        val context = RemoteUserAppContextV2.entries.find { it.name == extra.label }
            ?: return ApiResult.Failure(IllegalArgumentException("Unknown context: $extra"))
        val verification = RemoteUserVerificationV2(context)
        return userWebviewApi.requestUserWebviewsV2(
            flowId,
            verification,
        )
    }
}
