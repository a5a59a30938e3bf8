/*
 * A no-parameter use case that produces the FetchAlertPeriodsResult for the user's alert periods.
 */
package fr.galrotec.domain.account.data.usecases

import fr.galrotec.domain.account.data.models.FetchAlertPeriodsResult
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams

interface GetUserAlertPeriodsUseCase : UseCaseNoParams<FetchAlertPeriodsResult>
