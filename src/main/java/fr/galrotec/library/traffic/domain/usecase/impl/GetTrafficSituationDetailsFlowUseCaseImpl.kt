/*
 * Bridges the details-stream use case to the repository, handing back the repository's flow for
 * the requested line unchanged.
 */
package fr.galrotec.library.traffic.domain.usecase.impl

import fr.galrotec.library.traffic.domain.repository.TrafficSituationRepository
import fr.galrotec.library.traffic.domain.usecase.GetTrafficSituationDetailsFlowUseCase
import javax.inject.Inject

internal class GetTrafficSituationDetailsFlowUseCaseImpl @Inject constructor(
    private val trafficSituationRepository: TrafficSituationRepository
) : GetTrafficSituationDetailsFlowUseCase {

    /**
     * No context switch or error wrapping happens here; collectors handle both.
     */
    override suspend fun invoke(param: String) =
        trafficSituationRepository.getTrafficSituationDetailsFlow(param)

}
