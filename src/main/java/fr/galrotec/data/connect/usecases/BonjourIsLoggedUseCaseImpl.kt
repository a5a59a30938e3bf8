/*
 * Runs the repository's login check on the IO context and returns its Result unchanged. Callers
 * see failures themselves, whereas the user use case folds a failure into false.
 */
package fr.galrotec.data.connect.usecases

import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class BonjourIsLoggedUseCaseImpl @Inject constructor(
    @BonjourAppAuth private val repository: AppAuthRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : IsLoggedUseCase {

    override suspend fun invoke(): Result<Boolean> =
        withContext(coroutineContextProvider.io) {
            repository.isLogged()
        }
}
