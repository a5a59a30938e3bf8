package com.elrotor.domain.texttospeech.model

/**
 * Configuration parameters for text-to-speech playback.
 *
 * Controls how text is spoken, such as volume level.
 *
 * @property volume Playback volume.
 */
data class SpeakOptions(
    val volume: Float
)
