/*
 * Use case contract for a one-shot load of one line's situation details by string id.
 */
package fr.galrotec.library.traffic.domain.usecase

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import fr.galrotec.library.traffic.domain.model.TrafficSituationDetailsResult

interface GetTrafficSituationDetailsUseCase : UseCaseWithParams<String, TrafficSituationDetailsResult>
