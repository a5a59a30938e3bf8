/*
 * Declares a non-suspending flow use case with no parameters whose flow carries Unit values.
 */
package fr.galrotec.domain.booking.micromobility.ride.usecases;

import fr.galrotec.library.core.domain.usecase.NoSuspendFlowUseCaseNoResultNoParams;

import kotlin.Unit;

public interface StartTimeFlowUseCase extends NoSuspendFlowUseCaseNoResultNoParams<Unit> {
}
