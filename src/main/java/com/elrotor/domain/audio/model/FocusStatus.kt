package com.elrotor.domain.audio.model

/**
 * Sealed, so a when over these three cases is checked for completeness.
 */
sealed interface FocusStatus {
    data object Granted : FocusStatus
    data class Lost(val reason: LossReason) : FocusStatus
    data object None : FocusStatus
}
