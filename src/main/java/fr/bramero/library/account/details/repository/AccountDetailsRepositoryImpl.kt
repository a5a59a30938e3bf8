/*
 * Requests a user webview from the backend, using the stored auth id and a context derived from
 * the flow extra, then maps the answer into AccountCompletion. requestAccountCompletion builds and
 * sends the request, and returns a Failure early when the user id or the context is missing.
 * fetchAccountCompletion calls it and converts the ApiResult into a Kotlin Result.
 */
package fr.bramero.library.account.details.repository

import fr.bramero.library.account.details.model.AccountCompletion
import fr.bramero.library.api.bff.generated.apis.UsersRequestUserWebviewsApi
import fr.bramero.library.api.bff.generated.models.RemoteUserAppContextV1
import fr.bramero.library.api.bff.generated.models.RemoteUserVerificationV1
import fr.bramero.library.api.bff.generated.models.RemoteUserWebviewStateV1
import fr.bramero.library.auth.data.AuthDataPreferenceModule
import fr.bramero.library.auth.data.model.AuthCredentials
import fr.bramero.library.auth.data.model.getAuthId
import fr.bramero.library.core.api.call.ApiResult
import fr.bramero.library.core.api.call.ApiResult.Failure
import fr.bramero.library.core.api.call.ApiResult.Response
import fr.bramero.library.core.prefs.JsonPreference
import fr.bramero.library.navigation.extras.AccountCompletionFlowExtra
import javax.inject.Inject

internal class AccountDetailsRepositoryImpl @Inject constructor(
    private val api: UsersRequestUserWebviewsApi,
    @AuthDataPreferenceModule.AuthData private val authData: JsonPreference<AuthCredentials>,
) : AccountDetailsRepository {

    /**
     * Matches the flow's label against the enum constant names exactly, with case counted. A label
     * with no matching constant yields null, which requestAccountCompletion turns into a Failure.
     */
    private fun AccountCompletionFlowExtra.toAppContext(): RemoteUserAppContextV1? =
        RemoteUserAppContextV1.values().find { it.name == label }

    override suspend fun fetchAccountCompletion(
        completionFlow: AccountCompletionFlowExtra
    ): Result<AccountCompletion> {
        val result = requestAccountCompletion(completionFlow)
        if (result is Response && result.response.isSuccessful) {
            val data = result.response.body()?.webview
            val url = data?.url
            // A successful response with no webview, or with a blank URL, means no completion is
            // needed, so it is still reported as a success.
            return if (data != null && !url.isNullOrBlank()) {
                Result.success(
                    AccountCompletion.SuccessWithCompletion(
                        url = data.url,
                        successUrl = data.successUrl,
                        cancelUrl = data.cancelUrl,
                        openMailboxUrl = data.openMailboxUrl,
                    )
                )
            } else {
                Result.success(AccountCompletion.SuccessWithoutCompletion)
            }
        }
        // Reached for a Failure, which keeps its own exception, and for any other result, such as
        // a non-successful HTTP response, which gets a generic Throwable.
        val exception = (result as? Failure)?.exception ?: Throwable("Account completion request failed")
        return Result.failure(exception)
    }

    override suspend fun requestAccountCompletion(
        context: AccountCompletionFlowExtra
    ): ApiResult<RemoteUserWebviewStateV1> {
        val userId = authData.get()?.getAuthId() ?: return Failure(IllegalArgumentException("userId is null"))
        val userAppContext =
            context.toAppContext() ?: return Failure(IllegalArgumentException("Unknown context: $context"))
        return api.requestUserWebviewsV1(
            userId = userId,
            remoteUserVerificationV1 = RemoteUserVerificationV1(context = userAppContext),
        )
    }
}
