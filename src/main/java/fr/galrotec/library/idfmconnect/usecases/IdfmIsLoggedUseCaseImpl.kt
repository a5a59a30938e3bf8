/*
 * Reports whether a user is logged in, using the AppAuthRepository bound under the IdfmAppAuth
 * qualifier and switching to the IO context for the call.
 */
package fr.galrotec.library.idfmconnect.usecases

import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import javax.inject.Inject
import kotlinx.coroutines.withContext

class IdfmIsLoggedUseCaseImpl @Inject constructor(
    @IdfmConnectModule.IdfmAppAuth private val appAuthRepository: AppAuthRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : IsLoggedUseCase {
    override suspend operator fun invoke(): Result<Boolean> {
        return withContext(coroutineContextProvider.io) {
            // The repository's Result is passed through unchanged, failures included.
            appAuthRepository.isLogged()
        }
    }
}
