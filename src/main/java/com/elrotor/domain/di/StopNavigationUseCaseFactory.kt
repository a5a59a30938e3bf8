/*
 * Assembles a StopNavigationUseCase for Koin from four repositories resolved from the requesting
 * scope: navigation, text-to-speech, audio focus and map. All four are looked up before the
 * constructor runs, so a missing binding stops creation before any object is built.
 */
package com.elrotor.domain.di

import com.elrotor.domain.audio.AudioFocusRepository
import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.navigation.usecase.StopNavigationUseCase
import com.elrotor.domain.texttospeech.TextToSpeechRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StopNavigationUseCaseFactory : (Scope, ParametersHolder) -> StopNavigationUseCase {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): StopNavigationUseCase {

        // Lookups run top to bottom, and the first one without a binding throws, skipping the
        // rest.
        val navigationRepository = scope.get<NavigationRepository>()
        val textToSpeechRepository = scope.get<TextToSpeechRepository>()
        val audioFocusRepository = scope.get<AudioFocusRepository>()
        val mapRepository = scope.get<MapRepository>()

        // Arguments are positional, so their order must match the constructor's parameter order
        // exactly.
        return StopNavigationUseCase(
            navigationRepository,
            textToSpeechRepository,
            audioFocusRepository,
            mapRepository,
        )
    }
}
