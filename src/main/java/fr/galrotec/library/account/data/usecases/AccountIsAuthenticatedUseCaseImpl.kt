/*
 * Reports the repository's authentication flag as a successful Result, reading it on the
 * provider's io context.
 */
package fr.galrotec.library.account.data.usecases

import fr.galrotec.domain.account.data.repositories.AccountInfoRepository
import fr.galrotec.domain.account.data.usecases.AccountIsAuthenticatedUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class AccountIsAuthenticatedUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val accountInfoRepository: AccountInfoRepository
) : AccountIsAuthenticatedUseCase {
    override suspend fun invoke(): Result<Boolean> =
        withContext(coroutineContextProvider.io) {
            // Never a failure Result: an exception from isAuthenticated escapes withContext to the
            // caller.
            Result.success(accountInfoRepository.isAuthenticated())
        }
}
