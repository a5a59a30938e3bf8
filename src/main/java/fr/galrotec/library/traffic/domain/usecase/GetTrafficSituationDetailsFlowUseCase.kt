/*
 * Use case contract exposing a stream of one line's situation details, keyed by a string line id.
 */
package fr.galrotec.library.traffic.domain.usecase

import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultWithParams
import fr.galrotec.library.traffic.domain.model.TrafficLineSituationDetails

interface GetTrafficSituationDetailsFlowUseCase : FlowUseCaseNoResultWithParams<String, TrafficLineSituationDetails?>
