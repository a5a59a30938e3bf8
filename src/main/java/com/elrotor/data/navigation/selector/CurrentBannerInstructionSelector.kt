package com.elrotor.data.navigation.selector

import com.elrotor.data.maplibre.extension.currentStep
import com.elrotor.data.navigation.model.NavigationState
import com.elrotor.domain.route.model.BannerInstructionsDomain

class CurrentBannerInstructionSelector {

    /**
     * A banner applies once the distance left on the step is at or below its
     * distanceAlongGeometry, so the current one is the applying banner with the smallest such
     * distance. Before any banner applies, or without progress, the step's first banner is used.
     */
    fun selectCurrentBannerInstruction(state: NavigationState): BannerInstructionsDomain? {
        val banners = state.route?.currentStep(state.routeProgress)?.bannerInstructions
        if (banners.isNullOrEmpty()) return null
        val stepDistanceRemaining = state.routeProgress?.stepDistanceRemaining ?: return banners.first()
        return banners
            .filter { it.distanceAlongGeometry >= stepDistanceRemaining }
            .minByOrNull { it.distanceAlongGeometry }
            ?: banners.first()
    }
}
