/*
 * Chooses a fly or ease camera animation, each carrying its duration in milliseconds.
 */
package com.elrotor.domain.map.model

sealed interface CameraMotion {
    data class Fly(
        val animationDurationMs: Int
    ): CameraMotion

    data class Ease(
        val animationDurationMs: Int
    ): CameraMotion
}
