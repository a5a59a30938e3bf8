/*
 * Use case run only for its effect: it takes a list of StopPointParameters and returns Unit.
 */
package fr.galrotec.domain.schedules.usecases

import fr.galrotec.domain.schedules.models.StopPointParameters
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface SchedulesNotifyStopPointUseCase :
    UseCaseWithParams<List<StopPointParameters>, Unit>
