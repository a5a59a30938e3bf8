/*
 * Use case contract for a parameterless one-shot load of the overall traffic situation.
 */
package fr.galrotec.library.traffic.domain.usecase

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams
import fr.galrotec.library.traffic.domain.model.TrafficSituationResult

interface GetTrafficSituationUseCase : UseCaseNoParams<TrafficSituationResult>
