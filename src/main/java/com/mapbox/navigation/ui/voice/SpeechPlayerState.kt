/*
 * Playback states for the speech player: offline setup, idle, offline or online playing.
 */
package com.mapbox.navigation.ui.voice

/**
 *  Speech player playback states.
 */
internal enum class SpeechPlayerState {
    OFFLINE_PLAYER_INITIALIZING,
    OFFLINE_PLAYER_INITIALIZED,
    IDLE,
    OFFLINE_PLAYING,
    ONLINE_PLAYING,
}
