/*
 * One step of a route leg: its maneuver, distance, duration, geometry string and mode, with its
 * voice instructions. It also carries banners and intersections, which may be null, and an
 * optional weight.
 */
package com.elrotor.domain.route.model

import com.elrotor.domain.instruction.model.VoiceInstructionDomain

data class LegStepDomain(
    val name: String?,
    val distance: Double,
    val duration: Double,
    val geometry: String,
    val mode: String,
    val maneuver: StepManeuverDomain,
    val voiceInstruction: List<VoiceInstructionDomain>,
    val drivingSide: String?,
    val weight: Double?,
    val intersections: List<StepIntersectionDomain>?,
    val bannerInstructions: List<BannerInstructionsDomain>?,
)
