/*
 * Declares a repository that stores an unlock instant, offers a timer flow of Unit values, and
 * reports elapsed time as a pair of longs.
 */
package fr.galrotec.domain.booking.micromobility.ride.repositories;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.time.Instant;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface RideElapsedTimeRepository {

    /**
     * Callers must be ready for the IllegalStateException that the signature declares.
     */
    @NotNull
    Pair<Long, Long> getElapsedTime() throws IllegalStateException;

    @NotNull
    Flow<Unit> startTimer();

    void setUnlockDate(@NotNull Instant instant);
}
