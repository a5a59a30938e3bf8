/*
 * Calls the auth repository's isLogged check on the IO context, logs completion and always reports
 * success.
 */
package fr.galrotec.library.idfmconnect.usecases

import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.authentication.usecases.AppAuthInitializeUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

class IdfmInitializeUseCaseImpl @Inject constructor(
    @IdfmConnectModule.IdfmAppAuth private val appAuthRepository: AppAuthRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) :
    AppAuthInitializeUseCase {
    override suspend operator fun invoke(): Result<Unit> =
        withContext(coroutineContextProvider.io) {
            // The returned value is discarded, so neither a false nor a failed result changes what
            // invoke returns.
            appAuthRepository.isLogged()
            Timber.d("[Tickets] Initialize authstate done")
            Result.success(Unit)
        }
}
