package fr.galrotec.domain.schedules.usecases

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import fr.galrotec.library.core.geo.Position

/**
 * Use case for updating location for schedules.
 */
interface SchedulesUpdateLocationUseCase : UseCaseWithParams<Position, Unit>
