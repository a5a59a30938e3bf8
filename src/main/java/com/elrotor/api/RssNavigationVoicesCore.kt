/*
 * Bridges voice features to three use cases from Koin: one streams instruction text, one streams
 * the current voice mode, and one sets a new mode. Each use case is fetched separately on its
 * first use, so a caller that only listens never resolves the change use case. Instances come from
 * getInstance.
 */
package com.elrotor.api

import android.content.Context
import com.elrotor.api.di.KoinApplicationElroTor
import com.elrotor.domain.instruction.ObserveVoiceInstructionsUseCase
import com.elrotor.domain.voice.ChangeVoiceModeUseCase
import com.elrotor.domain.voice.ObserveVoiceModeUseCase
import com.elrotor.domain.voice.model.VoiceModeDomain
import kotlinx.coroutines.flow.Flow

class RssNavigationVoicesCore(context: Context) {

    /**
     * Every core class shares the process's one KoinApplicationElroTor. This one serves only
     * the three lookups below.
     */
    private val koinApplication = KoinApplicationElroTor.getInstance(context)

    private val voiceInstructionsUseCase: ObserveVoiceInstructionsUseCase by lazy(::createVoiceInstructionsUseCase)
    private val voiceModeUseCase: ObserveVoiceModeUseCase by lazy(::createVoiceModeUseCase)
    private val changeVoiceModeUseCase: ChangeVoiceModeUseCase by lazy(::createChangeVoiceModeUseCase)

    private fun createVoiceInstructionsUseCase() =
        koinApplication.application.get<ObserveVoiceInstructionsUseCase>()

    private fun createVoiceModeUseCase() =
        koinApplication.application.get<ObserveVoiceModeUseCase>()

    private fun createChangeVoiceModeUseCase() =
        koinApplication.application.get<ChangeVoiceModeUseCase>()

    /**
     * Suspends until the use case finishes; whether listenVoiceMode then emits the new mode
     * depends on that use case, not on this class.
     */
    suspend fun changeVoiceMode(voiceMode: VoiceModeDomain) {
        changeVoiceModeUseCase.invoke(voiceMode)
    }

    /**
     * Each call invokes the use case again rather than returning a stored flow.
     */
    fun listenVoiceInstructions(): Flow<String> = voiceInstructionsUseCase.invoke()

    fun listenVoiceMode(): Flow<VoiceModeDomain> = voiceModeUseCase.invoke()

    companion object {
        @Volatile
        private var INSTANCE: RssNavigationVoicesCore? = null
        
        fun getInstance(context: Context): RssNavigationVoicesCore {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: RssNavigationVoicesCore(context).also {
                    INSTANCE = it
                }
            }
        }
    }
}
