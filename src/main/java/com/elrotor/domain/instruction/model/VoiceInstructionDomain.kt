/*
 * Holds an announcement, its distance along the geometry, and an optional type.
 */
package com.elrotor.domain.instruction.model

data class VoiceInstructionDomain(
    val distanceAlongGeometry: Double,
    val announcement: String,
    val instructionType: VoiceInstructionTypeDomain?
)
