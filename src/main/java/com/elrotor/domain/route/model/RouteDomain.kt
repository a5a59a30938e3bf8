/*
 * Holds one route's duration and distance, optional weight, locale and geometry strings, its legs,
 * and whether it lies in a low-emission zone.
 */
package com.elrotor.domain.route.model

data class RouteDomain(
    val weight: Double?,
    val weightName: String?,
    val duration: Double,
    val durationTypical: Double?,
    val distance: Double,
    val voiceLocale: String?,
    val geometry: String?,
    val legs: List<RouteLegDomain>,
    val routeInLowEmissionZone: Boolean,
    val signature: String?,
)
