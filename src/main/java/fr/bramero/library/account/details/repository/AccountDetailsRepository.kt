/*
 * Contract for asking the backend whether the user must complete account details in a webview, as
 * the raw API result or mapped to an AccountCompletion.
 */
package fr.bramero.library.account.details.repository

import fr.bramero.library.account.details.model.AccountCompletion
import fr.bramero.library.api.bff.generated.models.RemoteUserWebviewStateV1
import fr.bramero.library.core.api.call.ApiResult
import fr.bramero.library.navigation.extras.AccountCompletionFlowExtra

internal interface AccountDetailsRepository {

    suspend fun requestAccountCompletion(
        context: AccountCompletionFlowExtra
    ): ApiResult<RemoteUserWebviewStateV1>

    suspend fun fetchAccountCompletion(
        completionFlow: AccountCompletionFlowExtra
    ): Result<AccountCompletion>

}
