/*
 * Lists how a camera move runs: at once, or eased or flown over a duration given in milliseconds.
 */
package com.garlano.designsystemmodels.components.map.camera

sealed interface CameraMotionUiModel {

    data object Instant : CameraMotionUiModel

    data class Ease(val animationDurationMs: Int) : CameraMotionUiModel {
        override fun equals(other: Any?): Boolean =
            other is Ease && animationDurationMs == other.animationDurationMs

        /**
         * Adding the class hash keeps an Ease and a Fly with the same duration from sharing one
         * hash.
         */
        override fun hashCode(): Int = Ease::class.hashCode() + animationDurationMs * 31
    }

    data class Fly(val animationDurationMs: Int) : CameraMotionUiModel {
        override fun equals(other: Any?): Boolean =
            other is Fly && animationDurationMs == other.animationDurationMs

        override fun hashCode(): Int = Fly::class.hashCode() + animationDurationMs * 31
    }
}
