/*
 * Decodes a voice instruction in which each of the three fields may be null.
 */
package com.elrotor.data.route.entity

import kotlinx.serialization.Serializable

@Serializable
data class VoiceInstructionEntity(
    val announcement: String?,
    val distanceAlongGeometry: Double?,
    val instructionType: String?
)
