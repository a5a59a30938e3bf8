/*
 * Tracks how long a ride has lasted since a stored unlock instant and provides a tick stream to
 * drive refreshes. setUnlockDate must run before getElapsedTime, which otherwise throws
 * IllegalStateException; each tick from startTimer lets a collector re-read the elapsed time once
 * per second.
 */
package fr.galrotec.library.maas.data.micromobility.ride.repository

import fr.galrotec.domain.booking.micromobility.ride.repositories.RideElapsedTimeRepository
import fr.galrotec.library.core.repository.TimeRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RideElapsedTimeRepositoryImpl @Inject constructor(
    val timeRepository: TimeRepository,
) : RideElapsedTimeRepository {
    /**
     * Stays null until setUnlockDate is called and is the only state that getElapsedTime reads.
     */
    private var unlockDate: Instant? = null

    override fun getElapsedTime(): Pair<Long, Long> {
        return unlockDate?.let {
            val elapsedTimeSinceUnlock = timeRepository.nowInstant().toEpochMilliseconds() - it.toEpochMilliseconds()
            val elapsedSeconds = TimeUnit.SECONDS.convert(elapsedTimeSinceUnlock, TimeUnit.MILLISECONDS)
            val elapsedMinutes = TimeUnit.MINUTES.convert(elapsedSeconds, TimeUnit.SECONDS)
            // Leftover seconds after whole minutes, and both conversions truncate: 125000 ms gives
            // 125 s and 2 min, so 125 - 120 leaves 5 seconds.
            val remainingSeconds = elapsedSeconds - elapsedMinutes * 60
            elapsedMinutes to remainingSeconds
        } ?: throw IllegalStateException("UnlockingDate not set")
    }

    override fun setUnlockDate(unlockDate: Instant) {
        this.unlockDate = unlockDate
    }

    override fun startTimer(): Flow<Unit> =
        flow {
            // The first emission is immediate and the loop has no exit; it stops only when the
            // collecting coroutine is cancelled at emit or delay.
            while (true) {
                emit(Unit)
                delay(1000)
            }
        }
}
