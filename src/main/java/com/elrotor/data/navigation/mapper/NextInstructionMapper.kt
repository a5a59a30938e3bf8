/*
 * Turns a navigation state into the next-instruction domain model by resolving the current and
 * next legs, taking the active banner from the selector, and combining them with the remaining
 * step distance.
 */
package com.elrotor.data.navigation.mapper

import com.elrotor.data.maplibre.extension.currentLeg
import com.elrotor.data.maplibre.extension.nextLeg
import com.elrotor.data.navigation.model.NavigationState
import com.elrotor.data.navigation.selector.CurrentBannerInstructionSelector
import com.elrotor.domain.nextinstruction.model.NextInstructionDomain

/**
 * Mapper to extract the next driving instruction from the navigation state.
 */
class NextInstructionMapper(
    private val currentBannerInstructionSelector: CurrentBannerInstructionSelector,
) {
    /**
     * Maps the current navigation state to a NextInstructionDomain.
     */
    fun map(state: NavigationState): NextInstructionDomain {
        // With no route, both legs stay null, so both transport modes in the result are null.
        val currentLeg = state.route?.currentLeg(state.routeProgress)
        val nextLeg = state.route?.nextLeg(state.routeProgress)
        val bannerInstruction = currentBannerInstructionSelector.selectCurrentBannerInstruction(state)

        // Distance uses the progress's remaining step distance and falls back to the banner's
        // distance along geometry only when that is null.
        return NextInstructionDomain(
            distance =
                state.routeProgress?.stepDistanceRemaining
                    ?: bannerInstruction?.distanceAlongGeometry,
            bannerInstructions = bannerInstruction,
            currentTransportModeLeg = currentLeg?.transportMode,
            nextTransportModeLeg = nextLeg?.transportMode,
        )
    }
}
