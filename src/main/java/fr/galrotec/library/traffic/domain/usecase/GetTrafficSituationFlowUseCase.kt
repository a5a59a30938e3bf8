/*
 * Use case contract streaming all lines' situations without parameters; the list may be null.
 */
package fr.galrotec.library.traffic.domain.usecase

import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultNoParams
import fr.galrotec.library.traffic.domain.model.LineSituation

interface GetTrafficSituationFlowUseCase : FlowUseCaseNoResultNoParams<List<LineSituation>?>
