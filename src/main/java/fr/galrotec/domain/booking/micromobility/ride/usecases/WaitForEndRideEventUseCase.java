/*
 * Declares a use case that takes one string and returns Unit when it completes.
 */
package fr.galrotec.domain.booking.micromobility.ride.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import kotlin.Unit;

public interface WaitForEndRideEventUseCase extends UseCaseWithParams<String, Unit> {
}
