package com.elrotor.domain.audio.model

/**
 * Call state, media activity and media volume travel together as one value.
 */
data class AudioStatus(
    val inCall: Boolean,
    val mediaAudioActive: Boolean,
    val media: MediaVolumeInfo
)
