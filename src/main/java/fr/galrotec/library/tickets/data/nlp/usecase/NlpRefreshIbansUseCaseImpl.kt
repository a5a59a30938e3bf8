/*
 * Asks the payment repository to refresh the user's payment means for the current source type, on
 * the IO context. The source type and the user id are resolved first, and if either is missing the
 * block returns before refreshPaymentMeans is called. invoke returns Unit, so the Left values
 * built on those paths and the repository's result do not reach the caller.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.left
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.InitSepaCause
import fr.galrotec.domain.tickets.usecases.nlp.NlpIbanAttachToAccountUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpRefreshIbansUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.data.nlp.repository.NlpPaymentRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class NlpRefreshIbansUseCaseImpl @Inject constructor(
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val repository: NlpPaymentRepository,
    @IdfmConnectModule.IdfmAppAuth private val getUserInfoUseCase: AppAuthGetUserUseCase,
) : NlpRefreshIbansUseCase {
    override suspend fun invoke() {
        withContext(coroutineContextProvider.io) {
            // A missing source type stops here, and no refresh request is sent.
            val source =
                getCurrentSourceTypeUseCase(true).getOrNull()
                    ?: return@withContext NlpIbanAttachToAccountUseCase.Cause.Error.left()
            val userId = getUserInfoUseCase().getOrNull()?.userId ?: return@withContext InitSepaCause.InvalidToken.left()
            repository.refreshPaymentMeans(userId, source)
        }
    }
}
