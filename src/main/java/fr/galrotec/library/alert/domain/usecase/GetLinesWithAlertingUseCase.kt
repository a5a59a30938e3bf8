package fr.galrotec.library.alert.domain.usecase

import fr.galrotec.library.alert.domain.model.AlertLine
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams

/**
 * Use case responsible for retrieving the lines with alerting.
 */
interface GetLinesWithAlertingUseCase : UseCaseNoParams<List<AlertLine>>
