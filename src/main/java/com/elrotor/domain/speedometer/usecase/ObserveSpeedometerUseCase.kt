package com.elrotor.domain.speedometer.usecase

import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.speedometer.mapper.SpeedometerMapper
import com.elrotor.domain.speedometer.model.Speedometer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

/**
 * Observes speedometer updates from the repository as domain-level [Speedometer] models.
 *
 * This use case maps the repository's speed stream through [SpeedometerMapper], skipping
 * values the mapper cannot map.
 *
 * It also reduces noise by applying [distinctUntilChanged].
 *
 * @property navigationRepository Source of speed data.
 * @property speedometerMapper Transforms speed data into domain [Speedometer], may return null.
 */
class ObserveSpeedometerUseCase(
    private val navigationRepository: NavigationRepository,
    private val speedometerMapper: SpeedometerMapper,
) {

    /**
     * Starts observing speedometer updates.
     *
     * Emits only when the mapped speedometer model actually changes.
     *
     * @return Flow of mapped speedometer models.
     */
    operator fun invoke(): Flow<Speedometer> =
        navigationRepository
            .speed
            .mapNotNull { speed -> speedometerMapper.map(speed) }
            .distinctUntilChanged()

}
