/*
 * Declares a use case that turns NextStopsExtras navigation data into a list of StopPointData
 * entries.
 */
package fr.galrotec.feature.nextstops.usecase

import fr.galrotec.feature.nextstops.apix.model.StopPointData
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import fr.galrotec.library.navigation.extras.NextStopsExtras

interface GetStopPointsDataUseCase : UseCaseWithParams<NextStopsExtras, List<StopPointData>>
