/*
 * Declares a use case with no parameters whose result is a pair of longs for ride elapsed time.
 */
package fr.galrotec.domain.booking.micromobility.ride.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import kotlin.Pair;

public interface GetRideElapsedTimeUseCase extends UseCaseNoParams<Pair<? extends Long, ? extends Long>> {
}
