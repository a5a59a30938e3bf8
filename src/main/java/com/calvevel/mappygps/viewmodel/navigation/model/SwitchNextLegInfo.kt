package com.calvevel.mappygps.viewmodel.navigation.model

import com.mapbox.navigation.base.trip.model.RouteLegProgress

/**
 * This model is public, while the others in this package are internal.
 */
data class SwitchNextLegInfo(
    val routeLegProgress: RouteLegProgress,
    val nextLegProvider: String,
)
