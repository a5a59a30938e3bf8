/*
 * Exposes the payment repository's stream of payment means unchanged; each emission is a Result
 * wrapping a list of PaymentMeanDomain.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.tickets.models.nlp.PaymentMeanDomain
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetIbansFlowUseCase
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.data.nlp.repository.NlpPaymentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class NlpGetIbansFlowUseCaseImpl @Inject constructor(
    private val repository: NlpPaymentRepository,
    @IdfmConnectModule.IdfmAppAuth private val getUserInfoUseCase: AppAuthGetUserUseCase
) : NlpGetIbansFlowUseCase {

    /**
     * No mapping or filtering is applied, so callers receive exactly what the repository emits,
     * including failed Result values.
     */
    override fun invoke(): Flow<Result<List<PaymentMeanDomain>>> {
        return repository.getPaymentMeansFlow()
    }
}
