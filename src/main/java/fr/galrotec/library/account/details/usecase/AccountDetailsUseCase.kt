/*
 * Declares the contract for loading an account's completion status, with the flow type and user id
 * bundled into a single parameter.
 */
package fr.galrotec.library.account.details.usecase

import fr.galrotec.library.account.details.model.AccountCompletion
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra

interface AccountDetailsUseCase :
    UseCaseWithParams<AccountDetailsUseCase.Param, AccountCompletion> {
    data class Param(
        val completionType: AccountCompletionFlowExtra,
        val userId: String
    )
}
