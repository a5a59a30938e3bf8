/*
 * Pairs the current DirectionsRoute with one alternative DirectionsRoute.
 */
package com.calvevel.mappygps.viewmodel.navigation.model

import com.mapbox.api.directions.v5.models.DirectionsRoute

data class AlternativeRoute(
    val current: DirectionsRoute,
    val alternative: DirectionsRoute,
)
