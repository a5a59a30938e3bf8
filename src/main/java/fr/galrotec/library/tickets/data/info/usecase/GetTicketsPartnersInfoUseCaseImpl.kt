/*
 * Loads the ticket partners' information from the partners info repository on the IO coroutine
 * context. It then turns the repository's own result type into a Kotlin Result, so callers never
 * handle that type directly.
 */
package fr.galrotec.library.tickets.data.info.usecase

import fr.galrotec.domain.tickets.models.TicketsPartnersInfoDomain
import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.info.model.GetTicketsPartenersInfoResult
import fr.galrotec.library.tickets.data.info.repository.PartnersInfoRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetTicketsPartnersInfoUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val partnersInfoRepository: PartnersInfoRepository
) : GetTicketsPartnersInfoUseCase {

    override suspend operator fun invoke(): Result<TicketsPartnersInfoDomain> =
        withContext(coroutineContextProvider.io) {
            // An Error result becomes a failed Result holding an Exception built from its failure
            // value. A Success result yields its partners info domain model unchanged.
            when (val result = partnersInfoRepository.getInfo()) {
                is GetTicketsPartenersInfoResult.Error -> Result.failure(Exception(result.failure))
                is GetTicketsPartenersInfoResult.Success -> Result.success(result.ticketsPartnersInfoDomain)
            }
        }
}
