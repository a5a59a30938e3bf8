package com.calvevel.mappygps.viewmodel.navigation.model

import com.mapbox.navigation.base.trip.model.RouteLegProgress

/**
 * The next leg to switch to, and the provider that serves it.
 */
data class SwitchNextLegInfo(
    val routeLegProgress: RouteLegProgress,
    val nextLegProvider: String,
)
