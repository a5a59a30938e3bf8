package fr.galrotec.domain.schedules.usecases

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

/**
 * Use case for notifying schedule transits, given as a list of transit IDs.
 */
interface SchedulesNotifyTransitsUseCase : UseCaseWithParams<List<String>, Unit>
