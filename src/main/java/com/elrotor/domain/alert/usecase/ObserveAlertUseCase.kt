package com.elrotor.domain.alert.usecase

import com.elrotor.domain.alert.AlertRepository
import com.elrotor.domain.alert.model.AlertDomain
import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.navigation.model.NavigationRoute
import com.elrotor.domain.navigation.model.TripStatus
import com.elrotor.domain.route.utils.TransportModeUtils

import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * Emits [AlertDomain] messages relevant to the ongoing navigation.
 *
 * Observes the navigation snapshot stream and produces alerts for navigation
 * events (ZFE zone, arrival, transport mode change, control zone, carpool
 * lane). The ZFE and arrival alerts are gated behind a single [State] so they
 * are emitted at most once per collection. "In zone" alerts fire once per
 * continuous stay in their zone.
 *
 * The output Flow is created by [channelFlow] and closed via [awaitClose].
 * */
class ObserveAlertUseCase(
    private val navigationRepository: NavigationRepository,
    private val alertRepository: AlertRepository
) {

    operator fun invoke(): Flow<AlertDomain?> = channelFlow {
        // Detector: one navigation snapshot at a time, with an immutable state
        // replaced locally after each snapshot.
        val detectorJob = launch {
            // A fresh State per collection, so each collector gets its own once-only ZFE and
            // arrival alerts.
            var state = State()
            navigationRepository.getNavigationRoute()
                .collect { route ->
                    state = handleSnapshot(route, state)
                }
        }

        // Forwarder: re-emits repository alerts onto the output channel, null when none is shown.
        val forwardJob = launch {
            // The detector only calls addAlert; its alerts reach the output solely through this
            // collection.
            alertRepository.alert.collect { send(it) }
        }
        awaitClose {
            detectorJob.cancel()
            forwardJob.cancel()
        }
    }

    /**
     * Control and carpool checks read the previous snapshot's in-zone flags, and only afterwards
     * does copy store the current ones, so an alert fires on entry only: flag false and
     * controlZone now non-null gives an alert and the flag becomes true, then the next snapshot
     * still in the zone sends nothing.
     */
    private suspend fun handleSnapshot(route: NavigationRoute, initialState: State): State =
        handleStepTransportChange(route, handleArrivalAlert(route, handleZfeAlert(route, initialState)))
            .also { state -> handleControlZoneAlert(route, state) }
            .also { state -> handleCarpoolZoneAlert(route, state) }
            .copy(
                inControlZone = route.controlZone != null,
                inCarpoolZone = route.carpoolZone != null
            )

    private suspend fun handleStepTransportChange(route: NavigationRoute, alertState: State): State {
        val distanceRemaining = route.legDistanceRemaining
        val legTransportMode = route.legTransportMode
        val nextLegTransportMode = route.nextLegTransportMode
        // All of these must hold: at most 50 m left on the leg, and two known modes that differ.
        // For example, 49.0 m walking to bus qualifies, but 51.0 m does not.
        val isNearStepEnd =
            distanceRemaining != null && distanceRemaining <= NEAR_LEG_DISTANCE_M &&
                    legTransportMode != null && nextLegTransportMode != null &&
                    legTransportMode != nextLegTransportMode
        // Any snapshot that fails the condition, including a null distance or mode, clears the
        // flag so the next leg change can alert again.
        if (!isNearStepEnd) {
            return if (alertState.stepTransportChange) alertState.copy(stepTransportChange = false) else alertState
        }
        if (alertState.stepTransportChange) return alertState
        // isNearStepEnd proves nextLegTransportMode non-null here.
        alertRepository.addAlert(AlertDomain.ChangeTransportMode(nextLegTransportMode))
        return alertState.copy(stepTransportChange = true)
    }

    private suspend fun handleZfeAlert(route: NavigationRoute, initialState: State): State {
        // Without a known mode no ZFE alert is sent and zfeSent stays false, so a later snapshot
        // can still send it.
        val mode = route.legTransportMode ?: return initialState
        val isFootOrBike = TransportModeUtils.isBike(mode) || TransportModeUtils.isWalk(mode)
        if (isFootOrBike || !route.isInZFEZone || initialState.zfeSent) return initialState
        alertRepository.addAlert(AlertDomain.Zfe)
        return initialState.copy(zfeSent = true)
    }

    private suspend fun handleArrivalAlert(route: NavigationRoute, initialState: State): State {
        if (route.tripStatus != TripStatus.ARRIVAL || initialState.arrivalSent) return initialState
        alertRepository.addAlert(AlertDomain.Arrival)
        return initialState.copy(arrivalSent = true)
    }

    private suspend fun handleControlZoneAlert(route: NavigationRoute, initialState: State) {
        val controlZone = route.controlZone
        if (!initialState.inControlZone && controlZone != null) {
            alertRepository.addAlert(
                AlertDomain.Control(controlZone.text)
            )
        }
    }

    private suspend fun handleCarpoolZoneAlert(route: NavigationRoute, initialState: State) {
        val carpoolZone = route.carpoolZone
        if (!initialState.inCarpoolZone && carpoolZone != null) {
            alertRepository.addAlert(
                AlertDomain.Carpool(
                    title = carpoolZone.text,
                    subtitle = carpoolZone.shortText
                )
            )
        }
    }

    // Immutable state owned by the detector; replaced with a new copy on each snapshot.
    private data class State(
        val zfeSent: Boolean = false,
        val arrivalSent: Boolean = false,
        val inControlZone: Boolean = false,
        val inCarpoolZone: Boolean = false,
        val stepTransportChange: Boolean = false,
    )

    companion object {
        private const val NEAR_LEG_DISTANCE_M = 50.0
    }
}
