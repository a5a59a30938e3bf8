/*
 * One intersection on a step: its position, its bearings with entry flags, in and out indexes,
 * lanes and classes. admin and trafficSignal default to null when they are not given.
 */
package com.elrotor.domain.route.model

import com.elrotor.domain.location.model.PositionDomain

data class StepIntersectionDomain(
    val location: PositionDomain,
    val bearings: List<Int>,
    val entry: List<Boolean>,
    val inIndex: Int?,
    val outIndex: Int?,
    val lanes: List<IntersectionLanesDomain>?,
    val classes: List<IntersectionClasseDomain>,
    val admin: String? = null,
    val trafficSignal: Boolean? = null,
)
