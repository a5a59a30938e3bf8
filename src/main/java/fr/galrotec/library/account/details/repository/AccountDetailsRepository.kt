/*
 * Fetches the account completion for a flow, reporting the outcome through the returned Result.
 */
package fr.galrotec.library.account.details.repository

import fr.galrotec.library.account.details.model.AccountCompletion
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra

interface AccountDetailsRepository {

    suspend fun fetchAccountCompletion(extra: AccountCompletionFlowExtra, flowId: String): Result<AccountCompletion>
}
