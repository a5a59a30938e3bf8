/*
 * Bridges the overall situation-stream use case to the repository, returning the repository's flow
 * unchanged.
 */
package fr.galrotec.library.traffic.domain.usecase.impl

import fr.galrotec.library.traffic.domain.repository.TrafficSituationRepository
import fr.galrotec.library.traffic.domain.usecase.GetTrafficSituationFlowUseCase
import javax.inject.Inject

internal class GetTrafficSituationFlowUseCaseImpl @Inject constructor(
    private val trafficSituationRepository: TrafficSituationRepository
) :
    GetTrafficSituationFlowUseCase {

    /**
     * Suspending only by contract: it just returns the flow, with no context switch or error
     * handling.
     */
    override suspend fun invoke() = trafficSituationRepository.getTrafficSituationFlow()

}
