/*
 * Builds an EmitWarningSoundUseCase for Koin from two repositories looked up in the given scope,
 * one for audio focus and one for playing sounds.
 */
package com.elrotor.domain.di

import com.elrotor.domain.alert.usecase.EmitWarningSoundUseCase
import com.elrotor.domain.audio.AudioFocusRepository
import com.elrotor.domain.audio.SoundPlayerRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EmitWarningSoundUseCaseDefinition : Function2<Scope, ParametersHolder, EmitWarningSoundUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): EmitWarningSoundUseCase {
        val audioFocusRepository: AudioFocusRepository = scope.get()
        val soundPlayerRepository: SoundPlayerRepository = scope.get()

        // The arguments follow the constructor's order: the audio focus repository first, the
        // sound player repository second.
        return EmitWarningSoundUseCase(audioFocusRepository, soundPlayerRepository)
    }
}
