/*
 * Ends navigation by clearing the map route, stopping the navigation session, halting speech
 * output and releasing audio focus, in that fixed order.
 */
package com.elrotor.domain.navigation.usecase

import com.elrotor.domain.audio.AudioFocusRepository
import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.texttospeech.TextToSpeechRepository

class StopNavigationUseCase(
    private val navigationRepository: NavigationRepository,
    private val textToSpeechRepository: TextToSpeechRepository,
    private val audioFocusRepository: AudioFocusRepository,
    private val mapRepository: MapRepository
) {

    operator fun invoke() {
        // Passing null removes the route shown on the map.
        mapRepository.updateMapRoute(null)
        navigationRepository.stopNavigation()
        textToSpeechRepository.stop()
        audioFocusRepository.clearFocus()
    }
}
