/*
 * Constrains camera pitch: unconstrained, kept between a minimum and a maximum, or held at one
 * fixed value.
 */
package com.elrotor.domain.map.model

sealed interface CameraPitchRange {
    data class FreeWithPitch(
        val minimum: Double,
        val maximum: Double
    ): CameraPitchRange
    data object Free: CameraPitchRange
    data class Fixed(
        val pitch: Double
    ): CameraPitchRange
}
