/*
 * Contract for a parameterless use case that yields an alert line result.
 */
package fr.galrotec.library.alert.domain.usecase

import fr.galrotec.library.alert.domain.model.AlertLineResult
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams

interface GetAlertLineUseCase : UseCaseNoParams<AlertLineResult>
