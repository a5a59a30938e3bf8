/*
 * Ends the Idfm Connect session by running the qualified repository's logout on the provider's io
 * context and returning its Result to the caller unchanged.
 */
package fr.galrotec.library.idfmconnect.usecases

import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.authentication.usecases.AppAuthLogoutUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import javax.inject.Inject
import kotlinx.coroutines.withContext

/** Termination of the user's session for the Idfm Connect token. */
class IdfmLogoutUseCaseImpl @Inject constructor(
    @IdfmConnectModule.IdfmAppAuth private val repository: AppAuthRepository,
    private val contextProvider: CoroutineContextProvider
) : AppAuthLogoutUseCase {

    override suspend operator fun invoke(): Result<Unit> {
        // withContext moves the repository call off the caller's dispatcher, and the caller
        // suspends until logout completes.
        return withContext(contextProvider.io) {
            repository.logout()
        }
    }
}
