package com.elrotor.domain.navigation.model

import com.elrotor.domain.instruction.model.VoiceInstructionDomain
import com.elrotor.domain.location.model.PositionDomain
import com.elrotor.domain.route.model.StepManeuverDomain
import com.elrotor.domain.route.model.TransportModeDomain

/**
 * One snapshot of the guidance: where the user is on the route and what lies ahead.
 */
data class NavigationRoute(
    val userLocation: LocationDomain?,
    val controlZone: NavigationZone?,
    val carpoolZone: NavigationZone?,
    val isApproachingDestination: Boolean,
    val isInZFEZone: Boolean,
    val isInTunnel: Boolean,
    val isTunnelAhead: Boolean,
    val isOffRoute: Boolean,
    val tripStatus: TripStatus,
    val legIndex: Int?,
    val legTransportMode: TransportModeDomain?,
    val nextLegTransportMode: TransportModeDomain?,
    val legDistanceRemaining: Double?,
    val stepIndex: Int?,
    val isLastStep: Boolean,
    val currentManeuver: StepManeuverDomain?,
    val currentStepPoints: List<PositionDomain>?,
    val upcomingStepPoints: List<PositionDomain>?,
    val stepDistanceRemaining: Double?,
    val stepDistanceTraveled: Double?,
    val remainingVoiceInstructions: List<VoiceInstructionDomain>?,
    val signature: String?,
)
