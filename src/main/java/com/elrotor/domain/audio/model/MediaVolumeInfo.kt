package com.elrotor.domain.audio.model

/**
 * No range is enforced here; for example, 5 of 15 is one third of maximum.
 */
data class MediaVolumeInfo(
    val musicVolume: Int,
    val musicMaxVolume: Int
)
