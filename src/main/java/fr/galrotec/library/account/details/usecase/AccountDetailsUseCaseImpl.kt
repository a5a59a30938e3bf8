/*
 * Fetches an account's completion state on the IO context and, when no completion is needed,
 * refreshes the auth token before reporting success. invoke asks the repository first. A failure
 * or a SuccessWithCompletion result is passed back unchanged, while SuccessWithoutCompletion hands
 * off to onCompletionNotNeeded. That helper's refresh outcome decides the final result, so a
 * failed refresh turns an otherwise successful fetch into a failure.
 */
package fr.galrotec.library.account.details.usecase

import arrow.core.Either
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase
import fr.galrotec.library.account.details.model.AccountCompletion
import fr.galrotec.library.account.details.model.AccountCompletion.SuccessWithCompletion
import fr.galrotec.library.account.details.model.AccountCompletion.SuccessWithoutCompletion
import fr.galrotec.library.account.details.repository.AccountDetailsRepository
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class AccountDetailsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val accountCompletionRepository: AccountDetailsRepository,
    @BonjourAppAuth private val refreshConnectUseCase: AppAuthRefreshTokenUseCase
) : AccountDetailsUseCase {

    override suspend fun invoke(param: AccountDetailsUseCase.Param): Result<AccountCompletion> =
        withContext(coroutineContextProvider.io) {
            val accountCompletionResult =
                accountCompletionRepository.fetchAccountCompletion(param.completionType, param.userId)

            if (accountCompletionResult.isFailure) accountCompletionResult
            else {
                // getOrThrow cannot throw here because the failure case was already returned just
                // above.
                when (accountCompletionResult.getOrThrow()) {
                    is SuccessWithCompletion -> accountCompletionResult
                    SuccessWithoutCompletion -> onCompletionNotNeeded()
                }
            }
        }

    private suspend fun onCompletionNotNeeded(): Result<AccountCompletion> =
        withContext(coroutineContextProvider.io) {
            val accountRefreshResult = refreshConnectUseCase.invoke(false)
            // An Either.Left error is wrapped in a Throwable that keeps only its toString text.
            // Right's value is ignored, and the SuccessWithoutCompletion object is returned.
            when (accountRefreshResult) {
                is Either.Left -> Result.failure(
                    Throwable(accountRefreshResult.value.toString())
                )
                is Either.Right -> Result.success(SuccessWithoutCompletion)
            }
        }
}
