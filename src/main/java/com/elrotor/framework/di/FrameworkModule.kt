/*
 * Registers the Android-backed implementations as Koin singletons, binding each to its domain
 * interface so that injecting the interface returns the one shared instance. The mapper and the
 * two utterance-id helpers are registered only by their own class.
 */
package com.elrotor.framework.di

import com.elrotor.domain.audio.AudioFocusRepository
import com.elrotor.domain.audio.AudioStatusRepository
import com.elrotor.domain.audio.SoundPlayerRepository
import com.elrotor.domain.network.NetworkRepository
import com.elrotor.domain.texttospeech.TextToSpeechRepository
import com.elrotor.framework.audio.AudioFocusRepositoryImpl
import com.elrotor.framework.audio.AudioStatusRepositoryImpl
import com.elrotor.framework.network.NetworkRepositoryImpl
import com.elrotor.framework.soundplayer.SoundPlayerRepositoryImpl
import com.elrotor.framework.soundplayer.mapper.SoundMediaMapper
import com.elrotor.framework.texttospeech.TextToSpeechRepositoryImpl
import com.elrotor.framework.texttospeech.UtteranceIdFactory
import com.elrotor.framework.texttospeech.UtteranceIdParser
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The Android services behind the domain: connectivity, audio, sounds and text to speech. Each gets the
 * Context given to the Koin application.
 */
val frameworkModule = module {
    singleOf(::SoundMediaMapper)
    singleOf(::UtteranceIdFactory)
    singleOf(::UtteranceIdParser)
    // bind adds the interface as an extra type, so the implementation class itself can still be
    // injected too.
    singleOf(::NetworkRepositoryImpl).bind<NetworkRepository>()
    // As a singleton, this holds one focus request and one status flow shared by every user. A
    // second instance would track focus separately.
    singleOf(::AudioFocusRepositoryImpl).bind<AudioFocusRepository>()
    singleOf(::AudioStatusRepositoryImpl).bind<AudioStatusRepository>()
    singleOf(::SoundPlayerRepositoryImpl).bind<SoundPlayerRepository>()
    // singleOf fills each constructor parameter, such as the Context or the utterance-id helpers,
    // from the Koin graph.
    singleOf(::TextToSpeechRepositoryImpl).bind<TextToSpeechRepository>()
}
