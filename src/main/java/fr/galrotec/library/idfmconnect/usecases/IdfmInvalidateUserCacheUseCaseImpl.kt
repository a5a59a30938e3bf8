/*
 * Clears the locally stored IDFM user on the IO context from CoroutineContextProvider. It reports
 * the outcome as a Result instead of throwing, so callers branch on success or failure.
 */
package fr.galrotec.library.idfmconnect.usecases

import fr.galrotec.domain.authentication.usecases.IdfmInvalidateUserCacheUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.idfmconnect.repository.IdfmConnectUserLocalRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

class IdfmInvalidateUserCacheUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val idfmConnectUserLocalRepository: IdfmConnectUserLocalRepository
) : IdfmInvalidateUserCacheUseCase {
    override suspend operator fun invoke(): Result<Unit> {
        return withContext(coroutineContextProvider.io) {
            try {
                idfmConnectUserLocalRepository.invalidateUser()
                Timber.d("[Tickets] Invalidate local IDFM done")
                Result.success(Unit)
            } catch (t: Throwable) {
                // Any Throwable from the repository is wrapped here, so invoke does not throw for
                // repository errors.
                Result.failure(t)
            }
        }
    }
}
