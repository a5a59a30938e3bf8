/*
 * Emits a signal when speed goes over the limit, so an alert can be raised. It merges speed, route
 * and voice mode, turns each combination into an alert decision, and emits only when that decision
 * becomes true.
 */
package com.elrotor.domain.speedometer.usecase

import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.navigation.model.NavigationRoute
import com.elrotor.domain.route.utils.TransportModeUtils
import com.elrotor.domain.speedometer.model.SpeedDomain
import com.elrotor.domain.voice.VoiceRepository
import com.elrotor.domain.voice.model.VoiceModeDomain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class ObserveSpeedOverlimitUseCase(
    private val navigationRepository: NavigationRepository,
    private val voiceRepository: VoiceRepository
) {
    /**
     * combine emits only after all three flows have emitted. distinctUntilChanged means one Unit
     * for each spell over the limit rather than one for each speed update.
     */
    operator fun invoke(): Flow<Unit> =
        combine(
            navigationRepository.getSpeed(),
            navigationRepository.getNavigationRoute(),
            voiceRepository.getVoiceMode()
        ) { speed, route, voiceMode ->
            shouldAlertOverlimit(speed, route, voiceMode)
        }.distinctUntilChanged()
            .filter { it }
            .map { Unit }

    private fun isOverlimit(speed: SpeedDomain): Boolean {
        val limit = speed.limit ?: return false
        // With a tolerance of 3 and a limit of 50, a speed of 53 does not alert and 54 does.
        return speed.current > limit + SPEED_TOLERANCE
    }

    private fun shouldAlertOverlimit(
        speed: SpeedDomain,
        route: NavigationRoute,
        voiceMode: VoiceModeDomain
    ): Boolean {
        if (voiceMode == VoiceModeDomain.MUTE) return false
        // A route leg with no transport mode never alerts.
        val mode = route.legTransportMode ?: return false
        return isOverlimit(speed) && !TransportModeUtils.isWalk(mode)
    }

    companion object {
        private const val SPEED_TOLERANCE = 3
    }
}
